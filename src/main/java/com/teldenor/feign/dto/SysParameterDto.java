package com.teldenor.feign.dto;

import lombok.Data;

/**
 * A system parameter from the community service; paramValue holds its JSON.
 */
@Data
public class SysParameterDto {

    private String paramValue;
}
