package com.teldenor.Exception;

/**
 * A business failure carrying the code and message that the controllers answer with.
 */
public class ApiException extends RuntimeException {

    private final Integer code;

    private final String errMsg;

    public ApiException(Integer code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
