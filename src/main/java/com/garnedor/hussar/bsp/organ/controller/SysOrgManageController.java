/*
 * Serves the organization maintenance screens through three kinds of endpoint. Page entries fill a
 * Spring Model and return a view path, tree endpoints return lists of node maps, and JSON
 * endpoints save, reorder, move, transfer and delete units. Nearly all data work goes to
 * SysOrgManageService; the controller reads request parameters, derives a few values and appends
 * synthetic root nodes to tree lists. The add page proposes an organ code from an id table
 * sequence and the parent record. The add save fills keys, defaults, level and sibling order
 * before calling the shared save method with the true flag, while the edit save passes the bound
 * objects with false. Shiro permissions guard the add and edit pages and every write endpoint.
 */
package com.garnedor.hussar.bsp.organ.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.dao.SysOrganTypeMapper;
import com.garnedor.hussar.bsp.organ.dictmap.StruDict;
import com.garnedor.hussar.bsp.organ.model.SysOrgan;
import com.garnedor.hussar.bsp.organ.model.SysStru;
import com.garnedor.hussar.bsp.organ.service.SysOrgManageService;
import com.garnedor.hussar.bsp.permit.service.ISysIdtableService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.log.LogObjectHolder;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 组织机构维护
 */
@Controller
@RequestMapping("/orgMain")
public class SysOrgManageController extends BaseController {


    /**
     * Handles every lookup and write here except the organ type list and the code sequence.
     */
    @Resource
    private SysOrgManageService orgMaintenanceService;
    /**
     * Used only by orgInfoAdd to fetch the next code sequence for an organ type.
     */
    @Resource
    private ISysIdtableService sysIdtableService;
    /**
     * Used only to list organ types for the icon map of the page entry.
     */
    @Resource
    private SysOrganTypeMapper sysOrganTypeMapper;

