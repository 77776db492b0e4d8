/*
 * Gives Chinese display labels for the four fields of an organ structure rule: its id, parent
 * type, child type and note.
 */
package com.garnedor.hussar.bsp.organ.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 * @Description 组织机构规则字典映射
 */
public class SysOrganRuleDict extends AbstractDictMap {

    @Override
    public void init() {
        put("ruleId", "规则id");
        put("parentOrg", "上级组织类型");
        put("sonOrg", "下级组织类型");
        put("ruleNote", "描述");
    }

    @Override
    protected void initBeWrapped() {

    }

}
