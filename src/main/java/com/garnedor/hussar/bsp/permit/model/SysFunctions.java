/*
 * Maps one row of the sys_functions table to a MyBatis-Plus active-record object, so an instance
 * can insert, update, select or delete itself. Each field carries its column name in an
 * annotation, and the getters and setters only read and write those fields. MODULE_ID attaches a
 * function to a module, and pkVal ties by-id calls to FUNCTION_ID.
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
 * 功能表
 * </p>
 *
 */
@TableName("sys_functions")
public class SysFunctions extends Model<SysFunctions> {

    /**
     * Java checks this value when an instance is deserialized, and a stream written with a
     * different value is rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.UUID, MyBatis-Plus generates a UUID string for this key on insert when the field
     * is left null.
     */
    @TableId(value = "FUNCTION_ID", type = IdType.UUID)
    private String functionId;
    @TableField("FUNCTION_CODE")
    private String functionCode;
    @TableField("FUNCTION_NAME")
    private String functionName;
    /**
     * Holds a value for the same column name that keys SysModules, so a function row points at its
     * module through this string.
     */
    @TableField("MODULE_ID")
    private String moduleId;
    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are unequal there; use compareTo when
     * sorting or matching on this order.
     */
    @TableField("FUNCTION_ORDER")
    private BigDecimal functionOrder;

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public BigDecimal getFunctionOrder() {
        return functionOrder;
    }

    public void setFunctionOrder(BigDecimal functionOrder) {
        this.functionOrder = functionOrder;
    }

    /**
     * MyBatis-Plus reads this value as the key for by-id active-record calls, so those calls have
     * no key until functionId is set or generated.
     */
    @Override
    protected Serializable pkVal() {
        return this.functionId;
    }

}
