package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.Dept;

/**
 * <p>
 * 部门表 Mapper 接口
 * </p>
 *
 */
public interface DeptMapper extends BaseMapper<Dept> {

}
