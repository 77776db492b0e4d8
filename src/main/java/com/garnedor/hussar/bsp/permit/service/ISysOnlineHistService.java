package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysOnlineHist;

import java.sql.Timestamp;

/**
 * <p>
 * 	 在线用户历史列表接口
 * </p>
 * 
 */
public interface ISysOnlineHistService extends IService<SysOnlineHist> {

	/**
	 * 在线用户历史列表查询
	 * @param page
	 * @param startDate
	 * @param endDate
	 * @param userId
	 * @return Page<SysOnlineHist>
	 */
	public Page<SysOnlineHist> getOnlineHistList(Page<SysOnlineHist> page, Timestamp startDate, Timestamp endDate, String userId);//在线历史用户管理列表
	
	/**
	 * Takes no arguments, so the caller supplies none of the record's data.
	 */
	public void addRecord();//添加一条在线用户历史记录
	
	public void updateLogoffTime();//记录退出时间
}
