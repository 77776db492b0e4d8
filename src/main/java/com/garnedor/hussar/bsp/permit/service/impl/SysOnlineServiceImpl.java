/*
 * Lists online users page by page and ends sessions by force. Each given id is stopped through the
 * Shiro security manager, then the online rows with those ids are deleted.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysOnlineMapper;
import com.garnedor.hussar.bsp.permit.model.SysOnline;
import com.garnedor.hussar.bsp.permit.service.ISysOnlineService;

import java.util.Arrays;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.SessionException;
import org.apache.shiro.session.mgt.DefaultSessionKey;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 在线用户 服务实现类
 * </p>
 *
 */
@Service
public class SysOnlineServiceImpl extends ServiceImpl<SysOnlineMapper, SysOnline> implements ISysOnlineService {

	//调用方依次传入 userId、userName
	@Override
	public Page<SysOnline> getOnlineList(Page<SysOnline> page, String userId, String userName) {
		page.setRecords(baseMapper.getOnlineList(page, userId, userName));
		return page;
	}

	//sessionId 为逗号分隔的会话ID：终止会话并删除在线记录
	@Override
	public void delRecord(String sessionId) {
		// Splitting on commas yields the session ids, e.g. "a,b" gives two ids; an empty string
		// gives one empty id, and null throws NullPointerException.
		String[] ids = sessionId.split(",");
		for (String id : ids) {
			try {
				// A SessionException for a session already gone is swallowed, so the remaining ids
				// are still stopped and removed.
				SecurityUtils.getSecurityManager().getSession(new DefaultSessionKey(id)).stop();
			} catch (SessionException e) {
				// 会话已不存在
			}
		}
		// Rows are deleted even for sessions that could not be stopped, which clears stale online
		// entries.
		this.deleteBatchIds(Arrays.asList(ids));
	}
}
