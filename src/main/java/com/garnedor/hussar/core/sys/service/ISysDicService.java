package com.garnedor.hussar.core.sys.service;

import java.util.List;
import java.util.Map;

public interface ISysDicService {
    /*
     * 添加字典种类
     */
    void addDictType(String pId, String dicLable, String dicValue, String subSystem);

    /*
     * 编辑字典种类
     */
    void editDict(String id, String pId, String dicLable, String dicValue);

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
    void saveOrUpdateSingle(String pId, String id, String value, String label);

    /*
     * 删除字典种类
     */
    void deleteType(String dicTypeId);

}
