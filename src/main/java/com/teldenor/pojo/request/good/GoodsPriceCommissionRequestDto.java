/*
 * Carries the input of a price-and-commission lookup: whose prices, which product line and which
 * products. GoodService reads all three fields and rejects the request when any of them is missing
 * or out of range.
 */
package com.teldenor.pojo.request.good;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value="获取商品价格佣金信息")
public class GoodsPriceCommissionRequestDto {
    @ApiModelProperty(value = "花生日记的用户Id")
    private String channelUserId;
    /**
     * GoodService accepts only 5 and 6 here; null or any other value is rejected with the product
     * type error.
     */
    @ApiModelProperty(value = "商品类型 5：直邮，6：课代表")
    private Integer productType;
    @ApiModelProperty(value = "商品id集合")
    private List<Long> productIdList;

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }
}
