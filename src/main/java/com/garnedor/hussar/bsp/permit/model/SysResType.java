/*
 * Maps one row of sys_res_type, a resource type with an id and a name, as a MyBatis-Plus
 * active-record model whose pkVal returns resTypeId for by-id operations.
 */
package com.garnedor.hussar.bsp.permit.model;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * <p>
 * 定义系统中使用的业务/资源类型
 * </p>
 *
 */
@TableName("sys_res_type")
public class SysResType extends Model<SysResType> {

    private static final long serialVersionUID = 1L;

    /**
     * RES_TYPE_ID is the key column; with IdType.UUID the framework generates a UUID string on
     * insert when the field is unset.
     */
    @TableId(value = "RES_TYPE_ID", type = IdType.UUID)
    private String resTypeId;
    @TableField("RES_TYPE_NAME")
    private String resTypeName;


    public String getResTypeId() {
        return resTypeId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public String getResTypeName() {
        return resTypeName;
    }

    public void setResTypeName(String resTypeName) {
        this.resTypeName = resTypeName;
    }

    @Override
    protected Serializable pkVal() {
        return this.resTypeId;
    }

    @Override
    public String toString() {
        // String concatenation prints both fields, showing null for an unset one.
        return "SysResType{" +
        "resTypeId=" + resTypeId +
        ", resTypeName=" + resTypeName +
        "}";
    }
}
