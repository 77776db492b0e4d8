/*
 * Unchecked exception signalling a repeated login, with no message or fields.
 */
package com.garnedor.hussar.common.exception;

/**
 * 重复登录异常
 *
 */
public class IsRepeatAuthenticateExcrption extends RuntimeException {
    private static final long serialVersionUID = 1L;

}
