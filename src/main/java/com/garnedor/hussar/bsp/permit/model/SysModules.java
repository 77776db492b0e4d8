/*
 * Maps one row of sys_modules to a MyBatis-Plus active-record object that holds a module's code,
 * name, parent id, leaf flag and order. SysFunctions rows carry a MODULE_ID column named like this
 * table's key, and that column groups functions under a module. The accessors are plain, and pkVal
 * keys by-id calls on MODULE_ID.
 */
package com.garnedor.hussar.bsp.permit.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 模块表
 * </p>
 *
 */
@TableName("sys_modules")
public class SysModules extends Model<SysModules> {

    private static final long serialVersionUID = 1L;

    /**
     * When left null, this is filled with a generated UUID string on insert.
     */
    @TableId(value = "MODULE_ID", type = IdType.UUID)
    private String moduleId;
    @TableField("MODULE_CODE")
    private String moduleCode;
    @TableField("MODULE_NAME")
    private String moduleName;
    /**
     * Stored as a bare string; nothing here checks that it names an existing row or that a chain
     * of parents ends.
     */
    @TableField("PARENT_ID")
    private String parentId;
    /**
     * This is a string flag, not a boolean, so callers compare the stored text; this class does
     * not derive it from the PARENT_ID values of other rows.
     */
    @TableField("IS_LEAF")
    private String isLeaf;
    /**
     * Compare with compareTo rather than equals: as BigDecimal, 2 and 2.0 are equal by compareTo
     * but not by equals.
     */
    @TableField("MODULE_ORDER")
    private BigDecimal moduleOrder;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public BigDecimal getModuleOrder() {
        return moduleOrder;
    }

    public void setModuleOrder(BigDecimal moduleOrder) {
        this.moduleOrder = moduleOrder;
    }

    /**
     * Supplies moduleId as the key for by-id active-record calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.moduleId;
    }

}
