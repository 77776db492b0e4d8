/*
 * Serves the menu maintenance screens under /menu, where page routes return template paths and
 * JSON routes pass request parameters to ISysMenuManageService. Both tree endpoints add a
 * synthetic root node to the service rows: its ID is "1", which is the parent ID the service
 * treats as top level, and its PARENT is "#". The save, edit and delete endpoints evict every
 * entry of the menu_info cache, so the per-user menu lists cached by the service are rebuilt on
 * the next read.
 */
package com.garnedor.hussar.bsp.menu.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.menu.model.SysMenu;
import com.garnedor.hussar.bsp.menu.service.ISysMenuManageService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.log.LogObjectHolder;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/menu")
public class SysMenuManageController extends BaseController{

	@Resource
	ISysMenuManageService sysMenuManageService;

	/**
	 * 功能描述：菜单管理跳转页面
	 * */
	@RequestMapping("/menuList")
	@RequiresPermissions("menu:menuList")
	@BussinessLog(key = "/menu/menuList",type = "04",value = "菜单维护页面")
	public String menuList(HttpServletRequest request) {
		return "/bsp/menu/menuManage.html";
	}
	
	/**
	 * 功能描述：加载菜单树
	 * */
	@RequestMapping("/menuTree")
	@ResponseBody
	public List<Map<String,Object>> menuTree(Model model,HttpServletRequest request) {
		List<Map<String,Object>> result = sysMenuManageService.getMenuTree();
		// The service rows are followed by this root, so children whose parent is "1" attach under
		// it; it goes in last, after every real node.
		Map<String,Object> root = new HashMap<String,Object>();
		root.put("ID", "1");
		root.put("TEXT", "菜单列表");
		root.put("PARENT", "#");
		root.put("ISLEAF", "0");
		root.put("TYPE", "isRoot");
		root.put("ICON", "/icon");
		result.add(root);
		return result;
	}

	/**
	 * 功能描述：进入菜单新增页面
	 * */
	@RequestMapping("/menuAdd")
	@RequiresPermissions("menu:menuAdd")
	public String menuAdd(Model model,HttpServletRequest request) {
		String menuId = request.getParameter("menuId");
		SysMenu sysMenu = sysMenuManageService.getMenuInfo(menuId);
		// When no menu exists for menuId, or no menuId is sent, the view gets an empty menu name
		// instead of a null.
		String menuName = "";
		if(ToolUtil.isNotEmpty(sysMenu)) {
			menuName = sysMenu.getText();
		}
		String length = request.getParameter("length");
		// The length parameter is not checked; it is forwarded to the view as received, possibly
		// null.
		model.addAttribute("length",length);
		model.addAttribute("menuId", menuId);
		model.addAttribute("menuName", menuName);
		return "/bsp/menu/menuAdd.html";
	}

	/**
	 * 功能描述：保存新增的菜单
	 * */
	@BussinessLog(key = "/menu/menuAdd",type = "01",value = "新增菜单",pk = "menuId")
	@RequiresPermissions("menu:save")
    @CacheEvict(value="menu_info",allEntries=true)
    @RequestMapping("/menuInfoSave")
	@ResponseBody
	public void menuInfoSave(HttpServletRequest request,SysMenu sysMenu) {
		// The service inserts when menuId is empty, giving the menu the next sequence number under
		// its parent, and otherwise updates by id.
		sysMenuManageService.menuInfoSave(sysMenu);
	}

	/**
	 * 功能描述：保存修改的菜单图标等其他信息
	 * */
	@BussinessLog(key = "/menu/menuInfoEdit",type = "03",value = "修改菜单",pk = "menuId")
	@RequiresPermissions("menu:editSave")
    @CacheEvict(value="menu_info",allEntries=true)
	@RequestMapping("/menuInfoEditSave")
	@ResponseBody
	public void menuInfoEditSave(HttpServletRequest request,SysMenu sysMenu) {
		// Calls the same service method as menuInfoSave, so a form posted here with an empty
		// menuId creates a new menu.
		sysMenuManageService.menuInfoSave(sysMenu);
	}

	/**
	 * 功能描述：获取菜单的详细信息
	 * */
	@RequestMapping("/menuInfo")
	public String menuInfo(Model model,HttpServletRequest request) {
		String menuId = request.getParameter("menuId");
		String length = request.getParameter("length");
		SysMenu result = sysMenuManageService.getMenuInfo(menuId);
		model.addAttribute("menuInfo",result);
		model.addAttribute("length",length);
		return "/bsp/menu/menuView.html";
	}

