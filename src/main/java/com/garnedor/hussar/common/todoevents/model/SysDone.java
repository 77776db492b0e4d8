package com.garnedor.hussar.common.todoevents.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 已办事件表
 * </p>
 */
@TableName("sys_done")
public class SysDone extends Model<SysDone> {

    private static final long serialVersionUID = 1L;

    /**
     * With the UUID type the framework fills the id when a row is inserted without one.
     */
    @TableId(value = "ID", type = IdType.UUID)
    private String id;
    /**
     * Each field maps to the upper-case column named in its TableField annotation, so renaming a
     * Java field does not change the column.
     */
    @TableField("TASK_NAME")
    private String taskName;
    @TableField("TASK_TYPE_ID")
    private String taskTypeId;
    @TableField("URL")
    private String url;
    /**
     * The sender's name is stored alongside the id, so showing it needs no user lookup.
     */
    @TableField("SEND_USER_ID")
    private String sendUserId;
    @TableField("SEND_USER_NAME")
    private String sendUserName;
    @TableField("RECEIVE_USER_ID")
    private String receiveUserId;
    @TableField("SEND_TIME")
    private Date sendTime;
    /**
     * doneTime is the only column that sys_todo lacks, and it sets a finished task apart from a
     * pending one.
     */
    @TableField("DONE_TIME")
    private Date doneTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getDoneTime() {
        return doneTime;
    }

    public void setDoneTime(Date doneTime) {
        this.doneTime = doneTime;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
