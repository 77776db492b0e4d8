/*
 * Manages which resources a role holds. saveResource replaces the whole set in one transaction: it
 * deletes all of the role's rows and inserts one row per distinct id from a comma list.
 * reclaimPerm removes all of a role's resources and evicts the cached authorization and menu
 * entries of every user holding the role. queryPerm returns only the resource id column.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysRoleResourceMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRolesMapper;
import com.garnedor.hussar.bsp.permit.model.SysRoleResource;
import com.garnedor.hussar.bsp.permit.service.ISysRoleResourceService;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色关联资源功能表 服务实现类
 * </p>
 */
@Service
public class SysRoleResourceServiceImpl extends ServiceImpl<SysRoleResourceMapper, SysRoleResource> implements ISysRoleResourceService {

    @Resource
    private SysRolesMapper sysRolesMapper;
    @Resource
    private HussarCacheManager hussarCacheManager;

    /**
     * resCode 为逗号分隔的资源id，整体替换角色原有的资源
     */
    @Override
    @Transactional
    public void saveResource(String resCode, String roleId) {
        // Deleting first makes the insert loop define the complete set; an empty resCode leaves
        // the role with no resources.
        baseMapper.delete(new EntityWrapper<SysRoleResource>().eq("ROLE_ID", roleId));
        // The LinkedHashSet drops repeats while keeping input order, e.g. "a, b,a,," yields a then
        // b.
        Set<String> ids = new LinkedHashSet<String>();
        if (ToolUtil.isNotEmpty(resCode)) {
            for (String id : resCode.split(",")) {
                if (ToolUtil.isNotEmpty(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        for (String id : ids) {
            SysRoleResource roleResource = new SysRoleResource();
            roleResource.setRoleId(roleId);
            roleResource.setResourceId(id);
            baseMapper.insert(roleResource);
        }
    }

    @Override
    @Transactional
    public void reclaimPerm(String roleId) {
        baseMapper.delete(new EntityWrapper<SysRoleResource>().eq("ROLE_ID", roleId));
        // Cache keys are per user id; without these deletions each user would keep being served
        // the cached permissions and menus.
        for (String userId : sysRolesMapper.getUserIdByRoleId(roleId)) {
            hussarCacheManager.delete("authorization_info", "shiro_authInfo:" + userId);
            hussarCacheManager.delete("menu_info", "shiro_menus:" + userId);
        }
    }

    /**
     * 角色拥有的资源id
     */
    @Override
    public List queryPerm(String roleId) {
        // setSqlSelect limits the query to RESOURCE_ID, so selectObjs returns a list of those
        // values rather than entities.
        return baseMapper.selectObjs(new EntityWrapper<SysRoleResource>().setSqlSelect("RESOURCE_ID").eq("ROLE_ID", roleId));
    }
}
