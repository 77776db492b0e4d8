/*
 * Maps the role group keys groupId, groupName and groupAlias to Chinese labels by calling the
 * inherited put once per key in init.
 */
package com.garnedor.hussar.bsp.permit.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 * 角色分组字典映射
 */
public class RoleGroupDict extends AbstractDictMap {
    @Override
    public void init() {
        put("groupId", "角色分组id");
        put("groupName", "角色分组名称");
        put("groupAlias", "角色分组业务含义");

    }

    @Override
    protected void initBeWrapped() {

    }
}
