/*
 * Handles the screens and AJAX calls that maintain a three-level hierarchy of modules, the
 * functions under them and the resources under those functions. Tree endpoints get flat node maps
 * from ISysResManageService and append a synthetic root node before returning them. Add pages take
 * a new code from ISysIdtableService, prefixed by the parent's code for functions and resources,
 * and fail when no code is configured. Edit pages put the loaded entity into LogObjectHolder
 * before the edit is saved. The role resource tree rebuilds parent chains with a recursive walk
 * over the flat list.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.permit.dao.SysResourcesMapper;
import com.garnedor.hussar.bsp.permit.model.SysFunctions;
import com.garnedor.hussar.bsp.permit.model.SysModules;
import com.garnedor.hussar.bsp.permit.model.SysResources;
import com.garnedor.hussar.bsp.permit.service.ISysIdtableService;
import com.garnedor.hussar.bsp.permit.service.ISysResManageService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.log.LogObjectHolder;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

/**
 * 资源维护
 */
@Controller
@RequestMapping("/resource")
public class SysResManageController extends BaseController {

    @Resource
    ISysResManageService sysResManageService;
    @Resource
    private ISysIdtableService sysIdtableService;
    @Resource
    private ISysDicRefService sysDicRefService;

    /**
     * Used directly only by sameUrl; every other data access goes through the services.
     */
    @Resource
    SysResourcesMapper sysResourcesMapper;

    /**
     * 资源维护表
     */
    @RequestMapping("/resList")
    @BussinessLog(key = "/resource/resList", type = "04", value = "资源维护页面") //记录日志使用
    public String resList(HttpServletRequest request){
        return "/bsp/permit/resourceManage/resourceManage.html";
    }

    /*******************************树形结构开始*******************************/
    /**
     * 资源树
     */
    @RequestMapping("/resTree")
    @ResponseBody
    public List<Map<String, Object>> resTree(HttpServletRequest request){
        // Only the value "menuRes" limits the tree to menu resources; anything else, including a
        // missing parameter, returns the full tree.
        String type = request.getParameter("type");
        List<Map<String, Object>> result = new ArrayList<>();
        if("menuRes".equals(type)){
            String resType = "";
            // Finds the dictionary code whose label is 菜单资源; if several entries match, the last
            // one wins, and if none match, resType stays "" and is still passed to the service.
            LinkedHashMap<String,Object> typeList = sysDicRefService.getDictMapByType("res_type");
            for(Map.Entry<String, Object> entry : typeList.entrySet()){
                if("菜单资源".equals(entry.getValue())){
                    //得到资源的code
                    resType = entry.getKey();
                }
            }

            result = sysResManageService.getMenuResTree(resType);
        }else{
            result = sysResManageService.getResTree();
        }
        // The synthetic root is appended after the service nodes, with ID "1" and PARENT "#"; it
        // is the only node here given CONSTANT, and ISMODULE is set here but not on the roots of
        // the other tree endpoints.
        Map<String, Object> root = new HashMap<>();
        root.put("ID", "1");
        root.put("CODE", "1");
        root.put("TEXT", "功能模块列表");
        root.put("PARENT", "#");
        root.put("ISLEAF", "0");
        root.put("ISMODULE","1");
        root.put("TYPE","isRoot");
        root.put("ICON","/icon");
        root.put("CONSTANT","0");
        result.add(root);
        return result;
    }

    /*******************************模块树开始*******************************/
    /**
     * 模块树
     */
    @RequestMapping("/moduleTreeById")
    @ResponseBody
    public List<Map<String, Object>> moduleTreeById(HttpServletRequest request){
        String moduleId = request.getParameter("moduleId");
        String isHead = request.getParameter("isRoot");
        // Boolean.valueOf is true only for "true" in any letter case, so a missing or other isRoot
        // value returns the subtree without the synthetic root.
        Boolean isRoot = Boolean.valueOf(isHead);
        List<Map<String, Object>> result = sysResManageService.moduleTreeById(moduleId);
        if(isRoot){
            Map<String, Object> root = new HashMap<>();
            root.put("ID", "1");
            root.put("CODE", "1");
            root.put("TEXT", "功能模块列表");
            root.put("PARENT", "#");
            root.put("ISLEAF", "0");
            root.put("TYPE","isRoot");
            root.put("ICON","/icon");
            result.add(root);
        }

        return result;
    }

