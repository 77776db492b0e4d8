/*
 * Maps one row of US_M_USERROLE_INFO, linking a user id to a role code with a sort value and a
 * flag, as a MyBatis-Plus ActiveRecord entity whose key the inherited Model methods read through
 * pkVal.
 */
package com.evlato.bsp.rolemanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * <p>
 * 用户角色关联表
 * </p>
 */
@TableName("US_M_USERROLE_INFO")
public class UserroleInfo extends Model<UserroleInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.INPUT no key is generated, so sUserroleid must be filled in before insert or the
     * row has no id.
     */
    @TableId(value = "S_USERROLEID", type = IdType.INPUT)
    private String sUserroleid;
    @TableField("S_USERID")
    private String sUserid;
    @TableField("S_ROLECODE")
    private String sRolecode;
    /**
     * A boxed Double, so an unset sort value stays null rather than defaulting to zero.
     */
    @TableField("I_SORTID")
    private Double iSortid;
    @TableField("C_BASEFLAG")
    private String cBaseflag;

    public String getsUserroleid() {
        return sUserroleid;
    }

    public void setsUserroleid(String sUserroleid) {
        this.sUserroleid = sUserroleid;
    }

    public String getsUserid() {
        return sUserid;
    }

    public void setsUserid(String sUserid) {
        this.sUserid = sUserid;
    }

    public String getsRolecode() {
        return sRolecode;
    }

    public void setsRolecode(String sRolecode) {
        this.sRolecode = sRolecode;
    }

    public Double getiSortid() {
        return iSortid;
    }

    public void setiSortid(Double iSortid) {
        this.iSortid = iSortid;
    }

    public String getcBaseflag() {
        return cBaseflag;
    }

    public void setcBaseflag(String cBaseflag) {
        this.cBaseflag = cBaseflag;
    }

    /**
     * Id-based ActiveRecord calls on this entity use sUserroleid, the S_USERROLEID column, as the
     * key.
     */
    @Override
    protected Serializable pkVal() {
        return this.sUserroleid;
    }

    @Override
    public String toString() {
        return "UserroleInfo{" +
        "sUserroleid=" + sUserroleid +
        ", sUserid=" + sUserid +
        ", sRolecode=" + sRolecode +
        ", iSortid=" + iSortid +
        ", cBaseflag=" + cBaseflag +
        "}";
    }
}
