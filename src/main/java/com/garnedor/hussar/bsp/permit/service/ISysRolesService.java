/*
 * Declares the role-management operations: creating, editing, viewing and deleting roles, paged
 * role listings returned as JSON text, the role-group tree and group saving, and lookups used to
 * clear one user's cached authorization and menu data.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysRoles;

import java.util.List;
import java.util.Map;

/**
 * 角色表 服务类
 *
 */
public interface ISysRolesService extends IService<SysRoles> {
    String addRole(Map role);

    void editRole(Map role);

    List<Map<String, Object>> getRoleView(String id);

    void delRole(String id);

    String getRoleList(String page, String limit, String name, String org);

    String getSelfRoleList(String page, String limit, String name, String[] roleIds);

    List<String> delCacheAuthInfo(String roleId);

    void delRedisAuthInfo(String userId);

    List<Map<String, Object>> getRoleTree();

    void saveGroup(String groupName, String checkId,String groupAlias);

    void editGroup(String groupName, String checkId,String groupAlias);
}
