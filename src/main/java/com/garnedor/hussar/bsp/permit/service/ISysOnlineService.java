package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysOnline;

/**
 * <p>
 * 	 在线用户列表接口
 * </p>
 * 
 */
public interface ISysOnlineService extends IService<SysOnline> {

	/**
	 * 在线用户列表查询
	 * @param page
	 * @param userId
	 * @param userName
	 * @return Page<SysOnline>
	 */
	public Page<SysOnline> getOnlineList(Page<SysOnline> page, String userId, String userName);//在线用户管理列表
	
	/**
	 * Removes the online entry keyed by sessionId.
	 */
	public void delRecord(String sessionId);//强制删除在线用户
}
