/*
 * Declares the user service on top of generic MyBatis-Plus CRUD. It covers user add, edit, org
 * change and delete, and account and password checks at login. It also handles password change,
 * history, reset and recovery, user ordering within an org, role copying, and paged and role-based
 * user lookups.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;
import com.garnedor.hussar.bsp.permit.model.SysUsers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parameters arrive as loose maps or strings, so the keys each method reads are fixed by its
 * implementation.
 */
public interface ISysUsersService extends IService<SysUsers> {
	
	public void addUser(Map<String, Object> queryMap);//用户管理增加保存
	
	public void editUser(Map<String, Object> qMap);//用户管理编辑保存
	
	public void changeOrg(Map<String, Object> params);//更改机构
	
	public boolean isExistAccount(String userAccount);//判断用户帐号是否存在
 
	public void delUser(SysUsers sysUsers);//删除用户信息
 
	public ArrayList<Object> getUserInfo(String userId);//获取用户基本信息
 
	public boolean isFirstLogin(String userAccount);//判断是否第一次登录
 
	public boolean isPwdOverdue(String userAccount);//判断密码是否过期
	
	public SysUsers getUser(String userId);//获取用户信息	
 
	public List<SysPasswordHist> getPwdHist(String userId);//获取密码历史
 
	public void updatePwd(SysUsers sysUsers);//更改密码
	
	/**
	 * Returns a long, unlike the other void writes here.
	 */
	public long resetAllPwd(Map<String, Object> params);//重置密码
 
	public void setGetBackPwd(Map<String, Object> params);//找回密码
	
	public void saveUserOrder(JSONArray order);//保存用户排序
	
	public Long getMaxOrder(String orgId);//获取最大用户排序号
	
	public void copyRole(String editUserId, String checkIds);//复制常用角色
	
	/**
	 * Takes and returns a MyBatis-Plus Page, so paging details travel in and the filled page comes
	 * back.
	 */
	public Page<SysUsers> getUserList(Page<SysUsers> page, String userId, String userName);//用户管理列表
	
	public List<Map<String, Object>> getUserTreeByRole(String roleId);//获取角色选择用户树
}
