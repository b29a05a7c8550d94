/*
 * Fallback for the parameter client. Instead of calling the service, it answers the lookup with a
 * JsonResult holding the code and message of CodeEnums.SERVICE_DOWN.
 */
package com.teldenor.feign;

import com.teldenor.constant.CodeEnums;
import com.teldenor.feign.dto.SysParameterDto;
import com.teldenor.feign.dto.SysParameterQueryDTO;
import com.teldenor.pojo.JsonResult;

import org.springframework.stereotype.Component;

@Component
public class SysParameterFeignClientHystrix implements SysParameterFeignClient {

    @Override
    public JsonResult<SysParameterDto> paramterFindParamKey(SysParameterQueryDTO dto) {
        return JsonResult.build(CodeEnums.SERVICE_DOWN.getCode(), CodeEnums.SERVICE_DOWN.getMsg());
    }
}
