/*
 * Supplies the product client's fallback. When a call to either endpoint fails, Feign passes the
 * cause to create and then calls the same method on the returned object. That method logs the
 * cause and builds a response locally, with status and message taken from
 * CodeEnums.PLATFORM_SERVICE_DOWN. Callers therefore get an ordinary response object rather than
 * an exception, and must check its status.
 */
package com.teldenor.feign;

import com.hs.productservice.api.kdb.proto.getdetailbyidlist.ProductServiceApiKdbGetDetailByIdList;
import com.hs.productservice.api.proto.getdetailbyidlist.ProductServiceApiGetDetailByIdList;
import com.teldenor.constant.CodeEnums;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class GoodSubjectPlatformFeignFallbackFactory implements FallbackFactory<GoodSubjectPlatformFeign> {

    private static final Logger log = LoggerFactory.getLogger(GoodSubjectPlatformFeignFallbackFactory.class);

    @Override
    public GoodSubjectPlatformFeign create(Throwable throwable) {

        // A new anonymous client is made for each failure, capturing throwable so that both
        // methods can log the exact cause.
        return new GoodSubjectPlatformFeign() {

            @Override
            public ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult getZyDetailByIdList(ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO dto) {
                // With throwable as the last argument and no placeholder in the message, SLF4J
                // logs it as an exception with its stack trace.
                log.info("getZyDetailByIdList异常:", throwable);
                return ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult.newBuilder()
                        .setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }

            @Override
            public ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse getKdbDetailByIdList(ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest dto) {
                log.info("==getKdbDetailByIdList异常 熔断==:", throwable);
                return ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse.newBuilder()
                        .setStatus(CodeEnums.PLATFORM_SERVICE_DOWN.getCode())
                        .setMsg(CodeEnums.PLATFORM_SERVICE_DOWN.getMsg()).build();
            }
        };
    }
}
