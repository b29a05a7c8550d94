/*
 * Works out, for one channel user, the price and commission shown for each of a list of products.
 * getGoodsPriceCommisson first gets the user's role flags from getZyUserRole. That method reads a
 * Redis cache keyed by channel user id. On a miss it maps the channel id to another user id
 * through getZyUserId, asks MemberRoleService for the flags and caches non-empty results. One
 * batch detail request then goes to the product platform, and each returned product gets a single
 * commission figure from processUserCommission plus prices rounded to two places. A role lookup
 * that fails or finds nothing gives commission 0, while a failed product call throws ApiException.
 */
package com.teldenor.service.good;

import cn.hutool.core.collection.CollectionUtil;

import com.google.common.collect.Lists;
import com.hs.productservice.api.proto.getdetailbyidlist.ProductServiceApiGetDetailByIdList;
import com.teldenor.Exception.ApiException;
import com.teldenor.constant.CodeEnums;
import com.teldenor.constant.UserEnums;
import com.teldenor.feign.GoodSubjectPlatformFeign;
import com.teldenor.feign.UserChangeFeignClient;
import com.teldenor.feign.dto.UserChangeDto;
import com.teldenor.pojo.response.good.UserProductPriceCommisson;
import com.teldenor.pojo.response.good.UserProductPriceCommissonResult;
import com.teldenor.redis.RedisUtil;
import com.teldenor.service.member.MemberRoleService;
import com.teldenor.util.JsonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ZYGoodInfoService implements GoodInfoI {
    private static final Logger log = LoggerFactory.getLogger(ZYGoodInfoService.class);


    @Autowired
    GoodSubjectPlatformFeign goodSubjectPlatformFeign;

    @Autowired
    MemberRoleService memberRoleService;

    @Autowired
    UserChangeFeignClient userChangeFeignClient;

    @Autowired
    RedisUtil redisUtil;

    /**
     * The full cache key is this prefix followed by the channel user id, e.g. "zy_user_role:123".
     */
    private final String ZY_USER_ROLE = "zy_user_role:";

    @Value("${zy.store.id}")
    private String zyStoreId;

    @Override
    public UserProductPriceCommissonResult getGoodsPriceCommisson(String channelUserId, List<Long> productIdList) {
        UserProductPriceCommissonResult userProductPriceCommissonResult = new UserProductPriceCommissonResult();

        // May be null when no mapped user id is found or the lookup throws; processUserCommission
        // then treats the user as an ordinary member.
        Map<String, Boolean> zyUserRole = getZyUserRole(channelUserId);

        ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO platFormDto = null;
        ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO.Builder dtoBuilder = ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO.newBuilder();
        dtoBuilder.setMode(1);
        //SKU维度
        List<ProductServiceApiGetDetailByIdList.GoodIdDTO> goodIdDTOS = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(productIdList)) {
            // Each id is sent as both good id and SKU id, and every entry uses the configured
            // store zyStoreId; a null or empty list still sends a request, just with no goods.
            for (Long productId : productIdList) {
                ProductServiceApiGetDetailByIdList.GoodIdDTO.Builder ptGoodIdDTOBuilder = ProductServiceApiGetDetailByIdList.GoodIdDTO.newBuilder();
                ptGoodIdDTOBuilder.setGoodId(productId);
                ptGoodIdDTOBuilder.setSkuId(productId);
                ptGoodIdDTOBuilder.setGroup(2);
                ptGoodIdDTOBuilder.setStoreId(zyStoreId);
                goodIdDTOS.add(ptGoodIdDTOBuilder.build());
            }
        }
        dtoBuilder.addAllGoods(goodIdDTOS);
        platFormDto = dtoBuilder.build();

        long productStartTime = System.currentTimeMillis();
        ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult platFormResult = goodSubjectPlatformFeign.getZyDetailByIdList(platFormDto);
        log.info("======获取商品用时======" + (System.currentTimeMillis() - productStartTime));
        int status = platFormResult.getStatus();
        log.info("=========zy status===" + status);
        // Any status other than SUCCESS aborts the whole call, so no partial list is returned.
        if (status != CodeEnums.SUCCESS.getCode()) {
            throw new ApiException(UserEnums.THIRD_PRODUCT_IS_ERROR.getCode(), UserEnums.THIRD_PRODUCT_IS_ERROR.getMsg());
        }
        //  设置佣金
        // 1 是团长佣金直接计算
        //  2 是非团长、非运营商  佣金计算   直接为0
        //  3、运营商：团长佣金+  推荐人佣金 +运营商佣金
        Map<Long, ProductServiceApiGetDetailByIdList.GoodCarVO> dataMap = platFormResult.getDataMap();
        List<UserProductPriceCommisson> userProductPriceCommissons = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(dataMap)) {
            // Output follows the response map's key order, not the order of productIdList, and ids
            // the platform did not return are simply absent.
            for (Long productId : dataMap.keySet()) {
                ProductServiceApiGetDetailByIdList.GoodCarVO goodCarVO = dataMap.get(productId);
                ProductServiceApiGetDetailByIdList.CommunitySkuExtendVO extend = goodCarVO.getExtend();
                // The three commission parts are kept separate here and are truncated and combined
                // according to the user's role in processUserCommission.
                BigDecimal justCommission = BigDecimal.valueOf(extend.getJustCommission());
                BigDecimal operatorCommission = new BigDecimal(extend.getOpAfterTaxCommission());
                BigDecimal recommendCommission = new BigDecimal(extend.getRecommendAfterTaxCommission());
                // 处理佣金
                String waitCommission = processUserCommission(channelUserId, zyUserRole,
                    justCommission, recommendCommission, operatorCommission);
                double price = goodCarVO.getPrice();

                double originalPrice = goodCarVO.getOriginalPrice();
                UserProductPriceCommisson userProductPriceCommisson = new UserProductPriceCommisson();
                userProductPriceCommisson.setProductId(productId);
                userProductPriceCommisson.setCommisson(waitCommission);
                // Prices are rounded half-up to two places before becoming text, e.g. 19.9 becomes
                // "19.90".
                userProductPriceCommisson.setPrice(getBigDecimalVal(price, 2).toString());
                userProductPriceCommisson.setOriginalPrice(getBigDecimalVal(originalPrice, 2).toString());
                userProductPriceCommissons.add(userProductPriceCommisson);
            }

        }
        userProductPriceCommissonResult.setUserProductPriceCommissons(userProductPriceCommissons);
        return userProductPriceCommissonResult;
    }

    /**
     * Goes through String.valueOf so the decimal is built from the double's shortest text form.
     * For example, 0.1 stays 0.1 and does not become its long binary expansion.
     */
    private BigDecimal getBigDecimalVal(double val, int scal) {
        // Example: 12.345 gives the text "12.345" and then 12.35 after half-up rounding at scale
        // 2.
        return new BigDecimal(String.valueOf(val)).setScale(scal, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Returns the role flag map under MemberRoleService's KEY_IS_HEAD and KEY_IS_OPERATOR keys, or
     * null when no user id can be mapped or the lookup fails.
     */
    private Map<String, Boolean> getZyUserRole(String channelUserId) {
        Map<String, Boolean> zyUserRelation = null;
        try {
            String ZY_ROLE_KEY = ZY_USER_ROLE + channelUserId;
            // A cache hit is parsed and returned at once, skipping both remote calls.
            Object zyUserRelationObject = redisUtil.get(ZY_ROLE_KEY);
            if (zyUserRelationObject != null) {
                String zyUserRelationStr = zyUserRelationObject.toString();
                log.info("====缓存直邮用户角色==" + zyUserRelationStr);
                return JsonUtils.jsonToPojo(zyUserRelationStr, Map.class);
            }
            //调用直邮接口
            String userId = getZyUserId(channelUserId);
            // Nothing is cached in this case, so every later request repeats the id lookup.
            if (StringUtils.isBlank(userId)) {
                log.info("=====获取不到相应用户id====");
                return null;
            }
            zyUserRelation = memberRoleService.getZyUserRelation(userId);
            if (CollectionUtil.isNotEmpty(zyUserRelation)) {
                String zyUserRelationJsonStr = JsonUtils.objectToJson(zyUserRelation);
                // Only non-empty maps are cached, with an expiry of 30 * 60 = 1800 in RedisUtil's
                // unit; a null result from getZyUserRelation is not cached and is retried next
                // time.
                redisUtil.set(ZY_ROLE_KEY, zyUserRelationJsonStr, 30 * 60L);
                log.info("===========获取直邮用户角色放缓存=channelUserId=" + channelUserId + "=======zyUserRelationJsonStr=" + zyUserRelationJsonStr);
            } else {
                log.info("=======获取直邮用户角色为空=channelUserId=" + channelUserId);
            }

        } catch (Exception e) {
            // Every exception is logged and swallowed; the method then returns whatever
            // zyUserRelation held, which is null if the failure came before the role query
            // returned.
            log.info("=====获取用户角色异常====channelUserId==" + channelUserId + "==" + ExceptionUtils.getFullStackTrace(e));
        }
        return zyUserRelation;
    }

    /**
     * Expects JSON with a numeric "code" (0 means success) and a "data" object keyed by channel
     * user id, e.g. {"code":0,"data":{"123":"456"}} with channelUserId "123" yields "456".
     */
    private String getZyUserId(String channelUserId) {
        UserChangeDto userChangeDto = new UserChangeDto();
        userChangeDto.setUserId(channelUserId);
        String zyUserId = null;
        String zyUserIdJsonData = userChangeFeignClient.getZyIdUserByHsrjId(userChangeDto);
        log.info("===channelUserId=" + channelUserId + "===zyUserIdJsonData=" + zyUserIdJsonData);
        if (StringUtils.isBlank(zyUserIdJsonData)) {
            log.info("====获取直邮用户id请求异常==========");
            return null;
        }
        Map map = JsonUtils.jsonToPojo(zyUserIdJsonData, Map.class);
        if (CollectionUtil.isNotEmpty(map)) {
            Object codeObject = map.get("code");
            // With no "code" key the method falls through and returns null.
            if (codeObject != null) {
                Integer code = Integer.valueOf(codeObject.toString());
                if (code != 0) {
                    log.info("====获取用户id内部异常==========");
                    return null;
                }
                LinkedHashMap<String, String> data = (LinkedHashMap<String, String>) map.get("data");
                if (CollectionUtil.isEmpty(data)) {
                    log.info("=======data为空获取不到对应的直邮用户===");
                    return null;
                }
                // Null when data has no entry for this channel user id.
                zyUserId = data.get(channelUserId);
                log.info("===转换后的用户id==channelUserId==" + channelUserId + "=zyUserId=" + zyUserId);

            }

        } else {
            log.info("==getZyIdUserByHsrjId数据异常==channelUserId=" + channelUserId + "==" + zyUserIdJsonData);
        }
        return zyUserId;

    }

    /**
     * 处理用户佣金
     */
    public String processUserCommission(String channleId, Map<String, Boolean> zyUserRelation, BigDecimal justCommission, BigDecimal recommendCommission, BigDecimal operatorCommission) {
        // Turns one product's three commission parts into a string using the role flags. The
        // operator check comes first, so an operator gets the combined sum even when also flagged
        // as head.
        BigDecimal commission = BigDecimal.ZERO;
        // Null or empty flags mean an unknown role, so the result is "0".
        if (CollectionUtil.isEmpty(zyUserRelation)) {
            log.info("======channleId==" + channleId + "===用户为空===");
            return commission.toString();
        }
        boolean isHead = zyUserRelation.get(MemberRoleService.KEY_IS_HEAD);
        boolean isOperator = zyUserRelation.get(MemberRoleService.KEY_IS_OPERATOR);
        //1.运营商角色（运营商+推荐人+佣金）
        if (isOperator) {
            // Each part is truncated, not rounded, before adding, e.g. 1.239 + 0.505 + 0.101 gives
            // 1.23 + 0.50 + 0.10 = 1.83.
            commission = justCommission.setScale(2, RoundingMode.DOWN).
                add(recommendCommission.setScale(2, RoundingMode.DOWN)).
                add(operatorCommission.setScale(2, RoundingMode.DOWN));
            log.info("======channleId==" + channleId + "===运营商角色===");
        } else if (isHead) {
            //2.团长角色
            commission = justCommission.setScale(2, RoundingMode.DOWN);
            log.info("======channleId==" + channleId + "===团长角色===");
        } else {
            //3.普通会员（佣金为0）
            log.info("======channleId==" + channleId + "===普通会员===");
        }
        // A zero commission prints as "0", while role-based results keep two places, e.g. "1.83".
        return commission.toString();

    }
}
