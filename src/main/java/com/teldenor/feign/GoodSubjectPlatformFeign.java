/*
 * Declares a Feign HTTP client for the product service with two POST endpoints. Each sends a
 * protobuf request for a list of ids and gets a protobuf response back. Failures are routed to
 * GoodSubjectPlatformFeignFallbackFactory.
 */
package com.teldenor.feign;

import com.hs.productservice.api.kdb.proto.getdetailbyidlist.ProductServiceApiKdbGetDetailByIdList;
import com.hs.productservice.api.proto.getdetailbyidlist.ProductServiceApiGetDetailByIdList;

import feign.Headers;

import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@RefreshScope
@FeignClient(value = "product-service", url = "${appcenter.product.service}", fallbackFactory = GoodSubjectPlatformFeignFallbackFactory.class)
@Headers({"Content-Type: application/x-protobuf", "Accept: application/x-protobuf"})
public interface GoodSubjectPlatformFeign {

    // The hszy lookup, whose result type carries a status and a message.
    @PostMapping(value = "/productservice/productapi/hszy/goods/getDetailByIdList")
    ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult getZyDetailByIdList(@RequestBody ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO dto);

    // The same lookup through the kdb path; its response also carries status and msg fields.
    @PostMapping(value = "/productservice/productapi/kdb/goods/getDetailByIdList")
    ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse getKdbDetailByIdList(@RequestBody ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest dto);
}
