/*
 * MyBatis-Plus active-record entity for rows of sys_dic_single, each a value and a label under a
 * TYPE_ID, with a sort number and creator and editor audit columns. Extending Model lets an
 * instance insert, update or delete itself, and pkVal tells those calls which id to use.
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
 * 字典明细表
 * </p>
 */
@TableName("sys_dic_single")
public class DicSingle extends Model<DicSingle> {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.UUID, MyBatis-Plus fills a null id with a generated UUID string on insert.
     */
    @TableId(value = "ID", type = IdType.UUID)
    private String id;
    /**
     * Stored as plain text; no relation is mapped or checked here.
     */
    @TableField("TYPE_ID")
    private String typeId;
    @TableField("VALUE")
    private String value;
    @TableField("LABEL")
    private String label;
    /**
     * Boxed, so a row without a sort value stays null rather than 0.
     */
    @TableField("SORT")
    private Integer sort;
    /**
     * Nothing in this class fills the audit columns; callers set them before saving.
     */
    @TableField("CREATOR")
    private String creator;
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
     * Model's id-based calls, such as selectById, updateById and deleteById, take their key from
     * here.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
