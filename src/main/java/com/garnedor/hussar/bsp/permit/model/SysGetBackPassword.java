/*
 * Maps one row of sys_get_back_password, keeping a password-recovery question and key for each
 * user id, as a MyBatis-Plus active-record model whose pkVal returns userId for by-id operations.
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
 * 找回密码信息
 * </p>
 *
 */
@TableName("sys_get_back_password")
public class SysGetBackPassword extends Model<SysGetBackPassword> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.INPUT means the framework generates no key, so callers must set userId themselves
     * before insert.
     */
    @TableId(value = "USER_ID", type = IdType.INPUT)
    private String userId;
    @TableField("P_QUES")
    private String pQues;
    @TableField("P_KEY")
    private String pKey;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The lowercase-p accessor names getpQues and setpQues define the bean property names that
     * frameworks derive, so renaming them changes how the property is found.
     */
    public String getpQues() {
        return pQues;
    }

    public void setpQues(String pQues) {
        this.pQues = pQues;
    }

    public String getpKey() {
        return pKey;
    }

    public void setpKey(String pKey) {
        this.pKey = pKey;
    }

    /**
     * Returning userId ties updateById and deleteById to the caller-supplied id.
     */
    @Override
    protected Serializable pkVal() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "SysGetBackPassword{" +
        "userId=" + userId +
        ", pQues=" + pQues +
        ", pKey=" + pKey +
        "}";
    }

}
