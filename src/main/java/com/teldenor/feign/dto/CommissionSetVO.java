/*
 * Holds one commission setting, scoped by SKU or goods item, with a rate and a type code (1
 * percent, 2 yuan) for each earning party; it extends the system parameter object, and Jackson
 * drops unknown JSON properties instead of failing.
 */
package com.teldenor.feign.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

@ApiModel("佣金设置")
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommissionSetVO extends SysParameterSetVO{

	private Long skuId;

	private Long goodId;

    private Integer operatorType;

    /**
     * 运营中心提成比例
     */
    @ApiModelProperty(value = "运营中心提成 % 小数点")
    private BigDecimal operatorCommission;

    /**
     * 运营商提成比例
     */
    @ApiModelProperty(value = "运营商提成 % 小数点")
    private BigDecimal storeCommission;

    /**
     * 超级会员提成比例
     */
    @ApiModelProperty(value = "超级会员提成 % 小数点")
    private BigDecimal vipCommission;

    /**
     * 上级提成比例
     */
    @ApiModelProperty(value = "超级会员提成 % 小数点")
    private BigDecimal parentCommission;

    /**
     * 团长佣金类型，1:百分比，2:元
     */
    @ApiModelProperty(value = "团长佣金类型")
    private int type;

    /**
     * 团长推荐人佣金类型,1:百分比，2:元
     */
    @ApiModelProperty(value = "团长推荐人佣金类型")
    private int recommendType;

    /**
     * 运营商佣金类型,1:百分比，2:元
     */
    @ApiModelProperty(value = "运营商佣金类型")
    private int storeCmmType;

    /**
     * 超级会员佣金类型,1:百分比，2:元
     */
    @ApiModelProperty(value = "超级会员佣金类型")
    private int vipType;

    /**
     * 上级佣金类型,1:百分比，2:元
     */
    @ApiModelProperty(value = "上级佣金类型")
    private int parentType;
}