	/**
	 * 功能描述：删除菜单根据ID，如果存在子菜单不允删除
	 * */
	@BussinessLog(key = "/menu/delMenuById",type = "02",value = "删除菜单",pk = "menuId")
    @CacheEvict(value="menu_info",allEntries=true)
	@RequestMapping("/delMenuById")
	@RequiresPermissions("menu:delMenuById")
	@ResponseBody
	public JSONObject delMenuById(HttpServletRequest request) {
		String menuId = request.getParameter("menuId");
    	// Yields {"success": false} without deleting anything when the menu has direct children,
    	// and {"success": true} after deleting it.
    	JSONObject json = sysMenuManageService.delMenuById(menuId);
		return json;
	}

	/**
	 * 功能描述：进入菜单编辑页面
	 * */
	@RequestMapping("/menuInfoEdit")
	@RequiresPermissions("menu:menuInfoEdit")
	public String menuInfoEdit(Model model,HttpServletRequest request) {
		String menuId = request.getParameter("menuId");
		String length = request.getParameter("length");
		SysMenu result = sysMenuManageService.getMenuInfo(menuId);
		// Keeps the menu as it was before editing in LogObjectHolder, next to the business log
		// annotations.
		LogObjectHolder.me().set(result);
		model.addAttribute("menuInfo",result);
		model.addAttribute("length",length);
		return "/bsp/menu/menuEdit.html";
	}

	/**
	 * 功能描述：根据节点名称模糊查询树形结构数据
	 * */
	@RequestMapping("/menuTreeById")
	@ResponseBody
	public List<Map<String,Object>> menuTreeById(HttpServletRequest request) {
		String menuId = request.getParameter("menuId");
		String isHead = request.getParameter("isRoot");
		// Boolean.valueOf returns true only for "true" in any case, so a missing or other isRoot
		// value leaves the root node out.
		Boolean isRoot = Boolean.valueOf(isHead);
		List<Map<String,Object>> result = sysMenuManageService.menuTreeById(menuId);
		if(isRoot) {
			Map<String,Object> root = new HashMap<String,Object>();
			root.put("ID", "1");
			root.put("TEXT", "菜单列表");
			root.put("PARENT", "#");
			root.put("ISLEAF", "0");
			root.put("TYPE", "isRoot");
			root.put("ICON", "/icon");
			result.add(root);
		}
		return result;
	}

	/**
	 * 功能描述：根据拖动位置保存排序
	 * */
	@RequestMapping("/menuTreeOrder")
	@RequiresPermissions("menu:menuTreeOrder")
	@ResponseBody
	public void menuTreeOrder(HttpServletRequest request) {
		String treeInfo = request.getParameter("treeInfo");
		// treeInfo must be a JSON array of objects carrying "id" and "seq"; the service writes
		// each pair as one row update.
		JSONArray treeArr = JSON.parseArray(treeInfo);
		sysMenuManageService.saveMenuTreeOrder(treeArr);
	}

	/**
	 * 功能描述：根据拖动位置更改父节点
	 * */
	@RequestMapping("/menuTreeChange")
	@RequiresPermissions("menu:menuTreeChange")
	@ResponseBody
	public void menuTreeChange(HttpServletRequest request) {
		String menuId = request.getParameter("menuId");
		String parentId = request.getParameter("parentId");
		// The service gives the moved menu the next free sequence number under the new parent,
		// which places it after its new siblings.
		sysMenuManageService.menuTreeChange(menuId,parentId);
	}

	/**
	 * 功能描述：返回图标
	 * */
	@RequestMapping("/allIcons")
	public String allIcons(HttpServletRequest request) {
		// The JSON file path is returned as the view name, not as response data.
		return "/bsp/menu/allIcons.json";
	}

	/**
	 * 功能描述：同层级节点上移或下移
	 * */
    @RequestMapping("/singleMove")
    @RequiresPermissions("menu:menuTreeOrder")
    @ResponseBody
    public Object updateMoveNode(String menuId, boolean isUp){
    	// An empty menuId fails with REQUEST_NULL before the service is called.
    	if(ToolUtil.isEmpty(menuId)){ 
    		throw new HussarException(BizExceptionEnum.REQUEST_NULL);
		}
        sysMenuManageService.updateMoveNode(menuId, isUp);
        // A successful response is SUCCESS_TIP, whether or not a neighbour existed to swap with.
        return SUCCESS_TIP;
    }
}
