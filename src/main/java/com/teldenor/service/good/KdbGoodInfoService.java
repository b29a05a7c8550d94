/*
 * Builds per-product price and commission figures for one channel user. getGoodsPriceCommisson
 * first calls getGetGoodDetailMap, which queries the product platform, rounds the prices to two
 * decimals and attaches a commission extension. That extension comes from the product's own
 * settings or from the store's default "commission_set" parameter, which is cached in Redis. It
 * then resolves the user's role through getRoleInfo, also cached in Redis, and builds one result
 * entry per returned product. Each entry's commission depends on the role, the commission mode and
 * the ALPHA divisor.
 */
package com.teldenor.service.good;

import cn.hutool.core.collection.CollectionUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.hs.productservice.api.kdb.proto.getdetailbyidlist.ProductServiceApiKdbGetDetailByIdList;
import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.teldenor.Exception.ApiException;
import com.teldenor.constant.CodeEnums;
import com.teldenor.constant.UserEnums;
import com.teldenor.feign.GoodSubjectPlatformFeign;
import com.teldenor.feign.SysParameterFeignClient;
import com.teldenor.feign.UserPlatformFeignClient;
import com.teldenor.feign.dto.CommissionSetVO;
import com.teldenor.feign.dto.GoodCarVO;
import com.teldenor.feign.dto.OnlineRoleInfoDto;
import com.teldenor.feign.dto.RepresentSkuExtendVO;
import com.teldenor.feign.dto.SysParameterDto;
import com.teldenor.feign.dto.SysParameterQueryDTO;
import com.teldenor.pojo.JsonResult;
import com.teldenor.pojo.response.good.UserProductPriceCommisson;
import com.teldenor.pojo.response.good.UserProductPriceCommissonResult;
import com.teldenor.redis.RedisUtil;
import com.teldenor.util.JsonUtils;
import com.teldenor.util.ProtoBufMessageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 获取商品价格信息
 */
@Service
public class KdbGoodInfoService implements GoodInfoI {

    private static final Logger log = LoggerFactory.getLogger(KdbGoodInfoService.class);

    @Autowired
    GoodSubjectPlatformFeign goodSubjectPlatformFeign;

    @Autowired
    UserPlatformFeignClient userPlatformFeignClient;

    @Autowired
    SysParameterFeignClient sysParameterFeignClient;

    /**
     * Backs two caches: role info under KDB_USER_ROLE plus the channel user id, and default
     * commission settings under the bare key goodId:storeId.
     */
    @Autowired
    RedisUtil redisUtil;


    /**
     * 课代表用户角色身份
     */
    final String KDB_USER_ROLE = "kdb_user_role:";

    /**
     * Every computed commission is divided by this; BigDecimal.valueOf goes through
     * Double.toString, so the divisor is exactly 1.07, not the binary expansion of the double.
     */
    private static final Double ALPHA = 1.07;


    /**
     * An empty id list fails earlier with PARA_ERR in buildGetDetailByIdList. A non-success
     * platform status throws inside getGetGoodDetailMap. If the call succeeds but no card survives
     * conversion, the empty map is turned into THIRD_PRODUCT_IS_ERROR here.
     */
    @Override
    public UserProductPriceCommissonResult getGoodsPriceCommisson(String channelUserId, List<Long> productIdList) {

        Map<Long, GoodCarVO<RepresentSkuExtendVO>> goodDetailMap = getGetGoodDetailMap(channelUserId, productIdList);
        log.info("==========goodDetailMap==" + JsonUtils.objectToJson(goodDetailMap));
        if (CollectionUtil.isEmpty(goodDetailMap)) {
            throw new ApiException(UserEnums.THIRD_PRODUCT_IS_ERROR.getCode(), UserEnums.THIRD_PRODUCT_IS_ERROR.getMsg());
        }
        return getUserProductPriceCommissonResult(channelUserId, goodDetailMap);
    }

