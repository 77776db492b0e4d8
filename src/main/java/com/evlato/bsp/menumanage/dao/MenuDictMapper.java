package com.evlato.bsp.menumanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.menumanage.model.MenuDict;
import com.evlato.bsp.menumanage.model.MenuVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Extends the generic CRUD mapper for US_B_MENU_DICT rows. getMaxSortUnderMenu can return null
 * when the parent has no child menus. The service treats that as 0.00 before adding 1.
 */
public interface MenuDictMapper extends BaseMapper<MenuDict> {

    /**
     * 获取所有目录结构树
     *
     * @return
     */
    List<JsTree> getMenuTree();

    /**
     * 获取某目录下的目录信息
     *
     * @param fatherMenuId 目录父Id
     * @return
     */
    List<JsTree> getMenuOrderTree(@Param("fatherMenuId") String fatherMenuId);

    /**
     * 获取某目录下的模块信息
     *
     * @param fatherMenuId 目录父Id
     * @return
     */
    List<JsTree> getModuleOrderTree(@Param("fatherMenuId") String fatherMenuId);

    /**
     * 根据 目录父Id 获取下级目录的排序最大值
     *
     * @param menuId 目录父Id
     * @return
     */
    Double getMaxSortUnderMenu(@Param("menuId") String menuId);

    /**
     * 获取所有菜单信息
     *
     * @return
     */
    List<MenuVO> getAllMenus();

    /**
     * 根据用户Id获取具有权限的最后一层菜单信息(菜单和模块)
     *
     * @return
     */
    List<MenuVO> getLastMenuByUserId(String userId);
}
