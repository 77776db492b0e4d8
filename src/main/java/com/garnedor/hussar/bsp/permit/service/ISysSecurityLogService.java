/*
 * Declares the security-audit log service, adding a paged query driven by a map of filter values.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysSecurityLog;

import java.util.Map;

/**
 * <p>
 * 系统安全日志表（业务性日志） 服务类
 * </p>
 * 
 */
public interface ISysSecurityLogService extends IService<SysSecurityLog> {
	
	public Object getSecurityLogList(String page, String limit, Map queryMap);//安全审计查询
	
}
