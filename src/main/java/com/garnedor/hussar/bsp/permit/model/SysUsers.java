/*
 * Maps one row of sys_users to a MyBatis-Plus active-record object holding a user's id, name,
 * password string, corporation and department ids, system flag, security level, user order and
 * creation time. USER_ID is the column that the role links, online sessions, password history and
 * security log rows use to point at a user. The caller supplies the key, and pkVal keys by-id
 * calls on it.
 */
package com.garnedor.hussar.bsp.permit.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 用户表
 * </p>
 */
@TableName("sys_users")
public class SysUsers extends Model<SysUsers> {

    /**
     * Java checks this value when an instance is deserialized, and a stream written with a
     * different value is rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means nothing generates this id, so set it before insert.
     */
    @TableId(value = "USER_ID", type = IdType.INPUT)
    private String userId;
    @TableField("USER_NAME")
    private String userName;
    /**
     * Stored exactly as set; this class neither encodes nor compares it.
     */
    @TableField("PASSWORD")
    private String password;
    @TableField("CORPORATION_ID")
    private String corporationId;
    /**
     * These are bare ids; nothing in this class checks them against other tables.
     */
    @TableField("DEPARTMENT_ID")
    private String departmentId;
    /**
     * A string flag with no values fixed here; SysRoles has a column of the same name.
     */
    @TableField("IS_SYS")
    private String isSys;
    /**
     * This is a BigDecimal, so compare levels with compareTo: 3 and 3.00 are equal by compareTo
     * but not by equals.
     */
    @TableField("SECURITY_LEVEL")
    private BigDecimal securityLevel;
    /**
     * An ordering value that follows the same BigDecimal rule as securityLevel.
     */
    @TableField("USER_ORDER")
    private BigDecimal userOrder;
    /**
     * This mutable Date is stored by reference; no fill handler is declared, so the caller sets
     * it.
     */
    @TableField("CREATE_TIME")
    private Date createTime;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getIsSys() {
        return isSys;
    }

    public void setIsSys(String isSys) {
        this.isSys = isSys;
    }

    public BigDecimal getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(BigDecimal securityLevel) {
        this.securityLevel = securityLevel;
    }

    public BigDecimal getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(BigDecimal userOrder) {
        this.userOrder = userOrder;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Supplies userId as the key for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.userId;
    }
}
