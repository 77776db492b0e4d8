/*
 * Spring MVC controller mapped under /menuDict for the menu admin pages. View handlers fill the
 * Model and return Thymeleaf paths under PREFIX, while @ResponseBody handlers return JSON for the
 * table, the trees and write actions. Menus and modules share one tree, so the edit and detail
 * handlers treat an id as a ModuleDict when type equals UniversalState.YES and as a MenuDict
 * otherwise, and delete removes the ids from both tables. Every handler that writes, namely add,
 * update, delete, menuTransfer and menuReorder, carries @CacheEvict and clears all entries of the
 * menu_info cache.
 */
package com.evlato.bsp.menumanage.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.constants.Const;
import com.evlato.bsp.menumanage.model.MenuDict;
import com.evlato.bsp.menumanage.service.IMenuDictService;
import com.evlato.bsp.modulemanage.model.ModuleDict;
import com.evlato.bsp.modulemanage.model.ResourceDict;
import com.evlato.bsp.modulemanage.service.IModuleDictService;
import com.evlato.bsp.modulemanage.service.IResourceService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 菜单Controller
 * </p>
 */
@Controller
@RequestMapping("/menuDict")
public class MenuDictController extends BaseController {
    /**
     * layout标签跳转的界面前缀
     */
    private String PREFIX = "/track/bsp/menumanage/";

    @Autowired
    private IMenuDictService menuDictService;

    @Autowired
    private IModuleDictService moduleDictService;

    @Autowired
    private IResourceService resourceService;

    /**
     * 首页视图
     */
    @RequestMapping("/view")
    public String index() {
        return PREFIX + "menuDict.html";
    }

    /**
     * 打开添加菜单模态窗口
     */
    @RequestMapping("/menuDict_add")
    public String menuDictAdd(Model model) {
        // pId and pName are read from request parameters and passed unchanged to the add form.
        String pId = super.getPara("pId");
        String pName = super.getPara("pName");
        model.addAttribute("pId", pId);
        model.addAttribute("pName", pName);
        return PREFIX + "menuDict_add.html";
    }

    /**
     * 点击编辑按钮，跳转页面，区分模块和菜单
     * @param model
     * @return
     */
    @RequestMapping("/menuDict_update")
    public String menuDictUpdate(Model model) {
        String menuId = super.getPara("menuId");
        String type = super.getPara("type");
        // A type equal to the YES code selects the module branch; any other value, null included,
        // falls to the menu branch.
        if(UniversalState.YES.getCode().equals(type)) {//模块
            ModuleDict moduleDict = moduleDictService.selectById(menuId);
            // Looks up the module's resource by module code and Const.MENU_RES_TYPE. When none is
            // found, an empty ResourceDict goes to the model instead of null.
            ResourceDict resourceDict= resourceService.selectOne(new EntityWrapper<ResourceDict>().eq("S_MODULECODE", moduleDict.getsModulecode()).eq("S_RESOURCENAME_TYPE", Const.MENU_RES_TYPE));
            if(ToolUtil.isEmpty(resourceDict)) {
                resourceDict = new ResourceDict();
            }
            model.addAttribute("module", moduleDict);
            model.addAttribute("resource", resourceDict);
            return PREFIX + "menuDict_edit_module.html";
        }else {//菜单
            MenuDict menuDict = menuDictService.selectById(menuId);
            String menuType = "";
            if(ToolUtil.isNotEmpty(menuDict.getsMenutype())) {
                // Commas in the stored menu type become hyphens for the form, so "1,2" shows as
                // "1-2"; an empty type becomes the empty string.
                menuType = menuDict.getsMenutype().replaceAll(",", "-");
            }
            // Only the loaded object handed to the view changes; nothing is saved here.
            menuDict.setsMenutype(menuType);
            model.addAttribute("menu", menuDict);
            return PREFIX + "menuDict_edit_menu.html";
        }
    }

    /**
     * 打开菜单信息面板
     * @param model
     * @return
     */
    @RequestMapping("/menuDict_detail")
    public String menuDictDetail(Model model) {
        String menuId = super.getPara("menuId");
        String type = super.getPara("type");
        // Uses the same module or menu split as menuDictUpdate but returns the detail templates.
        if(UniversalState.YES.getCode().equals(type)) {//模块
            ModuleDict moduleDict = moduleDictService.selectById(menuId);
            ResourceDict resourceDict= resourceService.selectOne(new EntityWrapper<ResourceDict>().eq("S_MODULECODE", moduleDict.getsModulecode()).eq("S_RESOURCENAME_TYPE", Const.MENU_RES_TYPE));
            if(ToolUtil.isEmpty(resourceDict)) {
                resourceDict = new ResourceDict();
            }
            model.addAttribute("module", moduleDict);
            model.addAttribute("resource", resourceDict);
            return PREFIX + "menuDict_detail_module.html";
        }else {//菜单
            MenuDict menuDict = menuDictService.selectById(menuId);
            String menuType = "";
            if(ToolUtil.isNotEmpty(menuDict.getsMenutype())) {
                menuType = menuDict.getsMenutype().replaceAll(",", "-");
            }
            menuDict.setsMenutype(menuType);
            model.addAttribute("menu", menuDict);
            return PREFIX + "menuDict_detail_menu.html";
        }
    }

