/*
 * Spring MVC controller under /roleManager that serves role-management pages and the JSON or text
 * calls behind them. Roles and role groups are created, edited and deleted, and a role's resource
 * permissions are saved, reclaimed and queried. Request values come through getPara from
 * BaseController. Page endpoints load entities into request attributes and return template paths.
 * Tree endpoints append a synthetic root node with ID "1" and PARENT "#" to the node maps. After a
 * role's resources are saved, the authorisation data held for each of its users is cleared.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.garnedor.hussar.bsp.organ.service.SysOrgManageService;
import com.garnedor.hussar.bsp.permit.dao.SysRoleGroupMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUsersMapper;
import com.garnedor.hussar.bsp.permit.dictmap.RoleGroupDict;
import com.garnedor.hussar.bsp.permit.dictmap.RoleManagerDict;
import com.garnedor.hussar.bsp.permit.model.SysConfRoles;
import com.garnedor.hussar.bsp.permit.model.SysRoleGroup;
import com.garnedor.hussar.bsp.permit.model.SysRoles;
import com.garnedor.hussar.bsp.permit.service.ISysConfRolesService;
import com.garnedor.hussar.bsp.permit.service.ISysResTypeService;
import com.garnedor.hussar.bsp.permit.service.ISysRoleResourceService;
import com.garnedor.hussar.bsp.permit.service.ISysRolesService;
import com.garnedor.hussar.bsp.permit.service.ISysUserRoleService;
import com.garnedor.hussar.bsp.permit.service.ISysUserroleAuditService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.log.LogObjectHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 角色管理控制器
 */
@Controller
@RequestMapping("/roleManager")
public class RoleManagerController extends BaseController {

    @Resource
    private SysOrgManageService orgMaintenanceService;
    @Resource
    private ISysResTypeService iSysResTypeService;
    @Resource
    private ISysRolesService iSysRolesService;
    @Resource
    private ISysRoleResourceService iSysRoleResourceService;
    @Resource
    private ISysConfRolesService iSysConfRolesService;
    @Resource
    private ISysUserRoleService iSysUserRoleService;
    @Resource
    private ISysUserroleAuditService iSysUserroleAuditService;
    @Resource
    private SysRoleGroupMapper sysRoleGroupMapper;
    @Resource
    private SysUsersMapper sysUsersMapper;

    /**
     * Guarded by the roleManager:view permission and recorded as a type "04" business log entry;
     * it returns only the template path.
     */
    @RequestMapping(value = "/view")
    @RequiresPermissions("roleManager:view")
    @BussinessLog(key = "/roleManager/view", type = "04", value = "角色管理页面")
    public String view() {
        return "/bsp/permit/roleManage/roleManage.html";
    }

    @RequestMapping(value="/roleTree")
    @ResponseBody
    public List<Map<String,Object>> roleTree(Model model) {
        List<Map<String,Object>> result = iSysRolesService.getRoleTree();
        // The synthetic root is added to the service's own list, so getRoleTree must return a
        // mutable list. Group nodes reach it through a PARENT of "1".
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("PARENT","#");
        map.put("CODE","GROUP");
        map.put("TEXT","角色树");
        map.put("ID", "1");
        map.put("TYPE", "isRoot");
        result.add(map);
        return result;
    }

    /**
     * 用于自定义授权的角色树
     * @return
     */
    @RequestMapping("/selfRoleTree")
    @ResponseBody
    public List<Map<String,Object>> selfRoleTree() {
        // roleIds is required, because trim is called on it directly. Trim only strips the ends,
        // so " r1,r2 " gives ["r1","r2"] but "r1, r2" gives ["r1"," r2"].
        String[] roleIds = super.getPara("roleIds").trim().split(",");
        List<Map<String,Object>> result = orgMaintenanceService.selfRoleTree(roleIds);
        return this.doRecursive(result);
    }

    /**
     * Keeps only role nodes and the ancestors leading up from them, then adds the same root node
     * that roleTree uses.
     */
    public List<Map<String,Object>> doRecursive(List<Map<String,Object>> list) {
        List<Map<String,Object>> result = new ArrayList<Map<String, Object>>();
        recursive(list, result, "");
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("PARENT","#");
        map.put("CODE","GROUP");
        map.put("TEXT","角色树");
        map.put("ID", "1");
        map.put("TYPE", "isRoot");
        result.add(map);
        return result;
    }

