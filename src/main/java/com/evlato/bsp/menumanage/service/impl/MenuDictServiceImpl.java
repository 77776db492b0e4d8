/*
 * Manages the directory tree and the modules filed under it, and assembles the menu a user may
 * see. The type argument picks the target: the UniversalState.YES code means modules, handled
 * through the module mapper and service, and any other value means directories. A new or moved
 * directory is given a sort value one above the largest among its new siblings. getIndexMenus
 * merges the full menu list with the user's permitted leaf menus, climbs to their ancestors
 * through getUpperMenus, links children, and returns the top level, cached per user.
 */
package com.evlato.bsp.menumanage.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.menumanage.dao.MenuDictMapper;
import com.evlato.bsp.menumanage.model.MenuDict;
import com.evlato.bsp.menumanage.model.MenuVO;
import com.evlato.bsp.menumanage.service.IMenuDictService;
import com.evlato.bsp.modulemanage.dao.ModuleDictMapper;
import com.evlato.bsp.modulemanage.model.ModuleDict;
import com.evlato.bsp.modulemanage.service.IModuleDictService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class MenuDictServiceImpl extends ServiceImpl<MenuDictMapper, MenuDict> implements IMenuDictService {

    @Resource
    private MenuDictMapper menuDictMapper;

    @Resource
    private ModuleDictMapper moduleDictMapper;

    @Resource
    private IModuleDictService moduleDictService;

    @Override
    public List<JsTree> getMenuTree() {
        return menuDictMapper.getMenuTree();
    }

    @Override
    public List<JsTree> getMenuOrderTree(String fatherMenuId, String type) {
        // A null or unknown type fails this equality check, so it falls through to the directory
        // query.
        if (UniversalState.YES.getCode().equals(type)) {
            return menuDictMapper.getModuleOrderTree(fatherMenuId);
        }
        return menuDictMapper.getMenuOrderTree(fatherMenuId);
    }

    @Override
    public void menuAddSave(MenuDict menuDict) {
        // A parent with no children gives an empty maximum, which counts as 0, so the first child
        // gets sort 1.0. Siblings whose maximum is 3.0 give the new directory 4.0.
        Double sort = ToolUtil.isEmpty(menuDictMapper.getMaxSortUnderMenu(menuDict.getsFatherid())) ? 0.00 :
                menuDictMapper.getMaxSortUnderMenu(menuDict.getsFatherid());
        menuDict.setiSort(sort + 1);
        menuDictMapper.insert(menuDict);
    }

    @Override
    public void menuEditSave(MenuDict menuDict) {
        menuDictMapper.updateById(menuDict);
    }

    @Override
    public void menuTransferSave(String menuId, String type, String transferTo) {
        // 若是模块
        if (UniversalState.YES.getCode().equals(type)) {
            // For a module, the parent directory is held in its sFuncid, so only that field moves.
            // Its sort value is kept as it is.
            ModuleDict moduleDict = moduleDictMapper.selectById(menuId);
            moduleDict.setsFuncid(transferTo);
            moduleDictMapper.updateById(moduleDict);
        } else {
            MenuDict menuDict = menuDictMapper.selectById(menuId);
            menuDict.setsFatherid(transferTo);
            // The sort is read under the destination parent, so the moved directory is placed
            // after that parent's existing children.
            Double sort = menuDictMapper.getMaxSortUnderMenu(transferTo);
            if(ToolUtil.isEmpty(sort)){
                sort = 0.00;
            }
            menuDict.setiSort(sort+1);
            menuDictMapper.updateById(menuDict);
        }
    }

    @Override
    public void menuReorderSave(JSONArray nodeArr, String type) {
        // Each array element must carry "id" and "sort". The entities built here hold only the key
        // and the new sort, and the batch update by id writes them.
        if (UniversalState.YES.getCode().equals(type)) {
            List<ModuleDict> moduletList = new ArrayList<>();
            JSONObject nod = new JSONObject();
            for (int i = 0; i < nodeArr.size(); i++) {
                nod = nodeArr.getJSONObject(i);
                ModuleDict module = new ModuleDict();
                module.setsModulecode(nod.getString("id"));
                module.setiSortid(nod.getDouble("sort"));
                moduletList.add(module);
            }
            // An empty array produces an empty list, so no batch update is issued.
            if (ToolUtil.isNotEmpty(moduletList)) {
                moduleDictService.updateBatchById(moduletList);
            }
        } else {
            List<MenuDict> menuList = new ArrayList<>();
            JSONObject node = new JSONObject();
            for (int i = 0; i < nodeArr.size(); i++) {
                node = nodeArr.getJSONObject(i);
                MenuDict menu = new MenuDict();
                menu.setsFuncid(node.getString("id"));
                menu.setiSort(node.getDouble("sort"));
                menuList.add(menu);
            }
            if (ToolUtil.isNotEmpty(menuList)) {
                // Directories go through this service's own inherited batch update, while modules
                // use the module service.
                super.updateBatchById(menuList);
            }
        }
    }

    /**
     * Spring caches the result per user under 'shiro_menus:' plus the id. A repeated call with the
     * same id returns the cached list without running the method, so later menu changes appear
     * only after that entry is evicted.
     */
    @Override
    @Cacheable(value = "menu_info", key = "'shiro_menus:'+#userId")
    public List<MenuVO> getIndexMenus(String userId) {
        // 获取所有菜单项
        List<MenuVO> allMenu = menuDictMapper.getAllMenus();
        // Only the first entry whose father code is "#" is removed. The break also stops the
        // for-each loop from advancing after the list has been changed, which would otherwise
        // throw ConcurrentModificationException.
        for (MenuVO menuVO : allMenu) {
            if ("#".equals(menuVO.getFatherCode())) {
                allMenu.remove(menuVO);
                break;
            }
        }
        // 获取最后一级用户具有权限的菜单
        List<MenuVO> lastMenu = menuDictMapper.getLastMenuByUserId(userId);
        // Null rows and rows without a menu code are dropped. The i-- rechecks the element that
        // shifts into index i after each removal.
        for (int i = 0; i < lastMenu.size(); i++) {
            if (ToolUtil.isEmpty(lastMenu.get(i)) || ToolUtil.isEmpty(lastMenu.get(i).getMenuCode())) {
                lastMenu.remove(i);
                i--;
            }
        }
        // 获取最后一级菜单的上级菜单, 不存在重复数据
        Set<MenuVO> menuVOSet = new HashSet<>();
        for (MenuVO menuVO : lastMenu) {
            getUpperMenus(menuVO, allMenu, menuVOSet);
        }
        // 上级菜单 + 最后层级菜单 = 要显示的菜单结构信息
        List<MenuVO> result = new ArrayList<>(menuVOSet);
        // The ancestors come first, followed by the leaves themselves, so every node that should
        // be shown is in result.
        result.addAll(lastMenu);
        // 获取每级菜单的下级菜单
        for (MenuVO menu : result) {
            // Children are searched only within result, so each menu links just its permitted
            // descendants, ordered by seq. The search is quadratic in the size of result.
            List<MenuVO> list = result.stream()
                    .filter(menuInfo -> menuInfo.getFatherCode().equals(menu.getMenuCode()))
                    .collect(Collectors.toList());
            // 对list进行排序
            list.sort((m1, m2) -> m1.getSeq().compareTo(m2.getSeq()));
            menu.setChildMenus(list);
        }
        // 获取第一级菜单(父菜单为00)
        List<MenuVO> finalResult = new ArrayList<>();
        // The roots are the entries whose father code is "00". They are sorted by seq the same way
        // as the children.
        finalResult = result.stream()
                .filter(menuInfo -> "00".equals(menuInfo.getFatherCode()))
                .collect(Collectors.toList());
        // 对finalResult进行排序
        finalResult.sort((m1, m2) -> m1.getSeq().compareTo(m2.getSeq()));
        return finalResult;
    }

    /**
     * 递归获取菜单的上级菜单
     *
     * @param menu,allMenu,set
     * @return void
     */
    private void getUpperMenus(MenuVO menu, List<MenuVO> allMenu, Set<MenuVO> set) {
        // An empty menu ends the climb at once.
        if (ToolUtil.isEmpty(menu)) {
            return;
        }
        // 获取父菜单信息
        for (MenuVO m : allMenu) {
            // The loop takes the first entry whose code equals this menu's father code. For leaf C
            // under B under A under "00", the walk adds B, recurses from B, adds A, and stops
            // because A's father is "00". If no parent matches, the climb also stops.
            if (m.getMenuCode().equals(menu.getFatherCode())) {
                set.add(m);
                // 如果父菜单不是根目录，则递归获取父菜单的上级菜单
                if (!"00".equals(m.getFatherCode())) {
                    getUpperMenus(m, allMenu, set);
                }
                break;
            }
        }
    }
}
