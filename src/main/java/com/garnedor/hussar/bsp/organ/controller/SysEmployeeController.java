/*
 * Serves the internal employee maintenance screens through two kinds of endpoint: page entries
 * that fill a Spring Model and return a view path, and JSON endpoints for the tree, the saves and
 * deletion. Tree data comes from ISysEmployeeService, while single records and every write go
 * through SysOrgManageService. The insert save and the update save call the same orgInfoSave
 * method and differ only in the boolean flag they pass. The add page proposes an organ code built
 * from an id table sequence and the parent's codes, and passes it to the view as currentCode.
 * Shiro permission strings guard the add, view, edit, save and delete actions, and BussinessLog
 * annotations tag most actions.
 */
package com.garnedor.hussar.bsp.organ.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.dao.SysOrganTypeMapper;
import com.garnedor.hussar.bsp.organ.dictmap.StruDict;
import com.garnedor.hussar.bsp.organ.model.SysOrgan;
import com.garnedor.hussar.bsp.organ.model.SysStru;
import com.garnedor.hussar.bsp.organ.service.ISysEmployeeService;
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
 * @Description 内部职工维护
 */
@Controller
@RequestMapping("/employee")
public class SysEmployeeController extends BaseController {

    /**
     * Only the two tree endpoints use this service; record lookups and all writes go through
     * orgMaintenanceService.
     */
    @Resource
    private ISysEmployeeService sysEmployeeService;
    @Resource
    private SysOrgManageService orgMaintenanceService;
    @Resource
    private ISysIdtableService sysIdtableService;
    /**
     * Used only to list organ types for the icon map of the page entry.
     */
    @Resource
    private SysOrganTypeMapper sysOrganTypeMapper;