    /**
     * 组装返回对象
     *
     * @param channelUserId
     * @param goodDetailMap
     * @return
     */
    private UserProductPriceCommissonResult getUserProductPriceCommissonResult(String channelUserId, Map<Long, GoodCarVO<RepresentSkuExtendVO>> goodDetailMap) {

        //1.获取用户(课代表)身份
        OnlineRoleInfoDto roleInfo = getRoleInfo(channelUserId);

        // A null role, from a lookup failure or an empty user, leaves this false, so the user gets
        // the super-member formula rather than an error.
        boolean isOperator = false;
        if (roleInfo != null) {
            Long operator = roleInfo.getOperator();
            // Operator status means the role's operator id, as a string, equals the channel user
            // id; for example operator 1001 and channelUserId "1001" match, while any other value
            // falls to the super-member branch.
            if (operator != null && channelUserId.equals(operator.toString())) {
                isOperator = true;
                log.info("======channelUserId===" + channelUserId + "=====运营商==");
            } else {
                log.info("======channelUserId===" + channelUserId + "=====超级会员==");
            }
        } else {
            log.info("======channelUserId===" + channelUserId + "=====获取不到对应的身份==");
        }
        UserProductPriceCommissonResult userProductPriceCommissonResult = new UserProductPriceCommissonResult();
        List<UserProductPriceCommisson> userProductPriceCommissonList = new ArrayList<>();

        // Iterates the HashMap built in getGetGoodDetailMap, so entries come out in no particular
        // order and may not follow the requested id order; ids the platform did not return are
        // simply absent.
        for (Long productId : goodDetailMap.keySet()) {
            GoodCarVO<RepresentSkuExtendVO> representSkuExtendVOGoodCarVO = goodDetailMap.get(productId);
            UserProductPriceCommisson userProductPriceCommisson = getUserProductPriceCommisson(channelUserId, isOperator, representSkuExtendVOGoodCarVO);
            userProductPriceCommissonList.add(userProductPriceCommisson);
        }

        userProductPriceCommissonResult.setUserProductPriceCommissons(userProductPriceCommissonList);
        log.info("=========userProductPriceCommissonResult===" + JsonUtils.objectToJson(userProductPriceCommissonResult));
        return userProductPriceCommissonResult;

    }