    /**
     * Walks the list from the end and moves each matching node into result. A node matches if its
     * CODE is "ROLE" or its ID equals parentId. Its PARENT then becomes the new parentId, both for
     * the recursive call and for the rest of this loop. Removing matched nodes keeps an ancestor
     * from being added twice. Example: [G(ID g, PARENT 1), R(ID r, PARENT g, CODE ROLE)] gives [R,
     * G].
     */
    public void recursive(List<Map<String,Object>> list, List<Map<String,Object>> result, String parentId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            // A recursive call can shrink the list below the current index. The index is clamped
            // back into range, and the loop stops once the list is empty. In the example, after R
            // and G are removed, i drops to -1 and the loop breaks.
            if (i > list.size()-1) {
                i = list.size()-1;
            }
            if (i < 0 ){
                break;
            }
            Map<String,Object> map = list.get(i);
            if ("ROLE".equals(map.get("CODE")) || parentId.equals(map.get("ID"))) {
                parentId = (String)map.get("PARENT");
                result.add(map);
                list.remove(i);
                recursive(list, result, parentId);
            }
        }
    }
    
    @RequestMapping("/list")
    @ResponseBody
    public void list(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String org = super.getPara("searchOrgId");
        String name = super.getPara("roleName");
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        // Paging values stay strings and are passed as sent. The service builds the whole response
        // text, which is written out directly instead of being converted by Spring.
        String result = iSysRolesService.getRoleList(page, limit, name, org);
        response.setContentType("text/html;charset=utf-8");
        response.getWriter().print(result);
    }
    
    /**
     * 用于自定义授权的角色列表
     * @param response
     * @throws IOException
     */
    @RequestMapping("/selfList")
    @ResponseBody
    public void selfList( HttpServletResponse response) throws IOException {
        // The role ids follow the same comma-splitting rule as selfRoleTree, so this list is
        // filtered to the same set as the self-authorisation tree.
        String[] roleIds = super.getPara("roleIds").trim().split(",");
        String name = super.getPara("roleName");
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        String result = iSysRolesService.getSelfRoleList(page, limit, name, roleIds);
        response.setContentType("text/html;charset=utf-8");
        response.getWriter().print(result);
    }

    @RequestMapping(value="/resourceTree")
    @ResponseBody
    public List<Map<String,Object>> resourceTree(Model model) {
        List<Map<String,Object>> result =iSysResTypeService.getResourceTree();
        return result;
    }

    @RequestMapping("/addRole")
    @RequiresPermissions("roleManager:addRole")
    @BussinessLog(key = "/roleManager/addRole", type = "01", value = "新增角色", pk = "roleId", dict = RoleManagerDict.class)
    @ResponseBody
    public Object addRole() {
        // roleName and groupId are required, since trim runs on them directly. roleAlias is
        // optional and becomes "" when absent. The returned role id is the response body.
        String roleName = super.getPara("roleName").trim();
        String roleYw = super.getPara("roleAlias") == null ? "" : super.getPara("roleAlias").trim() ;
        String checkNodeId = super.getPara("groupId").trim();
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("roleName",roleName);
        map.put("roleYw",roleYw);
        map.put("checkNodeId",checkNodeId);
        String roleId = iSysRolesService.addRole(map);
        return roleId;
    }

    @RequestMapping("/editRole")
    @RequiresPermissions("roleManager:editRole")
    @BussinessLog(key = "/roleManager/editRole", type = "03", value = "修改角色", pk = "roleId", dict = RoleManagerDict.class)
    @ResponseBody
    public Object editRole(HttpServletRequest request) {
        // Same parameter rules as addRole, with roleId in place of groupId. The response is
        // SUCCESS_TIP whatever editRole does with a missing id.
        String roleId = super.getPara("roleId").trim();
        String roleName = super.getPara("roleName").trim();
        String roleYw = super.getPara("roleAlias") == null ? "" : super.getPara("roleAlias").trim() ;
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("roleId",roleId);
        map.put("roleName",roleName);
        map.put("roleYw",roleYw);
        iSysRolesService.editRole(map);
        return SUCCESS_TIP;
    }

    @RequestMapping("/roleView")
    @ResponseBody
    public Object roleView(HttpServletRequest request) {
        String id = super.getPara("id").trim();
        List<Map<String,Object>> list = iSysRolesService.getRoleView(id);
        return list;
    }

    @RequestMapping("/delRole")
    @RequiresPermissions("roleManager:delRole")
    @BussinessLog(key = "/roleManager/delRole", type = "02", value = "删除角色")
    @ResponseBody
    public Object delRole(HttpServletRequest request) {
        // Deletion runs only after two guards, each of which returns an ErrorTip with a 500 code
        // and leaves the role intact.
        String id = super.getPara("id").trim();
        //如果该角色与相容互斥角色集关联，则不能删除
        List<SysConfRoles> list = iSysConfRolesService.selectList(new EntityWrapper<SysConfRoles>().eq("ROLE_ID", id));
        if(list.size() > 0){
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "角色已关联不相容角色集");
        }
        //如果角色已有分配用户，则不能删除
        int num = iSysUserroleAuditService.isDelete(id);
        if(num > 0){
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "角色已关联用户");
        }
        iSysRolesService.delRole(id);
        return SUCCESS_TIP;
    }

    @RequestMapping("/saveResource")
    @RequiresPermissions("roleManager:editRole")
    @ResponseBody
    public Object saveResource() {
        // Uses the roleManager:editRole permission, has no business log, and returns SUCCESS_TIP
        // without checking the outcome of the save.
        String ids = super.getPara("ids");
        String roId = super.getPara("roId");
        iSysRoleResourceService.saveResource(ids, roId);
        //角色改变,要重置角色下 所有用户的缓存,包括redis和本身的缓存
        List<String> userIds = iSysRolesService.delCacheAuthInfo(roId);
        for(String userId : userIds){
            iSysRolesService.delRedisAuthInfo(userId);
        }
        return SUCCESS_TIP;
    }

    @RequestMapping("/reclaimPerm")
    @RequiresPermissions("roleManager:reclaimPerm")
    @BussinessLog(key = "/roleManager/reclaimPerm", type = "02", value = "角色回收权限")
    @ResponseBody
    public Object reclaimPerm(HttpServletRequest request) {
        String id = super.getPara("id").trim();
        iSysRoleResourceService.reclaimPerm(id);
        return SUCCESS_TIP;
    }

    @RequestMapping("/queryPerm")
    @ResponseBody
    public List queryPerm(HttpServletRequest request) {
        // The list is returned unchanged, in whatever shape queryPerm produces.
        String id = super.getPara("id").trim();
        List list = iSysRoleResourceService.queryPerm(id);
        return list;
    }

    @RequestMapping("/saveGroup")
    @RequiresPermissions("roleManager:saveGroup")
    @BussinessLog(key = "/roleManager/saveGroup", type = "01", value = "新增角色分组", pk = "groupId", dict = RoleGroupDict.class)
    @ResponseBody
    public Object saveGroup() {
        String groupName = super.getPara("groupName");
        String groupAlias  = super.getPara("groupAlias");
        // The client must send the parameter spelled "chcekId", because that is the name read
        // here. Unlike the role endpoints, group values are not trimmed.
        String checkId = super.getPara("chcekId");
        iSysRolesService.saveGroup(groupName, checkId, groupAlias);
        return SUCCESS_TIP;
    }

    @RequestMapping("/editGroup")
    @RequiresPermissions("roleManager:editGroup")
    @BussinessLog(key = "/roleManager/editGroup", type = "03", value = "修改角色分组", pk = "groupId", dict = RoleGroupDict.class)
    @ResponseBody
    public Object editGroup() {
        String groupName = super.getPara("groupName");
        String groupAlias = super.getPara("groupAlias");
        // editGroup receives the same arguments as saveGroup, read from the same parameter names.
        String checkId = super.getPara("chcekId");
        iSysRolesService.editGroup(groupName, checkId, groupAlias);
        return SUCCESS_TIP;
    }

    @RequestMapping("/sameRoleName")
    @ResponseBody
    public List<SysRoles> sameRoleName() {
        String name = super.getPara("sameRoleName");
        // An exact ROLE_NAME match; an empty list tells the caller the name is free.
        List<SysRoles> list = iSysRolesService.selectList(new EntityWrapper<SysRoles>().eq("ROLE_NAME", name));
        return list;
    }

    @RequestMapping("/sameGroupName")
    @ResponseBody
    public List<SysRoleGroup> sameGroupName() {
        String name = super.getPara("sameGroupName");
        // An exact GROUP_NAME match, queried directly through the mapper rather than a service.
        List<SysRoleGroup> list = sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_NAME", name));
        return list;
    }

    @RequestMapping("/searchRoleToGroup")
    @ResponseBody
    public List<SysRoles> searchRoleToGroup() {
        String id = super.getPara("id");
        // Returns the roles whose GROUP_ID matches, so a caller can see whether a group still has
        // members.
        List<SysRoles> list = iSysRolesService.selectList(new EntityWrapper<SysRoles>().eq("GROUP_ID", id));
        return list;
    }

    @RequestMapping("/delGroup")
    @RequiresPermissions("roleManager:delGroup")
    @BussinessLog(key = "/roleManager/delGroup", type = "02", value = "删除角色分组")
    @ResponseBody
    public Object delGroup() {
        String id = super.getPara("id");
        // Deletes only the group row by id. Roles pointing to the group are not touched here.
        sysRoleGroupMapper.deleteById(id);
        return SUCCESS_TIP;
    }

    @RequestMapping("/roleViewPage")
    @BussinessLog(key = "/roleManager/roleViewPage", type = "04", value = "查看角色信息")
    public String roleViewPage(HttpServletRequest request) {
        String nodeId = super.getPara("id");
        Wrapper<SysRoles> entityWrapper = new EntityWrapper<SysRoles>().eq("ROLE_ID", nodeId);
        List<SysRoles> roleList = this.iSysRolesService.selectList(entityWrapper);
        // The role must exist, because roleList.get(0) is read without a size check. A role whose
        // group is missing shows an empty group name.
        List<SysRoleGroup> gropu = sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_ID", roleList.get(0).getGroupId()));
        String groupName = "";
        if (gropu.size() != 0) {
            groupName = gropu.get(0).getGroupName();
        }
        request.setAttribute("groupName", groupName);
        request.setAttribute("roleList", roleList);
        request.setAttribute("nodeId", nodeId);
        return "/bsp/permit/roleManage/roleViewPage.html";
    }

    @RequestMapping("/roleGroupViewPage")
    @BussinessLog(key = "/roleManager/roleGroupViewPage", type = "04", value = "查看角色分组信息")
    public String roleGroupViewPage(HttpServletRequest request) {
        String nodeId = super.getPara("id");
        List<SysRoleGroup> gropu = sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_ID", nodeId));
        request.setAttribute("gropu", gropu);
        return "/bsp/permit/roleManage/roleGroupViewPage.html";
    }

    @RequestMapping("/roleAddPage")
    public String roleAddPage(HttpServletRequest request) {
        String nodeId = super.getPara("id");
        // Here the id is a group id, the group the new role will belong to. An unknown id renders
        // an empty group name.
        List<SysRoleGroup> gropu = sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_ID", nodeId));
        if(gropu.size() != 0){
            request.setAttribute("gropu", gropu.get(0).getGroupName());
        } else{
            request.setAttribute("gropu", "");
        }
        request.setAttribute("nodeId", nodeId);
        return "/bsp/permit/roleManage/roleAddPage.html";
    }

    @RequestMapping("/roleEditPage")
    public String roleEditPage(HttpServletRequest request) {
        String nodeId = super.getPara("id");
        Wrapper<SysRoles> entityWrapper = new EntityWrapper<SysRoles>().eq("ROLE_ID", nodeId);
        List<SysRoles> roleList = this.iSysRolesService.selectList(entityWrapper);
        // As in roleViewPage, an unknown role id fails at get(0) before the page renders.
        List<SysRoleGroup> gropu = sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_ID", roleList.get(0).getGroupId()));
        if(gropu.size() != 0){
            request.setAttribute("gropu", gropu.get(0).getGroupName());
        } else{
            request.setAttribute("gropu", "");
        }
        // The loaded role is held in LogObjectHolder while the edit form renders.
        LogObjectHolder.me().set(roleList.get(0));
        request.setAttribute("nodeId", nodeId);
        request.setAttribute("roleList", roleList);
        return "/bsp/permit/roleManage/roleEditPage.html";
    }

    @RequestMapping("/roleAddGroupPage")
    public String roleAddGroupPage(HttpServletRequest request) {
        String nodeId = super.getPara("id");
        String type = super.getPara("type");
        String groupName = "";
        String groupAlias = "";
        // Only type "edit" loads an existing group, which must exist for get(0) to succeed. Any
        // other type renders a blank form with empty name and alias.
        if("edit".equals(type)){
            List<SysRoleGroup> gropu = sysRoleGroupMapper.selectList(new EntityWrapper<SysRoleGroup>().eq("GROUP_ID", nodeId));
            groupName = gropu.get(0).getGroupName();
            groupAlias = gropu.get(0).getGroupAlias();
            Map<String, String> map = new HashMap<String, String>();
            map.put("groupName", groupName);
            map.put("groupAlias", groupAlias);
            LogObjectHolder.me().set(map);  //为了实现日志记录编辑的值
        }
        request.setAttribute("groupName", groupName);
        request.setAttribute("groupAlias", groupAlias);
        request.setAttribute("nodeId", nodeId);
        request.setAttribute("type", type);
        return "/bsp/permit/roleManage/roleAddGroupPage.html";
    }
}
