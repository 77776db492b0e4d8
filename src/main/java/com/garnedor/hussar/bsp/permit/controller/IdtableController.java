/*
 * Serves the admin screens for the maximum-number table: a page listing available tables, a paged
 * search, and add, edit and delete endpoints that delegate to ISysIdtableService. Both save paths
 * store table names in lower case, which is why the search lowercases its table filter before
 * querying. Add and edit look up an existing entry by field and table name before saving, and
 * return ERROR when that pair already belongs to another record.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.permit.model.SysIdtable;
import com.garnedor.hussar.bsp.permit.service.ISysIdtableService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.modeling.service.TableService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 最大号表前端控制器
 *
 * <p>
 * 功能描述：最大号表相关请求处理 <br/>
 *
 */
@Controller
@RequestMapping("/idtable")
public class IdtableController extends BaseController {

    @Resource
    ISysIdtableService sysIdtableService;
    @Resource
    private TableService tableService;

    /**
     * 最大号表管理-页面
     */
    @RequestMapping("/idtableManage")
    @BussinessLog(key = "/idtable/idtableManage" , type = "04", value = "最大号表管理页面")
    public String idtableManage(Model model) {
        // 查询所有的表名
        model.addAttribute("tables", this.tableService.getTables());
        return "/bsp/permit/idtable/idtableManage.html";
    }

    /**
     * 表单列表
     *
     */
    @RequestMapping("/list")
    @ResponseBody
    public JSONObject list(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String serIdDesc = super.getPara("serIdDesc");
        String serFieldName = super.getPara("serFieldName");
        String serTableName = super.getPara("serTableName");
        // Lowercased because addSave and editSave store table names in lower case, so a filter
        // such as "Sys_User" still matches "sys_user".
        if (ToolUtil.isNotEmpty(serTableName)){
            serTableName = serTableName.toLowerCase();
        }
        // Puts a backslash before each % and _, so "a%b_c" becomes "a\%b\_c", which a SQL LIKE
        // with a backslash escape reads as literal characters rather than wildcards; the table
        // name is not escaped this way.
        if (ToolUtil.isNotEmpty(serIdDesc)) {
            serIdDesc = serIdDesc.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }
        if(ToolUtil.isNotEmpty(serFieldName)){
            serFieldName = serFieldName.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        JSONObject result = sysIdtableService.getList(page,limit,serIdDesc,serFieldName,serTableName);
        return result;
    }

    /**
     * 最大号表新增
     */
    @BussinessLog(key = "/idtable/addSave" , type = "01", value = "最大号表新增保存")
    @RequiresPermissions("idtable:addSave")
    @RequestMapping("/addSave")
    @ResponseBody
    public Object addSave(HttpServletRequest request, HttpServletResponse response,SysIdtable sysIdtable) {
        String fieldName = sysIdtable.getFieldName();
        // Case is normalized before the duplicate check so that the lookup and the stored row use
        // the same form, e.g. table "Sys_User" with field "id" becomes "sys_user" and "ID".
        String tableName = sysIdtable.getTableName().toLowerCase();
        sysIdtable.setTableName(tableName);
        sysIdtable.setFieldName(fieldName.toUpperCase());
        SysIdtable idtable  = sysIdtableService.getIdtableByQuery(sysIdtable.getFieldName(),tableName);
        // Any existing entry for the same field and table blocks the insert, so this path stores
        // each pair at most once.
        if(ToolUtil.isNotEmpty(idtable)){
            return ERROR;
        }
        sysIdtableService.saveIdtable(sysIdtable);
        return SUCCESS_TIP;
    }
    /**
     * 最大号表修改
     */
    @BussinessLog(key = "/idtable/editSave" , type = "03", value = "最大号表修改保存")
    @RequiresPermissions("idtable:editSave")
    @RequestMapping("/editSave")
    @ResponseBody
    public Object editSave(HttpServletRequest request, HttpServletResponse response,SysIdtable sysIdtable) {
        String fieldName = sysIdtable.getFieldName();
        // Only the table name is normalized here; the field name is looked up and saved as
        // submitted.
        String tableName = sysIdtable.getTableName().toLowerCase();
        sysIdtable.setTableName(tableName);
        SysIdtable idtable  = sysIdtableService.getIdtableByQuery(fieldName,tableName);
        // A match is accepted only when it is the record being edited (same IdId); a match with a
        // different id means the edit would duplicate another entry.
        if (ToolUtil.isNotEmpty(idtable)){
            if(!idtable.getIdId().equals(sysIdtable.getIdId())){
                return ERROR;
            }
        }
        sysIdtableService.saveIdtable(sysIdtable);
        return SUCCESS_TIP;
    }

    /**
     * 删除表单，删除单个或批量删除
     *
     */
    @BussinessLog(key = "/idtable/delByIds" , type = "02", value = "最大号表删除")
    @RequiresPermissions("idtable:del")
    @RequestMapping("/delByIds")
    @ResponseBody
    public Object delByIds(HttpServletRequest request, HttpServletResponse response) {
        // The id parameter is comma-separated, e.g. "a,b" yields a and b, so a single delete and a
        // batch delete go through the same service call.
        String[] ids = super.getPara("id").split(",");
        List list = new ArrayList();
        for(String id : ids){
            list.add(id);
        }
        sysIdtableService.delByIds(list);
        return SUCCESS_TIP;
    }
}
