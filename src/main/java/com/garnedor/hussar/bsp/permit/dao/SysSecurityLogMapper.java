/*
 * Adds one paged, map-filtered query for SysSecurityLog.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysSecurityLog;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 安全日志表 Mapper 接口
 * </p>
 *
 */
public interface SysSecurityLogMapper extends BaseMapper<SysSecurityLog> {

    List<SysSecurityLog>  getSecurityLogList(Page listPage, Map

    queryInfo);
}
