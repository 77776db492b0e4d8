package com.garnedor.hussar.core.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.core.sys.model.Dic;

/**
 * <p>
 * 数据字典明细表 Mapper 接口
 * </p>
 */
public interface SysDicMapper extends BaseMapper<Dic> {

}
