/*
 * Implements role and role-group maintenance on MyBatis-Plus mappers, stamping each write with the
 * current Shiro user's account and the current time. Role add, edit and delete run in
 * transactions. The view method bundles a role, its resource rows and its group into one list.
 * Paged listings wrap mapper results in a JSON string with count, data and code. Cache upkeep is
 * split: one method finds a role's users, another evicts one user's cached entries.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.organ.dao.SysOrganMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRoleGroupMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRoleResourceMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRolesMapper;
import com.garnedor.hussar.bsp.permit.model.SysRoleGroup;
import com.garnedor.hussar.bsp.permit.model.SysRoleResource;
import com.garnedor.hussar.bsp.permit.model.SysRoles;
import com.garnedor.hussar.bsp.permit.service.ISysRolesService;
import com.garnedor.hussar.bsp.permit.service.ISysUserRoleService;
import com.garnedor.hussar.bsp.permit.service.ISysUserroleAuditService;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 角色表
 * </p>
 *
 */
@Service
public class SysRolesServiceImpl extends ServiceImpl<SysRolesMapper, SysRoles> implements ISysRolesService {

    @Resource
    private SysRolesMapper sysRolesMapper;

    @Resource
    private  SysRoleResourceMapper  sysRoleResourceMapper;

    @Resource
    private ISysUserRoleService iSysUserRoleService;

    @Resource
    private ISysUserroleAuditService iSysUserroleAuditService;

    @Resource
    private SysOrganMapper sysOrganMapper;

    @Resource
    private HussarCacheManager hussarCacheManager;

    @Resource
    private SysRoleGroupMapper sysRoleGroupMapper;

    /**
     * 新增角色
     */
    @Override
    @Transactional
    public String addRole(Map map) {
        // Each key must be present: a missing roleName, roleYw or checkNodeId makes toString throw
        // NullPointerException before anything is written.
        String roleName = map.get("roleName").toString();
        String roleYw=map.get("roleYw").toString();
        String checkNodeId=map.get("checkNodeId").toString();
        SysRoles sysRoles=new SysRoles();
        // The id is left null for the insert to assign, and the method returns whatever id the
        // entity holds afterwards, so callers get the new key only if the id strategy writes it
        // back.
        sysRoles.setRoleId(null);
        sysRoles.setRoleName(roleName);
        sysRoles.setRoleAlias(roleYw);
        sysRoles.setCorporationId("1");
        sysRoles.setIsSys("0");
        sysRoles.setGroupId(checkNodeId);
        sysRoles.setCreateTime(new Date());
        sysRoles.setLastTime(new Date());
        sysRoles.setCreator(ShiroKit.getUser().getAccount());
        sysRolesMapper.insert(sysRoles);
           return  sysRoles.getRoleId();
    }

    /**
     * 编辑角色
     */
    @Override
    @Transactional
    public void editRole(Map map) {

        // The entity is built fresh, so only id, name, alias, edit time and editor are set;
        // creator, group and other columns stay null on it.
        String roleId = map.get("roleId").toString();
        String roleName = map.get("roleName").toString();
        String roleYw = map.get("roleYw").toString();
        SysRoles sysRoles=new SysRoles();
        sysRoles.setRoleId(roleId);
        sysRoles.setRoleName(roleName);
        sysRoles.setRoleAlias(roleYw);
        sysRoles.setLastTime(new Date());
        sysRoles.setLastEditor(ShiroKit.getUser().getAccount());
        sysRolesMapper.updateById(sysRoles);
        delCacheAuthInfo(sysRoles.getRoleId());

    }

    /**
     * 编辑角色查询回显
     */
    @Override
    public List getRoleView(String id) {
        // An unknown id fails with IndexOutOfBoundsException at the group lookup, which reads the
        // first role row without checking that one exists.
        List list=new ArrayList();
        //查询角色基础信息
        List<SysRoles> roleList=sysRolesMapper.selectList(new EntityWrapper<SysRoles>().eq("ROLE_ID",id));
        //查询角色权限信息
        List<SysRoleResource> resourceList=sysRoleResourceMapper.selectList(new EntityWrapper<SysRoleResource>().eq("ROLE_ID",id));
        //根据角色组id查询组信息
        List<SysRoleGroup> gropu= sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_ID",roleList.get(0).getGroupId()));
        // These adds fix the positions callers read: role rows at index 0, resource rows at 1,
        // group rows at 2.
        list.add(roleList);
        list.add(resourceList);
        list.add(gropu);
        return  list;
    }

