package com.garnedor.hussar.core.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.core.sys.model.DicType;

/**
 * <p>
 * 字典种类表 Mapper 接口
 * </p>
 */
public interface SysDicTypeMapper extends BaseMapper<DicType> {

}
