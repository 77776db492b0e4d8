package com.garnedor.hussar.bsp.menu.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.menu.model.MenuInfo;
import com.garnedor.hussar.bsp.menu.model.SysMenu;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 系统菜单表映射接口
 */
public interface SysMenuMapper extends BaseMapper<SysMenu> {

	/**
	 * 初始化菜单树 
	 */
	List<Map<String, Object>> getMenuTree();

	/**
	 * 获取传入节点id下的子节点中最大排序号
	 */
	Long getMaxOrderByParentId(String menuId);
	
	/**
	 * 获取程序菜单详细信息
	 */
	SysMenu getMenuInfo(String menuId);

	/**
	 * 根据父菜单id查询下面的子菜单
	 */
	List<Map<String,Object>> getMenuByParentId(String parentId);

	/**
	 * 模糊查询树形结构数据
	 */
	List<Map<String, Object>> menuTreeById(String menuId);

	/**
	 * 保存拖动之后的排序号
	 */
	void updateOrderById(@Param("id") String id, @Param("order") String order);

	/**
	 * 根据角色id查询所有的叶子菜单
	 */
	List<MenuInfo> getMenuByRoles(List<String> roles);

	/**
	 * 获取程序树形菜单
	 */
	List<MenuInfo> getAllMenu();

	/**
	 * 根据角色id查询最末端分支菜单
	 */
	List<MenuInfo> getLastMenuByRoles(List<String> roles);

	/**
	 * 更改节点parentid
	 */
	void menuTreeChange(@Param("menuId") String menuId, @Param("parentId") String parentId, @Param("order") BigDecimal order);

	/**
	 * 查询比当前序号小的最接近的菜单元素
	 */
	List<SysMenu> seletListLt(@Param("parentId") String parentId, @Param("seq") BigDecimal seq);

	/**
	 * 查询比当前序号大的最接近的菜单元素
	 */
	List<SysMenu> seletListGt(@Param("parentId") String parentId, @Param("seq") BigDecimal seq);
}
