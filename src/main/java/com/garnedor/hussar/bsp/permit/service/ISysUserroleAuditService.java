/*
 * Declares the user-role review service. It lists pending reviews by page, approves or rejects one
 * user/role/operation triple, and counts rows for a role.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysUserroleAudit;

/**
 * <p>
 * 用户角色审核表 服务类
 * </p>
 *
 */
public interface ISysUserroleAuditService extends IService<SysUserroleAudit> {
	
	public Object getUserRoleReviewList(String page, String limit, String userAccount, String userName, String type);// 角色审核列表
	
	public void reviewSubmit(String userId, String roleId, String opsType);//角色审核确认
	
	public void refuseSubmit(String userId, String roleId, String opsType);//角色审核拒绝
	
	public int isDelete(String roleId);//判断主键是否存在
}