    /**
     * 菜单列表
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(@RequestParam(value = "pageNumber", defaultValue = "1") int pageNumber,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // pageNumber defaults to 1 and pageSize to 20.
        Page<MenuDict> page = new Page<>(pageNumber,pageSize);
        // An empty wrapper applies no filter, so every menu row is paged.
        Wrapper<MenuDict> ew = new EntityWrapper<>();
        // 数据结果集
        Map<String,Object> result = new HashMap<>(5);
        // selectPage fills the page's total count, which is why total is read only after this
        // call.
        List<MenuDict> list = menuDictService.selectPage(page,ew).getRecords();
        // 返回给前台的总菜单个数
        result.put("total",page.getTotal());
        // 当前页的菜单
        result.put("rows",list);
        return result;
    }

    /**
     * 添加菜单
     */
    @RequestMapping("/add")
    @CacheEvict(
            value= "menu_info",
            allEntries = true)
    @ResponseBody
    public Object add(MenuDict menuDict) {
        // Rejects the add when any menu already has the same S_FUNCID, returning an ErrorTip with
        // the internal-server-error code and message instead of saving.
        List<MenuDict> list = menuDictService.selectList(new EntityWrapper<MenuDict>().eq("S_FUNCID", menuDict.getsFuncid()));
        if(list.size() > 0 ) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"该菜单主键已存在！");
        }
        menuDictService.menuAddSave(menuDict);
        return SUCCESS_TIP;
    }

    /**
     * 修改菜单
     */
    @RequestMapping("/update")
    @CacheEvict(
            value= "menu_info",
            allEntries = true)
    @ResponseBody
    public Object update(MenuDict menuDict) {
        menuDictService.menuEditSave(menuDict);
        return SUCCESS_TIP;
    }

    /**
     * 删除菜单
     */
    @RequestMapping("/delete")
    @CacheEvict(
            value= "menu_info",
            allEntries = true
            )
    @ResponseBody
    public Object delete() {
        // menuIds is a comma-separated id list such as "M1,M2".
        String menuIds=super.getPara("menuIds");
        // When the parameter is empty or missing, nothing is deleted, but success is still
        // returned.
        if(ToolUtil.isNotEmpty(menuIds)) {
            List<String> idList=Arrays.asList(menuIds.split(","));
            // The same ids are deleted from the menu table and the module table, because the tree
            // mixes both kinds; an id absent from one table removes nothing there.
            menuDictService.deleteBatchIds(idList);
            moduleDictService.deleteBatchIds(idList);
        }
        return SUCCESS_TIP;
    }

    /**
     * 查询菜单列表(树)
     */
    @RequestMapping("/menuTree")
    @ResponseBody
    public Object getMenuTree() {
        return menuDictService.getMenuTree();
    }

    /**
     * 查询页面的菜单排序树
     */
    @RequestMapping("/menuOrderTree")
    @ResponseBody
    public Object getMenuOrderTree() {
        String fatherMenuId= super.getPara("fatherMenuId");
        String type = super.getPara("type");
        // fatherMenuId and type are passed unchanged to the service that builds the sort tree.
        return menuDictService.getMenuOrderTree(fatherMenuId, type);
    }

    /**
     * 菜单转移
     */
    @RequestMapping("/menuTransfer")
    @CacheEvict(
            value= "menu_info",
            allEntries = true)
    @ResponseBody
    public Object menuTransfer() {
        String menuId= super.getPara("menuId");
        String type = super.getPara("type");
        String transferTo = super.getPara("transferTo");
        // All three request parameters go unchanged to menuTransferSave.
        menuDictService.menuTransferSave(menuId, type, transferTo);
        return SUCCESS_TIP;
    }

    /**
     * 菜单重排序
     */
    @RequestMapping("/menuReorder")
    @CacheEvict(
            value= "menu_info",
            allEntries = true)
    @ResponseBody
    public Object menuReorder() {
        String nodes=super.getPara("nodes");
        String type = super.getPara("type");
        // nodes is expected to be a JSON array string, and fastjson parses it before the reorder
        // is saved; text that is not valid JSON makes parseArray throw.
        JSONArray nodeArr = JSON.parseArray(nodes);
        menuDictService.menuReorderSave(nodeArr,type);
        return SUCCESS_TIP;
    }

}
