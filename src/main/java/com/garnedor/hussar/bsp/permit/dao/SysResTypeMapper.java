/*
 * Adds one query that returns the resource-type tree as column-keyed maps for SysResType.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysResType;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 资源类型表 Mapper 接口
 * </p>
 *
 */
public interface SysResTypeMapper extends BaseMapper<SysResType> {

    List<Map<String, Object>> getResourceTree();
}
