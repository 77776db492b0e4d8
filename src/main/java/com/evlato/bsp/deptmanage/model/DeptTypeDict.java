/*
 * Maps one row of US_B_DEPT_TYPE_DICT, the department type table, as a MyBatis-Plus active-record
 * entity. Its key is supplied by the caller and returned by pkVal for the inherited row
 * operations.
 */
package com.evlato.bsp.deptmanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * <p>
 * 部门类型字典
 * </p>
 *
 * @Description 部门类型字典
 */
@TableName("US_B_DEPT_TYPE_DICT")
public class DeptTypeDict extends Model<DeptTypeDict> {

    private static final long serialVersionUID = 1L;

    /**
     * 部门类型ID(S_DEPTTYPEID)
     */
    @TableId(value = "S_DEPTTYPEID", type = IdType.INPUT)
    private String sDepttypeid;
    /**
     * 部门类型名称(S_DEPTTYPENAME)
     */
    @TableField("S_DEPTTYPENAME")
    private String sDepttypename;
    /**
     * 部门类型简称(S_DEPTTYPEABBR)
     */
    @TableField("S_DEPTTYPEABBR")
    private String sDepttypeabbr;
    /**
     * 状态(C_ABLEFLAG)
     */
    @TableField("C_ABLEFLAG")
    private String cAbleflag;
    /**
     * 排序(I_SORTID)
     */
    @TableField("I_SORTID")
    private Double iSortid;

    /**
     * IdType.INPUT means no id is generated on insert, so this must be set before saving.
     */
    public String getsDepttypeid() {
        return sDepttypeid;
    }

    public void setsDepttypeid(String sDepttypeid) {
        this.sDepttypeid = sDepttypeid;
    }

    public String getsDepttypename() {
        return sDepttypename;
    }

    public void setsDepttypename(String sDepttypename) {
        this.sDepttypename = sDepttypename;
    }

    public String getsDepttypeabbr() {
        return sDepttypeabbr;
    }

    public void setsDepttypeabbr(String sDepttypeabbr) {
        this.sDepttypeabbr = sDepttypeabbr;
    }

    /**
     * The status is a string code, not a boolean.
     */
    public String getcAbleflag() {
        return cAbleflag;
    }

    public void setcAbleflag(String cAbleflag) {
        this.cAbleflag = cAbleflag;
    }

    /**
     * Sort value stored as a Double, like the sort column of the department table.
     */
    public Double getiSortid() {
        return iSortid;
    }

    public void setiSortid(Double iSortid) {
        this.iSortid = iSortid;
    }

    /**
     * Returns the key, so the inherited active-record selectById, updateById and deleteById
     * address S_DEPTTYPEID.
     */
    @Override
    protected Serializable pkVal() {
        return this.sDepttypeid;
    }

    @Override
    public String toString() {
        // Concatenation renders unset fields as null rather than failing.
        return "DeptTypeDict{" +
                "sDepttypeid=" + sDepttypeid +
                ", sDepttypename=" + sDepttypename +
                ", sDepttypeabbr=" + sDepttypeabbr +
                ", cAbleflag=" + cAbleflag +
                ", iSortid=" + iSortid +
                "}";
    }
}
