/*
 * Unchecked exception that copies its code and message from a ServiceExceptionEnum at
 * construction.
 */
package com.garnedor.hussar.core.exception;

/**
 * 业务异常
 */
public class HussarException extends RuntimeException {

    private int code;
    /**
     * Kept apart from Throwable's own detail message; getMessage is overridden to return this
     * field.
     */
    private String message;

    public HussarException(ServiceExceptionEnum e) {
        this.code = e.getCode();
        this.message = e.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Lets a caller replace the text while the code stays that of the enum.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
