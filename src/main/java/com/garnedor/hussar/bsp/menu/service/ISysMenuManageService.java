package com.garnedor.hussar.bsp.menu.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.menu.model.MenuInfo;
import com.garnedor.hussar.bsp.menu.model.SysMenu;

import java.util.List;
import java.util.Map;

public interface ISysMenuManageService {

	/**
	 * 功能描述：初始化菜单树
	 * @return
	 */
	List<Map<String,Object>> getMenuTree();

	/**
	 * 功能描述：菜单或者菜单图标保存
	 * @param sysMenu
	 */
	void menuInfoSave(SysMenu sysMenu);

	/**
	 * 功能描述：获取程序菜单详细信息
	 * @param menuId
	 * @return
	 */
	SysMenu getMenuInfo(String menuId);

	/**
	 * 功能描述：根据程序菜单id删除程序菜单
	 * @param menuId
	 * @return
	 */
	JSONObject delMenuById(String menuId);

	/**
	 * 功能描述：根据传入菜单名称模糊查询下属树形节点
	 * @param menuId
	 * @return
	 */
	List<Map<String,Object>> menuTreeById(String menuId);

	/**
	 * 功能描述：根据拖动释放的位置保存排序
	 * @param treeArr
	 */
	void saveMenuTreeOrder(JSONArray treeArr);

	/**
	 * 功能描述：在缓存中一起获取菜单
	 * @param userId
	 * @param roles
	 * @return
	 */
	List<MenuInfo> getMenuByRoles(String userId, List<String> roles);

	/**
	 * 功能描述：菜单节点更改父节点关系
	 * @param menuId
	 * @param parentId
	 */
	void menuTreeChange(String menuId, String parentId);

	/**
	 * 功能描述：更改同层级节点的排序关系
	 * @param menuId
	 * @param isUp true为上移，false为下移
	 */
	void updateMoveNode(String menuId, boolean isUp);

	/**
	 * 功能描述：根据节点id查询节点对象
	 * @param menuId
	 * @return SysMenu
	 */
	SysMenu getMenuById(String menuId);
}
