/*
 * Manages controlled role sets. Add parses the cardinality from the form map and inserts a new
 * row. Edit updates only the name and corporation. Delete takes comma-separated IDs and removes
 * each set's role links before the set itself, all in one transaction. The view returns the set
 * rows and their roles as a two-item list. The paged list returns a code/count/data map in the
 * same shape as the sequence-number service.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysConfRolesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysConfRolesetMapper;
import com.garnedor.hussar.bsp.permit.model.SysConfRoles;
import com.garnedor.hussar.bsp.permit.model.SysConfRoleset;
import com.garnedor.hussar.bsp.permit.service.ISysConfRolesetService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 服务实现类
 * </p>
 * 
 */
@Service
public class SysConfRolesetServiceImpl extends ServiceImpl<SysConfRolesetMapper, SysConfRoleset> implements ISysConfRolesetService {

	@Resource
	private SysConfRolesetMapper sysConfRolesetMapper;
	@Resource
	private SysConfRolesMapper sysConfRolesMapper;
	
	//获取角色列表(增加编辑窗口)
	@Override
	public List<Map<String, Object>> getInRolesTree() {
		List<Map<String, Object>> list = sysConfRolesetMapper.getInRolesTree();
		return list;
	}
	
	//角色管理增加保存
	@Override
	@Transactional
	public void addRole(Map<String, String> map) {
		String rolesName = map.get("rolesName");
		String count = map.get("count");
		// new BigDecimal throws NumberFormatException on a non-numeric count and
		// NullPointerException when the key is missing.
		BigDecimal cardinality = new BigDecimal(count);
		SysConfRoleset sysConfRoleset = new SysConfRoleset();
		// The key is left null so insert assigns it by the entity's ID strategy.
		sysConfRoleset.setSetId(null);
		sysConfRoleset.setSetName(rolesName);
		sysConfRoleset.setCorporationId("");
		sysConfRoleset.setCardinality(cardinality);
		sysConfRoleset.setCreateTime(new Date());
		sysConfRolesetMapper.insert(sysConfRoleset);
	}
	
	//角色管理编辑保存
	@Override
	@Transactional
	public void editRole(Map<String, String> map) {
		String id = map.get("id");
		String rolesName = map.get("rolesName");
		// On a fresh entity, updateById under MyBatis-Plus's default field strategy skips null
		// fields, so cardinality and create time keep their stored values.
		SysConfRoleset sysConfRoleset = new SysConfRoleset();
		sysConfRoleset.setSetId(id);
		sysConfRoleset.setSetName(rolesName);
		sysConfRoleset.setCorporationId("");
		sysConfRolesetMapper.updateById(sysConfRoleset);
	}
	
	//角色管理删除
	@Override
	@Transactional
	public void delRole(String id) {
		// For example, "s1,s2" deletes the two sets one after the other.
		String[] ids = id.split(",");
		for(String setId : ids){
			// Links go before the set row so that, within the transaction, no link is left
			// pointing at a removed set.
			sysConfRolesMapper.delete(new EntityWrapper<SysConfRoles>().eq("SET_ID", setId));
			sysConfRolesetMapper.deleteById(setId);
		}
	}
	
	//获取关联设置角色信息查看
	@Override
	public List<Object> getRoleView(String id) {
		List<Object> list = new ArrayList<Object>();
		// Filtering on SET_ID returns a list of zero or one set row.
		List<SysConfRoleset> roleSetList = sysConfRolesetMapper.selectList(new EntityWrapper<SysConfRoleset>().eq("SET_ID", id));
		List<Map<String, Object>> roleList = sysConfRolesMapper.getSelectInRoles(id);
		// Order matters: index 0 holds the set rows and index 1 the role maps, and callers read
		// them by position.
		list.add(roleSetList);
		list.add(roleList);
		return list;
	}
	
	//角色管理页面列表
	@Override
	public Object getRolesList(String page, String limit, String name, String org) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Both paging values must be non-empty; Integer.valueOf then throws on non-numeric text.
		if(ToolUtil.isNotEmpty(page) && ToolUtil.isNotEmpty(limit)){
			Page pages = new Page(Integer.valueOf(page),Integer.valueOf(limit));
			List list = sysConfRolesetMapper.getRolesList(pages, name, org);
			// The total is read after the mapper call because the paging query fills it into pages
			// while it runs.
			map.put("count", pages.getTotal());
			map.put("data", list);
			// Success uses integer code 0, while the error branch uses the string "500".
			map.put("code", 0);
			return map;
		}else{
			map.put("data", null);
			map.put("code", "500");
			map.put("msg", "参数不符");
			map.put("count", null);
			return map;
		}
	}
	
}
