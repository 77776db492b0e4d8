package com.garnedor.hussar.common.todoevents.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.todoevents.model.SysDone;

import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 已办事件表 Mapper 接口
 * </p>
 *
 */
public interface SysDoneMapper extends BaseMapper<SysDone> {

	/**
	 * 查询已办事件.
	 */
	List<SysDone> selectDoneList(Page<SysDone> page, @Param("currentUserId") String currentUserId, @Param("sendUserName") String sendUserName, @Param("taskTypeId") String taskTypeId, @Param("startTime") Timestamp startTime, @Param("endTime") Timestamp endTime);

}
