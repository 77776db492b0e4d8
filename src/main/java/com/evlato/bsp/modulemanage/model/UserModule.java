/*
 * MyBatis-Plus active-record entity for table US_M_USERMODULE_INFO. Each row grants one module to
 * one user with a permission code. UserModuleServiceImpl deletes by user and module before
 * inserting, so that path keeps at most one row per pair.
 */
package com.evlato.bsp.modulemanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * <p>
 * 用户模块个性化授权
 * </p>
 */
@TableName("US_M_USERMODULE_INFO")
public class UserModule extends Model<UserModule> {

    private static final long serialVersionUID = 1L;

    /**
     * Surrogate key generated as a UUID on insert when null. UserModuleServiceImpl finds rows by
     * S_USERID and S_MODULEID, never by this key.
     */
    @TableId(value = "S_USERMODULEID", type = IdType.UUID)
    private String sUsermoduleid;
    /**
     * 用户ID
     */
    @TableField("S_USERID")
    private String sUserid;
    /**
     * 模块编码
     */
    @TableField("S_MODULEID")
    private String sModuleid;
    /**
     * 权限编码
     */
    @TableField("S_PERMCODE")
    private String sPermcode;

    public String getsUsermoduleid() {
        return sUsermoduleid;
    }

    public void setsUsermoduleid(String sUsermoduleid) {
        this.sUsermoduleid = sUsermoduleid;
    }

    public String getsUserid() {
        return sUserid;
    }

    public void setsUserid(String sUserid) {
        this.sUserid = sUserid;
    }

    /**
     * Holds the module code, although the column is named S_MODULEID rather than the S_MODULECODE
     * used by the module and resource tables.
     */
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

    @Override
    protected Serializable pkVal() {
        return this.sUsermoduleid;
    }
}
