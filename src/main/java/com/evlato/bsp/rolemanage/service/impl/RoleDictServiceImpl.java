/*
 * Builds role listings and role or menu trees, each marked against the links already stored. Apart
 * from the paged search, each method reads base rows from a mapper and loads the user's role links
 * or the role's menu ids. It then walks the base rows with a nested loop and sets a check flag or
 * tree state on each row whose code or id appears among those links. The page and lists returned
 * are the mapper's objects, changed in place, and nothing is kept between calls.
 */
package com.evlato.bsp.rolemanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.menumanage.dao.MenuDictMapper;
import com.evlato.bsp.rolemanage.dao.RoleDictMapper;
import com.evlato.bsp.rolemanage.dao.RolemoduleInfoMapper;
import com.evlato.bsp.rolemanage.dao.UserroleInfoMapper;
import com.evlato.bsp.rolemanage.model.RoleDict;
import com.evlato.bsp.rolemanage.model.UserroleInfo;
import com.evlato.bsp.rolemanage.service.IRoleDictService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RoleDictServiceImpl extends ServiceImpl<RoleDictMapper, RoleDict> implements IRoleDictService {

    @Resource
    private RoleDictMapper roleDictMapper;
    @Resource
    private MenuDictMapper menuDictMapper;
    @Resource
    private RolemoduleInfoMapper rolemoduleInfoMapper;
    @Resource
    private UserroleInfoMapper userroleInfoMapper;

    /**
     * Fills the caller's page with the mapper's matching rows and returns that same page object;
     * the mapper receives the page itself along with both filters.
     */
    @Override
    public Page<Map<String, Object>> getRoleList(Page<Map<String, Object>> page, String roleName, String roleCode) {
        page.setRecords(roleDictMapper.getRoleList(page, roleName, roleCode));
        return page;
    }

    @Override
    public List<Map<String, Object>> getUserRoleList(String roleName, String userId) {
        List<Map<String, Object>> list = roleDictMapper.getUserRoleList(roleName, userId);
        // 查询与当前用户已经关联的角色
        List<UserroleInfo> userRoleList = userroleInfoMapper.selectList(new EntityWrapper<UserroleInfo>().eq("S_USERID", userId));
        // Every row starts unchecked and turns checked when its S_ROLECODE equals any role code
        // linked to the user; for example, links A and C over rows A, B, C give true, false, true.
        for (Map<String, Object> map : list) {
            map.put("LAY_CHECKED", false);
            // 勾选当前用户已经关联的角色
            for (UserroleInfo ur : userRoleList) {
                if (map.get("S_ROLECODE").equals(ur.getsRolecode())) {
                    map.put("LAY_CHECKED", true);
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public List<JsTree> getMenuTreeByRoleId(String roleId) {
        List<JsTree> menu = menuDictMapper.getMenuTree();
        // 获取已经关联的菜单id列表
        List<String> relatedMenuId = rolemoduleInfoMapper.getMenuIdByRoleId(roleId);
        // Each node is first reset to all-false state, so the result depends only on the current
        // links; a node whose id matches one of the non-empty linked menu ids gets state (true,
        // true, false).
        for (JsTree node : menu) {
            node.setState(false, false, false);
            for (String menuId : relatedMenuId) {
                // 匹配已经关联的菜单
                if (ToolUtil.isNotEmpty(menuId) && menuId.equals(node.getId())) {
                    node.setState(true, true, false);
                    break;
                }
            }
        }
        return menu;

    }

    @Override
    public List<JsTree> getRoleTreeByUserId(String userId) {
        List<JsTree> role = roleDictMapper.getRoleTree();
        // A synthetic node with id ROOT and parent # is appended to the end of the mapper's role
        // list, which must therefore accept additions; it passes through the same marking loop as
        // the role nodes.
        JsTree root = new JsTree();
        root.setId("ROOT");
        root.setParent("#");
        root.setText("关联角色");
        role.add(root);
        List<UserroleInfo> userroleInfoList = userroleInfoMapper.selectList(new EntityWrapper<UserroleInfo>().eq("S_USERID", userId));
        for (JsTree node : role) {
            node.setState(false, false, false);
            for (UserroleInfo userRole : userroleInfoList) {
                // Node ids are compared with the user's role codes, so role nodes are matched by
                // role code.
                if (userRole.getsRolecode().equals(node.getId())) {
                    node.setState(true, true, false);
                    break;
                }
            }
        }
        return role;
    }
}
