package com.teldenor.service.good;

import com.teldenor.pojo.response.good.UserProductPriceCommissonResult;

import java.util.List;

/**
 * Returns the price and commission of the given products for one user.
 */
public interface GoodInfoI {
    /**
     * 获取用户商品价格佣金信息
     * @param channelUserId 第三方会员id
     * @param productIdList 商品id集合
     */
    public UserProductPriceCommissonResult getGoodsPriceCommisson(String channelUserId, List<Long> productIdList);
}