    /**
     * 添加模块
     */
    @RequiresPermissions("resource:moduleAdd")
    @RequestMapping("moduleAdd")
    public String moduleAdd(Model model, HttpServletRequest request) {
        String moduleId = request.getParameter("moduleId");
        // The parent module may be absent, for example when adding at top level; the name then
        // stays "" and the page still renders.
        SysModules sysModules = sysResManageService.getModuleInfoById(moduleId); // 获取父ID所在模块
        String moduleName = "";
        if(ToolUtil.isNotEmpty(sysModules)){
            moduleName = sysModules.getModuleName();
        }
        // 获取idtable中字段
        String currentCode = sysIdtableService.getCurrentCode("module_code", "sys_modules");
        if(ToolUtil.isEmpty(currentCode)){
            throw new HussarException(BizExceptionEnum.NOHAS_IDTABLE);
        }
        model.addAttribute("currentCode",currentCode);
        model.addAttribute("moduleId",moduleId);
        model.addAttribute("moduleName",moduleName);
        return "/bsp/permit/resourceManage/modulesAdd.html";
    }

    /**
     * 编辑模块
     */
    @RequiresPermissions("resource:moduleEdit")
    @RequestMapping("moduleEdit")
    public String moduleEdit(Model model, HttpServletRequest request) {
        String moduleId = request.getParameter("moduleId");
        SysModules result = sysResManageService.getModuleInfoById(moduleId);
        // Keeps the module as loaded, before editing, in LogObjectHolder, where logging code can
        // read it when the edit is saved.
        LogObjectHolder.me().set(result);
        model.addAttribute("sysModules",result);
        return "/bsp/permit/resourceManage/modulesEdit.html";
    }

    /**
     * 查看模块
     */
    @RequestMapping("moduleView")
    @BussinessLog(key = "/resource/moduleView", type = "04", value = "查看模块信息") //记录日志使用
    public String moduleView(Model model, HttpServletRequest request){
        String moduleId = request.getParameter("moduleId");
        SysModules result = sysResManageService.getModuleInfoById(moduleId);
        model.addAttribute("sysModules",result);
        return "/bsp/permit/resourceManage/modulesView.html";
    }

    /**
     * 保存模块
     */
    @RequiresPermissions("resource:moduleSave")
    @RequestMapping("moduleSave")
    @BussinessLog(key = "/resource/moduleAdd", type = "01", value = "新增模块") //记录日志使用
    @ResponseBody
    public void moduleSave(HttpServletRequest request,SysModules sysModules) {
        // The same moduleSave call is used by moduleEditSave; this handler does not clear the id
        // the way functionSave and resourceSave do.
        sysResManageService.moduleSave(sysModules);
    }

    /**
     * 编辑保存模块
     */
    @RequiresPermissions("resource:moduleEditSave")
    @RequestMapping("moduleEditSave")
    @BussinessLog(key = "/resource/moduleEdit", type = "03", value = "修改模块",pk = "moduleId") //记录日志使用
    @ResponseBody
    public Object moduleEditSave(HttpServletRequest request,SysModules sysModules) {
        // The service decides whether the edit may go ahead; when it refuses, nothing is saved and
        // the client gets an ErrorTip with HTTP 409 CONFLICT, whose message says the module type
        // cannot change while child modules or functions exist.
        boolean isAllowEditModule = sysResManageService.isAllowEditModule(sysModules);
        if(isAllowEditModule){
            sysResManageService.moduleSave(sysModules);
            return SUCCESS_TIP;
        } else {
            return new ErrorTip(HttpCode.CONFLICT.value(), "修改失败！（存在下级模块或下级功能时不能修改模块类型！）");
        }
    }

    /**
     * 删除模块
     */
    @RequiresPermissions("resource:delModule")
    @RequestMapping("delModule")
    @BussinessLog(key = "/resource/delModule", type = "02", value = "删除模块",pk = "moduleId") //记录日志使用
    @ResponseBody
    public JSONObject delModule(Model model, HttpServletRequest request){
        String moduleId = request.getParameter("moduleId");
        // The service builds the JSON reply itself, so any refusal to delete is reported in that
        // object, not by an exception here.
        JSONObject json = sysResManageService.delModule(moduleId);
        return json;
    }
    /*******************************模块树结束*******************************/

