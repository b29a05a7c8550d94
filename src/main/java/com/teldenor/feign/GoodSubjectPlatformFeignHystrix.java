/*
 * Implements the product client directly, with both lookups returning null, so any caller handed
 * this bean receives no response object and must handle null.
 */
package com.teldenor.feign;

import com.hs.productservice.api.kdb.proto.getdetailbyidlist.ProductServiceApiKdbGetDetailByIdList;
import com.hs.productservice.api.proto.getdetailbyidlist.ProductServiceApiGetDetailByIdList;

import org.springframework.stereotype.Component;

@Component
public class GoodSubjectPlatformFeignHystrix implements GoodSubjectPlatformFeign {


    @Override
    public ProductServiceApiGetDetailByIdList.GetDetailByIdListResponseJsonResult getZyDetailByIdList(ProductServiceApiGetDetailByIdList.GetDetailByIdListRequestDTO dto) {
        // Unlike the fallback factory's replies, no status or message is set here.
        return null;
    }

    @Override
    public ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListResponse getKdbDetailByIdList(ProductServiceApiKdbGetDetailByIdList.GetDetailByIdListRequest dto) {
        return null;
    }
}
