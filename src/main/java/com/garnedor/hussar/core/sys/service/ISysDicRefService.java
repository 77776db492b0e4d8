/*
 * Dictionary lookups addressed by dictionary type name rather than type id. They cover the list of
 * entries, a value-to-label map, dropdown rows in several filtered forms, and label/value
 * translation in both directions. The implementation resolves the name to a type id before reading
 * entries.
 */
package com.garnedor.hussar.core.sys.service;

import com.garnedor.hussar.core.sys.model.DicSingle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface ISysDicRefService {
    /*
     * 获取字典种类下的所有字典项
     */
    List<DicSingle> getDictByType(String typeName);

    /*
     * 获取字典值与名称的映射
     */
    LinkedHashMap<String,Object> getDictMapByType(String typeName);
    /*
     *获取字典下拉数据, 包含不显示的项目
     */
    List<Map<String, Object>> getDicListByType(String typeName);

    /*
     * 获取指定查询语句的下拉选项
     */
    List<Map<String, Object>> getCertainDictOptions(String typeName, String[] optionValues);
    /*
     *  获取含有其他资源的下拉选项
     */
    List<Map<String, Object>> getDictOptionsWithoutNotShows(String typeName, String[] notShows);

    /**
     * 根据字典value获取label
     *
     * @param value
     */
    public String getDictLabel(String typeName, String value);

    /**
     * 根据字典label获取value
     *
     * @param label
     */
    public String getDictValue(String typeName, String label);
}
