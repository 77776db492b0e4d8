package com.garnedor.hussar.core.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.core.sys.model.DicType;

/**
 * <p>
 * 字典种类表 服务类
 * </p>
 */
public interface ISysDicTypeService extends IService<DicType> {
    /**
     * 根据字典种类id, 清除指定的缓存
     * @param typeId
     */
    void evictTypeCacheById(String typeId);
}