    /**
     * 调用KDB中台-查询商品信息接口
     *
     * @param channelUserId
     * @param productIdList
     * @return
     */
    public Map<Long, GoodCarVO<RepresentSkuExtendVO>> getGetGoodDetailMap(String channelUserId, List<Long> productIdList) {

        Map<Long, GoodCarVO<RepresentSkuExtendVO>> dataMap = Maps.newHashMap();

        // Throws PARA_ERR when productIdList is null or empty, before any remote call is made.
        ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest platformDTO = buildGetDetailByIdList(productIdList);
        ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse detailListRsp = goodSubjectPlatformFeign.getKdbDetailByIdList(platformDTO);

        // Any status other than SUCCESS aborts the whole request; the response object itself is
        // dereferenced without a null check.
        if (detailListRsp.getStatus() != CodeEnums.SUCCESS.getCode().intValue()) {
            log.info("====查询中台课代表商品信息集合失败===channelUserId==" + channelUserId);
            // 查询失败
            throw new ApiException(UserEnums.THIRD_PRODUCT_IS_ERROR.getCode(), UserEnums.THIRD_PRODUCT_IS_ERROR.getMsg());

        }

        Map<Long, ProductServiceApiKdbGetDetailByIdList.GoodCarVO> detailMap = detailListRsp.getDataMap();
        if (!CollectionUtils.isEmpty(detailMap)) {

            detailMap.forEach((id, pCarVO) -> {
                // Copies the protobuf card into the generic DTO; the monetary fields are then
                // overwritten below with rounded BigDecimals.
                GoodCarVO kdbCar = ProtoBufMessageUtils.MessageConvert(pCarVO, GoodCarVO.class);
                // 消息转换出现异常
                if (kdbCar == null) {
                    log.info("======channelUserId==" + channelUserId + "======ProBuf消息转换异常,Kdb Car VO:{}", pCarVO.toString());
                    // Returning from the lambda skips only this product, so a conversion failure
                    // silently drops it from the result instead of failing the call.
                    return;
                }

                // 保留金额2位
                BigDecimal price = getBigDecimalVal(pCarVO.getPrice(), 2);
                BigDecimal costPrice = getBigDecimalVal(pCarVO.getCostPrice(), 2);
                BigDecimal originalPrice = getBigDecimalVal(pCarVO.getOriginalPrice(), 2);
                BigDecimal extendFee = getBigDecimalVal(pCarVO.getExtensionFee(), 2);
                // Rounded values have scale 2, so their later toString in
                // getUserProductPriceCommisson yields two-decimal text such as "19.90".
                kdbCar.setPrice(price);
                kdbCar.setOriginalPrice(originalPrice);
                kdbCar.setCostPrice(costPrice);
                kdbCar.setExtensionFee(extendFee);

                // 查找抽佣信息,组装成商品卡片信息
                ProductServiceApiKdbGetDetailByIdList.CommunitySkuExtendVO platExtendVO = pCarVO.getExtend();

                RepresentSkuExtendVO extendVO = new RepresentSkuExtendVO();

                // 如果设置了，那么就获取设置的信息,
                if ((platExtendVO != null) && StringUtils.isNotBlank(platExtendVO.toString())) {
                    // Product-level commissions are rounded HALF_UP to two decimals; their type
                    // flags are copied unchanged and decide the formula in getUserRoleCommisson.
                    BigDecimal storeVal = getBigDecimalVal(platExtendVO.getStoreCommission(), 2);
                    BigDecimal operVal = getBigDecimalVal(platExtendVO.getOperatorCommission(), 2);
                    BigDecimal vipVal = getBigDecimalVal(platExtendVO.getVipCommission(), 2);
                    BigDecimal parentVal = getBigDecimalVal(platExtendVO.getParentCommission(), 2);

                    extendVO.setStoreCommission(storeVal);
                    extendVO.setStoreCmmType(platExtendVO.getStoreCmmType());

                    extendVO.setOperatorCommission(operVal);
                    extendVO.setOperatorType(platExtendVO.getOperatorType());

                    extendVO.setVipCommission(vipVal);
                    extendVO.setVipType(platExtendVO.getVipType());

                    extendVO.setParentCommission(parentVal);
                    extendVO.setParentType(platExtendVO.getParentType());
                } else {
                    // 如果没有设置，那么就使用系统默认的佣金比例
                    log.info("==商品没有设置佣金，使用系统默认配置，goosId:{},storeId:{}", pCarVO.getGoodId(), pCarVO.getStoreId());
                    // Looks up the store default, from Redis or the parameter service; on failure
                    // it yields all-zero commissions, so the product still gets a card.
                    CommissionSetVO vo = getCommissionSetVO(pCarVO.getGoodId(), pCarVO.getStoreId());

                    // 查找父级佣金比例
                    BigDecimal parentVal = vo.getParentCommission() != null ? vo.getParentCommission() : BigDecimal.ZERO;
                    // 查找超级会员佣金比例
                    BigDecimal vipVal = vo.getVipCommission() != null ? vo.getVipCommission() : BigDecimal.ZERO;
                    // 查找店铺佣金比例
                    BigDecimal storeVal = vo.getStoreCommission() != null ? vo.getStoreCommission() : BigDecimal.ZERO;
                    // 查找运营商佣金比例
                    BigDecimal operVal = vo.getOperatorCommission() != null ? vo.getOperatorCommission() : BigDecimal.ZERO;

                    // Every type is forced to 1 here, so default commissions are always treated as
                    // rates applied to the extension fee.
                    extendVO.setOperatorCommission(operVal);
                    extendVO.setOperatorType(1);
                    extendVO.setStoreCommission(storeVal);
                    extendVO.setStoreCmmType(1);
                    extendVO.setParentCommission(parentVal);
                    extendVO.setParentType(1);
                    extendVO.setVipCommission(vipVal);
                    extendVO.setVipType(1);
                }

                kdbCar.setExtend(extendVO);
                // Keyed by the platform's id, so a duplicated requested id ends up as a single
                // entry.
                dataMap.put(id, kdbCar);
            });

        }

        // May be empty even on a successful status, if the platform returned no data or every card
        // failed conversion; the caller checks for that.
        return dataMap;

    }

    /**
     * 封装佣金信息
     *
     * @param channelUserId
     * @param isOperator
     * @param goodCarVo
     * @return
     */
    private UserProductPriceCommisson getUserProductPriceCommisson(String channelUserId, boolean isOperator, GoodCarVO<RepresentSkuExtendVO> goodCarVo) {

        UserProductPriceCommisson userProductPriceCommisson = new UserProductPriceCommisson();
        Long goodId = goodCarVo.getGoodId();
        // The commission is already a string with scale 2, or "0.00" if the calculation threw.
        String commission = getUserRoleCommisson(channelUserId, isOperator, goodId, goodCarVo.getExtend(), goodCarVo.getExtensionFee());
        userProductPriceCommisson.setProductId(goodId);
        userProductPriceCommisson.setCommisson(commission);
        BigDecimal price = goodCarVo.getPrice();
        // A missing price is reported as "0.00" rather than null; the same fallback applies to the
        // original price below.
        String priceStr = "0.00";
        if (price != null) {
            priceStr = price.toString();
        }
        userProductPriceCommisson.setPrice(priceStr);
        String originalPriceStr = "0.00";
        BigDecimal originalPrice = goodCarVo.getOriginalPrice();
        if (originalPrice != null) {
            originalPriceStr = originalPrice.toString();
        }
        userProductPriceCommisson.setOriginalPrice(originalPriceStr);
        return userProductPriceCommisson;
    }

