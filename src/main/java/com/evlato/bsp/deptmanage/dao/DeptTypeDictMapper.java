package com.evlato.bsp.deptmanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.deptmanage.model.DeptTypeDict;

/**
 * <p>
 * 部门类型字典 Mapper 接口
 * </p>
 *
 * @Description 部门类型字典 Mapper 接口
 */
public interface DeptTypeDictMapper extends BaseMapper<DeptTypeDict> {

}
