/*
 * Pairs a business type code with a hsrjToken as a plain mutable bean that performs no validation
 * of either field.
 */
package com.teldenor.pojo.request.member;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="用户信息")
public class MemberDTO {
    /**
     * These codes are 1 and 2, not the 5 and 6 that the goods request uses for its product type.
     */
    @ApiModelProperty(value = "业务类型 1 直邮 2 课代表 ")
    private Integer businessType;

    @ApiModelProperty(value = "日记用户token")
    private String hsrjToken;

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getHsrjToken() {
        return hsrjToken;
    }

    public void setHsrjToken(String hsrjToken) {
        this.hsrjToken = hsrjToken;
    }
}
