/*
 * Represents one row of US_M_USER_DEL, which puts account fields and staff fields side by side in
 * a single record. Several column names repeat those of StuffDict, such as S_STUFFID, S_STUFFNAME,
 * S_IDCARD and S_STUFFCODE, and S_DEPTID repeats StuffbranchInfo. Nothing in this class copies
 * values from those entities; each field has to be set through its own setter. The accessors add
 * no checks or conversions.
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
 * 用户备份表
 */
@TableName("US_M_USER_DEL")
public class UserDel extends Model<UserDel> {

    private static final long serialVersionUID = 1L;

    /**
     * 用户ID
     */
	@TableId(value="S_USETID", type= IdType.UUID)
	private String sUsetid;
    /**
     * 警员ID
     */
	@TableField("S_STUFFID")
	private String sStuffid;
    /**
     * 用户账号
     */
	@TableField("S_USERNAME")
	private String sUsername;
    /**
     * 用户密码
     */
	@TableField("S_PWD")
	private String sPwd;
    /**
     * 账号创建时间
     */
	@TableField("D_CREATETIME")
	private Date dCreatetime;
    /**
     * 警员名称
     */
	@TableField("S_STUFFNAME")
	private String sStuffname;
    /**
     * 警员性别
     */
	@TableField("S_SEX")
	private String sSex;
    /**
     * 出生年月
     */
	@TableField("S_BORNDATE")
	private String sBorndate;
    /**
     * 身份证号码
     */
	@TableField("S_IDCARD")
	private String sIdcard;
    /**
     * 民族
     */
	@TableField("S_NATION")
	private String sNation;
    /**
     * 手机号码
     */
	@TableField("S_MOBILENUMBER")
	private String sMobilenumber;
    /**
     * 职衔(编号)
     */
	@TableField("S_IDENTITYID")
	private String sIdentityid;
    /**
     * 1:固有类型 2:非固有类型 3:单位类型
     */
	@TableField("S_STUFFCODE")
	private String sStuffcode;
    /**
     * 单位部门ID
     */
	@TableField("S_DEPTID")
	private String sDeptid;
    /**
     * 单位部门名称
     */
	@TableField("S_DEPTNAME")
	private String sDeptname;
    /**
     * 单位部门ID(挂职)
     */
	@TableField("S_TIMEDEPTID")
	private String sTimedeptid;
    /**
     * 单位部门名称(挂职)
     */
	@TableField("S_TIMEDEPTNAME")
	private String sTimedeptname;


	/**
	 * sUsetid uses IdType.UUID, so leaving it empty before insert lets MyBatis-Plus generate the
	 * key. Setting it first keeps the given value instead.
	 */
	public String getsUsetid() {
		return sUsetid;
	}

	public void setsUsetid(String sUsetid) {
		this.sUsetid = sUsetid;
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

	/**
	 * This is the only field typed as java.util.Date, unlike the string-typed dates. The JDBC
	 * layer converts it to and from the D_CREATETIME column.
	 */
	public Date getdCreatetime() {
		return dCreatetime;
	}

	public void setdCreatetime(Date dCreatetime) {
		this.dCreatetime = dCreatetime;
	}

	public String getsStuffname() {
		return sStuffname;
	}

	public void setsStuffname(String sStuffname) {
		this.sStuffname = sStuffname;
	}

	public String getsSex() {
		return sSex;
	}

	public void setsSex(String sSex) {
		this.sSex = sSex;
	}

	public String getsBorndate() {
		return sBorndate;
	}

	public void setsBorndate(String sBorndate) {
		this.sBorndate = sBorndate;
	}

	public String getsIdcard() {
		return sIdcard;
	}

	public void setsIdcard(String sIdcard) {
		this.sIdcard = sIdcard;
	}

	public String getsNation() {
		return sNation;
	}

	public void setsNation(String sNation) {
		this.sNation = sNation;
	}

	public String getsMobilenumber() {
		return sMobilenumber;
	}

	public void setsMobilenumber(String sMobilenumber) {
		this.sMobilenumber = sMobilenumber;
	}

	public String getsIdentityid() {
		return sIdentityid;
	}

	public void setsIdentityid(String sIdentityid) {
		this.sIdentityid = sIdentityid;
	}

	/**
	 * The stuff code is kept as text with the same 1 to 3 meanings as StuffDict.sStuffcode, and no
	 * value is checked here.
	 */
	public String getsStuffcode() {
		return sStuffcode;
	}

	public void setsStuffcode(String sStuffcode) {
		this.sStuffcode = sStuffcode;
	}

	/**
	 * The department ID and name are separate columns with no link enforced between them. A
	 * changed sDeptid does not update sDeptname.
	 */
	public String getsDeptid() {
		return sDeptid;
	}

	public void setsDeptid(String sDeptid) {
		this.sDeptid = sDeptid;
	}

	public String getsDeptname() {
		return sDeptname;
	}

	public void setsDeptname(String sDeptname) {
		this.sDeptname = sDeptname;
	}

	/**
	 * The second department pair is stored alongside the first and can be null independently of
	 * it.
	 */
	public String getsTimedeptid() {
		return sTimedeptid;
	}

	public void setsTimedeptid(String sTimedeptid) {
		this.sTimedeptid = sTimedeptid;
	}

	public String getsTimedeptname() {
		return sTimedeptname;
	}

	public void setsTimedeptname(String sTimedeptname) {
		this.sTimedeptname = sTimedeptname;
	}

	/**
	 * Returns sUsetid so that inherited calls such as selectById and deleteById address the backup
	 * row by its own key, not by sStuffid.
	 */
	@Override
	protected Serializable pkVal() {
		return this.sUsetid;
	}

	@Override
	public String toString() {
		return "UserDel{" +
			"sUsetid=" + sUsetid +
			", sStuffid=" + sStuffid +
			", sUsername=" + sUsername +
			", sPwd=" + sPwd +
			", dCreatetime=" + dCreatetime +
			", sStuffname=" + sStuffname +
			", sSex=" + sSex +
			", sBorndate=" + sBorndate +
			", sIdcard=" + sIdcard +
			", sNation=" + sNation +
			", sMobilenumber=" + sMobilenumber +
			", sIdentityid=" + sIdentityid +
			", sStuffcode=" + sStuffcode +
			", sDeptid=" + sDeptid +
			", sDeptname=" + sDeptname +
			", sTimedeptid=" + sTimedeptid +
			", sTimedeptname=" + sTimedeptname +
			"}";
	}
}
