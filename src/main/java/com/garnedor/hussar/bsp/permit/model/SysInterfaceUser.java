/*
 * Maps one row of sys_interface_user to a MyBatis-Plus active-record object that holds a user
 * name, a system name and URL, a lock flag, two expiry times and a call status. Fields are set and
 * read only through plain accessors. No method here checks the lock flag or compares either time
 * with the clock. By-id calls are keyed on USER_ID through pkVal.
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
 * 对外接口认证表
 * </p>
 *
 */
@TableName("sys_interface_user")
public class SysInterfaceUser extends Model<SysInterfaceUser> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated as a UUID string by MyBatis-Plus on insert when the field is left null.
     */
    @TableId(value = "USER_ID", type = IdType.UUID)
    private String userId;
    @TableField("USER_NAME")
    private String userName;
    @TableField("SYS_NAME")
    private String sysName;
    @TableField("SYS_URL")
    private String sysUrl;
    /**
     * Kept as a String and no values are fixed in this class, so any lock test compares the
     * strings as stored.
     */
    @TableField("IS_LOCK")
    private String isLock;
    /**
     * java.util.Date is mutable and the getter returns the stored reference, so changing the
     * returned object also changes this record.
     */
    @TableField("LOGIN_EXPIRED_TIME")
    private Date loginExpiredTime;
    /**
     * Held apart from the login expiry, and this class does not relate the two times to each
     * other.
     */
    @TableField("SESSION_EXPIRED_TIME")
    private Date sessionExpiredTime;
    /**
     * Free string column; nothing here limits which values it takes.
     */
    @TableField("CALL_STATUS")
    private String callStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysUrl() {
        return sysUrl;
    }

    public void setSysUrl(String sysUrl) {
        this.sysUrl = sysUrl;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public Date getLoginExpiredTime() {
        return loginExpiredTime;
    }

    public void setLoginExpiredTime(Date loginExpiredTime) {
        this.loginExpiredTime = loginExpiredTime;
    }

    public Date getSessionExpiredTime() {
        return sessionExpiredTime;
    }

    public void setSessionExpiredTime(Date sessionExpiredTime) {
        this.sessionExpiredTime = sessionExpiredTime;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * Returns userId as the key for selectById, updateById and deleteById on this instance.
     */
    @Override
    protected Serializable pkVal() {
        return this.userId;
    }

}
