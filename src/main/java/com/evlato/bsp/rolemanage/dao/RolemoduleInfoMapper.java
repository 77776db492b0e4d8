/*
 * Mapper for the role-module link table, adding one lookup of menu ids by role code to the
 * inherited CRUD.
 */
package com.evlato.bsp.rolemanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.rolemanage.model.RolemoduleInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
  *  角色功能关联表 Mapper 接口
 * </p>
 */
public interface RolemoduleInfoMapper extends BaseMapper<RolemoduleInfo> {

	List<String> getMenuIdByRoleId(@Param("roleId") String roleId);

}