    /**
     * 组织机构维护页面入口
     */
    @BussinessLog(key = "/orgMain/orgList", type = "04", value = "组织机构页面")
    @RequestMapping("/orgList")
    public String orgMaintenance(Model model, HttpServletRequest request) {
        // Same icon map as the employee page: each organ type row becomes {ORGANTYPE: {"icon":
        // contextPath + IMGURL}}, and a later duplicate type overwrites an earlier one.
        List list = sysOrganTypeMapper.getOrganTypeList(new Page(), null, null);
        JSONObject json = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = (Map) list.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("icon", request.getServletContext().getContextPath() + map.get("IMGURL"));
            json.put(map.get("ORGANTYPE"), jsonObject);
        }
        model.addAttribute("imgUrl", json);
        return "/bsp/organ/orgMaintenance.html";
    }

    /**
     * 组织机构维护树
     */
    @RequestMapping("/orgTree")
    @ResponseBody
    public List<Map<String, Object>> orgTree(HttpServletRequest request, Model model) {
        // The appended root matches the employee tree's root except that CODE is empty here; it is
        // added after the service rows, so it ends up last, and the service list must be mutable.
        String isEmployee = request.getParameter("isEmployee");
        List<Map<String, Object>> result = orgMaintenanceService.getOrgTree(isEmployee);
        Map<String, Object> root = new HashMap<>(16);
        root.put("ID", "11");
        root.put("CODE", "");
        root.put("TEXT", "组织机构");
        root.put("PARENT", "#");
        root.put("STRULEVEL", "0");
        root.put("ISLEAF", "0");
        root.put("TYPE","isRoot");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }

    /**
     * 按机构id加载组织机构树，isRoot为true时附加根节点
     */
    @RequestMapping("/orgTreeById")
    @ResponseBody
    public List<Map<String, Object>> orgTreeById(HttpServletRequest request, Model model) {
        String orgId = request.getParameter("orgId");
        String isEmployee = request.getParameter("isEmployee");
        // Boolean.valueOf gives true only for "true" in any letter case, so a missing or different
        // isRoot returns the subtree without the synthetic root.
        String isHead = request.getParameter("isRoot");
        Boolean isRoot = Boolean.valueOf(isHead);
        List<Map<String, Object>> result = orgMaintenanceService.getOrgTreeById(orgId,isEmployee);
        if (isRoot) {
            Map<String, Object> root = new HashMap<>(16);
            root.put("ID", "11");
            root.put("CODE", "");
            root.put("TEXT", "组织机构");
            root.put("PARENT", "#");
            root.put("STRULEVEL", "0");
            root.put("ISLEAF", "0");
            root.put("TYPE","isRoot");
            root.put("ICON","/icon");
            result.add(root);
        }
        return result;
    }

    /**
     * 获取组织机构信息
     */
    @RequestMapping("/orgInfo")
    @BussinessLog(key = "/orgMain/orgInfo", type = "04", value = "组织机构信息查看")
    public String orgInfo(Model model, HttpServletRequest request) {
        String struId = request.getParameter("struId");
        // A view-only page keyed by struId, with no permission annotation.
        Map<String,Object> orgInfo = orgMaintenanceService.getOrgInfoById(struId);
        model.addAttribute("orgInfo", orgInfo);
        return "/bsp/organ/orgInfoView.html";
    }

    /**
     * 打开新增机构页面
     */
    @RequestMapping("/orgInfoAdd")
    @RequiresPermissions("orgMain:add")
    public String orgInfoAdd(Model model, HttpServletRequest request) {
        String orgParentId = request.getParameter("orgParentId");
        // The parent record supplies type, code, name and PARENTTYPECODE; empty or null codes are
        // replaced with "" so the concatenation below never yields the text "null".
        Map<String,Object> orgInfo = orgMaintenanceService.getOrgInfoById(orgParentId);
        String parentType = "";
        String orgParentCode = "";
        String orgParentName = "";
        //上级类型编码
        String parentTypeCode = "";
        // When the lookup returns nothing, all four values stay "" and struLevel is later sent as
        // "0".
        if(ToolUtil.isNotEmpty(orgInfo)){
            //上级机构类型
            parentType = (String)orgInfo.get("ORGANTYPE");
            orgParentCode = (String)orgInfo.get("ORGANCODE");
            if(ToolUtil.isEmpty(orgParentCode)){
                orgParentCode = "";
            }
            orgParentName = (String)orgInfo.get("ORGANNAME");
            parentTypeCode = (String)orgInfo.get("PARENTTYPECODE");
            if(ToolUtil.isEmpty(parentTypeCode)){
                parentTypeCode = "";
            }
        }
        String orgType = request.getParameter("orgType");
        String orgTypeName = request.getParameter("orgTypeName");
        String childNum = request.getParameter("childNum");
        //编码字段名
        String filedName = "ORGAN_CODE_" + orgType;
        //获取当前机构的编码
        String currentCode = sysIdtableService.getCurrentCode(filedName, "sys_stru");
        // An empty code from the id table service aborts the page with NOHAS_IDTABLE.
        if (ToolUtil.isEmpty(currentCode)) {
            throw new HussarException(BizExceptionEnum.NOHAS_IDTABLE);
        }
        /**
         * 上级类型与当前类型不同时，以上级编码为前缀；
         * 相同时，以上级类型编码为前缀
         */
        if (!parentType.equals(orgType)) {
            // Without a parent record, parentType "" differs from any non-empty orgType, so the
            // code is the bare sequence, e.g. "003", and parentTypeCode becomes "". With a parent
            // of type "1" and code "0101", adding type "2" gives "0101003" and parentTypeCode
            // "0101". Adding type "1" under a parent whose PARENTTYPECODE is "01" gives "01003".
            currentCode = orgParentCode + currentCode;
            parentTypeCode = orgParentCode;
        } else {
            currentCode = parentTypeCode + currentCode;
        }
        model.addAttribute("currentCode", currentCode);
        model.addAttribute("orgInfo", null);
        model.addAttribute("orgType", orgType);
        model.addAttribute("orgParentId", orgParentId);
        //传当前节点上级编码
        model.addAttribute("orgParentCode", orgParentCode);
        model.addAttribute("orgParentName", orgParentName);
        // The view receives the parent's STRULEVEL, not the new node's, or "0" without a parent.
        // orgInfoSave adds one to whatever struLevel is posted, so "0" is saved as 1.
        if(ToolUtil.isNotEmpty(orgInfo)){
            model.addAttribute("struLevel", orgInfo.get("STRULEVEL"));
        }else{
            model.addAttribute("struLevel", "0");
        }
        model.addAttribute("childNum", childNum);
        //机构类型名称
        model.addAttribute("orgTypeName",orgTypeName);
        //机构类型编码
        model.addAttribute("parentTypeCode",parentTypeCode);
        return "/bsp/organ/orgInfoAdd.html";
    }

    /**
     * 点击编辑按钮修改机构信息
     */
    @RequiresPermissions("orgMain:edit")
    @RequestMapping("/orgInfoEdit")
    public String orgInfoEdit(Model model, HttpServletRequest request) {
        String orgId = request.getParameter("orgId");
        // Keyed by the orgId parameter, while orgInfo uses struId; the record is held in
        // LogObjectHolder before the model is filled.
        Map<String,Object> orgInfo = orgMaintenanceService.getOrgInfoById(orgId);
        // 记录修改前的机构信息
        LogObjectHolder.me().set(orgInfo);
        model.addAttribute("orgInfo", orgInfo);
        return "/bsp/organ/orgInfoEdit.html";
    }

    /**
     * 根据机构类型查询组织角色
     */
    @RequestMapping("/getOrgRoleByCode")
    @ResponseBody
    public Object getOrgRoleByCode(Model model, HttpServletRequest request) {
        String orgType = request.getParameter("orgType");
        String isRoot = request.getParameter("isRoot");
        // Both parameters pass through unchanged, including null when absent.
        List<Map<String, Object>> result = orgMaintenanceService.getOrgRoleByCode(orgType,isRoot);
        return result;
    }

    /**
     * 保存新增的机构信息
     */
    @RequestMapping("/orgInfoSave")
    @RequiresPermissions("orgMain:save")
    @BussinessLog(key = "/orgMain/orgInfoAdd", type = "01", value = "组织机构新增")
    @ResponseBody
    public Object orgInfoSave(HttpServletRequest request, SysStru sysStru, SysOrgan sysOrgan, Model model) {
        /**
         *  重置主键并设置默认值
         */
        sysStru.setStruId(null);
        // The keys of both objects were cleared just above, so new records reach the service; a
        // blank alias takes the organ name.
        if (ToolUtil.isEmpty(sysStru.getOrganAlias())) {
            sysStru.setOrganAlias(sysOrgan.getOrganName());
        }
        // 组织机构ID
        sysStru.setOrganId(null);
        // New nodes start as non-leaf "0", in use "1" and with an empty path.
        sysStru.setIsLeaf("0");
        sysStru.setInUse("1");
        sysStru.setStruPath("");
        // 机构id
        sysOrgan.setOrganId(null);
        sysOrgan.setInUse("1");
        // The posted struLevel is raised by one, e.g. 0 becomes 1, so it must be sent.
        sysStru.setStruLevel(sysStru.getStruLevel().add(new BigDecimal(1)));
        Long orderTree = (long) 1;
        // Sibling order is the highest struOrder under parentId plus one, or 1 when the service
        // returns nothing; e.g. a maximum of 7 gives 8.
        Long maxOrder = orgMaintenanceService.getMaxOrderById(sysStru.getParentId());
        if (ToolUtil.isNotEmpty(maxOrder)) {
            orderTree = maxOrder + 1;
        } else {
            orderTree = (long) 1;
        }
        BigDecimal struOrder = BigDecimal.valueOf(orderTree);
        sysStru.setStruOrder(struOrder);
        orgMaintenanceService.orgInfoSave(sysStru, sysOrgan,true);
        // The endpoint returns no body.
        return null;
    }

    /**
     * 保存修改的机构信息
     */
    @RequestMapping("/orgInfoEditSave")
    @RequiresPermissions("orgMain:editSave")
    @BussinessLog(key = "/orgMain/orgInfoEdit", type = "03", value = "组织机构修改", pk = "struId,organId", dict = com.garnedor.hussar.bsp.organ.dictmap.StruDict.class)
    @ResponseBody
    public Object orgInfoEditSave(HttpServletRequest request, SysStru sysStru, SysOrgan sysOrgan, Model model) {
        // No keys are cleared and no defaults, level or order are set; the bound objects go to the
        // service as posted, with the false flag.
        orgMaintenanceService.orgInfoSave(sysStru, sysOrgan,false);
        return null;
    }

    /**
     * 保存组织机构树排序
     */
    @RequestMapping("/orgTreeOrder")
    @RequiresPermissions("orgMain:editSave")
    @ResponseBody
    public void orgTreeOrder(HttpServletRequest request) {
        // The treeInfo text is parsed as a JSON array and handed whole to the service; the
        // endpoint returns no body.
        String treeInfo = request.getParameter("treeInfo");
        JSONArray treeArr = JSON.parseArray(treeInfo);
        orgMaintenanceService.saveOrgTreeOrder(treeArr);
    }

    /**
     * 删除组织机构
     */
    @RequiresPermissions("orgMain:del")
    @RequestMapping("/delOrgById")
    @BussinessLog(key = "/orgMain/delOrgById", type = "02", value = "组织机构删除", dict = com.garnedor.hussar.bsp.organ.dictmap.StruDict.class)
    @ResponseBody
    public JSONObject delOrgById(HttpServletRequest request) {
        // The struId parameter is passed as the id to delOrgById, and the service's JSON result is
        // returned unchanged.
        String orgId = request.getParameter("struId");
        JSONObject json = orgMaintenanceService.delOrgById(orgId);
        return json;
    }

    /**
     * 弹框中查询负责人
     */
    @RequestMapping("principalSelect")
    @ResponseBody
    public JSONObject principalSelect(Model model, HttpServletRequest request) {
        // userName and departmentName pass to the query unchanged and may be null.
        String userName = request.getParameter("userName");
        String departmentName = request.getParameter("departmentName");
        String pageName = request.getParameter("curr");
        String limitName = request.getParameter("nums");
        // A missing curr or nums returns code "500" with null data and count, without calling the
        // service.
        if (ToolUtil.isEmpty(pageName) || ToolUtil.isEmpty(limitName)) {
            JSONObject json = new JSONObject();
            json.put("data", null);
            json.put("code", "500");
            json.put("msg", "参数不符");
            json.put("count", null);
            return json;
        } else {
            // curr and nums become page number and page size, e.g. "2" and "10" request rows 11 to
            // 20. Non-numeric values make Integer.valueOf throw NumberFormatException.
            Page page = new  Page(Integer.valueOf(pageName), Integer.valueOf(limitName));
            Page pageList = orgMaintenanceService.getPrincipalSelectList(page, userName, departmentName);
            JSONObject json = new JSONObject();
            // On success the reply has code "0", the page records as data and the total row count
            // as count.
            json.put("data", pageList.getRecords());
            json.put("code", "0");
            json.put("msg", "");
            json.put("count", pageList.getTotal());
            return json;
        }
    }

    /**
     * 用于组织机构转岗时使用加载树列表
     */
    @RequestMapping("/orgChangeById")
    @ResponseBody
    public List<Map<String, Object>> orgChangeById(HttpServletRequest request) {
        String orgId = request.getParameter("orgId");
        String isEmployee = request.getParameter("isEmployee");
        String rootName = request.getParameter("rootName");
        // The service list must be mutable because the root is appended to it.
        List<Map<String, Object>> result = orgMaintenanceService.orgChangeById(orgId,isEmployee);
        Map<String, Object> root = new HashMap<>(16);
        root.put("ID", "11");
        // Unlike orgTree, this root carries CODE "11", and its label is rootName when given,
        // otherwise the default organization label.
        root.put("CODE", "11");
        if (ToolUtil.isNotEmpty(rootName)) {
            root.put("TEXT", rootName);
        } else {
            root.put("TEXT", "组织机构");
        }
        root.put("STRULEVEL", "0");
        root.put("PARENT", "#");
        root.put("ISLEAF", "0");
        root.put("TYPE","isRoot");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }

    /**
     * 点击确认转岗按钮
     */
    @RequestMapping("/orgTreeChange")
    @RequiresPermissions("orgMain:editSave")
    @ResponseBody
    public JSONObject orgTreeChange(HttpServletRequest request) {
        // All five parameters pass to the service unchanged, null when absent, and its JSON result
        // is returned as is.
        String orgId = request.getParameter("orgId");
        String parentId = request.getParameter("parentId");
        String orgType = request.getParameter("orgType");
        String isRoot = request.getParameter("isRoot");
        String changeLevel = request.getParameter("changeLevel");
        JSONObject json = orgMaintenanceService.orgTreeChange(orgId, parentId, orgType, isRoot, changeLevel);
        return json;
    }

    /**
     * 单节点上下移动
     */
    @RequestMapping("/singleMove")
    @RequiresPermissions("orgMain:editSave")
    @ResponseBody
    public Object updateMoveNode(String orgId, boolean isUp) {
        // orgId and isUp are bound from request parameters by name; an empty orgId raises
        // REQUEST_NULL before the service is called.
        if (ToolUtil.isEmpty(orgId)) {
            throw new HussarException(BizExceptionEnum.REQUEST_NULL);
        }
        orgMaintenanceService.updateMoveNode(orgId, isUp);
        // On success the endpoint returns SUCCESS_TIP inherited from BaseController.
        return SUCCESS_TIP;
    }
}
