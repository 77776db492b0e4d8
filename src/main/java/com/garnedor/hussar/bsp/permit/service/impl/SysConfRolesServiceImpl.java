/*
 * Manages links between roles and controlled role sets, where each set has a cardinality.
 * getSelectInRoles fetches roles for the edit page. saveInRoles replaces a set's links in one
 * transaction. isIncludeConfRole follows each of a user's roles to the sets it belongs to, counts
 * hits per set, and reports true once any set reaches its cardinality. The three injected mappers
 * are its only state.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysConfRolesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysConfRolesetMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRolesMapper;
import com.garnedor.hussar.bsp.permit.model.SysConfRoles;
import com.garnedor.hussar.bsp.permit.model.SysConfRoleset;
import com.garnedor.hussar.bsp.permit.model.SysRoles;
import com.garnedor.hussar.bsp.permit.service.ISysConfRolesService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色关联表 服务实现类
 * </p>
 * 
 */
@Service
public class SysConfRolesServiceImpl extends ServiceImpl<SysConfRolesMapper, SysConfRoles> implements ISysConfRolesService {

	@Resource
    private SysRolesMapper sysRolesMapper;
	@Resource
	private SysConfRolesMapper sysConfRolesMapper;
	@Resource
	private SysConfRolesetMapper sysConfRolesetMapper;
	
	//获取金额控制关联角色列表
	@Override
	public List<SysRoles> getSelectInRoles(String selectId) {
		//查已关联的节点，返回编辑页面
		List<SysRoles> list;
		// An ID list like ",a,b" has its first character dropped by substring(1), giving
		// ["a","b"]. A null or empty selectId instead falls through to loading every role.
		if(selectId!=null&&(!"".equals(selectId))){
			String[] ids = selectId.substring(1).split(",");
			list = sysRolesMapper.getNoSelect(ids);
		}else{
			// A null wrapper puts no condition on the query, so every role row is returned.
			list = sysRolesMapper.selectList(null);
		}
		return list;
	}

	//保存角色配置的关联情况
	@Override
	@Transactional
	public void saveInRoles(String roIds, String setId) {
		// Deleting the set's old links first makes the save a full replacement. @Transactional
		// makes the delete and all inserts commit or roll back together.
		sysConfRolesMapper.delete(new EntityWrapper<SysConfRoles>().eq("SET_ID", setId));
		// An empty roIds splits to one empty string, so one link with an empty role ID is
		// inserted.
		String[] ids = roIds.split(",");
		// One entity is reused for every insert; only its role ID changes between iterations.
		SysConfRoles sysConfRoles = new SysConfRoles();
		sysConfRoles.setSetId(setId);
		for(String id : ids){
			sysConfRoles.setRoleId(id);
			sysConfRolesMapper.insert(sysConfRoles);
		}
	}

	//用户拥有的角色是否包含控制角色
	@Override
	public boolean isIncludeConfRole(String[] roleIds) {
		boolean flag = false;
		// The set is used to visit each role set once. The list keeps one entry per matching link,
		// so its count per set ID is how many of the given roles fall in that set.
		Set<SysConfRoleset> set = new HashSet<SysConfRoleset>();//存放涉及到的控制角色集合（去重）
		List<SysConfRoleset> setList = new ArrayList<SysConfRoleset>();//存放包含在控制角色范围内的表记录
		// roleIds must not be null. A role ID given twice is counted twice.
		for(String id : roleIds){
			//跳过空的角色ID
			if(!ToolUtil.isEmpty(id)){
				//查找该角色关联的相关角色列表
				List<SysConfRoles> list = sysConfRolesMapper.selectList(new EntityWrapper<SysConfRoles>().eq("ROLE_ID", id));
				for(SysConfRoles sysConfRoles : list){
					// Each link is resolved to its role set row so the set's cardinality can be
					// read later.
					SysConfRoleset sysConfRoleset = sysConfRolesetMapper.selectById(sysConfRoles.getSetId());
					set.add(sysConfRoleset);
					setList.add(sysConfRoleset);
				}
			}
		}
		// For each distinct set, count the collected entries with the same set ID and compare the
		// count with the set's cardinality.
		for(SysConfRoleset roleset : set){
			BigDecimal cardinality = roleset.getCardinality();
			int count = 0;
			for(SysConfRoleset rolelist : setList){
				if(roleset.getSetId().equals(rolelist.getSetId())){
					count ++;
				}
			}
			//包含的控制角色个数达到基数则不通过
			if(count > cardinality.intValue() - 1 ){
				// Reached when count is at least the cardinality, since count > cardinality - 1.
				// With cardinality 2, roles A and B both in the set give count 2 > 1, so the
				// result is true. Role A alone gives 1 > 1, which is false.
				flag = true;
				break;
			}
		}
		return flag;
	}

}
