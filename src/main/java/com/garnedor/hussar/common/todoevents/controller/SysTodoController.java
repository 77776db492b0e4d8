package com.garnedor.hussar.common.todoevents.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.todoevents.model.SysTodo;
import com.garnedor.hussar.common.todoevents.service.ISysTodoService;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.sql.Timestamp;
import java.util.List;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 代办事件公共控制器
 *
 */
@Controller
@RequestMapping("/sysTodo")
public class SysTodoController extends BaseController {
	// 获取 common\todoevents 下的页面
    private String PREFIX = "/common/todoevents/";
    
    @Resource
    private ISysTodoService sysTodoService;
    
    @Resource
    private ISysDicRefService sysDicRefService;
    
    
    /**
     * 跳转代办事件页面
     */
    @BussinessLog(key = "/sysTodo/view", type = "04", value = "代办事件页面")
    @RequiresPermissions("sysTodo:view")
    @RequestMapping("/view")
    public String index() {
        return PREFIX + "sysTodo.html";
    }
    
    @RequestMapping("/todoTypeOption")
	@ResponseBody
	public List<DicSingle> todoTypeOption() {
		List<DicSingle> list = sysDicRefService.getDictByType("todo_type");
		return list;
	}
    
    /**
     * 代办事件分页查询信息列表
     *
     * @return
     */
    @RequestMapping("/list")
	@ResponseBody
    public Object list() {
        String pageNum = super.getPara("page");
        String limitNum = super.getPara("limit");
        // 获取查询条件
        String sendUserName = super.getPara("sendUserName");
        String taskTypeId = super.getPara("taskTypeId");
        String startTime = super.getPara("startTime");
        String endTime = super.getPara("endTime");
        // Blank bounds become null, meaning no limit; a non-empty value must match the
        // date-and-time form of Timestamp.valueOf or IllegalArgumentException is thrown.
        Timestamp start = ToolUtil.isEmpty(startTime) ? null : Timestamp.valueOf(startTime);
        Timestamp end = ToolUtil.isEmpty(endTime) ? null : Timestamp.valueOf(endTime);
        // A missing or non-numeric page or limit makes Integer.valueOf throw
        // NumberFormatException, so both parameters are required.
        Page<SysTodo> page = new Page<>(Integer.valueOf(pageNum), Integer.valueOf(limitNum));
        page = sysTodoService.selectList(page, sendUserName, taskTypeId, start, end);
        JSONObject json = new JSONObject();
        // count comes from the page's total, not from the number of rows placed in data; code and
        // msg are constant.
        json.put("data", page.getRecords());
        // 状态
        json.put("code", "0");
        // 提示信息
        json.put("msg", "");
        // 数量
        json.put("count", page.getTotal());
        return json;
    }
    
}
