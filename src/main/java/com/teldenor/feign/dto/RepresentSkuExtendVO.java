/*
 * Holds per-SKU commission values for the operation centre, operator, super member and parent,
 * each with a type code where 1 means percent and 2 means yuan; the hand-written getters replace
 * Lombok's so that reads give zero instead of null.
 */
package com.teldenor.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;

@Data
@ApiModel(value = "课代表库存扩展信息")
public class RepresentSkuExtendVO {
    /**
     * 超级会员佣金
     */
    @ApiModelProperty(value = "超级会员佣金")
    private BigDecimal vipCommission;

    /**
     * 上级佣金
     */
    @ApiModelProperty(value = "上级佣金")
    private BigDecimal parentCommission;

    /**
     * 运营商佣金
     */
    @ApiModelProperty(value = "运营商佣金")
    private BigDecimal storeCommission;

    @ApiModelProperty(value = "运营中心佣金")
    private BigDecimal operatorCommission;

    /**
     * 佣金类型（1:百分比；2:元）
     */
    @ApiModelProperty(value = "佣金类型（1:百分比；2:元）")
    private Integer type;

    /**
     * Type codes have no null-safe getter, so a missing code reads as null and must be checked
     * before unboxing to int.
     */
    @ApiModelProperty(value = "运营商佣金类型（1:百分比；2:元）")
    private Integer storeCmmType;

    @ApiModelProperty(value = "超级会员佣金类型（1:百分比；2:元）")
    private Integer vipType;

    @ApiModelProperty(value = "上级佣金类型（1:百分比；2:元）")
    private Integer parentType;

    @ApiModelProperty(value = "运营中心佣金类型（1:百分比；2:元）")
    private Integer operatorType;

    /**
     * Returns ZERO when unset, so adding commissions together cannot throw a NullPointerException;
     * the setter still accepts null.
     */
    public BigDecimal getVipCommission() {
        return vipCommission==null?BigDecimal.ZERO:vipCommission;
    }

    public BigDecimal getParentCommission() {
        return parentCommission==null?BigDecimal.ZERO:parentCommission;
    }

    public BigDecimal getStoreCommission() {
        return storeCommission==null?BigDecimal.ZERO:storeCommission;
    }

    public BigDecimal getOperatorCommission() {
        return operatorCommission==null?BigDecimal.ZERO:operatorCommission;
    }
}
