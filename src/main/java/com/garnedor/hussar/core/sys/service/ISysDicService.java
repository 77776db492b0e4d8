/*
 * Maintenance operations for dictionary types and their entries. They cover creating and editing a
 * type and building tree data for types and for one type's entries. They also cover reordering and
 * moving entries, saving a single entry, and deleting a type.
 */
package com.garnedor.hussar.core.sys.service;

import java.util.List;
import java.util.Map;

public interface ISysDicService {
    /*
     * 添加字典种类
     */
    void addDictType(String parentId, String dictName, String dictTypeCode, String dictValues);

    /*
     * 编辑字典种类
     */
    void editDict(String dictTypeId, String dictName, String dictTypeCode, String dictValues);

    /*
     * 获取字典种类树数据
     */
    List<Map<String, Object>> dicTypeTreeData();
    /*
     * 获取具体字典树数据
     */
    List<Map<String, Object>> dicOrderTreeData(String dicTypeId);

    void saveDicOrder(String ids);

    /*
     * 移动节点
     */
    void updateMoveNode(String id, boolean direction);

    /*
     * 增加,修改字典明细
     */
    void saveOrUpdateSingle(String dictId, String dictTypeId, String dictName, String dictValue);

    /*
     * 删除字典种类
     */
    void deleteType(String dicTypeId);

}
