/*
 * Success or failure flag for log entries, each carrying a Chinese display message.
 */
package com.garnedor.hussar.common.constant.state;

/**
 * 业务是否成功的日志记录
 */
public enum LogSucceed {

    SUCCESS("成功"),
    FAIL("失败");

    private final String message;

    LogSucceed(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
