/*
 * Declares a service over role-to-menu link rows that adds a single lookup of the menu ids linked
 * to a role.
 */
package com.evlato.bsp.rolemanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.rolemanage.model.RolemoduleInfo;

import java.util.List;

public interface IRolemoduleInfoService extends IService<RolemoduleInfo> {

    List<String> getMenuIdByRoleId(String roleId);
}
