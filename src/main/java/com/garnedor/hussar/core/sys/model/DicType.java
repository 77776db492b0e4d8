/*
 * MyBatis-Plus active-record entity for rows of sys_dic_type. Each row carries a name, a
 * description, RANGE_TYPE, a sort number and audit columns, plus a PARENT_ID that holds another id
 * as plain text. Model supplies insert, update and delete on the instance, keyed by the id that
 * pkVal returns.
 */
package com.garnedor.hussar.core.sys.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 字典种类表
 * </p>
 */
@TableName("sys_dic_type")
public class DicType extends Model<DicType> {

    /**
     * Fixed so that serialized instances stay readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A null id receives a generated UUID string when inserted.
     */
    @TableId(value = "ID", type = IdType.UUID)
    private String id;
    /**
     * No relation is mapped; the value is only stored and read.
     */
    @TableField("PARENT_ID")
    private String parentId;
    @TableField("TYPE_NAME")
    private String typeName;
    @TableField("TYPE_DESCRIPTION")
    private String typeDescription;
    @TableField("RANGE_TYPE")
    private String rangeType;
    /**
     * Boxed, so an unset sort is stored as null, not 0.
     */
    @TableField("SORT")
    private Integer sort;
    /**
     * Like LAST_EDITOR and LAST_TIME, this is left for callers to fill; the class sets no audit
     * value itself.
     */
    @TableField("CREATOR")
    private String creator;
    /**
     * Plain java.util.Date with no binding pattern, unlike SysCalendar's range dates.
     */
    @TableField("CREATE_TIME")
    private Date createTime;
    @TableField("LAST_EDITOR")
    private String lastEditor;
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public String getRangeType() {
        return rangeType;
    }

    public void setRangeType(String rangeType) {
        this.rangeType = rangeType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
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
     * Supplies the key for Model's id-based operations such as selectById, updateById and
     * deleteById.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
