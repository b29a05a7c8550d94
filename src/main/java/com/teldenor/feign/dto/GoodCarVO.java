/*
 * Describes one shopping-cart goods line: ids, original, sale and cost prices, SKU name, a
 * promotion fee that starts at zero, and an extension payload of generic type S.
 */
package com.teldenor.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@ApiModel(value = "购物车商品信息")
public class GoodCarVO<S> implements Serializable {
    /**
     * 商品ID
     */
    @ApiModelProperty(value = "商品ID")
    private Long goodId;

    /**
     * SKU id
     */
    @ApiModelProperty(value = "SKU id")
    private Long skuId;

    /**
     * 原价
     */
    @ApiModelProperty(value = "原价")
    private BigDecimal originalPrice;

    /**
     * 销售价
     */
    @ApiModelProperty(value = "销售价")
    private BigDecimal price;

    /**
     * 成本价
     */
    @ApiModelProperty(value = "成本价")
    private BigDecimal costPrice;

    /**
     * Java serialization of this object fails unless the runtime value of extend is itself
     * Serializable.
     */
    @ApiModelProperty(value = "扩展信息")
    private S extend;

    /**
     * 推广费
     */
    @ApiModelProperty(value = "推广费")
    private BigDecimal extensionFee = BigDecimal.ZERO;

    /**
     * sku名称
     */
    @ApiModelProperty(value = "sku名称")
    private String skuName;
}
