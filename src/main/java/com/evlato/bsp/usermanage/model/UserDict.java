/*
 * Maps one row of US_B_USER_DICT, the login account linked to a staff row through S_STUFFID, as a
 * MyBatis-Plus active-record entity. Each persisted field names its column through TableId or
 * TableField, and the accessors only read or write the fields, so the staff service fills an
 * instance and hands it to the user mapper for insert, update or delete.
 */
package com.evlato.bsp.usermanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * With IdType.INPUT on S_USERID the framework supplies no key, so sUserid must be set before
 * insert; stuffAdd sets it from getNextUserId.
 */
@TableName("US_B_USER_DICT")
public class UserDict extends Model<UserDict> {

    private static final long serialVersionUID = 1L;

	/**
	 * 用户ID
	 */
	@TableId(value = "S_USERID", type = IdType.INPUT)
	private String sUserid;
	/**
	 * 职员编码
	 */
	@TableField("S_STUFFID")
	private String sStuffid;
	/**
	 * 用户名称
	 */
	@TableField("S_USERNAME")
	private String sUsername;
	/**
	 * 用户口令
	 */
	@TableField("S_PWD")
	private String sPwd;
	/**
	 * 权限角色ID
	 */
	@TableField("S_ROLEID")
	private String sRoleid;
	/**
	 * 创建时间
	 */
	@TableField("D_CREATETIME")
	private Date dCreatetime;
	/**
	 * 是否计划调度
	 */
	@TableField("C_PLANFLAG")
	private String cPlanflag;


	public String getsUserid() {
		return sUserid;
	}

	public void setsUserid(String sUserid) {
		this.sUserid = sUserid;
	}

	public String getsStuffid() {
		return sStuffid;
	}

	public void setsStuffid(String sStuffid) {
		this.sStuffid = sStuffid;
	}

	public String getsUsername() {
		return sUsername;
	}

	public void setsUsername(String sUsername) {
		this.sUsername = sUsername;
	}

	public String getsPwd() {
		return sPwd;
	}

	public void setsPwd(String sPwd) {
		this.sPwd = sPwd;
	}

	public String getsRoleid() {
		return sRoleid;
	}

	public void setsRoleid(String sRoleid) {
		this.sRoleid = sRoleid;
	}

	public Date getdCreatetime() {
		return dCreatetime;
	}

	public void setdCreatetime(Date dCreatetime) {
		this.dCreatetime = dCreatetime;
	}

	public String getcPlanflag() {
		return cPlanflag;
	}

	public void setcPlanflag(String cPlanflag) {
		this.cPlanflag = cPlanflag;
	}

	/**
	 * Active-record calls such as updateById or deleteById made on this model use sUserid as the
	 * key value.
	 */
	@Override
	protected Serializable pkVal() {
		return this.sUserid;
	}

	@Override
	public String toString() {
		// Every field, sPwd included, is concatenated as is, so a null field prints as "null".
		return "UserDict{" +
			"sUserid=" + sUserid +
			", sStuffid=" + sStuffid +
			", sUsername=" + sUsername +
			", sPwd=" + sPwd +
			", sRoleid=" + sRoleid +
			", dCreatetime=" + dCreatetime +
			", cPlanflag=" + cPlanflag +
			"}";
	}

}
