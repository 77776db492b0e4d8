/*
 * Maps one row of sys_idtable as a MyBatis-Plus active-record model. Each row stores identifier
 * settings: a current value, a cache size, a prefix and suffix with their flags, a length, a
 * description and a global flag. The class holds only accessors and applies no allocation logic,
 * defaults or checks to these values. pkVal supplies idId as the key for by-id operations.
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
 * ID表，保存ID分配
 * </p>
 *
 */
@TableName("sys_idtable")
public class SysIdtable extends Model<SysIdtable> {

    private static final long serialVersionUID = 1L;

    /**
     * ID_ID is the key column; with IdType.UUID MyBatis-Plus generates a UUID string for it on
     * insert when the field is unset.
     */
    @TableId(value = "ID_ID", type = IdType.UUID)
    private String idId;
    /**
     * idValue, cacheSize and idLength are BigDecimal, so they keep the column's exact number and
     * may be null when the column is empty.
     */
    @TableField("ID_VALUE")
    private BigDecimal idValue;
    @TableField("TABLE_NAME")
    private String tableName;
    @TableField("FIELD_NAME")
    private String fieldName;
    @TableField("ID_DESC")
    private String idDesc;
    @TableField("CACHE_SIZE")
    private BigDecimal cacheSize;
    @TableField("ID_PREFIX")
    private String idPrefix;
    /**
     * isPrefix, isSuffix and isGlobal are plain strings, so whatever flag value the column holds
     * passes through unparsed and unchecked.
     */
    @TableField("IS_PREFIX")
    private String isPrefix;
    @TableField("ID_LENGTH")
    private BigDecimal idLength;
    @TableField("IS_SUFFIX")
    private String isSuffix;
    @TableField("ID_SUFFIX")
    private String idSuffix;
    @TableField("IS_GLOBAL")
    private String isGlobal;


    public String getIdId() {
        return idId;
    }

    public void setIdId(String idId) {
        this.idId = idId;
    }

    public BigDecimal getIdValue() {
        return idValue;
    }

    public void setIdValue(BigDecimal idValue) {
        this.idValue = idValue;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    public BigDecimal getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(BigDecimal cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public void setIdPrefix(String idPrefix) {
        this.idPrefix = idPrefix;
    }

    public String getIsPrefix() {
        return isPrefix;
    }

    public void setIsPrefix(String isPrefix) {
        this.isPrefix = isPrefix;
    }

    public BigDecimal getIdLength() {
        return idLength;
    }

    public void setIdLength(BigDecimal idLength) {
        this.idLength = idLength;
    }

    public String getIsSuffix() {
        return isSuffix;
    }

    public void setIsSuffix(String isSuffix) {
        this.isSuffix = isSuffix;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public void setIdSuffix(String idSuffix) {
        this.idSuffix = idSuffix;
    }

    public String getIsGlobal() {
        return isGlobal;
    }

    public void setIsGlobal(String isGlobal) {
        this.isGlobal = isGlobal;
    }

    /**
     * Returning idId means updateById and deleteById reach this row only after idId is set.
     */
    @Override
    protected Serializable pkVal() {
        return this.idId;
    }

    @Override
    public String toString() {
        // All twelve mapped fields are listed in declaration order, and an unset one prints as
        // null.
        return "SysIdtable{" +
        "idId=" + idId +
        ", idValue=" + idValue +
        ", tableName=" + tableName +
        ", fieldName=" + fieldName +
        ", idDesc=" + idDesc +
        ", cacheSize=" + cacheSize +
        ", idPrefix=" + idPrefix +
        ", isPrefix=" + isPrefix +
        ", idLength=" + idLength +
        ", isSuffix=" + isSuffix +
        ", idSuffix=" + idSuffix +
        ", isGlobal=" + isGlobal +
        "}";
    }

}
