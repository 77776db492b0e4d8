/*
 * Maps one row of sys_user_proxy to a MyBatis-Plus active-record object that pairs a user id with
 * a principal id under its own generated PROXY_ID key. The pair is not the key, so nothing in this
 * class stops the same pair from being stored twice.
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
 * 代理人授权表（userId 替 principalId 办理）
 * </p>
 */
@TableName("sys_user_proxy")
public class SysUserProxy extends Model<SysUserProxy> {

    private static final long serialVersionUID = 1L;

    /**
     * Filled with a generated UUID string on insert when the field is left null.
     */
    @TableId(value = "PROXY_ID", type = IdType.UUID)
    private String proxyId;
    @TableField("USER_ID")
    private String userId;
    /**
     * Holds the same kind of value as userId; neither is checked against SysUsers here.
     */
    @TableField("PRINCIPAL_ID")
    private String principalId;

    public String getProxyId() {
        return proxyId;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    /**
     * Returns proxyId, so by-id calls touch a single grant rather than every grant a user has.
     */
    @Override
    protected Serializable pkVal() {
        return this.proxyId;
    }
}
