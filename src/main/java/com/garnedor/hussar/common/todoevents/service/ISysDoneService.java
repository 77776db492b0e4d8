package com.garnedor.hussar.common.todoevents.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.todoevents.model.SysDone;

import java.sql.Timestamp;

/**
 * <p>
 * 已办事件表 服务类
 * </p>
 *
 */
public interface ISysDoneService extends IService<SysDone> {

	/**
	 * 查询已办事件.
	 */
	Page<SysDone> selectList(Page<SysDone> page, String sendUserName, String taskTypeId, Timestamp startTime, Timestamp endTime);

}
