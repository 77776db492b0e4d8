package com.evlato.bsp.menumanage.service;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.menumanage.model.MenuDict;
import com.evlato.bsp.menumanage.model.MenuVO;

import java.util.List;

/**
 * Menu directory operations. In getMenuOrderTree, menuTransferSave and menuReorderSave, a type
 * equal to UniversalState.YES's code selects modules. Any other value, including null, selects
 * menus. The implementation caches getIndexMenus results per userId.
 */
public interface IMenuDictService extends IService<MenuDict> {

    /**
     * 获取所有目录结构树
     *
     * @return
     */
    List<JsTree> getMenuTree();

    /**
     * 获取某目录下所有的子目录与子模块信息
     *
     * @param fatherMenuId 目录父Id
     * @param type         UniversalState.YES:模块 其他:目录
     * @return
     */
    List<JsTree> getMenuOrderTree(String fatherMenuId, String type);

    /**
     * 保存新增目录信息
     *
     * @param menuDict 目录实体
     */
    void menuAddSave(MenuDict menuDict);


    /**
     * 保存编辑目录信息
     *
     * @param menuDict 目录实体
     */
    void menuEditSave(MenuDict menuDict);

    /**
     * 保存转移目录/模块信息
     *
     * @param menuId     目录Id
     * @param type       UniversalState.YES:模块 其他:目录
     * @param transferTo 目录父Id
     */
    void menuTransferSave(String menuId, String type, String transferTo);

    /**
     * 保存重新排序后的数据
     *
     * @param nodArr
     * @param type
     */
    void menuReorderSave(JSONArray nodArr, String type);

    /**
     * 获取具有权限的主页菜单信息(菜单和模块)
     *
     * @return
     */
    List<MenuVO> getIndexMenus(String userId);
}
