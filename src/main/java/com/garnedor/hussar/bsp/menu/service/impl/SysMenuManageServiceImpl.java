/*
 * Persists menus through SysMenuMapper and builds the navigation tree that one user may see. New
 * menus and moved menus go to the end of their siblings as the largest sibling seq plus 1, or 1 if
 * there are none; reordering rewrites seq values in place. getMenuByRoles loads all menus plus the
 * leaf menus the roles grant, maps each granted leaf to its top-level ancestor (parent "1"),
 * removes duplicates, sorts by seq, then recursively attaches only the descendants that lead to a
 * granted leaf. That result is cached in menu_info under 'shiro_menus:' plus the userId.
 */
package com.garnedor.hussar.bsp.menu.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.menu.dao.SysMenuMapper;
import com.garnedor.hussar.bsp.menu.model.MenuInfo;
import com.garnedor.hussar.bsp.menu.model.SysMenu;
import com.garnedor.hussar.bsp.menu.service.ISysMenuManageService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysMenuManageServiceImpl implements ISysMenuManageService{

	@Resource
	SysMenuMapper sysMenuMapper;

	/**
	 * 初始化菜单树 
	 */
	@Override
	public List<Map<String, Object>> getMenuTree() {
		List<Map<String,Object>> result = sysMenuMapper.getMenuTree();
		return result;
	}

	/**
	 * 菜单或者菜单图标保存
	 */
	@Override
	public void menuInfoSave(SysMenu sysMenu) {
		// An empty menuId marks a new menu; if the parent's children have a largest seq of 4, the
		// new menu gets seq 5, and with no children the query returns null and seq becomes 1.
		if(ToolUtil.isEmpty(sysMenu.getMenuId())) {
			//主键置空
			sysMenu.setMenuId(null);
			//获取父节点下最大子节点排序号
			Long max = sysMenuMapper.getMaxOrderByParentId(sysMenu.getParentId());
			//如果不存在子节点，则从1开始算
			if(ToolUtil.isNotEmpty(max)) {
				BigDecimal num = new BigDecimal(1);
				BigDecimal order = BigDecimal.valueOf(max);
				sysMenu.setSeq(order.add(num));
			}//如果兄弟结点存在，则排序号为子节点最大排序号+1
			else {
				sysMenu.setSeq(new BigDecimal(1));
			}
			//插入数据
			sysMenuMapper.insert(sysMenu);
		}else {
			// Updates keep the seq the caller sends, because no sequence number is computed on
			// this path.
			sysMenuMapper.updateById(sysMenu);
		}
	}

	/**
	 * 获取程序菜单详细信息
	 */
	@Override
	public SysMenu getMenuInfo(String menuId) {
		SysMenu result = sysMenuMapper.getMenuInfo(menuId);
		return result;
	}

	/**
	 * 根据程序菜单id删除程序菜单
	 */
	@Override
	public JSONObject delMenuById(String menuId) {
		//根据父菜单id查询下面的子菜单
		List<Map<String,Object>> menuResult = sysMenuMapper.getMenuByParentId(menuId);
		// Only direct children are checked; one is enough to block the delete.
		Boolean isDel = true;
		//如果有子菜单，那么不允许删除菜单 否则可以删除
		if(ToolUtil.isNotEmpty(menuResult)) {
			isDel = false;
		}
		
		if(isDel) {
			sysMenuMapper.deleteById(menuId);
		}
		JSONObject json = new JSONObject();
		json.put("success", isDel);
		return json;
	}


	/**
	 * 根据传入菜单名称模糊查询下属树形节点
	 */
	@Override
	public List<Map<String, Object>> menuTreeById(String menuId) {
		List<Map<String,Object>> result = sysMenuMapper.menuTreeById(menuId);
		return result;
	}

    
    /**
     * 根据拖动释放的位置保存排序
     */
	@Override
	@Transactional
	public void saveMenuTreeOrder(JSONArray treeArr) {
		// Because the method is @Transactional, a runtime exception on any element rolls back the
		// updates already made for earlier elements.
		for(int i=0;i<treeArr.size();i++) {
			JSONObject json = treeArr.getJSONObject(i);
			String id = json.getString("id");
			String order = json.getString("seq");
			sysMenuMapper.updateOrderById(id,order);
		}
	}

	/**
	 *根据userId在缓存中获取菜单
	 */
	@Override
	@Cacheable(value="menu_info", key = "'shiro_menus:'+#userId")
	public List<MenuInfo> getMenuByRoles(String userId, List<String> list) {
		//查询程序所有的子菜单列表
		List<MenuInfo> totalResult = sysMenuMapper.getAllMenu();
		//查询程序最后一级子菜单列表
		List<MenuInfo> lastResult = sysMenuMapper.getLastMenuByRoles(list);
		//一级菜单集合
		List<MenuInfo> firstList = new ArrayList<>();
		// Reassigned for each non-top-level leaf; its only role is to carry the ancestor
		// getFirstMenu found.
		MenuInfo firstMenu = new MenuInfo();
		for(MenuInfo menu:lastResult) {
			if("1".equals(menu.getParentId())) {
				firstList.add(menu);
			}else {
				// When the chain of parents breaks before reaching "1", getFirstMenu returns an
				// empty MenuInfo with no menuId, and the leaf is dropped from the menu.
				firstMenu = this.getFirstMenu(menu.getParentId(),totalResult);
				//上级菜单缺失（断层）时，该菜单不显示
				if(ToolUtil.isNotEmpty(firstMenu.getMenuId())) {
					firstList.add(firstMenu);
				}
			}
		}
		//排除一级菜单重复元素
		List<MenuInfo> newList = new ArrayList<>();
        // Ancestors found by getFirstMenu are the very objects held in totalResult, so when
        // several granted leaves share one ancestor it is kept once here.
        for(MenuInfo cd:firstList){    
            if(!newList.contains(cd)){
                newList.add(cd);
            }
        }
        
        //排序
        newList = sortStringMethod(newList);
        
        //一级菜单根据顺序号排好序之后，再遍历找到树状孩子列表
        for(MenuInfo menu :newList) {
        	// Children are attached after sorting; each branch is kept only if it leads to a
        	// granted leaf.
        	menu.setChildMenus(this.getChildMenu(menu.getMenuId(),totalResult,lastResult));
        }
		return newList;
	}
	
	/**
	 * 根据末端父节点id，递归找到该最末子菜单的顶级菜单
	 * @param id
	 * @param totalResult
	 * @return
	 */
	public MenuInfo getFirstMenu(String id, List<MenuInfo> totalResult) {
		//父节点菜单id
		MenuInfo parentMenu = new MenuInfo();
		// Menus with an empty parentId are skipped; if several rows share the id, the last one
		// wins.
		for(MenuInfo menu:totalResult) {
			if(ToolUtil.isNotEmpty(menu.getParentId())&&menu.getMenuId().equals(id)) {
				
				parentMenu = menu;
				
			}
		}
		
		//递归找到一级菜单返回菜单对象，否则继续递归
		if(!"1".equals(parentMenu.getParentId())&&ToolUtil.isNotEmpty(parentMenu.getMenuId())) {
			// Example: leaf C has parent B, B has parent A, and A has parent "1"; a call with "B"
			// finds B, recurses with "A", and returns A. An id that is not found yields the empty
			// MenuInfo instead.
			parentMenu = this.getFirstMenu(parentMenu.getParentId(),totalResult);
		}

		//一级菜单中放入list返回
		if("1".equals(parentMenu.getParentId())) {
			return parentMenu;
			
		}else {
			
				return parentMenu;
			
		}
		
	}

	/**
	 * 根据子节点菜单的id，往上找一级菜单对象，如果中间出现断层，则返回null
	 * @param id
	 * @param totalResult
	 * @return
	 */
	public MenuInfo getParentMenu(String id, List<MenuInfo> totalResult) {
		//父亲结点对象
		MenuInfo parentMenu = new MenuInfo();
		// Finds the node for id the same way as getFirstMenu, but links each ancestor through
		// setParentMenu, which changes objects shared in totalResult.
		for(MenuInfo menu:totalResult) {
			//如果存在id与传值相同
			if(ToolUtil.isNotEmpty(menu.getParentId())&&menu.getMenuId().equals(id)) {
				//如果是数据该层最后一级结点
				parentMenu = menu;
				
			}
		}
		//递归查询最上面父菜单,如果数据缺失没有parentId,则返回空对象
		if(!"1".equals(parentMenu.getParentId())&&ToolUtil.isNotEmpty(parentMenu.getMenuId())) {
			// If a higher ancestor is missing, the recursive call returns null and that link stays
			// null.
			parentMenu.setParentMenu(getParentMenu(parentMenu.getParentId(),totalResult));
		}
		//菜单断层返回null
		if(ToolUtil.isEmpty(parentMenu.getMenuId())) {
			return null;
		}
		return parentMenu;
	}

	/**
	 * 根据父节点，递归找后代子孙，并且子孙与当前用户有权限相关联
	 * @param id
	 * @param totalResult
	 * @param lastResult
	 * @return
	 */
	public List<MenuInfo> getChildMenu(String id, List<MenuInfo> totalResult,List<MenuInfo> lastResult){
		//父节点的子节点集合
		List<MenuInfo> childList = new ArrayList<>();
		
		//每次查找，先找到该父节点的直接子节点集合
		for(MenuInfo menu:totalResult) {
			// Only direct children of id pass this test; deeper levels are handled by the
			// recursion below.
			if(ToolUtil.isNotEmpty(menu.getParentId())&&menu.getParentId().equals(id)) {
				
				//如果最后一级叶子菜单存在
				if(lastResult!=null) {
					//如果是分支菜单
					if("0".equals(menu.getIsLeaf())) {
						//找到普通分支节点的所有的最末叶子节点
						List<MenuInfo> list = this.getLastChildMenu(menu.getMenuId(),totalResult);
						// A branch is kept when any leaf below it appears in lastResult; for
						// example, branch B with leaves X and Y is kept if only Y is granted.
						Boolean isAdd = false;
						for(MenuInfo chilMenu:list) {
							for(MenuInfo lastMenu:lastResult) {
								//如果有叶子节点与最末级菜单有交集则为用户能在该分支菜单则往下查询
								if(chilMenu.getMenuId().equals(lastMenu.getMenuId())) {
									isAdd = true;
								}
							}
						}
						
						//由次可见分支菜单加入孩子集合的条件是，其最末端的营盘节点存在有权限的业务节点
						if(isAdd) {
							childList.add(menu);
						}
					}//如果是叶子节点
					else {
						//如果最后一级权限菜单与数据库的叶子菜单列表相同，则加入孩子菜单集合中该级菜单结束
						for(MenuInfo lastMenu:lastResult) {
							// A leaf child is kept only if its id appears among the granted
							// leaves.
							if(menu.getMenuId().equals(lastMenu.getMenuId())) {
								
								childList.add(menu);
							}
						}
					}
				}else {
					// With a null lastResult, no filter is applied and every direct child is kept.
					childList.add(menu);
				}
			}
		}
		
		//如果存在分支菜单，遍历孩子结点中有孩子结点的分支结点,继续往下找菜单关系
		for(MenuInfo menu:childList) {
			if("0".equals(menu.getIsLeaf())) {
				//递归子孙节点
				menu.setChildMenus(this.getChildMenu(menu.getMenuId(),totalResult,lastResult));
			}
		}
		
		//所有孩子节点排序
		if(childList.size()==0) 
		return new ArrayList<MenuInfo>();
		// Children are sorted by seq at every level of the recursion.
		childList = sortStringMethod(childList);
		
		return childList;
	}
	
	/**
	 * 察看该父节点的最末叶子菜单集合
	 * @param id
	 * @param totalResult
	 * @return
	 */
	public List<MenuInfo> getLastChildMenu(String id, List<MenuInfo> totalResult){
		//父节点的子节点集合
		List<MenuInfo> childList = new ArrayList<>();
		//该分支节点的最末端的结点列表
		List<MenuInfo> lastChildList = new ArrayList<>();
		
		//该父节点的直接子节点集合，分成分支菜单和叶子菜单集合
		for(MenuInfo menu:totalResult) {
			// Direct children are split into branches, which are expanded further, and leaves,
			// which are collected at once.
			if(ToolUtil.isNotEmpty(menu.getParentId())&&menu.getParentId().equals(id)) {
				if("0".equals(menu.getIsLeaf())) {
					childList.add(menu);
				}else {
					lastChildList.add(menu);
				}
			}
		}
		
		//如果存在分支菜单，遍历孩子结点中有孩子结点的分支结点,继续往下找最末端的叶子菜单集合
		for(MenuInfo menu:childList) {
			if("0".equals(menu.getIsLeaf())) {
				//将子孙最末端菜单集合合并到当前集合中
				lastChildList.addAll(this.getLastChildMenu(menu.getMenuId(),totalResult));
			}
		}
		
		//如果是没有分支采单的第一次执行，则没有新的子孙结点集合可以合并了
		if(childList.size()==0)
		return lastChildList;
		return lastChildList;
	}
	
	
	//按菜单顺序号排序
	public static List<MenuInfo> sortStringMethod(List<MenuInfo> list) {
        // The list is sorted in place and returned; every menu must have a seq, because a null seq
        // would fail compareTo.
        Collections.sort(list, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                MenuInfo menu1 = (MenuInfo) o1;
                MenuInfo menu2 = (MenuInfo) o2;
                return menu1.getSeq().compareTo(menu2.getSeq());
            }
        });
        return list;
    }
	
	/**
	 * 菜单节点更改父节点关系
	 */
	@Override
	public void menuTreeChange(String menuId, String parentId) {
		//获取父节点下最大子节点排序号
		BigDecimal order = new BigDecimal(1);
		// Same rule as a new menu: the largest seq among the new parent's children plus 1, or 1 if
		// it has none.
		Long max = sysMenuMapper.getMaxOrderByParentId(parentId);
		//如果不存在子节点，则从1开始算
		if(ToolUtil.isNotEmpty(max)) {
			BigDecimal num = new BigDecimal(1);
			order = BigDecimal.valueOf(max);
			order = order.add(num);
		}
		//调用方法修改父id和排序号
		sysMenuMapper.menuTreeChange(menuId,parentId,order);
	}

	@Override
	@Transactional
	public void updateMoveNode(String menuId, boolean isUp) {
		SysMenu thisMenu = sysMenuMapper.getMenuInfo(menuId);
		List<SysMenu> thatMenuList = new ArrayList<>();
        if(isUp) {
        	// Takes the neighbours in the same parent with a smaller seq when moving up, or a
        	// larger seq when moving down.
        	thatMenuList = sysMenuMapper.seletListLt(thisMenu.getParentId(),thisMenu.getSeq());
        }else {
        	thatMenuList = sysMenuMapper.seletListGt(thisMenu.getParentId(),thisMenu.getSeq());
        }
        // The first item in the list is taken as the nearest neighbour; an empty list, such as
        // when moving the first node up, changes nothing.
        if(thatMenuList.size()>0) {
    		SysMenu thatMenu = thatMenuList.get(0);
    		if(thatMenu != null) {
    			// Swaps the two sequence numbers: a menu at seq 3 moving up past a neighbour at
    			// seq 2 ends at 2, and the neighbour ends at 3.
    			BigDecimal temp = thisMenu.getSeq();
    			thisMenu.setSeq(thatMenu.getSeq());
    			thatMenu.setSeq(temp);
    			thisMenu.setParent(null);
    			thisMenu.setResource(null);
    			thatMenu.setResource(null);
    			// Both updates run in one transaction, so the swap is written as a whole or not at
    			// all.
    			sysMenuMapper.updateById(thisMenu);
    			sysMenuMapper.updateById(thatMenu);
    		}
        }
	}

	@Override
	public SysMenu getMenuById(String menuId) {
		// Uses the base mapper's primary-key lookup instead of the custom getMenuInfo query.
		return sysMenuMapper.selectById(menuId);
	}
}
