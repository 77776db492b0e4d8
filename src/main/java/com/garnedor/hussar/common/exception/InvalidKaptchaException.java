package com.garnedor.hussar.common.exception;

/**
 * 验证码错误异常
 *
 */
public class InvalidKaptchaException extends RuntimeException {
}
