/*
 * Serves the module management screens under /moduleDict. Page handlers return template paths
 * built from PREFIX. The JSON handlers page, add, update, delete and authorize modules through the
 * module, resource and user-module services. The two list endpoints share one response layout of
 * data, code "0", an empty msg and a total count. Most request values are read through
 * BaseController.getPara rather than bound parameters.
 */
package com.evlato.bsp.modulemanage.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.modulemanage.model.ModuleDict;
import com.evlato.bsp.modulemanage.model.ResourceDict;
import com.evlato.bsp.modulemanage.service.IModuleDictService;
import com.evlato.bsp.modulemanage.service.IResourceService;
import com.evlato.bsp.modulemanage.service.IUserModuleService;

import java.util.Arrays;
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

@Controller
@RequestMapping("/moduleDict")
public class ModuleDictController extends BaseController {

    /**
     * Every view handler appends its template name to this path.
     */
    private String PREFIX = "/track/bsp/modulemanage/";

    @Autowired
    private IResourceService resourceService;

    @Autowired
    private IModuleDictService moduleDictService;

    @Autowired
    private IUserModuleService userModuleService;

    /**
     * 跳转到模块信息管理页面
     */
    @RequestMapping("/view")
    public String index() {
        return PREFIX + "moduleDict.html";
    }

    /**
     * 跳转到新增模块信息管理页面
     */
    @RequestMapping("/moduleDict_add")
    public String moduleDictAdd(Model model) {
        // These request values are copied unchanged into the model for the add template.
        String pId = super.getPara("pId");
        String pName = super.getPara("pName");
        model.addAttribute("pId", pId);
        model.addAttribute("pName", pName);
        return PREFIX + "moduleDict_add.html";
    }

    /**
     * 跳转到编辑模块信息管理页面
     *
     * @param moduleDictId 传入的模块id
     */
    @RequestMapping("/moduleDict_update/{moduleDictId}")
    public String moduleDictUpdate(@PathVariable String moduleDictId, Model model) {
        ModuleDict moduleDict = moduleDictService.selectById(moduleDictId);
        // The resource is looked up by module code. When none exists, an empty ResourceDict is
        // supplied so the edit template always receives an object.
        ResourceDict resourceDict = resourceService.selectOne(new EntityWrapper<ResourceDict>().eq("S_MODULECODE", moduleDictId));
        if (ToolUtil.isEmpty(resourceDict)) {
            resourceDict = new ResourceDict();
        }
        model.addAttribute("module", moduleDict);
        model.addAttribute("resource", resourceDict);
        return PREFIX + "moduleDict_edit.html";
    }

    /**
     * 获取模块信息分页列表
     */
    @RequestMapping(value = "/list")
    @ResponseBody
    public Object list(@RequestParam(value = "page", defaultValue = "1") int pageNumber, @RequestParam(value = "limit", defaultValue = "20") int pageSize) {
        // 获取模块名称
        String moduleName = super.getPara("moduleName");

        // 根据分页参数构建分页对象
        Page<Map<String, Object>> page = new Page(pageNumber, pageSize);

        // 数据库查询分页列表
        page = moduleDictService.getModuleList(page, moduleName);

        // The capacity is 5 for four entries. The count is the total from the paged query, not the
        // size of this page.
        Map<String, Object> result = new HashMap<>(5);
        result.put("data", page.getRecords());
        result.put("code", "0");
        result.put("msg", "");
        result.put("count", page.getTotal());
        return result;
    }

    /**
     * 增加模块信息
     */
    @RequestMapping("/add")
    @ResponseBody
    public Object add(ModuleDict moduleDict, ResourceDict resource) {
        // Any existing row with the same module code rejects the add with a 500-coded error tip.
        // Otherwise the module and its resource are saved together.
        List<ModuleDict> list = moduleDictService.selectList(new EntityWrapper<ModuleDict>().eq("S_MODULECODE", moduleDict.getsModulecode()));
        if (list.size() > 0) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "该模块编码已存在！");
        }
        moduleDictService.moduleAddSave(moduleDict, resource);
        return SUCCESS_TIP;
    }

    /**
     * 修改模块信息
     */
    @RequestMapping("/update")
    @ResponseBody
    public Object update(ModuleDict moduleDict, ResourceDict resource) {
        // No duplicate or existence check is made here. The bound module and resource go straight
        // to the service.
        moduleDictService.moduleEditSave(moduleDict, resource);
        return SUCCESS_TIP;
    }

    /**
     * 删除多个模块信息
     */
    @RequestMapping("/delete")
    @ResponseBody
    public Object delete() {
        // The ids arrive comma-separated, so "a,b" becomes [a, b]. A missing or empty value
        // deletes nothing but still returns success.
        String resourceIds = super.getPara("resourceIds");
        if (ToolUtil.isNotEmpty(resourceIds)) {
            List<String> idList = Arrays.asList(resourceIds.split(","));
            moduleDictService.moduleDelete(idList);
        }
        return SUCCESS_TIP;
    }

    /**
     * 获取个性化权限对应的模块分页列表
     */
    @RequestMapping(value = "/personalizedList")
    @ResponseBody
    public Object personalizedList(@RequestParam(value = "page", defaultValue = "1") int pageNumber,
                                   @RequestParam(value = "limit", defaultValue = "20") int pageSize) {
        // 获取模块名称和用户id
        String moduleName = super.getPara("moduleName");
        // The user id is passed to the service along with the name filter.
        String userId = super.getPara("userId");

        // 根据分页参数构建分页对象
        Page<Map<String, Object>> page = new Page(pageNumber, pageSize);

        // 数据库查询分页列表
        page = moduleDictService.getPersonalizedList(page, moduleName, userId);

        Map<String, Object> result = new HashMap<>(5);
        result.put("data", page.getRecords());
        result.put("code", "0");
        result.put("msg", "");
        result.put("count", page.getTotal());
        return result;
    }

    /**
     * 模块个性化权限授权
     */
    @RequestMapping(value = "/personalizedAuthorization")
    @ResponseBody
    public Object personalizedAuthorization(@RequestParam(value = "isAdd", defaultValue = "false") boolean isAdd) {
        // 获取用户id、模块id和权限编码
        String userId = super.getPara("userId");
        // isAdd defaults to false when it is absent. The user id, module id and permission code
        // are forwarded without checks.
        String moduleId = super.getPara("moduleId");
        String permCode = super.getPara("permCode");
        userModuleService.personalizedAuthorization(isAdd, userId , moduleId, permCode);
        return SUCCESS_TIP;
    }

}
