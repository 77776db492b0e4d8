/*
 * Declares the role operations used by the role pages, on top of the generic MyBatis-Plus service:
 * a paged role search, a role list marked with one user's roles, and tree views of one role's
 * menus and one user's roles.
 */
package com.evlato.bsp.rolemanage.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.rolemanage.model.RoleDict;

import java.util.List;
import java.util.Map;

public interface IRoleDictService extends IService<RoleDict> {

    /**
     * 分页获取角色列表
     */
    Page<Map<String, Object>> getRoleList(Page<Map<String, Object>> page, String roleName, String roleCode);

    /**
     * 获取角色列表，并标记人员已关联的角色
     */
    List<Map<String, Object>> getUserRoleList(String roleName, String userId);

    /**
     * 根据角色Id获取关联的菜单树
     */
    List<JsTree> getMenuTreeByRoleId(String roleId);

    /**
     * 根据userId获取角色树
     */
    List<JsTree> getRoleTreeByUserId(String userId);
}
