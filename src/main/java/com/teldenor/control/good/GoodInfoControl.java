/*
 * Serves POST /goods/getGoodsPriceCommission by logging the JSON request body, passing it to
 * GoodService for price and commission, and wrapping either the result or an error code in a
 * JsonResult. An ApiException keeps the code and message it carries, and any other Exception
 * becomes UserEnums.ERROR, so service failures reach callers as a JsonResult rather than as a raw
 * error.
 */
package com.teldenor.control.good;

import cn.hutool.json.JSONUtil;

import com.teldenor.Exception.ApiException;
import com.teldenor.constant.UserEnums;
import com.teldenor.pojo.JsonResult;
import com.teldenor.pojo.request.good.GoodsPriceCommissionRequestDto;
import com.teldenor.pojo.response.good.UserProductPriceCommissonResult;
import com.teldenor.service.good.GoodService;
import com.teldenor.util.JsonUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/goods")
@Api(value="商品信息接口",tags = { "商品信息接口"})
public class GoodInfoControl {
    private static final Logger log = LoggerFactory.getLogger(GoodInfoControl.class);

    @Autowired
    GoodService goodService;

    /**
     * 获取商品价格佣金
     */
    @ApiOperation(value="商品价格佣金接口", notes="直邮价格佣金接口")
    @PostMapping("/getGoodsPriceCommission")
    public JsonResult<UserProductPriceCommissonResult> getGoodsPriceCommission(@RequestBody GoodsPriceCommissionRequestDto dto) {
        log.info("==GoodsPriceCommissionRequestDto=" + JSONUtil.toJsonStr(dto));
        // Declared outside the try so that the success path after the catch blocks can use it. It
        // is read only when the service call returned normally.
        UserProductPriceCommissonResult goodsPriceCommisson = null;
        try {
            goodsPriceCommisson = goodService.getGoodsPriceCommisson(dto);
        } catch (ApiException apiException) {
            log.info("=======" + apiException.getErrMsg());
            return JsonResult.build(apiException.getCode(), apiException.getErrMsg());
        } catch (Exception e) {
            //系统未知异常
            log.info("==========getGoodsPriceCommisson 异常==" + ExceptionUtils.getFullStackTrace(e));
            return JsonResult.build(UserEnums.ERROR.getCode(), UserEnums.ERROR.getMsg());
        }
        log.info("========== =response=========" + JsonUtils.objectToJson(goodsPriceCommisson));
        return JsonResult.ok(goodsPriceCommisson);
    }


}
