/*
 * Maintains interface-login user records through the inherited MyBatis-Plus mapper. It offers a
 * paged name search wrapped in a JSON envelope, insert, full update and batch delete. A partial
 * update writes only the login expiry, session expiry and call status.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysInterfaceUserMapper;
import com.garnedor.hussar.bsp.permit.model.SysInterfaceUser;
import com.garnedor.hussar.bsp.permit.service.ISysInterfaceService;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 接口方式登录用户信息表 服务实现类
 * </p>
 *
 */
@Service
public class SysInterfaceServiceImpl extends ServiceImpl<SysInterfaceUserMapper, SysInterfaceUser> implements ISysInterfaceService {

	//接口用户列表，按名称查询
	@Override
	public Object getList(String page, String limit, String name) {
		// page and limit must be numeric strings; Integer.valueOf throws NumberFormatException on
		// anything else, null included, before any query runs.
		Page<SysInterfaceUser> pages = new Page<>(Integer.valueOf(page), Integer.valueOf(limit));
		List list = baseMapper.selectListByName(pages, name);
		JSONObject json = new JSONObject();
		json.put("data", list);
		json.put("code", "0");
		json.put("msg", "");
		// The total is read only after the mapper call, because the paged query is what sets it on
		// pages; code "0" with an empty msg marks success.
		json.put("count", pages.getTotal());
		return json;
	}

	@Override
	@Transactional
	public void add(SysInterfaceUser sysInterfaceUser) {
		// Clearing the id leaves key generation to the insert, so any id sent by the caller is
		// ignored.
		sysInterfaceUser.setUserId(null);
		baseMapper.insert(sysInterfaceUser);
	}

	@Override
	@Transactional
	public void edit(SysInterfaceUser sysInterfaceUser) {
		baseMapper.updateById(sysInterfaceUser);
	}

	@Override
	@Transactional
	public void delByIds(List<Object> ids) {
		this.deleteBatchIds((List) ids);
	}

	@Override
	@Transactional
	public void updateInterfaceUser(String userId, Date loginExpiredTime, Date sessionExpiredTime, String callStatus) {
		// A fresh entity carries only the id and three fields, so under MyBatis-Plus's default
		// not-null field strategy the other columns keep their values.
		SysInterfaceUser user = new SysInterfaceUser();
		user.setUserId(userId);
		user.setLoginExpiredTime(loginExpiredTime);
		user.setSessionExpiredTime(sessionExpiredTime);
		user.setCallStatus(callStatus);
		baseMapper.updateById(user);
	}
}
