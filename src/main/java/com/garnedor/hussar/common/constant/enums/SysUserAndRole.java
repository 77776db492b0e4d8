/*
 * Fixed identifiers for the built-in administrator users and their roles, plus a shared public
 * role; through MyBatis-Plus IEnum each constant maps to its lowercase string value.
 */
package com.garnedor.hussar.common.constant.enums;

import com.baomidou.mybatisplus.enums.IEnum;

public enum SysUserAndRole implements IEnum {
    /**
     * 用户ID与角色ID
     */
    SUPERADMIN("superadmin"),
    SYSTEMADMIN("systemadmin"),
    AUDITADMIN("auditadmin"),
    REVIEWADMIN("reviewadmin"),
    /*Role*/
    SUPERADMIN_ROLE("superadmin_role"),
    SYSTEMADMIN_ROLE("systemadmin_role"),
    AUDITADMIN_ROLE("auditadmin_role"),
    REVIEWADMIN_ROLE("reviewadmin_role"),
    PUBLIC_ROLE("public_role");

    /**
     * Value returned by getValue; for example, SUPERADMIN_ROLE gives "superadmin_role".
     */
    private String value;
    SysUserAndRole(String value){
        this.value=value;
    }
    @Override
    public String getValue() {
        return this.value;
    }
}
