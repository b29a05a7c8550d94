package com.teldenor.feign.dto;

import java.io.Serializable;

/**
 * Base of the values that system parameters hold.
 */
public class SysParameterSetVO implements Serializable {
}
