/*
 * Base of the response tips: a numeric code and a message, both settable through public setters.
 */
package com.garnedor.hussar.core.base.tips;

/**
 * 返回给前台的提示
 */
public abstract class Tip {

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
