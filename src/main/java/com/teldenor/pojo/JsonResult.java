/*
 * Wraps a code, a message and a payload: build fills only the code and message, ok adds the data
 * under the success code, and isSuccess compares the code with 200.
 */
package com.teldenor.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.teldenor.constant.CodeEnums;

import lombok.Data;

/**
 * The body of every endpoint, and of the community service's reply.
 */
@Data
public class JsonResult<T> {

    private Integer code;

    private String msg;

    private T data;

    public static <T> JsonResult<T> build(Integer code, String msg) {
        JsonResult<T> result = new JsonResult<>();
        result.setCode(code);
        result.setMsg(msg);
        return result;
    }

    public static <T> JsonResult<T> ok(T data) {
        JsonResult<T> result = build(CodeEnums.SUCCESS.getCode(), CodeEnums.SUCCESS.getMsg());
        result.setData(data);
        return result;
    }

    @JsonIgnore
    public boolean isSuccess() {
        // Comparing from the constant's side makes a null code give false instead of throwing.
        return CodeEnums.SUCCESS.getCode().equals(code);
    }
}
