/*
 * MyBatis-Plus active-record entity for table sys_organ. It maps one organisation with a UUID key,
 * code, names, work place, a begin and end date, an in-use flag and creator and editor audit
 * columns. The two period dates carry a Spring binding format so request strings can be turned
 * into Date values. The audit times have no such format, so they are not parsed from that pattern.
 */
package com.garnedor.hussar.bsp.organ.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 组织机构
 */
@TableName("sys_organ")
public class SysOrgan extends Model<SysOrgan> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated as a UUID on insert when null, so callers creating an organisation leave it empty.
     */
    @TableId(value = "ORGAN_ID", type = IdType.UUID)
    private String organId;
    @TableField("ORGAN_CODE")
    private String organCode;
    @TableField("ORGAN_NAME")
    private String organName;
    @TableField("SHORT_NAME")
    private String shortName;
    @TableField("WORK_PLACE")
    private String workPlace;
    @TableField("BEGIN_DATE")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date beginDate;
    /**
     * Same binding pattern as beginDate. Nothing in this class checks that it falls after
     * beginDate.
     */
    @TableField("END_DATE")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date endDate;
    /**
     * Stored as a string flag, not a boolean, so its allowed values come from whoever writes the
     * row.
     */
    @TableField("IN_USE")
    private String inUse;
    /**
     * Audit columns are plain fields. This class fills none of them, so callers must set creator
     * and create time on insert and the last editor and time on update.
     */
    @TableField("CREATOR")
    private String creator;
    @TableField("CREATE_TIME")
    private Date createTime;
    @TableField("LAST_EDITOR")
    private String lastEditor;
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getInUse() {
        return inUse;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getLastEditor() {
        return lastEditor;
    }

    public void setLastEditor(String lastEditor) {
        this.lastEditor = lastEditor;
    }

    public Date getLastTime() {
        return lastTime;
    }

    public void setLastTime(Date lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Key the inherited Model methods use to find the row.
     */
    @Override
    protected Serializable pkVal() {
        return this.organId;
    }
}
