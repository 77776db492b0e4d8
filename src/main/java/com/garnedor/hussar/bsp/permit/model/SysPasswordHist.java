/*
 * Maps one row of sys_password_hist to a MyBatis-Plus active-record object that records a user id,
 * a password string and the time the row was created. Unlike the other classes here, the key is a
 * Long assigned by the database. By-id calls therefore need that id, which the row only gets once
 * it has been inserted.
 */
package com.garnedor.hussar.bsp.permit.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 口令修改历史
 * </p>
 */
@TableName("sys_password_hist")
public class SysPasswordHist extends Model<SysPasswordHist> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the value to the database's auto-increment column, so leave histId null
     * on insert.
     */
    @TableId(value = "HIST_ID", type = IdType.AUTO)
    private Long histId;
    @TableField("USER_ID")
    private String userId;
    /**
     * Stored exactly as set; this class applies no hashing or encoding.
     */
    @TableField("PASSWORD")
    private String password;
    /**
     * This mutable Date is stored by reference, and nothing here fills it.
     */
    @TableField("CREATE_TIME")
    private Date createTime;

    public Long getHistId() {
        return histId;
    }

    public void setHistId(Long histId) {
        this.histId = histId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns histId; while it is still null, by-id calls have no key to use.
     */
    @Override
    protected Serializable pkVal() {
        return this.histId;
    }
}
