/*
 * Maps the role keys roleId, roleName, roleAlias and groupId to Chinese labels in init; groupId
 * gets the same label text that RoleGroupDict gives it.
 */
package com.garnedor.hussar.bsp.permit.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 *  授权管理角色字典映射
 */
public class RoleManagerDict extends AbstractDictMap {
    @Override
    public void init() {
        put("roleId","角色id");
        put("roleName","角色名称");
        put("roleAlias", "角色业务含义");
        put("groupId","角色分组id");
    }

    @Override
    protected void initBeWrapped() {
    }
}
