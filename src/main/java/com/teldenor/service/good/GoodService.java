/*
 * Validates a price-and-commission request and routes it to the service for its product line,
 * returning that service's result unchanged. Checks run in order: user id, then the product id
 * list against a configurable size limit, then product type. The first check that fails picks the
 * UserEnums code in the thrown ApiException. A standalone main method converts a sample JSON
 * string to a Map through JsonUtils and logs what it finds.
 */
package com.teldenor.service.good;

import cn.hutool.core.collection.CollectionUtil;

import com.teldenor.Exception.ApiException;
import com.teldenor.constant.UserEnums;
import com.teldenor.pojo.request.good.GoodsPriceCommissionRequestDto;
import com.teldenor.pojo.response.good.UserProductPriceCommissonResult;
import com.teldenor.util.JsonUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;

@Service
@RefreshScope
public class GoodService {
    private static final Logger log = LoggerFactory.getLogger(GoodService.class);

    @Value("${goods.product.search.size:20}")
    private int productSize;

    @Autowired
    ZYGoodInfoService zyGoodInfoService;
    @Autowired
    KdbGoodInfoService kdbGoodInfoService;

    public UserProductPriceCommissonResult getGoodsPriceCommisson(GoodsPriceCommissionRequestDto dto) {
        long startTime = System.currentTimeMillis();

        log.info("=========productSize====="+productSize);
        String channelUserId = dto.getChannelUserId();
        if(StringUtils.isBlank(channelUserId)){
            throw new ApiException(UserEnums.PARAMETER_USER_ID_IS_NULL.getCode(),UserEnums.PARAMETER_USER_ID_IS_NULL.getMsg());
        }
        List<Long> productIdList = dto.getProductIdList();
        // Null or empty lists fail, as does any list longer than the limit: with the default 20, a
        // list of 21 ids is rejected and a list of 20 passes.
        if(CollectionUtils.isEmpty(productIdList)||productIdList.size()>productSize){
            throw new ApiException(UserEnums.PARAMETER_PRODUCTID_IS_ERROR.getCode(),UserEnums.PARAMETER_PRODUCTID_IS_ERROR.getMsg());
        }
        Integer productType = dto.getProductType();
        UserProductPriceCommissonResult goodsPriceCommisson =null;
        // The null check comes first because comparing a null Integer with 5 would unbox it and
        // throw NullPointerException; a null type instead falls through to the product type error.
        if(productType!=null&&productType==5){
            goodsPriceCommisson = zyGoodInfoService.getGoodsPriceCommisson(channelUserId,productIdList);
            // The elapsed time is logged only when the delegate returns normally.
            log.info("==============直邮 getGoodsPriceCommisson====="+(System.currentTimeMillis()-startTime));
        }else if(productType!=null&&productType==6){
            goodsPriceCommisson = kdbGoodInfoService.getGoodsPriceCommisson(channelUserId,productIdList);
            log.info("==============课代表 getGoodsPriceCommisson====="+(System.currentTimeMillis()-startTime));
        }else{
            throw new ApiException(UserEnums.PARAMETER_PRODUCT_TYPE_IS_ERROR.getCode(),UserEnums.PARAMETER_PRODUCT_TYPE_IS_ERROR.getMsg());
        }
        return goodsPriceCommisson;
    }

    public static void main(String[] args){
        // Traced on this sample, code is "1", so the code == 0 branch is skipped and the else
        // branch logs its failure message.
        String jsonString = "{\"code\":\"1\",\"msg\":\"success\",\"data\":{\"690168\":\"8e7866c64d7542cdb14a39ea6fb6e096\"}}";
        Map map = JsonUtils.jsonToPojo(jsonString, Map.class);
        if(CollectionUtil.isNotEmpty(map)){
            Object codeObject = map.get("code");
            if(codeObject!=null){
                Integer code = Integer.valueOf(codeObject.toString());
                if(code==0){
                    LinkedHashMap<String,String> data = (LinkedHashMap<String,String>)map.get("data");
                    if(CollectionUtil.isEmpty(data)){
                        log.info("=======data为空获取不到对应的直邮用户===");
                    }else{
                        String zyUserId = data.get("690168");
                        log.info("==zyUserId=="+zyUserId);

                    }
                }else{
                    log.info("====获取用户id异常==========");
                }
            }

        }

    }
}
