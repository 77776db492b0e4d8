/*
 * Keeps two tables in step for logged-in sessions, a history row and an online row, both keyed by
 * the Shiro session id. addRecord runs in the logged-in request: it reads the current user and
 * session and upserts both rows by trying an update and inserting when no row matched.
 * updateLogoffTime sweeps every history row without a logoff time and asks the SessionDAO whether
 * its session still exists and is valid. For each dead session it stamps the logoff time and
 * deletes the online row.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysOnlineHistMapper;
import com.garnedor.hussar.bsp.permit.dao.SysOnlineMapper;
import com.garnedor.hussar.bsp.permit.model.SysOnline;
import com.garnedor.hussar.bsp.permit.model.SysOnlineHist;
import com.garnedor.hussar.bsp.permit.service.ISysOnlineHistService;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.support.HttpKit;
import com.garnedor.hussar.core.util.SpringContextHolder;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.ValidatingSession;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 在线用户历史 服务实现类
 * </p>
 *
 */
@Service
public class SysOnlineHistServiceImpl extends ServiceImpl<SysOnlineHistMapper, SysOnlineHist> implements ISysOnlineHistService {

	/**
	 * Online-user table mapper, written alongside the history table so both rows share the same
	 * session id as key.
	 */
	@Resource
	private SysOnlineMapper sysOnlineMapper;

	//调用方传入的是 userId
	@Override
	public Page<SysOnlineHist> getOnlineHistList(Page<SysOnlineHist> page, Timestamp startDate, Timestamp endDate, String userId) {
		// Records are set on the same page object the mapper paged with, so the total and the
		// records go back to the caller together.
		page.setRecords(baseMapper.getOnlineHistList(page, startDate, endDate, userId));
		return page;
	}

	//登录后调用：以当前会话写入在线用户及其历史记录，同一会话再次登录时更新已有记录
	@Override
	@Transactional
	public void addRecord() {
		ShiroUser user = ShiroKit.getUser();
		Session session = ShiroKit.getSession();
		SysOnlineHist hist = new SysOnlineHist();
		// The session id becomes the row key in both tables, which is what lets the logoff sweep
		// look the session up again later.
		hist.setSessionId(String.valueOf(session.getId()));
		hist.setUserId(user.getAccount());
		hist.setUserName(user.getName());
		hist.setLoginIp(HttpKit.getIp());
		hist.setLoginTime(new Date());
		// updateById returns 0 when no row has this session id yet, and only then is a row
		// inserted, so a repeat call refreshes login time and IP instead of duplicating the row.
		if (baseMapper.updateById(hist) == 0) {
			baseMapper.insert(hist);
		}
		SysOnline online = new SysOnline();
		online.setSessionId(hist.getSessionId());
		online.setUserId(hist.getUserId());
		online.setUserName(hist.getUserName());
		online.setLoginIp(hist.getLoginIp());
		online.setLoginTime(hist.getLoginTime());
		// Same update-then-insert for the online row; it copies the history values, so both rows
		// carry the same login time.
		if (sysOnlineMapper.updateById(online) == 0) {
			sysOnlineMapper.insert(online);
		}
	}

	//会话停止或过期时调用：不再有效的会话记下退出时间，并移出在线用户
	@Override
	@Transactional
	public void updateLogoffTime() {
		// Fetched from the Spring context at call time rather than injected as a field.
		SessionDAO sessionDAO = SpringContextHolder.getBean(SessionDAO.class);
		// Only rows with no logoff time are checked; a row once stamped is never revisited.
		List<SysOnlineHist> open = baseMapper.selectList(new EntityWrapper<SysOnlineHist>().isNull("LOGOFF_TIME"));
		for (SysOnlineHist hist : open) {
			Session session = null;
			try {
				// A vanished session may show up as UnknownSessionException or as a null return;
				// both leave session null and count as ended below.
				session = sessionDAO.readSession(hist.getSessionId());
			} catch (UnknownSessionException e) {
				// 会话已删除
			}
			// A session that is still present but fails isValid, such as an expired or stopped
			// one, is also closed; a present session that is not a ValidatingSession counts as
			// alive.
			if (session == null || (session instanceof ValidatingSession && !((ValidatingSession) session).isValid())) {
				hist.setLogoffTime(new Date());
				baseMapper.updateById(hist);
				// The online row's id is the session id, so this removes the matching online
				// entry; if there is none, the delete affects nothing.
				sysOnlineMapper.deleteById(hist.getSessionId());
			}
		}
	}
}
