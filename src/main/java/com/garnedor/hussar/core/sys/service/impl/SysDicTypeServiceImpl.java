/*
 * Serves dictionary types through the MyBatis-Plus ServiceImpl and adds cache eviction by type id.
 */
package com.garnedor.hussar.core.sys.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.sys.dao.SysDicTypeMapper;
import com.garnedor.hussar.core.sys.model.DicType;
import com.garnedor.hussar.core.sys.service.ISysDicTypeService;
import com.garnedor.hussar.core.util.ToolUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 字典类型表 服务实现类
 * </p>
 *
 */
@Service
public class SysDicTypeServiceImpl extends ServiceImpl<SysDicTypeMapper, DicType> implements ISysDicTypeService {
    @Autowired
    private HussarCacheManager hussarCacheManager;

    /**
     * Loads the type to get its name, then removes cache keys matching dict_of_type:<typeName>:*.
     * An id with no row evicts nothing.
     */
    @Override
    public void evictTypeCacheById(String id) {
        DicType type = selectById(id);
        if (ToolUtil.isNotEmpty(type)){

            hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:" + type.getTypeName() + ":*");
        }
    }
}
