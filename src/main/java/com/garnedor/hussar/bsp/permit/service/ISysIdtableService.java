/*
 * Declares the sequence-number service over SysIdtable rows. It offers paged listing,
 * insert-or-update saving, batch delete, and generation of the next formatted code per field and
 * table.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysIdtable;

import java.util.List;

/**
 * <p>
 *  服务类
 * </p>
 * 
 */
public interface ISysIdtableService extends IService<SysIdtable> {

	public JSONObject getList(String page, String limit, String serIdDesc, String serFieldName, String serTableName);//获取序号管理列表
	
	public void saveIdtable(SysIdtable sysIdtable);//保存添加

	public void delByIds(List list);
	
	/**
	 * Returns the next formatted code for the field and table, or null when no matching row
	 * exists.
	 */
	public String getCurrentCode(String fieldName, String tableName);
	
	public SysIdtable getIdtableByQuery(String fieldName, String tableName);
}
