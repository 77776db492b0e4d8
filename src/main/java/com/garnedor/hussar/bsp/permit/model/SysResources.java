/*
 * Maps one row of sys_resources to a MyBatis-Plus active-record object. A resource has a code,
 * name, URL, permissions string, type id, repeat-authentication flag and order, and is attached to
 * a function by FUNCTION_ID. Besides the mapped columns, it carries a SysFunctions object that
 * MyBatis-Plus's generated SQL ignores, so that object stays null unless something sets it. By-id
 * calls are keyed on RESOURCE_ID through pkVal.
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
 * 资源表
 * </p>
 *
 */
@TableName("sys_resources")
public class SysResources extends Model<SysResources> {

    private static final long serialVersionUID = 1L;

    /**
     * Filled with a generated UUID string on insert when the field is left null.
     */
    @TableId(value = "RESOURCE_ID", type = IdType.UUID)
    private String resourceId;
    @TableField("RESOURCE_CODE")
    private String resourceCode;
    @TableField("RESOURCE_NAME")
    private String resourceName;
    /**
     * Holds a value for the same column name that keys SysFunctions.
     */
    @TableField("FUNCTION_ID")
    private String functionId;
    @TableField("RES_TYPE_ID")
    private String resTypeId;
    /**
     * Stored as given; no URL syntax or pattern is checked here.
     */
    @TableField("URL")
    private String url;
    /**
     * A single string column; this class does not split it into separate entries.
     */
    @TableField("PERMISSIONS")
    private String permissions;
    /**
     * A string flag rather than a boolean, and its allowed values are not fixed here.
     */
    @TableField("IS_REPEAT_AUTHENTICATE")
    private String isRepeatAuthenticate;
    /**
     * Compare with compareTo, because BigDecimal equals treats 3 and 3.0 as different.
     */
    @TableField("RESOURCE_ORDER")
    private BigDecimal resourceOrder;
    /**
     * exist = false keeps this field out of the INSERT, UPDATE and SELECT statements that
     * MyBatis-Plus builds, so saving a resource does not save its function.
     */
    @TableField(exist = false)
    private SysFunctions function;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getIsRepeatAuthenticate() {
        return isRepeatAuthenticate;
    }

    public void setIsRepeatAuthenticate(String isRepeatAuthenticate) {
        this.isRepeatAuthenticate = isRepeatAuthenticate;
    }

    public BigDecimal getResourceOrder() {
        return resourceOrder;
    }

    public void setResourceOrder(BigDecimal resourceOrder) {
        this.resourceOrder = resourceOrder;
    }

    public SysFunctions getFunction() {
        return function;
    }

    /**
     * Setting this object does not touch functionId, so the two are set independently.
     */
    public void setFunction(SysFunctions function) {
        this.function = function;
    }

    /**
     * Supplies resourceId as the key for by-id active-record calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.resourceId;
    }

}
