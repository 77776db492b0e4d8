/*
 * Maps one user-role link of sys_user_role to a MyBatis-Plus active-record object holding a user
 * id and a role id. The declared key is USER_ID alone, and the caller supplies it.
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
 * 用户角色关系表
 * </p>
 */
@TableName("sys_user_role")
public class SysUserRole extends Model<SysUserRole> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means nothing generates this value, so set userId before insert.
     */
    @TableId(value = "USER_ID", type = IdType.INPUT)
    private String userId;
    /**
     * Holds a value for the key column of SysRoles.
     */
    @TableField("ROLE_ID")
    private String roleId;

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

    /**
     * Returns only userId, so by-id calls match every row with that USER_ID, whatever its role.
     */
    @Override
    protected Serializable pkVal() {
        return this.userId;
    }
}
