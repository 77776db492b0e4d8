/*
 * Maps one row of US_B_STUFF_DICT to a MyBatis-Plus ActiveRecord entity. Each private field is
 * bound to a column by its @TableId or @TableField annotation and exposed through a plain getter
 * and setter, with no validation or conversion. The key sStuffid uses IdType.INPUT, so the caller
 * must assign it before an insert. StuffDictMapper's getMaxStuffId and getMaxStuffOrder return a
 * String and a Double, the same types as sStuffid and iSortid. pkVal hands the key to the
 * inherited Model methods that act by ID, and toString builds a text form of every instance field.
 */
package com.evlato.bsp.usermanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 警员字典表
 */
@TableName("US_B_STUFF_DICT")
public class StuffDict extends Model<StuffDict> {

    /**
     * Model is Serializable, and pinning the version means that adding or removing a field does
     * not on its own make earlier serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 警员ID
     */
	@TableId(value="S_STUFFID", type= IdType.INPUT)
	private String sStuffid;
    /**
     * 警员类型 1:固有类型 2:非固有类型 3:单位类型
     */
	@TableField("S_STUFFCODE")
	private String sStuffcode;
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
     * 警号
     */
	@TableField("S_WORKID")
	private String sWorkid;
    /**
     * 参加工作时间
     */
	@TableField("S_WORKDATE")
	private String sWorkdate;
	/**
	 * Unlike several neighbouring columns, this one has no code list here; the value is kept as an
	 * opaque string and passed through unchanged.
	 */
	@TableField("S_PAYID")
	private String sPayid;
    /**
     * 职衔ID
     */
	@TableField("S_IDENTITYID")
	private String sIdentityid;
    /**
     * 工种ID
     */
	@TableField("S_WORKTYPEID")
	private String sWorktypeid;
    /**
     * 民警火车票编码
     */
	@TableField("S_STUFFABBR")
	private String sStuffabbr;
    /**
     * 民族
     */
	@TableField("S_NATION")
	private String sNation;
    /**
     * 学历 1:研究生在职 2:研究生毕业 3:本科在职 4:本科毕业 5:大专在职 6:大专毕业 7:中专、高中在职  8:中专、高中毕业     9:初中 10:小学
     */
	@TableField("S_SCIENTID")
	private String sScientid;
    /**
     * 婚姻状况
     */
	@TableField("S_MERRIAGE")
	private String sMerriage;
    /**
     * 身份证号码
     */
	@TableField("S_IDCARD")
	private String sIdcard;
    /**
     * 籍贯
     */
	@TableField("S_COUNTRY")
	private String sCountry;
    /**
     * 手机号码
     */
	@TableField("S_MOBILENUMBER")
	private String sMobilenumber;
    /**
     * 备用手机号码
     */
	@TableField("S_SECMOBILENUMBER")
	private String sSecmobilenumber;
    /**
     * 住址
     */
	@TableField("S_ADDRESS")
	private String sAddress;
    /**
     * 政治面貌ID
     */
	@TableField("S_POLITYID")
	private String sPolityid;
    /**
     * 入团（党）时间
     */
	@TableField("S_PARTYDATE")
	private String sPartydate;
    /**
     * 是否在部队  0:否 1:是
     */
	@TableField("C_ARMYFLAG")
	private String cArmyflag;
    /**
     * 健康状况
     */
	@TableField("S_HEALTH")
	private String sHealth;
    /**
     * 序号
     */
	@TableField("I_SORTID")
	private Double iSortid;
    /**
     * 删除标志      0:发布 1:删除
     */
	@TableField("C_FALG")
	private String cFalg;
    /**
     * 是否公安机关工作人员:0:是 1:不是
     */
	@TableField("S_STUFFIDENTITY")
	private String sStuffidentity;
    /**
     * 警员身份类型  1:公安机关工作人员 2:监所人员 3:特情人员
     */
	@TableField("S_STUFFTYPE")
	private String sStufftype;
    /**
     * 技术级别  1:高级研究 2:研究 3:高级工 4:中级工 5:初级工
     */
	@TableField("S_TECHTID")
	private String sTechtid;
    /**
     * 结业证书编号
     */
	@TableField("S_LICENSECODE")
	private String sLicensecode;
    /**
     * 证书获取时间
     */
	@TableField("S_LICENSETIME")
	private String sLicensetime;
    /**
     * 毕业院校
     */
	@TableField("S_FINISHSCHO0L")
	private String sFinishscho0l;
    /**
     * 毕业时间
     */
	@TableField("S_FINISHTIME")
	private String sFinishtime;
    /**
     * 专业
     */
	@TableField("S_SPECIALTY")
	private String sSpecialty;
    /**
     * 单位编码
     */
	@TableField("S_UNITCODE")
	private String sUnitcode;
    /**
     * 最高学历证书编号
     */
	@TableField("S_LICENSETYPECODE")
	private String sLicensetypecode;
    /**
     * 指纹采集标记    0:否 1:是
     */
	@TableField("S_FINGERPRINTFLAG")
	private String sFingerprintflag;


