/*
 * Runs the pending-items query for the logged-in user. It reads the account from ShiroKit, passes
 * it with the caller's filters to SysTodoMapper, stores the returned rows in the caller's Page and
 * returns that same object.
 */
package com.garnedor.hussar.common.todoevents.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.todoevents.dao.SysTodoMapper;
import com.garnedor.hussar.common.todoevents.model.SysTodo;
import com.garnedor.hussar.common.todoevents.service.ISysTodoService;
import com.garnedor.hussar.core.shiro.ShiroKit;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 代办事件表 服务实现类
 * </p>
 *
 */
@Service
public class SysTodoServiceImpl extends ServiceImpl<SysTodoMapper, SysTodo> implements ISysTodoService {
    @Resource
    private SysTodoMapper sysTodoMapper;

    /**
     * 查询代办事件.
     */
	@Override
	public Page<SysTodo> selectList(Page<SysTodo> page, String sendUserName, String taskTypeId, 
			Timestamp startTime, Timestamp endTime) {
		// 获取当前用户账号
		String currentUserId = ShiroKit.getUser().getAccount();
		// The page is handed to the mapper as well, so paging is applied in the query there; the
		// returned rows replace any records already on the page.
		page.setRecords(sysTodoMapper.selectTodoList(page, currentUserId, sendUserName, taskTypeId, startTime, endTime));
		return page;
	}
	
}
