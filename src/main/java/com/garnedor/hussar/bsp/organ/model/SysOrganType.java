/*
 * MyBatis-Plus active-record entity for table sys_organ_type. It maps one organisation type with a
 * caller-chosen code as key, a display name, a parent type column, an image url, in-use and system
 * flags, and audit columns. It holds data only, and pkVal exposes the type code to the inherited
 * active-record methods.
 */
package com.garnedor.hussar.bsp.organ.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * 组织机构类型
 */
@TableName("sys_organ_type")
public class SysOrganType extends Model<SysOrganType> {

    private static final long serialVersionUID = 1L;

    /**
     * Uses IdType.INPUT, so MyBatis-Plus generates nothing and the code must be set before insert;
     * inserting an existing code hits the primary key.
     */
    @TableId(value = "ORGAN_TYPE", type = IdType.INPUT)
    private String organType;
    @TableField("TYPE_NAME")
    private String typeName;
    /**
     * Plain string column; nothing here checks that it names an existing type or prevents a type
     * from naming itself.
     */
    @TableField("PARENT_TYPE")
    private String parentType;
    @TableField("IMG_URL")
    private String imgUrl;
    @TableField("IN_USE")
    private String inUse;
    /**
     * String flag like IN_USE; its meaning is defined only by the code that reads it.
     */
    @TableField("IS_SYSTEM")
    private String isSystem;
    @TableField("CREATOR")
    private String creator;
    /**
     * Audit times are set by callers, and unlike SysOrgan's period dates they carry no binding
     * format.
     */
    @TableField("CREATE_TIME")
    private Date createTime;
    @TableField("LAST_EDITOR")
    private String lastEditor;
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getInUse() {
        return inUse;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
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
     * With an INPUT key, the value returned here is the caller's own code, so update and delete by
     * id work once organType is set.
     */
    @Override
    protected Serializable pkVal() {
        return this.organType;
    }
}