	/**
	 * Accessors use the form getsStuffid rather than getSStuffid. JavaBeans introspection
	 * therefore derives the property name sStuffid, matching the field, whereas a name starting
	 * with two capitals would be kept as SStuffid. The same pattern holds for every
	 * one-letter-prefixed field below.
	 */
	public String getsStuffid() {
		return sStuffid;
	}

	/**
	 * Setters store the argument exactly as given, including null or an empty string. None of the
	 * code sets listed on the fields, such as 1 to 3 for sStuffcode or 1 to 10 for sScientid, is
	 * checked here.
	 */
	public void setsStuffid(String sStuffid) {
		this.sStuffid = sStuffid;
	}

	public String getsStuffcode() {
		return sStuffcode;
	}

	public void setsStuffcode(String sStuffcode) {
		this.sStuffcode = sStuffcode;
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

	/**
	 * Date-like fields such as this one, sWorkdate, sPartydate, sLicensetime and sFinishtime are
	 * plain strings. Their format is whatever the writer stored, and nothing in this class parses
	 * or checks it.
	 */
	public String getsBorndate() {
		return sBorndate;
	}

	public void setsBorndate(String sBorndate) {
		this.sBorndate = sBorndate;
	}

	public String getsWorkid() {
		return sWorkid;
	}

	public void setsWorkid(String sWorkid) {
		this.sWorkid = sWorkid;
	}

	public String getsWorkdate() {
		return sWorkdate;
	}

	public void setsWorkdate(String sWorkdate) {
		this.sWorkdate = sWorkdate;
	}

	public String getsPayid() {
		return sPayid;
	}

	public void setsPayid(String sPayid) {
		this.sPayid = sPayid;
	}

	public String getsIdentityid() {
		return sIdentityid;
	}

	public void setsIdentityid(String sIdentityid) {
		this.sIdentityid = sIdentityid;
	}

	public String getsWorktypeid() {
		return sWorktypeid;
	}

	public void setsWorktypeid(String sWorktypeid) {
		this.sWorktypeid = sWorktypeid;
	}

	public String getsStuffabbr() {
		return sStuffabbr;
	}

	public void setsStuffabbr(String sStuffabbr) {
		this.sStuffabbr = sStuffabbr;
	}

	public String getsNation() {
		return sNation;
	}

	public void setsNation(String sNation) {
		this.sNation = sNation;
	}

	public String getsScientid() {
		return sScientid;
	}

	public void setsScientid(String sScientid) {
		this.sScientid = sScientid;
	}

	public String getsMerriage() {
		return sMerriage;
	}

	public void setsMerriage(String sMerriage) {
		this.sMerriage = sMerriage;
	}

	public String getsIdcard() {
		return sIdcard;
	}

	public void setsIdcard(String sIdcard) {
		this.sIdcard = sIdcard;
	}

	public String getsCountry() {
		return sCountry;
	}

	public void setsCountry(String sCountry) {
		this.sCountry = sCountry;
	}

	public String getsMobilenumber() {
		return sMobilenumber;
	}

	public void setsMobilenumber(String sMobilenumber) {
		this.sMobilenumber = sMobilenumber;
	}

	public String getsSecmobilenumber() {
		return sSecmobilenumber;
	}

	public void setsSecmobilenumber(String sSecmobilenumber) {
		this.sSecmobilenumber = sSecmobilenumber;
	}

	public String getsAddress() {
		return sAddress;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public String getsPolityid() {
		return sPolityid;
	}

	public void setsPolityid(String sPolityid) {
		this.sPolityid = sPolityid;
	}

	public String getsPartydate() {
		return sPartydate;
	}

	public void setsPartydate(String sPartydate) {
		this.sPartydate = sPartydate;
	}

	/**
	 * The flag is text holding '0' or '1', so a caller tests it with a string comparison such as
	 * "1".equals(...) rather than a boolean check. It is null when the column is empty.
	 */
	public String getcArmyflag() {
		return cArmyflag;
	}

	public void setcArmyflag(String cArmyflag) {
		this.cArmyflag = cArmyflag;
	}

	public String getsHealth() {
		return sHealth;
	}

	public void setsHealth(String sHealth) {
		this.sHealth = sHealth;
	}

	/**
	 * The sort number is a boxed Double and may be null for a row without an order, so unboxing it
	 * to a primitive double throws NullPointerException in that case.
	 */
	public Double getiSortid() {
		return iSortid;
	}

	public void setiSortid(Double iSortid) {
		this.iSortid = iSortid;
	}

	public String getcFalg() {
		return cFalg;
	}

	public void setcFalg(String cFalg) {
		this.cFalg = cFalg;
	}

	public String getsStuffidentity() {
		return sStuffidentity;
	}

	public void setsStuffidentity(String sStuffidentity) {
		this.sStuffidentity = sStuffidentity;
	}

	public String getsStufftype() {
		return sStufftype;
	}

	public void setsStufftype(String sStufftype) {
		this.sStufftype = sStufftype;
	}

	public String getsTechtid() {
		return sTechtid;
	}

	public void setsTechtid(String sTechtid) {
		this.sTechtid = sTechtid;
	}

	public String getsLicensecode() {
		return sLicensecode;
	}

	public void setsLicensecode(String sLicensecode) {
		this.sLicensecode = sLicensecode;
	}

	public String getsLicensetime() {
		return sLicensetime;
	}

	public void setsLicensetime(String sLicensetime) {
		this.sLicensetime = sLicensetime;
	}

	public String getsFinishscho0l() {
		return sFinishscho0l;
	}

	public void setsFinishscho0l(String sFinishscho0l) {
		this.sFinishscho0l = sFinishscho0l;
	}

	public String getsFinishtime() {
		return sFinishtime;
	}

	public void setsFinishtime(String sFinishtime) {
		this.sFinishtime = sFinishtime;
	}

	public String getsSpecialty() {
		return sSpecialty;
	}

	public void setsSpecialty(String sSpecialty) {
		this.sSpecialty = sSpecialty;
	}

	public String getsUnitcode() {
		return sUnitcode;
	}

	public void setsUnitcode(String sUnitcode) {
		this.sUnitcode = sUnitcode;
	}

	public String getsLicensetypecode() {
		return sLicensetypecode;
	}

	public void setsLicensetypecode(String sLicensetypecode) {
		this.sLicensetypecode = sLicensetypecode;
	}

	public String getsFingerprintflag() {
		return sFingerprintflag;
	}

	public void setsFingerprintflag(String sFingerprintflag) {
		this.sFingerprintflag = sFingerprintflag;
	}

	/**
	 * Supplies the key that inherited ActiveRecord calls such as selectById, updateById and
	 * deleteById use to address the row. Those calls therefore depend on sStuffid having been set
	 * first.
	 */
	@Override
	protected Serializable pkVal() {
		return this.sStuffid;
	}

	@Override
	public String toString() {
		// Concatenates the fields in declaration order. Null fields print as null, and iSortid
		// prints in Double form, for example 3.0 rather than 3.
		return "StuffDict{" +
			"sStuffid=" + sStuffid +
			", sStuffcode=" + sStuffcode +
			", sStuffname=" + sStuffname +
			", sSex=" + sSex +
			", sBorndate=" + sBorndate +
			", sWorkid=" + sWorkid +
			", sWorkdate=" + sWorkdate +
			", sPayid=" + sPayid +
			", sIdentityid=" + sIdentityid +
			", sWorktypeid=" + sWorktypeid +
			", sStuffabbr=" + sStuffabbr +
			", sNation=" + sNation +
			", sScientid=" + sScientid +
			", sMerriage=" + sMerriage +
			", sIdcard=" + sIdcard +
			", sCountry=" + sCountry +
			", sMobilenumber=" + sMobilenumber +
			", sSecmobilenumber=" + sSecmobilenumber +
			", sAddress=" + sAddress +
			", sPolityid=" + sPolityid +
			", sPartydate=" + sPartydate +
			", cArmyflag=" + cArmyflag +
			", sHealth=" + sHealth +
			", iSortid=" + iSortid +
			", cFalg=" + cFalg +
			", sStuffidentity=" + sStuffidentity +
			", sStufftype=" + sStufftype +
			", sTechtid=" + sTechtid +
			", sLicensecode=" + sLicensecode +
			", sLicensetime=" + sLicensetime +
			", sFinishscho0l=" + sFinishscho0l +
			", sFinishtime=" + sFinishtime +
			", sSpecialty=" + sSpecialty +
			", sUnitcode=" + sUnitcode +
			", sLicensetypecode=" + sLicensetypecode +
			", sFingerprintflag=" + sFingerprintflag +
			"}";
	}
}
