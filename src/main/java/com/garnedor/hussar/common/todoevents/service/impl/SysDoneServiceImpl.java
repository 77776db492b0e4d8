/*
 * Runs the completed-items query for the logged-in user. It reads the account from ShiroKit,
 * passes it with the caller's filters to SysDoneMapper, stores the returned rows in the caller's
 * Page and returns that same object.
 */
package com.garnedor.hussar.common.todoevents.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.todoevents.dao.SysDoneMapper;
import com.garnedor.hussar.common.todoevents.model.SysDone;
import com.garnedor.hussar.common.todoevents.service.ISysDoneService;
import com.garnedor.hussar.core.shiro.ShiroKit;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 已办事件表 服务实现类
 * </p>
 *
 */
@Service
public class SysDoneServiceImpl extends ServiceImpl<SysDoneMapper, SysDone> implements ISysDoneService {
    @Resource
    private SysDoneMapper sysDoneMapper;

    /**
     * 查询已办事件.
     */
	@Override
	public Page<SysDone> selectList(Page<SysDone> page, String sendUserName, String taskTypeId, 
			Timestamp startTime, Timestamp endTime) {
		// 获取当前用户账号
		String currentUserId = ShiroKit.getUser().getAccount();
		// The page is handed to the mapper as well, so paging is applied in the query there; the
		// returned rows replace any records already on the page.
		page.setRecords(sysDoneMapper.selectDoneList(page, currentUserId, sendUserName, taskTypeId, startTime, endTime));
		return page;
	}
	
}