    /**
     * @param channelUserId        课代表 渠道id
     * @param isOperator           true:课代表所属用户身份运营商，false：是超级会员
     * @param representSkuExtendVO 商品佣金配置信息
     * @param extensionFee         加价商品加收的金额
     */
    private String getUserRoleCommisson(String channelUserId, boolean isOperator, Long goodId, RepresentSkuExtendVO representSkuExtendVO, BigDecimal extensionFee) {

        // The scale-2 zero is the result whenever the try block throws, e.g. a null type,
        // commission or extension fee gives "0.00".
        BigDecimal commission = new BigDecimal("0.00");

        try {
            //1.设置的按照比例抽佣
            if (representSkuExtendVO.getVipType().intValue() == 1) {
                // Only vipType selects the mode for both roles: 1 means the commission values are
                // rates multiplied by the extension fee; anything else means they are amounts used
                // directly.
                if (isOperator) {
                    //now((商品加收金额*(超级会员佣金+上级佣金+店铺佣金)))/ALPHA
                    BigDecimal commissionRate = representSkuExtendVO.getVipCommission().add(representSkuExtendVO.getParentCommission()).add(representSkuExtendVO.getStoreCommission());
                    // Operator rate mode: vip 0.10 + parent 0.05 + store 0.05 = 0.20, times
                    // extension fee 10.00 gives 2.000000 after truncating to six places.
                    BigDecimal preStoreCommission = commissionRate.multiply(extensionFee).setScale(6, RoundingMode.DOWN);
                    // Continuing the example, 2.000000 / 1.07 = 1.8691… truncated by
                    // RoundingMode.DOWN to 1.86; commissions are never rounded up.
                    commission = preStoreCommission.divide(BigDecimal.valueOf(ALPHA), 2, RoundingMode.DOWN);
                    log.info("========系统配置=运营商===channelId==" + channelUserId + "=goodId=" + goodId + "=commission==" + commission);

                } else {
                    // now（超级会员佣金* 加价商品的加收)/ALPHA
                    BigDecimal preVipCommission = representSkuExtendVO.getVipCommission().multiply(extensionFee).setScale(6, RoundingMode.DOWN);
                    commission = preVipCommission.divide(BigDecimal.valueOf(ALPHA), 2, RoundingMode.DOWN);
                    log.info("========系统配置=超级会员===channelId==" + channelUserId + "=goodId=" + goodId + "=commission==" + commission);

                }
            } else {
                if (isOperator) {
                    // Amount mode ignores the extension fee: vip 3.00 + parent 1.00 + store 1.00 =
                    // 5.00, / 1.07 = 4.6728… truncated to 4.67.
                    BigDecimal preStoreCommission = representSkuExtendVO.getVipCommission().add(representSkuExtendVO.getParentCommission()).add(representSkuExtendVO.getStoreCommission()).setScale(6, RoundingMode.DOWN);
                    commission = preStoreCommission.divide(BigDecimal.valueOf(ALPHA), 2, RoundingMode.DOWN);
                    log.info("=======运营商===channelId==" + channelUserId + "=goodId=" + goodId + "=commission==" + commission);

                } else {
                    // now（超级会员佣金)/ALPHA
                    BigDecimal preVipCommission = representSkuExtendVO.getVipCommission().setScale(6, RoundingMode.DOWN);
                    // Amount mode for a super member: vip 2.00 / 1.07 = 1.8691… truncated to 1.86.
                    commission = preVipCommission.divide(BigDecimal.valueOf(ALPHA), 2, RoundingMode.DOWN);

                    log.info("=======超级会员===channelId==" + channelUserId + "=goodId=" + goodId + "=commission==" + commission);

                }
            }

        } catch (Exception e) {
            // The failure is logged at info level and swallowed, so the product is still returned,
            // with commission "0.00".
            log.info("===channelUserId======" + channelUserId + "==goodId==" + goodId + "==getUserRoleCommisson 异常===" + ExceptionUtils.getStackTrace(e));
        }
        return commission.toString();

    }

