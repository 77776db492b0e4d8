/*
 * Gives Chinese display labels for the three fields of an organ type: its code, its name and its
 * parent type code.
 */
package com.garnedor.hussar.bsp.organ.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 * @Description 组织机构类型字典映射
 */
public class SysOrganTypeDict extends AbstractDictMap {

    @Override
    public void init() {
        put("organType", "组织类型代码");
        put("typeName", "组织类型名称");
        put("parentTypeCode", "上级组织类型编码");
    }

    @Override
    protected void initBeWrapped() {

    }

}
