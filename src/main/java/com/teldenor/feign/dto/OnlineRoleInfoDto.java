package com.teldenor.feign.dto;

import lombok.Data;

/**
 * A class-representative user's place in the user platform, cached as JSON.
 */
@Data
public class OnlineRoleInfoDto {

    private Long operator;

    private Long companyId;

    private Long fatherId;

    private Long userId;
}
