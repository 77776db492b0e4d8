package com.evlato.bsp.modulemanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.evlato.bsp.modulemanage.model.ModuleDict;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 模块字典 Mapper 接口
 * </p>
 */
public interface ModuleDictMapper extends BaseMapper<ModuleDict> {

    /**
     * 模块及其菜单资源分页列表
     */
    List<Map<String, Object>> getModuleList(Page<Map<String, Object>> page, @Param("moduleName") String moduleName);

    /**
     * 模块列表，带用户个性化授权标记(LAY_CHECKED)
     */
    List<Map<String, Object>> getPersonalizedList(Page<Map<String, Object>> page, @Param("moduleName") String moduleName,
                                                  @Param("userId") String userId);
}
