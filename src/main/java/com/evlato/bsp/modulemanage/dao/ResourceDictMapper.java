package com.evlato.bsp.modulemanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.modulemanage.model.ResourceDict;

/**
 * <p>
 * 模块资源 Mapper 接口
 * </p>
 */
public interface ResourceDictMapper extends BaseMapper<ResourceDict> {

}
