/*
 * Serves the online-user history screen: one handler returns the page template and the other
 * returns one page of history records as JSON for a table. The list handler reads paging,
 * time-range and user filters from the request and turns the time strings into timestamps. It then
 * escapes wildcard characters in the user id, passes everything to the history service, and wraps
 * the records and total count in a code/msg/count/data envelope.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysOnlineHist;
import com.garnedor.hussar.bsp.permit.service.ISysOnlineHistService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.util.ToolUtil;

import java.sql.Timestamp;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 在线用户历史信息维护控制器
 */
@Controller
@RequestMapping("/onlineHist")
public class SysOnlineHistController extends BaseController{
	
	private static String PREFIX = "/bsp/permit/audit/";
	
	@Resource
	private ISysOnlineHistService iSysOnlineHistService;
	
	/**
	 * 在线用户历史页面
	 */
	@BussinessLog(key = "/onlineHist/view", type = "04", value = "在线用户历史页面")
	@RequiresPermissions("onlineHist:view")
    @RequestMapping("/view")
    public String view() {
    	return PREFIX + "onlineUserHist.html";
    }
	
	/**
	 * 在线用户历史表格
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(value ="/list")
	@ResponseBody
	public Object list() {
		//获取分页参数
		String currpage = super.getPara("page");
		// page and limit go straight into Integer.valueOf, so a missing or non-numeric value
		// throws NumberFormatException before any query runs.
		String limit = super.getPara("limit");
		String startTime = super.getPara("startTime");
		String endTime = super.getPara("endTime");
		String userId = super.getPara("userId");

		// Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
		// IllegalArgumentException otherwise; an empty value becomes null, so that side of the
		// range is left open.
		Timestamp start = ToolUtil.isEmpty(startTime) ? null : Timestamp.valueOf(startTime);
		Timestamp end = ToolUtil.isEmpty(endTime) ? null : Timestamp.valueOf(endTime);
		// 用户名包含特殊字符时进行转义
		if(ToolUtil.isNotEmpty(userId)) {
			// Puts a backslash before every % and _, so "a_b%" becomes "a\_b\%" and these
			// characters count literally, not as LIKE wildcards, if the service matches the user
			// id with LIKE.
			userId = userId.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
		}
		//创建分页参数Page对象
		@SuppressWarnings("rawtypes")
		Page<SysOnlineHist> page = new Page(Integer.valueOf(currpage),
				Integer.valueOf(limit));
		//调用service层代码获取数据
		page = iSysOnlineHistService.getOnlineHistList(page, start,end,userId);
		//组装返回参数
		JSONObject json = new JSONObject();
		// The table reads code "0" as success and uses count, the total across all pages, to size
		// its pager; data holds only the current page.
		json.put("data", page.getRecords());
		json.put("code", "0");
		json.put("msg", "");
		json.put("count", page.getTotal());

		return json;
	}
}
