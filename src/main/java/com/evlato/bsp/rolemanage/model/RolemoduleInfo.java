/*
 * Maps one row of US_M_ROLEMODULE_INFO, linking a role code to a module id and a permission code,
 * as a MyBatis-Plus ActiveRecord entity. The annotations bind each field to its column, and pkVal
 * gives the key the inherited Model methods use.
 */
package com.evlato.bsp.rolemanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>
 * 角色功能关联表
 * </p>
 */
@TableName("US_M_ROLEMODULE_INFO")
public class RolemoduleInfo extends Model<RolemoduleInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * No id type is given, so the key strategy comes from MyBatis-Plus defaults or global
     * configuration, unlike the INPUT keys of the other two entities.
     */
    @TableId("S_ROLEMODULEID")
    private String sRolemoduleid;
    @TableField("S_ROLECODE")
    private String sRolecode;
    @TableField("S_MODULEID")
    private String sModuleid;
    @TableField("S_PERMCODE")
    private String sPermcode;
    /**
     * java.sql.Timestamp keeps the column's time of day as well as the date. Nothing in this class
     * fills it, so callers set it before inserting.
     */
    @TableField("D_CREATETIME")
    private Timestamp dCreatetime;
    @TableField("C_ABLEFLAG")
    private String cAbleflag;

    public String getsRolemoduleid() {
        return sRolemoduleid;
    }

    public void setsRolemoduleid(String sRolemoduleid) {
        this.sRolemoduleid = sRolemoduleid;
    }

    public String getsRolecode() {
        return sRolecode;
    }

    public void setsRolecode(String sRolecode) {
        this.sRolecode = sRolecode;
    }

    public String getsModuleid() {
        return sModuleid;
    }

    public void setsModuleid(String sModuleid) {
        this.sModuleid = sModuleid;
    }

    public String getsPermcode() {
        return sPermcode;
    }

    public void setsPermcode(String sPermcode) {
        this.sPermcode = sPermcode;
    }

    public Timestamp getdCreatetime() {
        return dCreatetime;
    }

    public void setdCreatetime(Timestamp dCreatetime) {
        this.dCreatetime = dCreatetime;
    }

    public String getcAbleflag() {
        return cAbleflag;
    }

    public void setcAbleflag(String cAbleflag) {
        this.cAbleflag = cAbleflag;
    }

    /**
     * Returning sRolemoduleid makes id-based ActiveRecord calls on this entity work against
     * S_ROLEMODULEID.
     */
    @Override
    protected Serializable pkVal() {
        return this.sRolemoduleid;
    }

    @Override
    public String toString() {
        return "RolemoduleInfo{" +
        "sRolemoduleid=" + sRolemoduleid +
        ", sRolecode=" + sRolecode +
        ", sModuleid=" + sModuleid +
        ", sPermcode=" + sPermcode +
        ", dCreatetime=" + dCreatetime +
        ", cAbleflag=" + cAbleflag +
        "}";
    }
}
