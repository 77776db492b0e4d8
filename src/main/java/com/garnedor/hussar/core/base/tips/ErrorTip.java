/*
 * Tip whose code and message are both supplied by the caller.
 */
package com.garnedor.hussar.core.base.tips;

/**
 * 错误提示（也用于带文字的成功提示）
 */
public class ErrorTip extends Tip {

    public ErrorTip(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
