/*
 * Declares the user-role service, adding one method that writes a temporary user-role record.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysUserRole;

/**
 * <p>
 * 用户相关角色信息表 服务类
 * </p>
 * 
 */
public interface ISysUserRoleService extends IService<SysUserRole> {
	
	public void addRecord(SysUserRole sysUserRoleUpdate);//生成临时用户相关角色信息记录
}