    /*******************************功能树开始*******************************/
    /**
     * 添加功能
     */
    @RequiresPermissions("resource:functionAdd")
    @RequestMapping("functionAdd")
    public String functionAdd(Model model, HttpServletRequest request) {
        String moduleId = request.getParameter("moduleId");
        SysModules sysModules = sysResManageService.getModuleInfoById(moduleId); // 获取父ID所在模块
        // Unlike moduleAdd, there is no null check here, so an unknown moduleId ends in
        // NullPointerException.
        String moduleCode = sysModules.getModuleCode();
        String moduleName = sysModules.getModuleName();
        // 获取idtable中字段
        String currentCode = sysIdtableService.getCurrentCode("function_code", "sys_functions");
        if(ToolUtil.isEmpty(currentCode)){
            throw new HussarException(BizExceptionEnum.NOHAS_IDTABLE);
        }
        // The suggested function code is the module code followed by the id-table code, e.g.
        // module "M01" with next code "005" gives "M01005".
        model.addAttribute("currentCode",moduleCode+currentCode);
        model.addAttribute("moduleId",moduleId);
        model.addAttribute("moduleName",moduleName);
        return "/bsp/permit/resourceManage/functionAdd.html";
    }

    /**
     * 编辑功能
     */
    @RequiresPermissions("resource:functionEdit")
    @RequestMapping("functionEdit")
    public String functionEdit(Model model, HttpServletRequest request) {
        String functionId = request.getParameter("functionId");
        SysFunctions result = sysResManageService.getFunctionInfoById(functionId);
        LogObjectHolder.me().set(result);
        model.addAttribute("sysFunctions",result);
        return "/bsp/permit/resourceManage/functionEdit.html";
    }

    /**
     * 查看功能
     */
    @RequestMapping("functionView")
    @BussinessLog(key = "/resource/functionView", type = "04", value = "查看功能信息") //记录日志使用
    public String functionView(Model model, HttpServletRequest request){
        String functionId = request.getParameter("functionId");
        SysFunctions result = sysResManageService.getFunctionInfoById(functionId);
        model.addAttribute("sysFunctions",result);
        return "/bsp/permit/resourceManage/functionView.html";
    }

    /**
     * 保存功能
     */
    @RequiresPermissions("resource:functionSave")
    @RequestMapping("functionSave")
    @ResponseBody
    @BussinessLog(key = "/resource/functionAdd", type = "01", value = "新增功能",pk = "functionId") //记录日志使用
    public void functionSave(HttpServletRequest request,SysFunctions sysFunctions) {
        // Clears any functionId bound from the request, so the add path never sends an existing id
        // into the save it shares with functionEditSave.
        sysFunctions.setFunctionId(null);
        sysResManageService.functionSave(sysFunctions);
    }

    /**
     * 编辑保存功能
     */
    @RequiresPermissions("resource:functionEditSave")
    @RequestMapping("functionEditSave")
    @ResponseBody
    @BussinessLog(key = "/resource/functionEdit", type = "03", value = "修改功能",pk = "functionId") //记录日志使用
    public void functionEditSave(HttpServletRequest request,SysFunctions sysFunctions) {
        // Saves the bound object unchanged, id included; the add and edit routes differ only in
        // that add clears the id first.
        sysResManageService.functionSave(sysFunctions);
    }

    /**
     * 删除功能
     */
    @RequiresPermissions("resource:delFunction")
    @BussinessLog(key = "/resource/delFunction", type = "02", value = "删除功能",pk = "functionId") //记录日志使用
    @RequestMapping("delFunction")
    @ResponseBody
    public JSONObject delFunction(Model model, HttpServletRequest request){
        String functionId = request.getParameter("functionId");
        JSONObject json = sysResManageService.delFunction(functionId);
        return json;
    }
    /*******************************功能树结束*******************************/
    /*******************************资源树开始*******************************/
    /**
     * 添加资源
     */
    @RequiresPermissions("resource:resourceAdd")
    @RequestMapping("resourceAdd")
    public String resourceAdd(Model model, HttpServletRequest request) {
        String functionId = request.getParameter("functionId");
        // The parent function must exist; getFunctionCode on a null result throws
        // NullPointerException.
        SysFunctions sysFunctions = sysResManageService.getFunctionInfoById(functionId); // 获取父ID所在功能
        String functionCode = sysFunctions.getFunctionCode();
        String functionName = sysFunctions.getFunctionName();
        // 获取idtable中字段
        String currentCode = sysIdtableService.getCurrentCode("resource_code", "sys_resources");
        if(ToolUtil.isEmpty(currentCode)){
            throw new HussarException(BizExceptionEnum.NOHAS_IDTABLE);
        }
        // The res_type dictionary fills the type selector; the edit and view pages load the same
        // list.
        List<DicSingle> resTypes = sysDicRefService.getDictByType("res_type");
        // The suggested resource code is the function code followed by the id-table code, the same
        // scheme that functionAdd uses with module codes.
        model.addAttribute("currentCode",functionCode+currentCode);
        model.addAttribute("resTypes",resTypes);
        model.addAttribute("functionId",functionId);
        model.addAttribute("functionName",functionName);
        return "/bsp/permit/resourceManage/resourceAdd.html";
    }

