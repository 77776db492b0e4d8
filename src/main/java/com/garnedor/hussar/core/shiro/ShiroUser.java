/*
 * Serializable holder of the logged-in user's identity, department and flags. The realm builds it
 * at login, and ShiroKit.getUser() and the realm's permission lookup cast it back. It must stay
 * serializable because sessions, and the principals kept in them, are written out when stored, as
 * RedisSessionDAO does.
 */
package com.garnedor.hussar.core.shiro;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息（shiro的principal）
 */
public class ShiroUser implements Serializable {

    /**
     * Kept fixed so that sessions written before a change to this class can still be read back, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String userId;              // 用户id
    private String staffId;             // 人员id
    private String account;             // 账号
    private String name;                // 姓名
    private String deptId;              // 部门id
    private String deptName;            // 部门名称
    /**
     * Defaults to false when never set.
     */
    private boolean integratedUnitMember; // 是否是统建单位成员
    /**
     * Null until set, so callers should not assume an empty list.
     */
    private List<String> isRepeatAuthenticate; // 需要重复认证的权限

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public boolean isIntegratedUnitMember() {
        return integratedUnitMember;
    }

    public void setIntegratedUnitMember(boolean integratedUnitMember) {
        this.integratedUnitMember = integratedUnitMember;
    }

    public List<String> getIsRepeatAuthenticate() {
        return isRepeatAuthenticate;
    }

    public void setIsRepeatAuthenticate(List<String> isRepeatAuthenticate) {
        this.isRepeatAuthenticate = isRepeatAuthenticate;
    }
}
