/*
 * Holds the photo for one staff record in US_B_STUFFPHOTO_DICT. It is keyed by the caller-assigned
 * sStuffid (IdType.INPUT), so a row is read or written by the staff ID itself.
 */
package com.evlato.bsp.usermanage.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 人员照片表
 */

@TableName("US_B_STUFFPHOTO_DICT")
public class StuffphotoDict extends Model<StuffphotoDict> {

    private static final long serialVersionUID = 1L;

    /**
     * 警员ID
     */
	@TableId(value="S_STUFFID", type= IdType.INPUT)
	private String sStuffid;
    /**
     * 人员照片
     */
	@TableField("S_PHOTO")
	private Object sPhoto;


	public String getsStuffid() {
		return sStuffid;
	}

	public void setsStuffid(String sStuffid) {
		this.sStuffid = sStuffid;
	}

	public Object getsPhoto() {
		return sPhoto;
	}

	/**
	 * Takes a String and stores it in the Object-typed field, so after this call getsPhoto returns
	 * that same String.
	 */
	public void setsPhoto(String sPhoto) {
		this.sPhoto = sPhoto;
	}

	@Override
	protected Serializable pkVal() {
		return this.sStuffid;
	}

	@Override
	public String toString() {
		return "StuffphotoDict{" +
			"sStuffid=" + sStuffid +
			", sPhoto=" + sPhoto +
			"}";
	}
}