    /**
     * 编辑资源
     */
    @RequiresPermissions("resource:resourceEdit")
    @RequestMapping("resourceEdit")
    public String resourceEdit(Model model, HttpServletRequest request) {
        String resourceId = request.getParameter("resourceId");
        SysResources result = sysResManageService.getResourceInfoById(resourceId);
        LogObjectHolder.me().set(result);
        List<DicSingle> resTypes = sysDicRefService.getDictByType("res_type");
        model.addAttribute("resTypes",resTypes);
        model.addAttribute("sysResources",result);
        return "/bsp/permit/resourceManage/resourceEdit.html";
    }

    /**
     * 保存资源
     */
    @RequiresPermissions("resource:resourceSave")
    @RequestMapping("resourceSave")
    @ResponseBody
    @BussinessLog(key = "/resource/resourceAdd", type = "01", value = "新增资源",pk = "resourceId") //记录日志使用
    public void resourceSave(HttpServletRequest request,SysResources sysResources) {
        // Clears the id for the same reason as in functionSave, since resourceEditSave calls the
        // same service method.
        sysResources.setResourceId(null);
        sysResManageService.resourceSave(sysResources);
    }

    /**
     * 编辑保存资源
     */
    @RequiresPermissions("resource:resourceEditSave")
    @RequestMapping("resourceEditSave")
    @ResponseBody
    @CacheEvict(value = {"authorization_info","menu_info"}, allEntries = true)
    @BussinessLog(key = "/resource/resourceEdit", type = "03", value = "修改资源",pk = "resourceId") //记录日志使用
    public void resourceEditSave(HttpServletRequest request,SysResources sysResources) {
        // getResTypeId must not be null, or equals throws NullPointerException; for type "1" the
        // repeat-authentication flag is forced to "0" whatever the form sent. After a successful
        // return, @CacheEvict empties the authorization_info and menu_info caches; saving a new
        // resource does not do this.
        if(sysResources.getResTypeId().equals("1")){
            sysResources.setIsRepeatAuthenticate("0");
        }
        sysResManageService.resourceSave(sysResources);
    }

    /**
     * 查看资源
     */
    @RequestMapping("resourceView")
    @BussinessLog(key = "/resource/resourceView", type = "04", value = "查看资源信息") //记录日志使用
    public String resourceView(Model model, HttpServletRequest request){
        String resourceId = request.getParameter("resourceId");
        SysResources result = sysResManageService.getResourceInfoById(resourceId);
        List<DicSingle> resTypes = sysDicRefService.getDictByType("res_type");
        model.addAttribute("resTypes",resTypes);
        model.addAttribute("sysResources",result);
        return "/bsp/permit/resourceManage/resourceView.html";
    }

