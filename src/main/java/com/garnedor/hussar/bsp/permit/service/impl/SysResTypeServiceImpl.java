/*
 * Read-only queries on resource types: a tree from a custom mapper query, and every type row
 * sorted by RES_TYPE_ID for option lists.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysResTypeMapper;
import com.garnedor.hussar.bsp.permit.model.SysResType;
import com.garnedor.hussar.bsp.permit.service.ISysResTypeService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 资源类型表 服务实现类
 * </p>
 */
@Service
public class SysResTypeServiceImpl extends ServiceImpl<SysResTypeMapper, SysResType> implements ISysResTypeService {

    @Override
    public List<Map<String, Object>> getResourceTree() {
        return baseMapper.getResourceTree();
    }

    @Override
    public List<SysResType> getLogTypeOption() {
        // The wrapper adds only an ordering, so every row is returned, sorted ascending by
        // RES_TYPE_ID.
        return baseMapper.selectList(new EntityWrapper<SysResType>().orderBy("RES_TYPE_ID"));
    }
}
