/*
 * Describes one product's pricing for a user: its id, original price, sale price and commission.
 * It has plain getters and setters and no validation.
 */
package com.teldenor.pojo.response.good;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="用户商品价格佣金对象")
public class UserProductPriceCommisson {
    @ApiModelProperty(value = "商品id")
    private Long productId;
    /**
     * All three amounts are kept as String, so any arithmetic or comparison needs parsing first,
     * and their format is whatever the producer writes.
     */
    @ApiModelProperty(value = "原价")
    private String originalPrice;
    @ApiModelProperty(value = "销售价")
    private String price;
    @ApiModelProperty(value = "商品佣金")
    private String commisson;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCommisson() {
        return commisson;
    }

    public void setCommisson(String commisson) {
        this.commisson = commisson;
    }
}
