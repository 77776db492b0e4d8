package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.Dict;

/**
 * <p>
 * 字典表 Mapper 接口
 * </p>
 *
 */
public interface DictMapper extends BaseMapper<Dict> {

}
