/*
 * MyBatis-Plus active-record entity for sys_calendar entries, with a title, CLASS_NAME, start and
 * end dates and creator columns. Both range dates carry a yyyy-MM-dd binding pattern, so Spring
 * can fill them from plain date text in requests.
 */
package com.garnedor.hussar.core.sys.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 工作日历
 * </p>
 */
@TableName("sys_calendar")
public class SysCalendar extends Model<SysCalendar> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated as a UUID string on insert when null.
     */
    @TableId(value = "ID", type = IdType.UUID)
    private String id;
    @TableField("TITLE")
    private String title;
    @TableField("CLASS_NAME")
    private String className;
    /**
     * The pattern governs Spring web binding only. A bound value has no time part, so it falls at
     * midnight in the server's time zone.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @TableField("START_TIME")
    private Date startTime;
    /**
     * Same binding pattern as startTime; nothing here checks that it does not fall before
     * startTime.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @TableField("END_TIME")
    private Date endTime;
    @TableField("CREATOR")
    private String creator;
    /**
     * Has no binding pattern, unlike the two range dates.
     */
    @TableField("CREATE_TIME")
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    /**
     * Supplies the key for Model's id-based calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