    /**
     * Double 类型的参数转换为 BigDecimal 类型的
     *
     * @param val
     * @param scal
     * @return
     */
    private BigDecimal getBigDecimalVal(double val, int scal) {
        // Going through String.valueOf keeps the decimal text of the double: 2.675 becomes "2.675"
        // and rounds HALF_UP to 2.68, whereas new BigDecimal(2.675) is 2.67499… and would give
        // 2.67.
        return new BigDecimal(String.valueOf(val)).setScale(scal, BigDecimal.ROUND_HALF_UP);
    }

    private ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest buildGetDetailByIdList(List<Long> productIds) {

        ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest.Builder builder = ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest.newBuilder();

        int MODE_KDB_CAR = 1;
        // Mode 1 is sent on every request built here; the local name is the only description of
        // what the value means.
        builder.setMode(MODE_KDB_CAR);

        List<ProductServiceApiKdbGetDetailByIdList.GoodIdVO> pGoodIdVOs = Lists.newArrayList();

        if (CollectionUtil.isNotEmpty(productIds)) {
            for (Long productId : productIds) {
                // Each product id is sent as both good id and sku id, with group 3; duplicate ids
                // in the input produce duplicate request entries.
                ProductServiceApiKdbGetDetailByIdList.GoodIdVO pGoodIdVO = ProductServiceApiKdbGetDetailByIdList.GoodIdVO.newBuilder().setGoodId(productId).setSkuId(productId).setGroup(3).build();
                pGoodIdVOs.add(pGoodIdVO);
            }
        }

        // Covers both a null and an empty input list, since neither adds any entry above.
        if (pGoodIdVOs.size() == 0) {
            throw new ApiException(CodeEnums.PARA_ERR.getCode(), "KDB请至少包含一个商品信息查询");
        }

        builder.addAllGoods(pGoodIdVOs);

        return builder.build();

    }

    /**
     * 查找系统默认的抽佣信息
     *
     * @param goodId ：商品id
     * @param storeId ：店铺id
     * @return
     */
    private CommissionSetVO getCommissionSetVO(long goodId,long storeId) {

        // The key has no prefix, e.g. good 123 in store 45 is cached under "123:45", and it holds
        // the store default resolved for that product.
        Object voObject = redisUtil.get( goodId+":"+ storeId);

        CommissionSetVO vo = null;

        // Cache miss: fetch the store's commission_set parameter, whose value is parsed as a JSON
        // CommissionSetVO.
        if (voObject == null) {

            SysParameterQueryDTO dto = new SysParameterQueryDTO();
            dto.setStoreId(storeId);
            dto.setParamKey("commission_set");
            JsonResult<SysParameterDto> sysParameterResult = sysParameterFeignClient.paramterFindParamKey(dto);
            log.info("======sysParameterResult==" + JsonUtils.objectToJson(sysParameterResult));

            if (sysParameterResult.isSuccess()) {
                // The parsed object gets this product's id as both good and sku id, and all type
                // flags set to 1 before caching, so later cache hits carry the same flags.
                vo = JsonUtils.jsonToPojo(sysParameterResult.getData().getParamValue(), CommissionSetVO.class);
                vo.setGoodId(goodId);
                vo.setSkuId(goodId);
                vo.setOperatorCommission(vo.getOperatorCommission());
                vo.setVipCommission(vo.getVipCommission());
                vo.setParentCommission(vo.getParentCommission());
                vo.setStoreCommission(vo.getStoreCommission());
                vo.setOperatorType(1);
                vo.setType(1);
                vo.setRecommendType(1);
                vo.setStoreCmmType(1);
                vo.setParentType(1);
                vo.setVipType(1);

                String jsonData = JsonUtils.objectToJson(vo);
                // Cached with a time-to-live argument of 3600, double the 1800 used for role info.
                redisUtil.set( goodId+":"+ storeId, jsonData, 3600L);
            } else {
                // The zero fallback is not cached, so the next call for this product and store
                // queries the parameter service again.
                log.warn(">>>>>> 获取系统默认佣金有问题，good:{},store:{} <<<<<<", goodId, storeId);
                vo = new CommissionSetVO();
                vo.setOperatorCommission(BigDecimal.ZERO);
                vo.setStoreCommission(BigDecimal.ZERO);
                vo.setVipCommission(BigDecimal.ZERO);
                vo.setParentCommission(BigDecimal.ZERO);
                vo.setOperatorType(1);
                vo.setType(1);
                vo.setRecommendType(1);
                vo.setStoreCmmType(1);
                vo.setParentType(1);
                vo.setVipType(1);
            }
        } else {
            String jsonData = voObject.toString();
            // Cache hit: the stored JSON is parsed back directly; no remote call is made.
            vo = JsonUtils.jsonToPojo(jsonData, CommissionSetVO.class);
        }

        return vo;
    }

