/*
 * Maps one role-resource link of sys_role_resource to a MyBatis-Plus active-record object holding
 * a role id and a resource id. The declared key is ROLE_ID alone and the caller supplies it, so
 * by-id calls match on the role rather than on the pair.
 */
package com.garnedor.hussar.bsp.permit.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * <p>
 * 角色资源关系表（按 ROLE_ID 删除时删去该角色全部资源）
 * </p>
 */
@TableName("sys_role_resource")
public class SysRoleResource extends Model<SysRoleResource> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means nothing is generated, so set roleId before insert.
     */
    @TableId(value = "ROLE_ID", type = IdType.INPUT)
    private String roleId;
    /**
     * Holds a value for the same column name that keys SysResources.
     */
    @TableField("RESOURCE_ID")
    private String resourceId;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns only roleId; resourceId plays no part in by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.roleId;
    }
}
