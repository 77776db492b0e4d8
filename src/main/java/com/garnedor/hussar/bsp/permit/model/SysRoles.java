/*
 * Maps one row of sys_roles to a MyBatis-Plus active-record object: a role with a name, an alias,
 * a corporation id, a system flag, a group id, and creator and last-editor stamps. GROUP_ID
 * carries the key column name of SysRoleGroup. ROLE_ID is the column that SysRoleResource,
 * SysUserRole and SysUserroleAudit use to point at a role. The accessors are plain, and pkVal keys
 * by-id calls on ROLE_ID.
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
 * 角色表
 * </p>
 */
@TableName("sys_roles")
public class SysRoles extends Model<SysRoles> {

    private static final long serialVersionUID = 1L;

    /**
     * Filled with a generated UUID string on insert when the field is left null.
     */
    @TableId(value = "ROLE_ID", type = IdType.UUID)
    private String roleId;
    @TableField("ROLE_NAME")
    private String roleName;
    @TableField("ROLE_ALIAS")
    private String roleAlias;
    @TableField("CORPORATION_ID")
    private String corporationId;
    /**
     * A string flag with no values fixed in this class; SysUsers has a column of the same name.
     */
    @TableField("IS_SYS")
    private String isSys;
    /**
     * Holds a value for the key column of SysRoleGroup, which is not checked here.
     */
    @TableField("GROUP_ID")
    private String groupId;
    /**
     * A plain field with no fill handler, so the caller sets creator and createTime on insert.
     */
    @TableField("CREATOR")
    private String creator;
    @TableField("CREATE_TIME")
    private Date createTime;
    /**
     * Likewise set by the caller before each update; nothing here stamps it.
     */
    @TableField("LAST_EDITOR")
    private String lastEditor;
    /**
     * This mutable Date is stored by reference.
     */
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleAlias() {
        return roleAlias;
    }

    public void setRoleAlias(String roleAlias) {
        this.roleAlias = roleAlias;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public String getIsSys() {
        return isSys;
    }

    public void setIsSys(String isSys) {
        this.isSys = isSys;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getLastEditor() {
        return lastEditor;
    }

    public void setLastEditor(String lastEditor) {
        this.lastEditor = lastEditor;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Supplies roleId as the key for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.roleId;
    }
}
