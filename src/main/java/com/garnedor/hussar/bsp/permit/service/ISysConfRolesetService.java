/*
 * Declares the service for controlled role sets, on top of generic MyBatis-Plus CRUD. It covers
 * the role tree, add, edit, comma-separated delete, a two-part detail view and a paged list.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysConfRoleset;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 服务类
 * </p>
 * 
 */
public interface ISysConfRolesetService extends IService<SysConfRoleset> {

	public List<Map<String, Object>> getInRolesTree();//获取角色列表(增加编辑窗口)
	
	public void addRole(Map<String, String> map);//角色管理增加保存
	
	public void editRole(Map<String, String> map);//角色管理编辑保存
	
	public void delRole(String id);//角色管理删除
	
	public List<Object> getRoleView(String id);//获取关联设置角色信息查看
	
	/**
	 * page and limit are numeric strings. The result is a map with code, count and data, or an
	 * error map when either is empty.
	 */
	public Object getRolesList(String page, String limit, String name, String org);//角色管理页面列表
	
}
