package com.teldenor.pojo.response.enums;

/**
 * Member roles, with the codes that MemberRoleResult documents.
 */
public enum RoleTypeEnums {
	COMMON_MEMBER(0, "普通会员"),
	GROUOP_LEADER(1, "团长"),
	OPERATOR(2, "运营商");

	private Integer code;

	private String msg;

	RoleTypeEnums(Integer code, String msg) {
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
