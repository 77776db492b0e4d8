/*
 * MyBatis-Plus active-record entity for table sys_stru_rule. Each row pairs two type codes in
 * columns SYS_ORGAN_TYPE and ORGAN_TYPE with a note and audit columns, under a generated UUID key.
 * It holds data only and enforces nothing: checking a new structure node against these rows is
 * left to the code that reads them.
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
 * 组织结构规则：上级类型下允许的下级类型
 */
@TableName("sys_stru_rule")
public class SysStruRule extends Model<SysStruRule> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated as a UUID on insert when null, so the same pair of type codes can be stored twice
     * unless the table itself prevents it.
     */
    @TableId(value = "RULE_ID", type = IdType.UUID)
    private String ruleId;
    /**
     * Plain string with no reference check to sys_organ_type in this class.
     */
    @TableField("SYS_ORGAN_TYPE")
    private String sysOrganType;
    /**
     * Paired with sysOrganType; both must be set for the row to describe a rule.
     */
    @TableField("ORGAN_TYPE")
    private String organType;
    /**
     * Free text kept with the rule.
     */
    @TableField("RULE_NOTE")
    private String ruleNote;
    /**
     * Audit fields are set by callers; this class fills none of them.
     */
    @TableField("CREATOR")
    private String creator;
    @TableField("CREATE_TIME")
    private Date createTime;
    @TableField("LAST_EDITOR")
    private String lastEditor;
    @TableField("LAST_TIME")
    private Date lastTime;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getSysOrganType() {
        return sysOrganType;
    }

    public void setSysOrganType(String sysOrganType) {
        this.sysOrganType = sysOrganType;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getRuleNote() {
        return ruleNote;
    }

    public void setRuleNote(String ruleNote) {
        this.ruleNote = ruleNote;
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
     * Returns the UUID key the inherited Model methods use.
     */
    @Override
    protected Serializable pkVal() {
        return this.ruleId;
    }
}
