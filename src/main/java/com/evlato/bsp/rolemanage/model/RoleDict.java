/*
 * Maps one row of US_B_ROLE_DICT to a MyBatis-Plus ActiveRecord entity, so an instance can load
 * and save itself through the inherited Model methods. The annotations bind each private field to
 * its column.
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
 * 角色字典表
 * </p>
 */
@TableName("US_B_ROLE_DICT")
public class RoleDict extends Model<RoleDict> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means MyBatis-Plus generates no key, so sRolecode must be set before an insert.
     * pkVal returns the same value for id-based operations.
     */
    @TableId(value = "S_ROLECODE", type = IdType.INPUT)
    private String sRolecode;
    @TableField("S_ROLETYPECODE")
    private String sRoletypecode;
    @TableField("S_ROLENAME")
    private String sRolename;
    @TableField("S_ROLEABBR")
    private String sRoleabbr;
    @TableField("S_LEVELID")
    private String sLevelid;
    /**
     * Declared as Double rather than an integer type, so sort values come back boxed and may be
     * null.
     */
    @TableField("I_SORTID")
    private Double iSortid;
    @TableField("C_ABLEFLAG")
    private String cAbleflag;
    @TableField("S_NOTE")
    private String sNote;

    public String getsRolecode() {
        return sRolecode;
    }

    public void setsRolecode(String sRolecode) {
        this.sRolecode = sRolecode;
    }

    public String getsRoletypecode() {
        return sRoletypecode;
    }

    public void setsRoletypecode(String sRoletypecode) {
        this.sRoletypecode = sRoletypecode;
    }

    public String getsRolename() {
        return sRolename;
    }

    public void setsRolename(String sRolename) {
        this.sRolename = sRolename;
    }

    public String getsRoleabbr() {
        return sRoleabbr;
    }

    public void setsRoleabbr(String sRoleabbr) {
        this.sRoleabbr = sRoleabbr;
    }

    public String getsLevelid() {
        return sLevelid;
    }

    public void setsLevelid(String sLevelid) {
        this.sLevelid = sLevelid;
    }

    public Double getiSortid() {
        return iSortid;
    }

    public void setiSortid(Double iSortid) {
        this.iSortid = iSortid;
    }

    public String getcAbleflag() {
        return cAbleflag;
    }

    public void setcAbleflag(String cAbleflag) {
        this.cAbleflag = cAbleflag;
    }

    public String getsNote() {
        return sNote;
    }

    public void setsNote(String sNote) {
        this.sNote = sNote;
    }

    /**
     * The Model base class uses this value as the key for id-based ActiveRecord calls such as
     * selectById or deleteById. Returning sRolecode ties those calls to the S_ROLECODE column.
     */
    @Override
    protected Serializable pkVal() {
        return this.sRolecode;
    }

    /**
     * Plain string concatenation, so fields that were never set print as null instead of throwing.
     */
    @Override
    public String toString() {
        return "RoleDict{" +
        "sRolecode=" + sRolecode +
        ", sRoletypecode=" + sRoletypecode +
        ", sRolename=" + sRolename +
        ", sRoleabbr=" + sRoleabbr +
        ", sLevelid=" + sLevelid +
        ", iSortid=" + iSortid +
        ", cAbleflag=" + cAbleflag +
        ", sNote=" + sNote +
        "}";
    }
}
