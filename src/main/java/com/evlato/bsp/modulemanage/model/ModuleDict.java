/*
 * MyBatis-Plus active-record entity for table US_B_MODULE_DICT, one row per module, whose primary
 * key is the module code. The caller supplies that code (IdType.INPUT) instead of having one
 * generated on insert. S_FUNCID ties the module to its directory, and pkVal hands the module code
 * to the inherited Model methods so they address rows by it.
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
 * 模块字典
 * </p>
 */
@TableName("US_B_MODULE_DICT")
public class ModuleDict extends Model<ModuleDict> {

    private static final long serialVersionUID = 1L;

    /**
     * 模块编码
     */
    @TableId(value = "S_MODULECODE", type = IdType.INPUT)
    private String sModulecode;
    /**
     * 所属目录(US_B_MENU_DICT.S_FUNCID)
     */
    @TableField("S_FUNCID")
    private String sFuncid;
    /**
     * 模块名称
     */
    @TableField("S_MODULENAME")
    private String sModulename;
    /**
     * 排序
     */
    @TableField("I_SORTID")
    private Double iSortid;

    public String getsModulecode() {
        return sModulecode;
    }

    public void setsModulecode(String sModulecode) {
        this.sModulecode = sModulecode;
    }

    public String getsFuncid() {
        return sFuncid;
    }

    public void setsFuncid(String sFuncid) {
        this.sFuncid = sFuncid;
    }

    public String getsModulename() {
        return sModulename;
    }

    public void setsModulename(String sModulename) {
        this.sModulename = sModulename;
    }

    /**
     * Kept as a Double, so a fractional value such as 1.5 can place a module between sort values 1
     * and 2.
     */
    public Double getiSortid() {
        return iSortid;
    }

    public void setiSortid(Double iSortid) {
        this.iSortid = iSortid;
    }

    /**
     * Key used by the inherited active-record operations. With IdType.INPUT nothing is generated,
     * so the code must be set before insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.sModulecode;
    }
}
