/*
 * Entity for one row of the US_B_MENU_DICT directory table, mapped field by field through
 * MyBatis-Plus annotations. Each directory points to its parent through sFatherid and orders
 * itself among siblings with the decimal iSort. Because it extends the ActiveRecord Model, the key
 * reported by pkVal drives by-id operations. The key uses IdType.INPUT, so it is never generated
 * and must be supplied by the caller.
 */
package com.evlato.bsp.menumanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 目录信息表
 */
@TableName("US_B_MENU_DICT")
public class MenuDict extends Model<MenuDict> {

    private static final long serialVersionUID = 1L;

    /**
     * 目录编码
     */
    @TableId(value = "S_FUNCID", type = IdType.INPUT)
    private String sFuncid;
    /**
     * 父节点目录编码
     */
    @TableField("S_FATHERID")
    private String sFatherid;
    /**
     * 目录名称
     */
    @TableField("S_NAME")
    private String sName;
    /**
     * 目录简称
     */
    @TableField("S_ABBR")
    private String sAbbr;
    /**
     * 同级排序
     */
    @TableField("I_SORT")
    private Double iSort;
    /**
     * 目录类型
     */
    @TableField("S_MENUTYPE")
    private String sMenutype;
    /**
     * 扩展字段
     */
    @TableField("S_CONFIGID")
    private String sConfigid;

    public String getsFuncid() {
        return sFuncid;
    }

    /**
     * The caller must fill this key before an insert, because the INPUT id type leaves key
     * generation to the application.
     */
    public void setsFuncid(String sFuncid) {
        this.sFuncid = sFuncid;
    }

    public String getsFatherid() {
        return sFatherid;
    }

    public void setsFatherid(String sFatherid) {
        this.sFatherid = sFatherid;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsAbbr() {
        return sAbbr;
    }

    public void setsAbbr(String sAbbr) {
        this.sAbbr = sAbbr;
    }

    public Double getiSort() {
        return iSort;
    }

    /**
     * Sibling order is a Double, so the service can write values such as the current maximum plus
     * 1, for example 3.0 to 4.0, or decimal values sent by a reorder request.
     */
    public void setiSort(Double iSort) {
        this.iSort = iSort;
    }

    public String getsMenutype() {
        return sMenutype;
    }

    public void setsMenutype(String sMenutype) {
        this.sMenutype = sMenutype;
    }

    public String getsConfigid() {
        return sConfigid;
    }

    public void setsConfigid(String sConfigid) {
        this.sConfigid = sConfigid;
    }

    /**
     * Reports the directory code as the primary key that ActiveRecord by-id calls on this model
     * use.
     */
    @Override
    protected Serializable pkVal() {
        return this.sFuncid;
    }

    @Override
    public String toString() {
        // Prints every column field, and a null field shows as "null".
        return "MenuDict{" +
        "sFuncid=" + sFuncid +
        ", sFatherid=" + sFatherid +
        ", sName=" + sName +
        ", sAbbr=" + sAbbr +
        ", iSort=" + iSort +
        ", sMenutype=" + sMenutype +
        ", sConfigid=" + sConfigid +
        "}";
    }
}
