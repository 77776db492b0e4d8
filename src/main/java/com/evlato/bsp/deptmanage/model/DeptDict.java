/*
 * Maps one row of the US_B_DEPT_DICT department table as a MyBatis-Plus active-record entity, with
 * each field bound to its column by an annotation. The primary key is supplied by the caller
 * rather than generated, and pkVal exposes it so the inherited active-record operations can
 * address the row. The parent id, level and sort value let callers build the hierarchy and the
 * ordering, and the service swaps iSortid values to move a department up or down.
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
 * 部门字典
 * </p>
 *
 * @Description 部门字典
 */
@TableName("US_B_DEPT_DICT")
public class DeptDict extends Model<DeptDict> {

    /**
     * Model is serializable, so a fixed version id keeps serialized forms compatible when this
     * class is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 部门id(S_Deptid)
     */
    @TableId(value = "S_DEPTID", type = IdType.INPUT)
    private String sDeptid;
    /**
     * 部门类别id(S_Depttypeid)
     */
    @TableField("S_DEPTTYPEID")
    private String sDepttypeid;
    /**
     * 部门编码(S_Deptcode)
     */
    @TableField("S_DEPTCODE")
    private String sDeptcode;
    /**
     * 部门名称(S_Deptname)
     */
    @TableField("S_DEPTNAME")
    private String sDeptname;
    /**
     * 部门简称(S_Deptabbr)
     */
    @TableField("S_DEPTABBR")
    private String sDeptabbr;
    /**
     * 父级部门id(S_Fatherdeptid)
     */
    @TableField("S_FATHERDEPTID")
    private String sFatherdeptid;
    /**
     * 部门级别(I_Deptlevel)
     */
    @TableField("I_DEPTLEVEL")
    private Double iDeptlevel;
    /**
     * 排序(I_Sortid)
     */
    @TableField("I_SORTID")
    private Double iSortid;
    /**
     * 状态(C_Ableflag)
     */
    @TableField("C_ABLEFLAG")
    private String cAbleflag;
    /**
     * 备注(S_Note)
     */
    @TableField("S_NOTE")
    private String sNote;
    /**
     * 是否真实部门(C_Real)
     */
    @TableField("C_REAL")
    private String cReal;
    /**
     * 单位编号(S_Unitcode)
     */
    @TableField("S_UNITCODE")
    private String sUnitcode;
    /**
     * 仓储环节(S_DEPOTUNDERTYPE)
     */
    @TableField("S_DEPOTUNDERTYPE")
    private String sDepotundertype;

    /**
     * 是否为一体化单位（S_INTEGRATIONUNITBOOL）
     */
    @TableField("S_INTEGRATIONUNITBOOL")
    private String sIntegrationunitbool;

    /**
     * With IdType.INPUT nothing fills this id on insert, so it must be set before saving; the
     * service exposes the current highest id through getMaxDeptId. The lowercase letter after get
     * keeps the JavaBeans property name equal to the field name sDeptid, and renaming it to
     * getSDeptid would turn the property into SDeptid.
     */
    public String getsDeptid() {
        return sDeptid;
    }

    public void setsDeptid(String sDeptid) {
        this.sDeptid = sDeptid;
    }

    public String getsDepttypeid() {
        return sDepttypeid;
    }

    public void setsDepttypeid(String sDepttypeid) {
        this.sDepttypeid = sDepttypeid;
    }

    public String getsDeptcode() {
        return sDeptcode;
    }

    public void setsDeptcode(String sDeptcode) {
        this.sDeptcode = sDeptcode;
    }

    public String getsDeptname() {
        return sDeptname;
    }

    public void setsDeptname(String sDeptname) {
        this.sDeptname = sDeptname;
    }

    public String getsDeptabbr() {
        return sDeptabbr;
    }

    public void setsDeptabbr(String sDeptabbr) {
        this.sDeptabbr = sDeptabbr;
    }

    /**
     * Id of the parent department; a row is linked to its parent only through this value, so the
     * hierarchy is held as a chain of ids.
     */
    public String getsFatherdeptid() {
        return sFatherdeptid;
    }

    public void setsFatherdeptid(String sFatherdeptid) {
        this.sFatherdeptid = sFatherdeptid;
    }

    public Double getiDeptlevel() {
        return iDeptlevel;
    }

    public void setiDeptlevel(Double iDeptlevel) {
        this.iDeptlevel = iDeptlevel;
    }

    /**
     * Sort value stored as a Double. A move swaps it with the nearest row holding a strictly
     * smaller or larger value, so two rows that share a value are never swapped with each other.
     */
    public Double getiSortid() {
        return iSortid;
    }

    public void setiSortid(Double iSortid) {
        this.iSortid = iSortid;
    }

    /**
     * The status is kept as a string code, not a boolean, and so are cReal and
     * sIntegrationunitbool.
     */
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

    public String getcReal() {
        return cReal;
    }

    public void setcReal(String cReal) {
        this.cReal = cReal;
    }

    public String getsUnitcode() {
        return sUnitcode;
    }

    public void setsUnitcode(String sUnitcode) {
        this.sUnitcode = sUnitcode;
    }

    public String getsDepotundertype() {
        return sDepotundertype;
    }

    public void setsDepotundertype(String sDepotundertype) {
        this.sDepotundertype = sDepotundertype;
    }

    public String getsIntegrationunitbool() {
        return sIntegrationunitbool;
    }

    public void setsIntegrationunitbool(String sIntegrationunitbool) {
        this.sIntegrationunitbool = sIntegrationunitbool;
    }

    /**
     * Gives the inherited active-record methods their key, so selectById, updateById and
     * deleteById on this model target S_DEPTID.
     */
    @Override
    protected Serializable pkVal() {
        return this.sDeptid;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as null instead of throwing.
        return "DeptDict{" +
                "sDeptid=" + sDeptid +
                ", sDepttypeid=" + sDepttypeid +
                ", sDeptcode=" + sDeptcode +
                ", sDeptname=" + sDeptname +
                ", sDeptabbr=" + sDeptabbr +
                ", sFatherdeptid=" + sFatherdeptid +
                ", iDeptlevel=" + iDeptlevel +
                ", iSortid=" + iSortid +
                ", cAbleflag=" + cAbleflag +
                ", sNote=" + sNote +
                ", cReal=" + cReal +
                ", sUnitcode=" + sUnitcode +
                ", sDepotundertype=" + sDepotundertype +
                ", sIntegrationunitbool=" + sIntegrationunitbool +
                "}";
    }
}
