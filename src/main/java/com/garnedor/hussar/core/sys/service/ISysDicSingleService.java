package com.garnedor.hussar.core.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.core.sys.model.DicSingle;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 字典明细表 服务类
 * </p>
 */
public interface ISysDicSingleService extends IService<DicSingle> {
    /**
     * 根据字典单项id，清除指定的缓存
     *
     * @param sysDictSingleId
     */
    void evictTypeCacheBySingleId(String sysDictSingleId);

    /**
     * 根据字典类型id获取字典下拉数据, 包含不显示的项目
     *
     * @param typeId
     * @return
     */
    List<Map<String, Object>> getDicListByType(String typeId);
    /**
     * <? 获取指定查询语句的下拉选项 >
     *
     * @param typeId
     * @return
     */
    List<Map<String, Object>> getCertainDictOptions(String typeId, String[] optionValues);
    /**
     * <? 获取含有其他资源的下拉选项 >
     *
     * @param typeId
     * @return
     */
    List<Map<String, Object>> getDictOptionsWithoutNotShows(String typeId, String[] notShows);
    /**
     * 根据字典种类id 和 枚举的值value, 获得枚举的label
     */
    public String getDictLabel(String typeId, String value);
    /**
     * 根据字典种类id 和 枚举的label, 获得枚举的value
     */
    public String getDictValue(String typeId, String label);
}
