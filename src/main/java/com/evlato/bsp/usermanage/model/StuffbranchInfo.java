/*
 * Represents one row of US_M_STUFFBRANCH_INFO, linking a staff ID to a department ID, as a
 * MyBatis-Plus ActiveRecord entity. Its accessors copy values unchanged, and its own key
 * sStuffdeptid is assigned by the caller, since it uses IdType.INPUT.
 * StuffbranchInfoMapper.getMaxId returns a String maximum of that key.
 */
package com.evlato.bsp.usermanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 人员部门中间表
 */
@TableName("US_M_STUFFBRANCH_INFO")
public class StuffbranchInfo extends Model<StuffbranchInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
	@TableId(value="S_STUFFDEPTID", type= IdType.INPUT)
	private String sStuffdeptid;
    /**
     * 警员ID
     */
	@TableField("S_STUFFID")
	private String sStuffid;
    /**
     * 单位部门ID
     */
	@TableField("S_DEPTID")
	private String sDeptid;
    /**
     * 主部门标识  0:否 1:是
     */
	@TableField("C_MAINFLAG")
	private String cMainflag;
    /**
     * 职位名称
     */
	@TableField("S_DISPLAYNAME")
	private String sDisplayname;


	public String getsStuffdeptid() {
		return sStuffdeptid;
	}

	public void setsStuffdeptid(String sStuffdeptid) {
		this.sStuffdeptid = sStuffdeptid;
	}

	public String getsStuffid() {
		return sStuffid;
	}

	public void setsStuffid(String sStuffid) {
		this.sStuffid = sStuffid;
	}

	public String getsDeptid() {
		return sDeptid;
	}

	public void setsDeptid(String sDeptid) {
		this.sDeptid = sDeptid;
	}

	/**
	 * The main-department flag is stored as text. This class does not check how many rows for one
	 * sStuffid carry '1'.
	 */
	public String getcMainflag() {
		return cMainflag;
	}

	public void setcMainflag(String cMainflag) {
		this.cMainflag = cMainflag;
	}

	public String getsDisplayname() {
		return sDisplayname;
	}

	public void setsDisplayname(String sDisplayname) {
		this.sDisplayname = sDisplayname;
	}

	/**
	 * The ActiveRecord by-ID methods act on sStuffdeptid, the link row's own key, not on the staff
	 * or department ID.
	 */
	@Override
	protected Serializable pkVal() {
		return this.sStuffdeptid;
	}

	@Override
	public String toString() {
		return "StuffbranchInfo{" +
			"sStuffdeptid=" + sStuffdeptid +
			", sStuffid=" + sStuffid +
			", sDeptid=" + sDeptid +
			", cMainflag=" + cMainflag +
			", sDisplayname=" + sDisplayname +
			"}";
	}
}
