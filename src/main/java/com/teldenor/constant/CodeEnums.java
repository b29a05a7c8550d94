package com.teldenor.constant;

/**
 * Status codes of the calls to other services: SUCCESS is what the product service answers on
 * success; the others are set by the fallbacks and by request checks.
 */
public enum CodeEnums {
	SUCCESS(200, "操作成功"),
	PARA_ERR(400, "参数错误"),
	SERVICE_DOWN(503, "服务不可用"),
	PLATFORM_SERVICE_DOWN(504, "中台服务不可用");

	private Integer code;

	private String msg;

	CodeEnums(Integer code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public Integer getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
