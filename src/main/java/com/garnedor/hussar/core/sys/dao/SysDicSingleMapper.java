package com.garnedor.hussar.core.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.core.sys.model.DicSingle;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 字典明细表 Mapper 接口
 * </p>
 */
public interface SysDicSingleMapper extends BaseMapper<DicSingle> {

    /**
     * 字典值和名称查询
     * @param typeId
     * @return
     */
    List<Map<String, Object>> getDicListByType(@Param("typeId") String typeId);

    /**
     * <? 获取指定查询语句的下拉选项 >
     *
     * @param typeId
     * @param optionValues
     * @return
     */
    List<Map<String, Object>> getCertainDictOptions(@Param("typeId") String typeId, @Param("optionValues") String[] optionValues);

    /**
     * <? 获取含有其他资源的下拉选项 >
     *
     * @param typeId
     * @param notShows
     * @return
     */
    List<Map<String, Object>> getDictOptionsWithoutNotShows(@Param("typeId") String typeId, @Param("notShows") String[] notShows);

}
