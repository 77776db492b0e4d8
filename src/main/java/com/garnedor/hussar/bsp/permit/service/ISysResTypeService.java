/*
 * Declares the service for log resource types, adding a type-selection tree and a plain list for
 * the operation-log drop-down.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysResType;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 日志资源类型表 服务类
 * </p>
 * 
 */
public interface ISysResTypeService extends IService<SysResType> {

	public List<Map<String, Object>> getResourceTree();//日志类型选择

	public List<SysResType> getLogTypeOption();//操作日志下拉框选项
}
