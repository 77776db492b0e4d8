/*
 * Maps one row of sys_role_group to a MyBatis-Plus active-record object: a group of roles with a
 * name, an alias, a parent id, and creator and last-editor stamps. SysRoles rows carry a GROUP_ID
 * column named like this key, and that column ties roles to a group. No fill handler is declared
 * on any field, so the caller sets the creator, create time, last editor and last time. pkVal keys
 * by-id calls on GROUP_ID.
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
 * 角色组表
 * </p>
 */
@TableName("sys_role_group")
public class SysRoleGroup extends Model<SysRoleGroup> {

    private static final long serialVersionUID = 1L;

    /**
     * A UUID string that MyBatis-Plus generates on insert when the field is left null.
     */
    @TableId(value = "GROUP_ID", type = IdType.UUID)
    private String groupId;
    @TableField("GROUP_NAME")
    private String groupName;
    /**
     * A bare string; nothing here checks that it names another group or that the chain of parent
     * links ends.
     */
    @TableField("PARENT_ID")
    private String parentId;
    @TableField("GROUP_ALIAS")
    private String groupAlias;
    /**
     * Set by the caller at creation; nothing in this class updates it later.
     */
    @TableField("CREATOR")
    private String creator;
    @TableField("CREATE_TIME")
    private Date createTime;
    /**
     * A plain field that changes only when the caller sets it before an update; nothing stamps it
     * automatically.
     */
    @TableField("LAST_EDITOR")
    private String lastEditor;
    /**
     * This mutable Date is stored by reference, so copy it if the source may change.
     */
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getGroupAlias() {
        return groupAlias;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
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
     * Supplies groupId as the key for by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.groupId;
    }
}
