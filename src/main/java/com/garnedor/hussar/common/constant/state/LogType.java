/*
 * Log categories for login, failed login, logout and business, each with a Chinese display
 * message.
 */
package com.garnedor.hussar.common.constant.state;

/**
 * 日志类型
 */
public enum LogType {

    LOGIN("登录日志"),
    LOGIN_FAIL("登录失败日志"),
    EXIT("退出日志"),
    BUSSINESS("业务日志");

    private final String message;

    LogType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
