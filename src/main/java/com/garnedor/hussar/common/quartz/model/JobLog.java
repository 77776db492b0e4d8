/*
 * Active-record row of sys_job_log describing one scheduled-task run: the job's name and group, an
 * info text, a result flag, and start and end times as strings. pkVal hands the id to MyBatis-Plus
 * for by-id operations.
 */
package com.garnedor.hussar.common.quartz.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 定时任务运行日志（sys_job_log），列名与属性名相同
 */
@TableName("sys_job_log")
public class JobLog extends Model<JobLog> {

    private static final long serialVersionUID = 1L;

    /**
     * With the INPUT id type the caller must set the id before insert, because nothing here
     * generates it.
     */
    @TableId(value = "id", type = IdType.INPUT)
    private String id;

    private String job_name;

    private String job_group;

    /**
     * 执行信息
     */
    private String job_log_info;

    /**
     * 执行结果：1成功，0失败
     */
    private int job_result;

    /**
     * Times are kept as plain strings, so their format is whatever the writer uses; no parsing or
     * ordering check happens here.
     */
    private String job_start_time;

    private String job_end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getJob_group() {
        return job_group;
    }

    public void setJob_group(String job_group) {
        this.job_group = job_group;
    }

    public String getJob_log_info() {
        return job_log_info;
    }

    public void setJob_log_info(String job_log_info) {
        this.job_log_info = job_log_info;
    }

    /**
     * As a primitive int, the result defaults to 0, the failure value, when it is never set.
     */
    public int getJob_result() {
        return job_result;
    }

    public void setJob_result(int job_result) {
        this.job_result = job_result;
    }

    public String getJob_start_time() {
        return job_start_time;
    }

    public void setJob_start_time(String job_start_time) {
        this.job_start_time = job_start_time;
    }

    public String getJob_end_time() {
        return job_end_time;
    }

    public void setJob_end_time(String job_end_time) {
        this.job_end_time = job_end_time;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
