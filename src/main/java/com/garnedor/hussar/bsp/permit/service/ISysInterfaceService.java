/*
 * Declares the service for accounts that log in through an interface. It adds paged listing, add,
 * edit and batch delete to generic CRUD, plus one update of an account's login expiry, session
 * expiry and call status.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysInterfaceUser;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 接口方式登录用户信息表 服务类
 * </p>
 * 
 */
public interface ISysInterfaceService extends IService<SysInterfaceUser> {
	
	public Object getList(String page, String limit, String name);
	
	public void add(SysInterfaceUser sysInterfaceUser);//增加接口账号
	
	public void edit(SysInterfaceUser sysInterfaceUser);//编辑接口账号
	
	public void delByIds(List<Object> ids);//删除接口账号
	
	public void updateInterfaceUser(String userId, Date loginExpiredTime, Date sessionExpiredTime, String callStatus);//单条修改接口账号
}
