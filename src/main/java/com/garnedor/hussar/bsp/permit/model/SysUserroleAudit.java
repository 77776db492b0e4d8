/*
 * Maps one request of sys_userrole_audit to a MyBatis-Plus active-record object. A request is a
 * proposed change to a user's roles, with who created it and when, and who audited it and when.
 * Each request has its own generated AUDIT_ID key, so several requests for the same user and role
 * can coexist. Only accessors are defined; nothing here moves a row between statuses or applies an
 * approved change to sys_user_role.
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
 * 用户角色变更审核表（OPS_TYPE 1增加 2删除；STATUS 0待审核 1通过 2驳回）
 * </p>
 */
@TableName("sys_userrole_audit")
public class SysUserroleAudit extends Model<SysUserroleAudit> {

    private static final long serialVersionUID = 1L;

    /**
     * Filled with a generated UUID string on insert when the field is left null.
     */
    @TableId(value = "AUDIT_ID", type = IdType.UUID)
    private String auditId;
    @TableField("USER_ID")
    private String userId;
    @TableField("ROLE_ID")
    private String roleId;
    /**
     * Codes are kept as Strings, so compare with "1", not the number 1; String equals never
     * matches an Integer.
     */
    @TableField("OPS_TYPE")
    private String opsType;
    /**
     * Uses the same string form; nothing in this class restricts it to the listed codes or
     * enforces an order of transitions.
     */
    @TableField("STATUS")
    private String status;
    @TableField("CREATOR")
    private String creator;
    @TableField("CREATE_TIME")
    private Date createTime;
    /**
     * These are plain fields that the caller sets when a decision is made; this class leaves them
     * unchanged until then.
     */
    @TableField("AUDITOR")
    private String auditor;
    /**
     * This mutable Date is stored by reference.
     */
    @TableField("AUDIT_TIME")
    private Date auditTime;

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOpsType() {
        return opsType;
    }

    public void setOpsType(String opsType) {
        this.opsType = opsType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    /**
     * Supplies auditId as the key for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.auditId;
    }
}
