/*
 * One Redis slow-log entry reshaped for display: its id, a formatted time, the duration and the
 * command text.
 */
package com.garnedor.hussar.core.redis.model;

/**
 * Redis 命令日志（SLOWLOG）的一条记录
 */
public class Operate {

    /**
     * The entry's id as reported by the server.
     */
    private long id;

    /**
     * 执行时间（yyyy-MM-dd HH:mm:ss）
     */
    private String executeTime;

    /**
     * 耗时（微秒）
     */
    private long usedTime;

    /**
     * 命令及参数
     */
    private String args;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
