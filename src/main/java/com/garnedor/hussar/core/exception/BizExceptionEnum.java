/*
 * Framework-level error codes, each pairing a numeric code with a message and read through
 * ServiceExceptionEnum.
 */
package com.garnedor.hussar.core.exception;

/**
 * 框架层异常
 */
public enum BizExceptionEnum implements ServiceExceptionEnum {

    /**
     * Code 500 with a message about a failed file upload.
     */
    UPLOAD_ERROR(500, "上传文件出错");

    private final int code;
    private final String message;

    BizExceptionEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