    /**
     * 删除角色
     */
    @Override
    @Transactional
    public void delRole(String id) {
        // The three deletes share one transaction, so a runtime exception in a later step rolls
        // back the earlier ones.
        sysRolesMapper.deleteById(id);
        sysRoleResourceMapper.deleteById(id);
        iSysUserroleAuditService.delete(new EntityWrapper().eq("ROLE_ID",id).in("STATUS","1,2"));
    }


    /**
     * 查询角色关联的用户id
     */
    @Override
    public List<String> delCacheAuthInfo(String roleId){
       // Only reads: returns the ids of users linked to roleId and touches no cache.
       List<String> userIds= sysRolesMapper.getUserIdByRoleId(roleId);
        return  userIds;
    }


    /**
     * After the body ends without throwing, Spring evicts 'shiro_authInfo:'+userId from
     * authorization_info, while the body drops 'shiro_menus:'+userId from menu_info; userId u1
     * clears shiro_authInfo:u1 and shiro_menus:u1. The eviction applies only to calls through the
     * Spring proxy.
     */
    @Override
    @CacheEvict(value = "authorization_info", key="'shiro_authInfo:'+#userId")
    public void delRedisAuthInfo(String userId){
        hussarCacheManager.delete("menu_info","shiro_menus:"+userId);
    }

    /**
     * 角色列表查询
     */
    @Override
    public String getRoleList(String page,String limit,String name,String org) {
        // Both values must be non-empty, and Integer.valueOf throws NumberFormatException on
        // non-numeric text. Page takes current page then size, so page 2 with limit 10 asks for
        // rows 11 to 20; the paged query fills the total sent as count.
        if(ToolUtil.isNotEmpty(page) && ToolUtil.isNotEmpty(limit)){
            Page pages = new Page(Integer.valueOf(page),Integer.valueOf(limit));
            List list=sysRolesMapper.getRoleList(pages,name, org);
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("count",pages.getTotal());
            jsonObject.put("data", list );
            jsonObject.put("code", 0);
            return jsonObject.toString();
        }
        // Reached when page or limit is empty: code is the string "500", unlike the numeric 0 on
        // success, and data and count are null.
        JSONObject json =new JSONObject();
        json.put("data",null);
        json.put("code","500");
        json.put("msg","参数不符");
        json.put("count",null);
        return json.toString();
    }

    /**
     * 获取角色分组树
     */
    @Override
    public List<Map<String, Object>> getRoleTree() {
        List<Map<String, Object>> list=sysRoleGroupMapper.getRoleTree();
        return  list;
    }

    /**
     * 新增角色分组
     */
    @Override
    public void saveGroup(String groupName, String checkId,String groupAlias) {
        SysRoleGroup sysRoleGroup=new SysRoleGroup();
        // checkId becomes the parent, so the new group sits under the selected node; its own id is
        // left for the insert to assign.
        sysRoleGroup.setGroupId(null);
        sysRoleGroup.setGroupName(groupName);
        sysRoleGroup.setParentId(checkId);
        sysRoleGroup.setGroupAlias(groupAlias);
        sysRoleGroup.setCreateTime(new Date());
        sysRoleGroup.setCreator(ShiroKit.getUser().getAccount());
        sysRoleGroupMapper.insert(sysRoleGroup);

    }

    /**
     * 编辑角色分组
     */
    @Override
    public void editGroup(String groupName, String checkId,String groupAlias) {
        SysRoleGroup sysRoleGroup=new SysRoleGroup();
        // Here checkId is the group's own id, not a parent as in saveGroup, so an edit never moves
        // a group.
        sysRoleGroup.setGroupId(checkId);
        sysRoleGroup.setGroupName(groupName);
        sysRoleGroup.setGroupAlias(groupAlias);
        sysRoleGroup.setLastEditor(ShiroKit.getUser().getAccount());
        sysRoleGroup.setLastTime(new Date());
        sysRoleGroupMapper.updateById(sysRoleGroup);

    }

    /**
     * 按角色id范围查询角色列表
     */
    @Override
    public String getSelfRoleList(String page, String limit, String name, String[] roleIds) {
        // Same paging rules and JSON shape as getRoleList, with the roleIds array passed to the
        // mapper in place of org.
        if(ToolUtil.isNotEmpty(page) && ToolUtil.isNotEmpty(limit)){
            Page pages = new Page(Integer.valueOf(page),Integer.valueOf(limit));
            List list=sysRolesMapper.getSelfRoleList(pages,name,roleIds);
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("count",pages.getTotal());
            jsonObject.put("data", list );
            jsonObject.put("code", 0);
            return jsonObject.toString();
        }
        JSONObject json =new JSONObject();
        json.put("data",null);
        json.put("code","500");
        json.put("msg","参数不符");
        json.put("count",null);
        return json.toString();
    }
}
