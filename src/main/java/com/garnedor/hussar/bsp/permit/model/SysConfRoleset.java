/*
 * Maps one row of sys_conf_roleset, holding a set's name, cardinality, owning organization id and
 * creation time, as a MyBatis-Plus active-record model. The TableField annotations bind each field
 * to its column, and pkVal supplies setId as the key for by-id operations.
 */
package com.garnedor.hussar.bsp.permit.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 不相容角色
 * </p>
 *
 */
@TableName("sys_conf_roleset")
public class SysConfRoleset extends Model<SysConfRoleset> {

    private static final long serialVersionUID = 1L;

    /**
     * SET_ID is the key column; with IdType.UUID the framework fills it with a generated UUID
     * string on insert when it is unset.
     */
    @TableId(value = "SET_ID", type = IdType.UUID)
    private String setId;
    @TableField("SET_NAME")
    private String setName;
    /**
     * Cardinality is a BigDecimal, so the stored number keeps its exact value and an empty column
     * arrives as null instead of zero.
     */
    @TableField("CARDINALITY")
    private BigDecimal cardinality;
    @TableField("CORPORATION_ID")
    private String corporationId;
    /**
     * createTime has no label in IncompatibleRolesDict, which covers only the other four fields.
     */
    @TableField("CREATE_TIME")
    private Date createTime;


    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public BigDecimal getCardinality() {
        return cardinality;
    }

    public void setCardinality(BigDecimal cardinality) {
        this.cardinality = cardinality;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    /**
     * Returning setId lets updateById and deleteById locate this set, so setId must be set before
     * calling them.
     */
    @Override
    protected Serializable pkVal() {
        return this.setId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "SysConfRoleset{" +
        "setId=" + setId +
        ", setName=" + setName +
        ", cardinality=" + cardinality +
        ", corporationId=" + corporationId +
                ",createTime=" + createTime +
        "}";
    }



}