    /**
     * 内部职工信息维护页面入口
     */
    @BussinessLog(key = "/employee/employeeList", type = "04", value = "职工维护页面")
    @RequestMapping("/employeeList")
    public String employeeMaintenance(Model model, HttpServletRequest request) {
        // Builds a JSON object keyed by organ type whose value holds an icon URL. For example, a
        // row with ORGANTYPE "2" and IMGURL "/img/a.png" under context path "/app" becomes
        // {"2":{"icon":"/app/img/a.png"}}. Rows are read as raw maps, so the upper-case keys must
        // match the mapper's columns, and a later row with the same ORGANTYPE overwrites an
        // earlier one.
        JSONObject json = new JSONObject();
        List list = sysOrganTypeMapper.getOrganTypeList(new Page(), null, null);
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> map = (Map) list.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("icon", request.getServletContext().getContextPath() + map.get("IMGURL"));
            json.put(map.get("ORGANTYPE"), jsonObject);
        }
        model.addAttribute("imgUrl", json);
        return "/bsp/organ/emplMaintenance.html";
    }

    /**
     * 内部职工维护树
     */
    @RequestMapping("/employeeTree")
    @ResponseBody
    public List<Map<String, Object>> employeeTree(HttpServletRequest request, Model model) {
        // isEmployee is handed to the service unchanged, including null when the parameter is
        // absent.
        String isEmployee = request.getParameter("isEmployee");
        List<Map<String, Object>> result = sysEmployeeService.getEmployeeTree(isEmployee);
        // A synthetic root is added after the service rows, so it is the last element of the list;
        // it uses ID "11", PARENT "#" and, in this tree, CODE "11". The list from the service must
        // be mutable for add to succeed.
        Map<String, Object> root = new HashMap<>(16);
        root.put("ID", "11");
        root.put("CODE", "11");
        root.put("TEXT", "人员组织机构");
        root.put("PARENT", "#");
        root.put("STRULEVEL", "0");
        root.put("ISLEAF", "0");
        root.put("TYPE","isRoot");
        root.put("ICON","/icon");
        result.add(root);
        return result;
    }

    /**
     * 打开新增内部职工页面
     */
    @RequestMapping("/employeeAdd")
    @BussinessLog(key = "/employee/employeeAdd", type = "01", value = "职工新增页面")
    @RequiresPermissions("employee:add")
    public String orgInfoAdd(Model model, HttpServletRequest request) {
        // Every parameter is read raw; parentType is dereferenced by equals below, so the request
        // must carry it.
        String parentType = request.getParameter("parentType");
        String parentTypeCode = request.getParameter("parentTypeCode");
        String orgType = request.getParameter("orgType");
        String orgParentId = request.getParameter("orgParentId");
        String orgParentCode = request.getParameter("orgParentCode");
        String orgParentName = request.getParameter("orgParentName");
        String struLevel = request.getParameter("struLevel");
        String childNum = request.getParameter("childNum");
        //编码字段名
        String filedName = "ORGAN_CODE_" + orgType;
        //获取当前机构的编码
        String currentCode = sysIdtableService.getCurrentCode(filedName, "sys_stru");
        // An empty code from the id table service aborts the page with NOHAS_IDTABLE before any
        // model attribute is set.
        if (ToolUtil.isEmpty(currentCode)) {
            throw new HussarException(BizExceptionEnum.NOHAS_IDTABLE);
        }
        /**
         * 上级类型与当前类型不同时，以上级编码为前缀；
         * 相同时，以上级类型编码为前缀
         */
        if (!parentType.equals(orgType)) {
            // Example: parentType "1", orgType "2", orgParentCode "0101" and sequence "003" give
            // "0101003", and the parent's code also becomes the parentTypeCode sent on. With equal
            // types and parentTypeCode "01", the same sequence gives "01003" and parentTypeCode
            // stays as posted.
            currentCode = orgParentCode + currentCode;
            parentTypeCode = orgParentCode;
        } else {
            currentCode = parentTypeCode + currentCode;
        }
        model.addAttribute("currentCode", currentCode);
        model.addAttribute("parentTypeCode", parentTypeCode);
        // The add view is given no existing record.
        model.addAttribute("orgInfo", null);
        model.addAttribute("orgType", orgType);
        model.addAttribute("orgParentId", orgParentId);
        //传当前节点上级编码
        model.addAttribute("orgParentCode", orgParentCode);
        model.addAttribute("orgParentName", orgParentName);
        model.addAttribute("struLevel", struLevel);
        model.addAttribute("childNum", childNum);
        return "/bsp/organ/employeeAdd.html";
    }

    /**
     * 打开内部职工查看页面
     */
    @RequiresPermissions("employee:view")
    @RequestMapping("/employeeInfo")
    @BussinessLog(key = "/employee/employeeInfo", type = "04", value = "组织机构人员查看")
    public String employeeInfo(Model model, HttpServletRequest request) {
        String struId = request.getParameter("struId");
        // Looks up by the struId parameter, while employeeEdit passes an orgId parameter to the
        // same service method.
        Map<String, Object> orgInfo = orgMaintenanceService.getOrgInfoById(struId);
        model.addAttribute("orgInfo", orgInfo);
        return "/bsp/organ/employeeView.html";
    }

    /**
     * 打开内部职工编辑页面
     */
    @RequiresPermissions("employee:edit")
    @RequestMapping("/employeeEdit")
    @BussinessLog(key = "/employee/employeeEdit", type = "03", value = "组织机构人员修改")
    public String employeeEdit(Model model, HttpServletRequest request) {
        String orgId = request.getParameter("orgId");
        // Same lookup as employeeInfo, but keyed by orgId; the record is held in LogObjectHolder
        // before the model is filled.
        Map<String, Object> orgInfo = orgMaintenanceService.getOrgInfoById(orgId);
        // 记录修改前的机构信息
        LogObjectHolder.me().set(orgInfo);
        model.addAttribute("orgInfo", orgInfo);
        return "/bsp/organ/employeeEdit.html";
    }

    /**
     * 新增内部职工页面的保存按钮
     */
    @RequiresPermissions("employee:save")
    @RequestMapping("/emplInfoSave")
    @BussinessLog(key = "/employee/employeeAdd", type = "01", value = "组织机构人员新增", dict = com.garnedor.hussar.bsp.organ.dictmap.StruDict.class)
    @ResponseBody
    public Object emplInfoSave(HttpServletRequest request, SysStru sysStru, SysOrgan sysOrgan, Model model) {
        /**
         *  重置主键并设置默认值
         */
        sysStru.setStruId(null);
        // The keys were cleared just above, so the service receives records without ids; a blank
        // alias falls back to the organ name.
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
        // The posted struLevel is raised by one, e.g. 2 becomes 3, so the form must send it.
        sysStru.setStruLevel(sysStru.getStruLevel().add(new BigDecimal(1)));
        Long orderTree = (long) 1;
        // Sibling order is the highest struOrder under parentId plus one, or 1 when the service
        // returns nothing; e.g. siblings numbered up to 4 give 5. The initial 1 is always replaced
        // by one of the two branches.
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
     * 点击内部职工信息保存按钮
     */
    @RequiresPermissions("employee:editSave")
    @RequestMapping("/emplInfoEditSave")
    @BussinessLog(key = "/employee/employeeEdit", type = "03", value = "组织机构人员修改", pk = "struId,organId", dict = com.garnedor.hussar.bsp.organ.dictmap.StruDict.class)
    @ResponseBody
    public Object emplInfoEditSave(HttpServletRequest request, SysStru sysStru, SysOrgan sysOrgan, Model model) {
        // Unlike the add save, no keys are cleared and no defaults, level or order are set; the
        // bound objects go to the service as posted, with the false flag.
        orgMaintenanceService.orgInfoSave(sysStru, sysOrgan,false);
        return null;
    }

    /**
     * 删除内部职工
     */
    @RequiresPermissions("employee:del")
    @RequestMapping("/delEmployeeById")
    @ResponseBody
    @BussinessLog(key = "/employee/delEmployeeById", type = "02", value = "组织机构人员删除")
    public JSONObject delEmployeeById(HttpServletRequest request) {
        // Reads the orgId parameter, while the organization controller's delete reads struId for
        // the same service call; the service's JSON is returned unchanged.
        String orgId = request.getParameter("orgId");
        JSONObject json = orgMaintenanceService.delOrgById(orgId);
        return json;
    }

    /**
     * Carries no permission or log annotation; orgId must be present because it is trimmed
     * directly.
     */
    @RequestMapping("/employeeTreeById")
    @ResponseBody
    public List<Map<String, Object>> employeeTreeById() {
        String orgId = super.getPara("orgId").trim();
        List<Map<String, Object>> result = sysEmployeeService.getEmployeeTreeById(orgId);
        return result;
    }
}
