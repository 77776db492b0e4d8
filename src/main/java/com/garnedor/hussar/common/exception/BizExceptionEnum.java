/*
 * Business error codes, each pairing an HTTP-style status number with a Chinese message, exposed
 * through ServiceExceptionEnum for shared exception handling.
 */
package com.garnedor.hussar.common.exception;

import com.garnedor.hussar.core.exception.ServiceExceptionEnum;

/**
 * 业务异常枚举
 */
public enum BizExceptionEnum implements ServiceExceptionEnum {

    /**
     * Codes use 400 for bad requests, 405 for permission errors and 500 for server-side failures,
     * including every scheduled-task operation.
     */
    REQUEST_NULL(400, "请求有错误"),
    NOHAS_IDTABLE(500, "未配置编号规则"),
    DB_RESOURCE_NULL(400, "数据库中没有该资源"),
    DICT_EXISTED(400, "字典已经存在"),
    ERROR_WRAPPER_FIELD(500, "包装字段出错"),
    NO_PERMITION(405, "权限异常"),
    ADD_QUARTZ(500, "创建定时任务失败"),
    PAUSE_QUARTZ(500, "暂停定时任务失败"),
    RESUME_QUARTZ(500, "恢复定时任务失败"),
    READD_QUARTZ(500, "更新定时任务失败"),
    DELETE_QUARTZ(500, "删除定时任务失败"),
    GETCLASS_QUARTZ(500, "获取定时任务类失败");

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
