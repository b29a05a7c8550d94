/*
 * Pairs each result status code with its user-facing message. SUCCESS and ERROR use HTTP-like
 * values, while codes from 9000 up mark bad request parameters or a failed product lookup.
 */
package com.teldenor.constant;

public enum  UserEnums {
	// 成功
	SUCCESS(200, "操作成功"),
	ERROR(500, "操作失败"),

	PARAMETER_USER_ID_IS_NULL(9000, "查询日记用户id不能为空"),

	PARAMETER_PRODUCTID_IS_ERROR(9001, "查询商品数量参数异常，为空或者超出"),

	PARAMETER_PRODUCT_TYPE_IS_ERROR(9002, "请填写正确的商品类型 5：直邮，6：课代表"),

	THIRD_PRODUCT_IS_ERROR(9003, "获取不到平台商品信息");




	private Integer code;

	private String msg;

	UserEnums(Integer code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
