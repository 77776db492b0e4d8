/*
 * Maps one row of sys_online_hist to a MyBatis-Plus active-record object that has every column of
 * SysOnline plus LOGOFF_TIME. Its key is the same caller-supplied SESSION_ID, so an online row and
 * a history row for one session can be matched by that value. Only plain accessors are defined.
 * Nothing here fills the logoff time or moves data between the two tables.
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
 * 在线用户历史表
 * </p>
 *
 */
@TableName("sys_online_hist")
public class SysOnlineHist extends Model<SysOnlineHist> {

    private static final long serialVersionUID = 1L;

    /**
     * No id is generated here, so set sessionId before insert; any rule against reusing a session
     * id is left to the database.
     */
    @TableId(value = "SESSION_ID", type = IdType.INPUT)
    private String sessionId;
    @TableField("USER_ID")
    private String userId;
    @TableField("USER_NAME")
    private String userName;
    @TableField("LOGIN_IP")
    private String loginIp;
    /**
     * This mutable Date is stored by reference, like logoffTime below.
     */
    @TableField("LOGIN_TIME")
    private Date loginTime;
    /**
     * Null until a caller sets it; this class never fills it.
     */
    @TableField("LOGOFF_TIME")
    private Date logoffTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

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

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getLogoffTime() {
        return logoffTime;
    }

    public void setLogoffTime(Date logoffTime) {
        this.logoffTime = logoffTime;
    }

    /**
     * Returns sessionId as the key for by-id calls, the same form of value that keys a SysOnline
     * row for that session.
     */
    @Override
    protected Serializable pkVal() {
        return this.sessionId;
    }

}
