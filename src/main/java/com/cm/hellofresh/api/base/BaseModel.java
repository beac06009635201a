package com.cm.hellofresh.api.base;

/**
 * Envelope of every server answer: {code, msg, data}. Code Constants.BASE_CODE means success.
 */
public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
