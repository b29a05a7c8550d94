/*
 * Wraps the per-product price and commission entries for one lookup. GoodService hands back the
 * instance its delegate service builds without changing it.
 */
package com.teldenor.pojo.response.good;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value="用户商品价格佣金")
public class UserProductPriceCommissonResult {
    /**
     * The setter stores the given list by reference rather than copying it.
     */
    @ApiModelProperty(value = "用户商品价格佣金集合")
    private List<UserProductPriceCommisson> userProductPriceCommissons;

    public List<UserProductPriceCommisson> getUserProductPriceCommissons() {
        return userProductPriceCommissons;
    }

    public void setUserProductPriceCommissons(List<UserProductPriceCommisson> userProductPriceCommissons) {
        this.userProductPriceCommissons = userProductPriceCommissons;
    }
}
