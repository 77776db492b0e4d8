/*
 * Response codes, each holding the numeric HTTP status that value() returns, such as 409 for
 * CONFLICT.
 */
package com.garnedor.hussar.core.constant;

/**
 * 返回码
 */
public enum HttpCode {

    OK(200),
    CONFLICT(409),
    INTERNAL_SERVER_ERROR(500);

    private final int value;

    HttpCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
