/*
 * Maps four incompatible-role-set field keys, such as setId and cardinality, to Chinese display
 * labels by calling the inherited put once per key in init.
 */
package com.garnedor.hussar.bsp.permit.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 * 不相容角色的字典类
 */
public class IncompatibleRolesDict extends AbstractDictMap {
    @Override
    public void init() {
        put("setId", "不相容角色集id");
        put("setName", "不相容角色集名称");
        put("cardinality", "基数");
        put("corporationId", "所属组织机构id");
    }

    @Override
    protected void initBeWrapped() {

    }
}