    /**
     * 删除资源
     */
    @RequiresPermissions("resource:delResource")
    @BussinessLog(key = "/resource/delResource", type = "02", value = "删除资源",pk = "resourceId") //记录日志使用
    @RequestMapping("delResource")
    @ResponseBody
    public JSONObject delResource(Model model, HttpServletRequest request){
        String resourceId = request.getParameter("resourceId");
        JSONObject json = sysResManageService.delResource(resourceId);
        return json;
    }
    /*******************************资源树结束*******************************/
    /**
     * 模块树移动
     *
     */
    @RequestMapping("moduleTreeOrder")
    @ResponseBody
    public void moduleTreeOrder(HttpServletRequest request){
        String treeInfo = request.getParameter("treeInfo");
        // A missing or malformed treeInfo fails inside fastjson's parseArray before the service is
        // called; the parsed array goes to the service as is.
        JSONArray treeArr = JSON.parseArray(treeInfo);
        sysResManageService.saveModuleTreeOrder(treeArr);
    }
    /**
     * 模块下level2层以下功能树
     *
     */
    @RequestMapping("/functionTreeById")
    @ResponseBody
    public List<Map<String, Object>> functionTreeById(HttpServletRequest request){
        String moduleId = request.getParameter("moduleId");
        String moduleName = request.getParameter("moduleName");
        // The root node here is the module itself, built from the moduleId and moduleName the
        // client sends, not from stored data, with TYPE isModule and SEQ "0".
        List<Map<String, Object>> result = sysResManageService.functionTreeByModuleId(moduleId);

        Map<String, Object> root = new HashMap<>();
        root.put("ID", moduleId);
        root.put("TEXT", moduleName);
        root.put("PARENT", "#");
        root.put("ISLEAF", "0");
        root.put("SEQ", "0");
        root.put("TYPE","isModule");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }
    /**
     * 功能树移动
     *
     */
    @RequestMapping("functionTreeOrder")
    @ResponseBody
    public void functionTreeOrder(HttpServletRequest request){
        String treeInfo = request.getParameter("treeInfo");
        JSONArray treeArr = JSON.parseArray(treeInfo);
        sysResManageService.saveFunctionTreeOrder(treeArr);
    }
    /**
     * 功能下资源树
     *
     */
    @RequestMapping("resourceTreeById")
    @ResponseBody
    public List<Map<String, Object>> resourceTreeById(HttpServletRequest request){
        String functionId = request.getParameter("functionId");
        String functionName = request.getParameter("functionName");
        // Takes the function id although the service method name refers to modules; the root is
        // built from the function id and name in the request, with TYPE isFun.
        List<Map<String, Object>> result = sysResManageService.resourceTreeByModuleId(functionId);

        Map<String, Object> root = new HashMap<>();
        root.put("ID", functionId);
        root.put("TEXT", functionName);
        root.put("PARENT", "#");
        root.put("ISLEAF", "0");
        root.put("SEQ", "0");
        root.put("TYPE","isFun");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }
    /**
     * 资源树移动
     *
     */
    @RequestMapping("resourceTreeOrder")
    @ResponseBody
    public void resourceTreeOrder(HttpServletRequest request){
        String treeInfo = request.getParameter("treeInfo");
        JSONArray treeArr = JSON.parseArray(treeInfo);
        sysResManageService.saveResourceTreeOrder(treeArr);
    }

    /**
     * 模块移动树
     *
     */
    @RequestMapping("moduleChangeById")
    @ResponseBody
    public List<Map<String, Object>> moduleChangeById(HttpServletRequest request){
        String moduleId = request.getParameter("moduleId");
        String isLeaf = request.getParameter("isLeaf");
        // isLeaf is passed through unchecked, and the result gets the same "1"/"#" root as the
        // other move trees.
        List<Map<String, Object>> result = sysResManageService.moduleChangeById(moduleId,isLeaf);
        Map<String, Object> root = new HashMap<>();
        root.put("ID", "1");
        root.put("CODE", "1");
        root.put("TEXT", "功能模块列表");
        root.put("PARENT", "#");
        root.put("ISLEAF", "0");
        root.put("TYPE","isRoot");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }
    /**
     * 模块移动
     *
     */
    @RequestMapping("moduleTreeChange")
    @ResponseBody
    public void moduleTreeChange(HttpServletRequest request){
        String moduleId = request.getParameter("moduleId");
        String parentId = request.getParameter("parentId");
        // Only the two ids are passed on; any check that parentId is a valid target is left to the
        // service.
        sysResManageService.moduleTreeChange(moduleId,parentId);
    }
    /**
     * 功能移动
     *
     */
    @RequestMapping("functionTreeChange")
    @ResponseBody
    public void functionTreeChange(HttpServletRequest request){
        String functionId = request.getParameter("functionId");
        String parentId = request.getParameter("parentId");
        sysResManageService.functionTreeChange(functionId,parentId);
    }

