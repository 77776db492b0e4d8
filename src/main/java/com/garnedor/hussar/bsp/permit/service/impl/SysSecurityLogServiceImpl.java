/*
 * Runs the paged security-audit query with caller filters. The rows come back in the same JSON
 * envelope used for the interface-user list: data, code "0", empty msg and the total count.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysSecurityLogMapper;
import com.garnedor.hussar.bsp.permit.model.SysSecurityLog;
import com.garnedor.hussar.bsp.permit.service.ISysSecurityLogService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统安全日志表 服务实现类
 * </p>
 *
 */
@Service
public class SysSecurityLogServiceImpl extends ServiceImpl<SysSecurityLogMapper, SysSecurityLog> implements ISysSecurityLogService {

	//安全审计查询
	@Override
	public Object getSecurityLogList(String page, String limit, Map queryMap) {
		// A non-numeric page or limit throws NumberFormatException before any query runs.
		Page<SysSecurityLog> pages = new Page<>(Integer.valueOf(page), Integer.valueOf(limit));
		List<SysSecurityLog> list = baseMapper.getSecurityLogList(pages, queryMap);
		JSONObject json = new JSONObject();
		json.put("data", list);
		json.put("code", "0");
		json.put("msg", "");
		// The total is read after the mapper call, which is when the paged query sets it on pages.
		json.put("count", pages.getTotal());
		return json;
	}
}
