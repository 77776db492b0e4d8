/*
 * Maps one row of the sys_conf_roles table as a MyBatis-Plus active-record model holding a role
 * id, a set id and a system set id. The getters and setters only carry values. pkVal hands the
 * framework roleId as the key for its by-id operations.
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
 * 不相容角色明细
 * </p>
 *
 */
@TableName("sys_conf_roles")
public class SysConfRoles extends Model<SysConfRoles> {

    private static final long serialVersionUID = 1L;

    /**
     * ROLE_ID is the key column, and with IdType.UUID MyBatis-Plus generates a UUID string for it
     * on insert when the field is unset.
     */
    @TableId(value = "ROLE_ID", type = IdType.UUID)
    private String roleId;
    @TableField("SET_ID")
    private String setId;
    @TableField("SYS_SET_ID")
    private String sysSetId;


    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSysSetId() {
        return sysSetId;
    }

    public void setSysSetId(String sysSetId) {
        this.sysSetId = sysSetId;
    }

    /**
     * Returning roleId here means active-record calls such as updateById or deleteById select the
     * row by this value, so it must be set before those calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.roleId;
    }

    @Override
    public String toString() {
        // Plain string concatenation prints an unset field as null rather than failing.
        return "SysConfRoles{" +
        "roleId=" + roleId +
        ", setId=" + setId +
        ", sysSetId=" + sysSetId +
        "}";
    }

}
