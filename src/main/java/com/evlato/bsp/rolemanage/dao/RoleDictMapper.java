package com.evlato.bsp.rolemanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.rolemanage.model.RoleDict;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 角色字典表 Mapper 接口
 * </p>
 */
public interface RoleDictMapper extends BaseMapper<RoleDict> {

	/**
	 * @param page
	 * @param roleName
	 * @param roleCode
	 * @return List<Map<String, Object>>
	 * @title 功能说明：角色信息列表
	 */
	public List<Map<String, Object>> getRoleList(Page<Map<String, Object>> page, @Param("roleName") String roleName, @Param("roleCode") String roleCode);

	/**
	 * This method takes no Page, so every matching row comes back in one list.
	 */
	List<Map<String, Object>> getUserRoleList(@Param("roleName") String roleName, @Param("userId") String userId);

	/**
	 * This method takes no arguments, so the tree it returns is the same for every caller.
	 */
	public List<JsTree> getRoleTree();
}
