/*
 * Query for one system parameter by its key, optionally scoped to a store.
 */
package com.teldenor.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

@ApiModel("系统参数查询对象")
@Data
public class SysParameterQueryDTO {

    @ApiModelProperty(value = "店铺ID",hidden = true)
    private Long storeId;

    /**
     * Validation rejects null, empty or whitespace-only keys, but only where the object is
     * validated.
     */
    @ApiModelProperty(value = "参数key   枚举 SysParamKeyTypeEnum")
    @NotBlank(message = "参数key不能为空")
    private String paramKey;
}
