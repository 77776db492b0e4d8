/*
 * Declares the service for role-to-resource links: it saves a role's resources, reclaims a role's
 * permissions and queries them.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysRoleResource;

import java.util.List;

/**
 * <p>
 * 角色关联资源功能表 服务类
 * </p>
 * 
 */
public interface ISysRoleResourceService extends IService<SysRoleResource> {
	
	public void saveResource(String resCode, String roleId);//保存角色资源之间的关联
	
	public void reclaimPerm(String roleId);//角色回收当前权限
	
	public List queryPerm(String roleId);//查询当前角色拥有的权限
}