    /**
     * 查询用户身份
     *
     * @param channelUserId 课代表用户id
     * @return
     */
    public OnlineRoleInfoDto getRoleInfo(String channelUserId) {
        // One cache entry per channel user, e.g. channel user "1001" maps to "kdb_user_role:1001".
        String KDB_USER_ROLE_KEY = KDB_USER_ROLE + channelUserId;

        OnlineRoleInfoDto onlineRoleInfoDto = null;
        try {

            Object kdbUserRoleObject = redisUtil.get(KDB_USER_ROLE_KEY);
            if (kdbUserRoleObject != null) {
                String kdbUserRoleJsonStr = kdbUserRoleObject.toString();
                log.info("=====从缓存获取用户身份===channelUserId==" + kdbUserRoleJsonStr);
                onlineRoleInfoDto = JsonUtils.jsonToPojo(kdbUserRoleJsonStr, OnlineRoleInfoDto.class);
                // A cached role skips the user service entirely until the entry expires.
                return onlineRoleInfoDto;

            }
            UserBaseServiceProto.UserInfoRequest.Builder builder = UserBaseServiceProto.UserInfoRequest.newBuilder();
            // Channel id 1 is fixed for every lookup made here.
            builder.setChannelId(1L);
            builder.setChannelUserId(channelUserId);

            ResultResponse.ResultSet response = userPlatformFeignClient.getHsrjUserByChannelId(builder.build());

            //调用接口失败:调用返回数据为空，业务异常，接口异常【Exception】
            if (!response.getCode().equals(ResultResponse.ResponseCode.RESP_CODE_SUCCESS)) {
                // A failed call returns null without caching, so the next request retries the user
                // service.
                return null;
            }
            // Any.unpack throws if the payload is a different message type; the catch below then
            // turns that into null.
            UserBaseServiceProto.userInfoPdCombine userInfo = response.getData().unpack(UserBaseServiceProto.userInfoPdCombine.class);

            //获取身份失败，或身份为空
            if (null == userInfo || userInfo.getUserId().equals("")) {
                log.info("==============获取用户身份为空===channelUserId==" + channelUserId);
                return null;
            }

            //封装身份信息
            //身份信息
            onlineRoleInfoDto = new OnlineRoleInfoDto();
            // Only four fields are copied: the user's grandfather id goes into fatherId and the
            // father id into userId; getUserProductPriceCommissonResult reads only the operator.
            onlineRoleInfoDto.setOperator(userInfo.getOperator());
            onlineRoleInfoDto.setCompanyId(userInfo.getCompanyId());
            onlineRoleInfoDto.setFatherId(userInfo.getGrandfatherId());
            onlineRoleInfoDto.setUserId(userInfo.getFatherId());
            String onlineRoleInfoDtoJsonStr = JsonUtils.objectToJson(onlineRoleInfoDto);
            //设置身份信息的最新过期时间
            redisUtil.set(KDB_USER_ROLE_KEY, onlineRoleInfoDtoJsonStr, 1800L);
            log.info("=====课代表用户角色缓存===onlineRoleInfoDtoJsonStr==" + onlineRoleInfoDtoJsonStr);

        } catch (Exception ex) {
            log.error("userId={}，获得下游身份接口错误，[用户服务]超时或异常UserBaseFeignClient.getHsrjUserByChannelId:{}", channelUserId, ExceptionUtils.getStackTrace(ex));
            // Timeouts and other exceptions from the user service degrade to null, which the
            // caller treats as the super-member case.
            return null;
        }

        return onlineRoleInfoDto;
    }

}
