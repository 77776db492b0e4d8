/*
 * Serves the role-management pages and their JSON endpoints under /roleDict. Two handlers return
 * template paths built from PREFIX. The rest read request parameters, call IRoleDictService or
 * IUserroleInfoService, and return the result as the response body. The two list endpoints wrap
 * their rows in a map with code, msg, data and count keys. Saving user roles passes a user id and
 * a single roleIds string straight to the user-role service, which does any splitting.
 */
package com.evlato.bsp.rolemanage.controller;

import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.evlato.bsp.rolemanage.service.IRoleDictService;
import com.evlato.bsp.rolemanage.service.IUserroleInfoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 角色管理
 */
@Controller
@RequestMapping("/roleDict")
public class RoleDictController extends BaseController {
    /**
     * Template folder put in front of every view name, so view() resolves to
     * /track/bsp/rolemanage/roleDict.html.
     */
    private String PREFIX = "/track/bsp/rolemanage/";

    @Autowired
    private IRoleDictService roleDictService;
    @Autowired
    private IUserroleInfoService userroleInfoService;

    /**
     * 角色管理页面
     */
    @RequestMapping("/view")
    public String index() {
        return PREFIX + "roleDict.html";
    }

    @RequestMapping(value = "/roleDict_showMenu/{roleDictId}")
    public String roleDictShowMenu(@PathVariable String roleDictId, Model model) {
        // The id taken from the URL path is exposed to the menu template under the model name
        // roleId.
        model.addAttribute("roleId", roleDictId);
        return PREFIX + "roleDict_showMenu.html";
    }

    /**
     * 用于展示菜单树
     */
    @RequestMapping("/menuTree")
    @ResponseBody
    public Object getMenuTree() {
        // Here roleId is read from a request parameter, not from the path as in roleDictShowMenu.
        String roleId = super.getPara("roleId");
        return roleDictService.getMenuTreeByRoleId(roleId);
    }

    /**
     * Paging is done by the service on the Page object. With no parameters the request asks for
     * page 1 of 20 rows. count is the total reported by the returned page, not the size of data.
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(@RequestParam(value = "page", defaultValue = "1") int pageNumber,
                       @RequestParam(value = "limit", defaultValue = "20") int pageSize) {
        String roleName = super.getPara("roleName");
        String roleCode = super.getPara("roleCode");
        Page<Map<String, Object>> page = new Page<>(pageNumber, pageSize);

        page = roleDictService.getRoleList(page, roleName, roleCode);

        Map<String, Object> result = new HashMap<>(5);
        result.put("data", page.getRecords());
        result.put("code", "0");
        result.put("msg", "");
        result.put("count", page.getTotal());
        return result;
    }

    /**
     * 用于展示树
     */
    @RequestMapping("/roleTree")
    @ResponseBody
    public Object getRoleTree() {
        String userId = super.getPara("userId");
        return roleDictService.getRoleTreeByUserId(userId);
    }

    /**
     * 用户角色列表
     */
    @RequestMapping("/userRoleList")
    @ResponseBody
    public Object userRoleList(@RequestParam(value = "page", defaultValue = "1") int pageNumber,
                               @RequestParam(value = "limit", defaultValue = "20") int pageSize) {
        String roleName = super.getPara("roleName");
        String userId = super.getPara("userId");
        Page<Map<String, Object>> page = new Page<>(pageNumber, pageSize);
        // The service is given no Page, so data holds the whole matching list and count equals its
        // size. page and limit only build the Page object and do not trim the rows.
        List<Map<String, Object>> list = roleDictService.getUserRoleList(roleName, userId);
        page.setRecords(list);
        page.setTotal(list.size());

        Map<String, Object> result = new HashMap<>(5);
        result.put("data", page.getRecords());
        result.put("code", "0");
        result.put("msg", "");
        result.put("count", page.getTotal());
        return result;
    }

    /**
     * 保存用户角色关联表信息
     */
    @RequestMapping(value = "/saveUserRole")
    @ResponseBody
    public Object saveUserRole() {
        String userId = super.getPara("userId");
        String roleIds = super.getPara("roleIds");
        userroleInfoService.saveUserRole(userId, roleIds);
        // SUCCESS_TIP is inherited from BaseController, so the reply is the same whatever the
        // service saved, unless the service throws.
        return SUCCESS_TIP;
    }
}
