/*
 * Common contract for error enums: a numeric code and a message.
 */
package com.garnedor.hussar.core.exception;

/**
 * 业务异常枚举的公共接口
 */
public interface ServiceExceptionEnum {

    int getCode();

    String getMessage();
}
