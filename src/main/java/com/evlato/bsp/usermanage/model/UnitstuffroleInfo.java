/*
 * Represents one row of US_M_UNITSTUFFROLE_INFO, pairing a staff ID with a role ID and role name.
 * Its accessors pass values through unchanged. The role ID and role name are stored independently,
 * and nothing here keeps them in agreement.
 */
package com.evlato.bsp.usermanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 人员角色关联关系
 */

@TableName("US_M_UNITSTUFFROLE_INFO")
public class UnitstuffroleInfo extends Model<UnitstuffroleInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
	@TableId(value="S_ID", type= IdType.UUID)
	private String sId;
    /**
     * 警员ID
     */
	@TableField("S_STUFFID")
	private String sStuffid;
    /**
     * 角色ID
     */
	@TableField("S_TYPEID")
	private String sTypeid;
    /**
     * 角色名称
     */
	@TableField("S_TYPENAME")
	private String sTypename;


	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getsStuffid() {
		return sStuffid;
	}

	public void setsStuffid(String sStuffid) {
		this.sStuffid = sStuffid;
	}

	public String getsTypeid() {
		return sTypeid;
	}

	public void setsTypeid(String sTypeid) {
		this.sTypeid = sTypeid;
	}

	public String getsTypename() {
		return sTypename;
	}

	public void setsTypename(String sTypename) {
		this.sTypename = sTypename;
	}

	/**
	 * The key sId uses IdType.UUID, so MyBatis-Plus fills it with a generated UUID string on
	 * insert when it is empty. The ActiveRecord by-ID calls then address the row through that
	 * value.
	 */
	@Override
	protected Serializable pkVal() {
		return this.sId;
	}

	@Override
	public String toString() {
		return "UnitstuffroleInfo{" +
			"sId=" + sId +
			", sStuffid=" + sStuffid +
			", sTypeid=" + sTypeid +
			", sTypename=" + sTypename +
			"}";
	}
}
