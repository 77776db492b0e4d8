/*
 * Maps the field names of an organizational structure record to their Chinese display labels, all
 * filled in by init through the inherited put.
 */
package com.garnedor.hussar.bsp.organ.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 * @Description SYS_STRU字典映射
 */
public class StruDict extends AbstractDictMap {

    /**
     * The labels cover the structure fields, the organ fields joined to them, and the principal's
     * display name under userName.
     */
    @Override
    public void init() {
        put("struId", "组织结构id");
        put("organId", "组织机构id");
        put("organType", "组织机构类型");
        put("parentId", "上级id");
        put("organCode", "组织机构编码");
        put("organName", "组织机构名称");
        put("shortName", "组织机构简称");
        put("organAlias", "组织机构别名");
        put("principalId", "负责人id");
        put("userName", "负责人中文名");
        put("workPlace", "工作地点");
        put("beginDate", "生效时间");
        put("endDate", "失效时间");
        put("isEmployee", "是否为人员");
        put("parentTypeCode", "上级不同类型组织编码");
    }

    /**
     * Registers nothing, so every mapping comes from init.
     */
    @Override
    protected void initBeWrapped() {

    }

}
