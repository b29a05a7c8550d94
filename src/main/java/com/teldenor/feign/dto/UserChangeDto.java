/*
 * Holds one user id as text; Lombok generates its accessors, equals, hashCode and toString.
 */
package com.teldenor.feign.dto;

import lombok.Data;

@Data
public class UserChangeDto {

    private String userId;
}