    /**
     * 资源移动树
     */
    @RequestMapping("resourceChangeById")
    @ResponseBody
    public List<Map<String, Object>> resourceChangeById(HttpServletRequest request){
        String resourceId = request.getParameter("resourceId");
        // Builds the tree a resource can be moved into, again capped with the shared root node.
        List<Map<String, Object>> result = sysResManageService.resourceChangeById(resourceId);
        Map<String, Object> root = new HashMap<>();
        root.put("ID", "1");
        root.put("CODE", "1");
        root.put("TEXT", "功能模块列表");
        root.put("PARENT", "#");
        root.put("ISLEAF", "0");
        root.put("TYPE","isRoot");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }
    /**
     * 资源移动
     *
     */
    @RequestMapping("resourceTreeChange")
    @ResponseBody
    public void resourceTreeChange(HttpServletRequest request){
        String resourceId = request.getParameter("resourceId");
        String parentId = request.getParameter("parentId");
        sysResManageService.resourceTreeChange(resourceId,parentId);
    }
    /*******************************树形结构结束*******************************/
    /**
     * 生成当前角色权限树
     */
    @RequestMapping("/selfResourceTree")
    @ResponseBody
    public List<Map<String, Object>> selfResourceTree(HttpServletRequest request){
        // The parameter must be present or trim throws NullPointerException; trim only clears the
        // ends, so "a, b" yields " b" with its leading space.
        String[ ] rsourceIds = request.getParameter("rsourceIds").trim().split(",");


        List<Map<String, Object>> result = sysResManageService.selfResourceTree(rsourceIds);
        // The service returns a flat list; doRecursive keeps only the resources and their ancestor
        // chains and adds a root.
        return doRecursive(result);
    }
    /**
     * 把平行节点的权限树递归生成层次结构
     */
    public List<Map<String, Object>> doRecursive(List<Map<String, Object>> list){
        // recursive moves matching nodes out of list into result, so list keeps only the nodes
        // left unclaimed.
        List<Map<String, Object>> result = new ArrayList<>();
        // 调用递归方法，拼装父子层次关系
        recursive(list,result,"");
        // 如果出现层次关系丢失，直接取上级为 根级节点 的模块数据
        if(result.size() == 0){
            // If no node was claimed, the fallback returns every node whose PARENT is "#", so the
            // tree still has its top-level entries.
            for(Map<String, Object> map : list){
                if("#".equals(map.get("PARENT"))){
                    result.add(map);
                }
            }
        }
        // 最后按规范，配置一个没有上级节点的 根级节点
        Map<String, Object> map = new HashMap<>();
        // The appended root has ID "1" and PARENT "#", and CODE "GROUP" marks it apart from the
        // nodes above.
        map.put("PARENT","#");
        map.put("CODE","GROUP");
        map.put("TEXT", "角色资源树");
        map.put("ID", "1");
        map.put("TYPE","isRoot");
        result.add(map);

        return result;
    }
    /**
     * 递归方法：把平行节点的权限树递归生成层次结构
     * @param list     原平行的权限树结构
     * @param result   新生成的层次权限树结构
     * @param parentId 上级节点ID
     */
    public void recursive(List<Map<String, Object>> list, List<Map<String, Object>> result, String parentId){
        // Walks backwards so that removing index i does not shift nodes not yet visited; a nested
        // call can remove several nodes, so the index is pulled back inside the list, and the loop
        // stops once it is empty.
        for(int i = list.size()-1; i >= 0; i--){
            if(i > list.size()-1){
                i = list.size()-1;
            }
            if(i < 0){ break; }
            Map<String, Object> map = list.get(i);
            // A node is taken if it is a resource (ISRES "1") or the parent now being sought;
            // parentId then becomes that node's PARENT. For example, with parentId "", module M
            // (PARENT "#"), function F (PARENT M) and resource R (PARENT F), R is taken first,
            // then F, then M, so result is [R, F, M] and list is empty. Each node is taken at most
            // once because it is removed.
            if("1".equals(map.get("ISRES")) || parentId.equals(map.get("ID"))){
                parentId = (String)map.get("PARENT");
                result.add(map);
                list.remove(i);
                // 递归处理上级节点
                recursive(list,result,parentId);
            }
        }
    }

    /**
     * 查询相同URL的资源
     */
    @RequestMapping("/sameUrl")
    @ResponseBody
    public List<SysResources> sameUrl(){
        String url = super.getPara("url");
        // Calls the mapper directly with the raw url parameter and returns every resource it
        // finds.
        List<SysResources> list = sysResourcesMapper.sameUrl(url);
        return list;
    }

}
