/*
 * Declares the service that links roles to controlled role sets. Besides generic MyBatis-Plus
 * CRUD, it lists roles for the edit page, replaces a set's role links, and checks whether a user's
 * roles hit a set's limit.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysConfRoles;
import com.garnedor.hussar.bsp.permit.model.SysRoles;

import java.util.List;

/**
 * <p>
 * 角色关联表 服务类
 * </p>
 * 
 */
public interface ISysConfRolesService extends IService<SysConfRoles> {
	
	/**
	 * The implementation below drops the first character of selectId and splits the rest on commas
	 * before querying.
	 */
	public List<SysRoles> getSelectInRoles(String selectId);//获取金额控制关联角色列表
	
	public void saveInRoles(String roIds, String setId);//保存角色配置的关联情况
	
	public boolean isIncludeConfRole(String[] roleIds);//用户拥有的角色是否包含控制角色

}
