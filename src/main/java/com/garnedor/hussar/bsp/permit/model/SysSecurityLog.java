/*
 * Maps one entry of sys_security_log to a MyBatis-Plus active-record object. An entry holds a log
 * type and its name, the user, session and corporation it concerns, free-text content, both ends
 * of the connection as address, port and host, and a log time. Names are stored as text beside the
 * ids, so an entry keeps the names it was written with even if the user or corporation is renamed
 * later. All fields use plain accessors, and pkVal keys by-id calls on LOG_ID.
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
 * 安全日志表
 * </p>
 *
 */
@TableName("sys_security_log")
public class SysSecurityLog extends Model<SysSecurityLog> {

    /**
     * Java compares this value on deserialization, and a stream written with a different value is
     * rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filled with a generated UUID string on insert when the field is left null.
     */
    @TableId(value = "LOG_ID", type = IdType.UUID)
    private String logId;
    /**
     * The code and the name are separate columns; nothing here derives one from the other, so a
     * caller sets both.
     */
    @TableField("LOG_TYPE")
    private String logType;
    @TableField("LOG_TYPE_NAME")
    private String logTypeName;
    @TableField("USER_ID")
    private String userId;
    /**
     * Holds a value for the key column of SysOnline and SysOnlineHist, so an entry can be matched
     * to a session.
     */
    @TableField("SESSION_ID")
    private String sessionId;
    @TableField("USER_NAME")
    private String userName;
    /**
     * Stored beside the corporation name below, and the two are set independently.
     */
    @TableField("CORPORATION_ID")
    private String corporationId;
    @TableField("CORPORATION_NAME")
    private String corporationName;
    /**
     * Free text; this class applies no length check.
     */
    @TableField("LOG_CONTENT")
    private String logContent;
    /**
     * The local and remote address, port and host are six separate strings; nothing here parses or
     * validates them.
     */
    @TableField("LOCALADDR")
    private String localaddr;
    /**
     * Ports are Strings, so a caller converts numbers first: for example, 8080 becomes "8080".
     * Sorting then compares text, so "9000" sorts after "10000".
     */
    @TableField("LOCALPORT")
    private String localport;
    @TableField("LOCALHOST")
    private String localhost;
    /**
     * Takes the same form as the local side, with address, port and host each kept as given.
     */
    @TableField("REMOTEADDR")
    private String remoteaddr;
    @TableField("REMOTEPORT")
    private String remoteport;
    @TableField("REMOTEHOST")
    private String remotehost;
    /**
     * This mutable Date is stored by reference; the caller sets it, since no fill handler is
     * declared.
     */
    @TableField("LOG_TIME")
    private Date logTime;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLogTypeName() {
        return logTypeName;
    }

    public void setLogTypeName(String logTypeName) {
        this.logTypeName = logTypeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public String getCorporationName() {
        return corporationName;
    }

    public void setCorporationName(String corporationName) {
        this.corporationName = corporationName;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getLocaladdr() {
        return localaddr;
    }

    public void setLocaladdr(String localaddr) {
        this.localaddr = localaddr;
    }

    public String getLocalport() {
        return localport;
    }

    public void setLocalport(String localport) {
        this.localport = localport;
    }

    public String getLocalhost() {
        return localhost;
    }

    public void setLocalhost(String localhost) {
        this.localhost = localhost;
    }

    public String getRemoteaddr() {
        return remoteaddr;
    }

    public void setRemoteaddr(String remoteaddr) {
        this.remoteaddr = remoteaddr;
    }

    public String getRemoteport() {
        return remoteport;
    }

    public void setRemoteport(String remoteport) {
        this.remoteport = remoteport;
    }

    public String getRemotehost() {
        return remotehost;
    }

    public void setRemotehost(String remotehost) {
        this.remotehost = remotehost;
    }

    public Date getLogTime() {
        return logTime;
    }

    public void setLogTime(Date logTime) {
        this.logTime = logTime;
    }

    /**
     * Supplies logId as the key for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.logId;
    }

}
