/*
 * MyBatis-Plus active-record entity for table sys_stru. Each row is one node of the organisation
 * structure tree: it refers to an organisation through ORGAN_ID and records that organisation's
 * type, its parent node through PARENT_ID, and its level, order, path and leaf flag. Level and
 * order are BigDecimal. The class only maps columns: it keeps no link objects and derives none of
 * these values from the others. Whoever inserts or moves a node must therefore keep parent, level,
 * path and leaf flag consistent with each other.
 */
package com.garnedor.hussar.bsp.organ.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 组织结构（树节点）
 */
@TableName("sys_stru")
public class SysStru extends Model<SysStru> {

    private static final long serialVersionUID = 1L;

    /**
     * Node key, generated as a UUID on insert when null. It is separate from organId, so one
     * organisation row and its tree node have different ids.
     */
    @TableId(value = "STRU_ID", type = IdType.UUID)
    private String struId;
    /**
     * Refers to the organisation row this node places in the tree.
     */
    @TableField("ORGAN_ID")
    private String organId;
    /**
     * The organisation type stored on the node itself, so reading a node's type needs no join to
     * sys_organ.
     */
    @TableField("ORGAN_TYPE")
    private String organType;
    /**
     * Parent node id. Changing it alone moves the node without updating level, path or the leaf
     * flags of the old and new parent.
     */
    @TableField("PARENT_ID")
    private String parentId;
    /**
     * Alias stored per node, separate from the organisation's own name columns.
     */
    @TableField("ORGAN_ALIAS")
    private String organAlias;
    /**
     * BigDecimal, as for SysMenu.SEQ, so the column's numeric value is read exactly.
     */
    @TableField("STRU_LEVEL")
    private BigDecimal struLevel;
    /**
     * Ordering value among siblings, BigDecimal like level.
     */
    @TableField("STRU_ORDER")
    private BigDecimal struOrder;
    /**
     * Stored as given; nothing in this class builds it from parentId.
     */
    @TableField("STRU_PATH")
    private String struPath;
    /**
     * String flag, as in SysMenu and MenuInfo, not a boolean.
     */
    @TableField("IS_LEAF")
    private String isLeaf;
    @TableField("IN_USE")
    private String inUse;
    /**
     * Another string flag whose meaning comes only from the code that reads it.
     */
    @TableField("IS_EMPLOYEE")
    private String isEmployee;
    @TableField("PRINCIPAL_ID")
    private String principalId;
    /**
     * Separate column from organType, kept as a plain string with no check against sys_organ_type.
     */
    @TableField("PARENT_TYPE_CODE")
    private String parentTypeCode;
    /**
     * Audit columns are plain fields that callers fill on insert and update.
     */
    @TableField("CREATOR")
    private String creator;
    @TableField("CREATE_TIME")
    private Date createTime;
    @TableField("LAST_EDITOR")
    private String lastEditor;
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getStruId() {
        return struId;
    }

    public void setStruId(String struId) {
        this.struId = struId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOrganAlias() {
        return organAlias;
    }

    public void setOrganAlias(String organAlias) {
        this.organAlias = organAlias;
    }

    public BigDecimal getStruLevel() {
        return struLevel;
    }

    public void setStruLevel(BigDecimal struLevel) {
        this.struLevel = struLevel;
    }

    public BigDecimal getStruOrder() {
        return struOrder;
    }

    public void setStruOrder(BigDecimal struOrder) {
        this.struOrder = struOrder;
    }

    public String getStruPath() {
        return struPath;
    }

    public void setStruPath(String struPath) {
        this.struPath = struPath;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getInUse() {
        return inUse;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public String getIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(String isEmployee) {
        this.isEmployee = isEmployee;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public String getParentTypeCode() {
        return parentTypeCode;
    }

    public void setParentTypeCode(String parentTypeCode) {
        this.parentTypeCode = parentTypeCode;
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
     * Key the inherited Model methods use to find the node.
     */
    @Override
    protected Serializable pkVal() {
        return this.struId;
    }
}
