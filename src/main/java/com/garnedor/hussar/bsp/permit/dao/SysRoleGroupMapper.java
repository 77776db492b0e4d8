/*
 * Adds one query returning the role-group tree as column-keyed maps for SysRoleGroup.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysRoleGroup;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 角色组表 Mapper 接口
 * </p>
 *
 */
public interface SysRoleGroupMapper extends BaseMapper<SysRoleGroup> {

    List<Map<String, Object>> getRoleTree();
}
