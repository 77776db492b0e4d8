package com.garnedor.hussar.common.todoevents.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.todoevents.model.SysTodo;

import java.sql.Timestamp;

/**
 * <p>
 * 代办事件表 服务类
 * </p>
 *
 */
public interface ISysTodoService extends IService<SysTodo> {

	/**
	 * 查询代办事件.
	 */
	Page<SysTodo> selectList(Page<SysTodo> page, String sendUserName, String taskTypeId, Timestamp startTime, Timestamp endTime);

}
