package com.garnedor.hussar.common.todoevents.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.todoevents.model.SysTodo;

import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 代办事件表 Mapper 接口
 * </p>
 *
 */
public interface SysTodoMapper extends BaseMapper<SysTodo> {

	/**
	 * 查询代办事件.
	 */
	List<SysTodo> selectTodoList(Page<SysTodo> page, @Param("currentUserId") String currentUserId, @Param("sendUserName") String sendUserName, @Param("taskTypeId") String taskTypeId, @Param("startTime") Timestamp startTime, @Param("endTime") Timestamp endTime);

}
