/*
 * Reports a user's role in one business line: the line code, a numeric role, a readable role
 * description and the business-side user id, as a plain bean.
 */
package com.teldenor.pojo.response.member;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="用户相应角色信息")
public class MemberRoleResult {
    /**
     * This uses the same 1 and 2 coding as the businessType in MemberDTO.
     */
    @ApiModelProperty(value = "业务类型 1 直邮 2 课代表 ")
    private Integer businessType;
    /**
     * roleType and roleDesc are separate fields, so nothing here keeps the description in step
     * with the code.
     */
    @ApiModelProperty(value = "用户角色类型 -1 游客 0 普通会员 1 团长 2 运营商")
    private Integer roleType;
    @ApiModelProperty(value = "用户角色类型描述 如: 团长， 运营商 ")
    private String roleDesc;
    @ApiModelProperty(value = "业务用户id")
    private String userMemberId;

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public String getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(String userMemberId) {
        this.userMemberId = userMemberId;
    }
}
