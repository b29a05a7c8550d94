/*
 * Declares a Feign client that posts a parameter query to the community service and returns the
 * found parameter inside a JsonResult.
 */
package com.teldenor.feign;

import com.teldenor.feign.dto.SysParameterDto;
import com.teldenor.feign.dto.SysParameterQueryDTO;
import com.teldenor.pojo.JsonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * With no url given, community is looked up by service name, and the fallback instance gets no
 * failure cause.
 */
@FeignClient(value = "community", fallback = SysParameterFeignClientHystrix.class)
public interface SysParameterFeignClient {

    @PostMapping(value = "/underline/sys/paramter/findParamKey")
    JsonResult<SysParameterDto> paramterFindParamKey(@RequestBody SysParameterQueryDTO dto);

}
