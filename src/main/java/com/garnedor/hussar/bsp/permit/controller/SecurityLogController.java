/*
 * Serves security-log auditing: a log page, a session-trace page bound to one session id, a
 * filtered paged log query, the log-type options and the detail of a single entry. Both pages put
 * a sessionId into the model, empty for the general view and the path value for the trace view,
 * and the list query accepts a sessionId filter. The list handler turns request parameters into a
 * filter map of dates, type, account, session id and an isQuery flag for ISysSecurityLogService.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.druid.util.StringUtils;
import com.garnedor.hussar.bsp.permit.model.SysResType;
import com.garnedor.hussar.bsp.permit.model.SysSecurityLog;
import com.garnedor.hussar.bsp.permit.service.ISysResTypeService;
import com.garnedor.hussar.bsp.permit.service.ISysSecurityLogService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.util.DateUtil;
import com.garnedor.hussar.core.util.ToolUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 安全日志控制器
 *
 * <p>
 * 功能描述：安全日志相关请求处理 <br/>
 *
 */
@RequestMapping("/securityLog")
@Controller
public class SecurityLogController extends BaseController {
    @Resource
    private ISysSecurityLogService iSysSecurityLogService;
    @Resource
    private ISysResTypeService iSysResTypeService;

    /**
     * 安全日志列表-页面
     */
    @RequestMapping("/view")
    @RequiresPermissions("securityLog:view")
    @BussinessLog(key = "/securityLog/view", type = "04", value = "安全日志页面")
    public String view(Model model) {
        model.addAttribute("sessionId", "");
        return "/bsp/permit/audit/securityLog.html";
    }

    /**
     * 安全日志列表-加session
     */
    @RequestMapping("view2/{sessionId}")
    @RequiresPermissions("securityLog:view2")
    @BussinessLog(key = "/securityLog/view2", type = "04", value = "会话追踪页面")
    public String view2(@PathVariable String sessionId, Model model) {
        // Rejects an empty session id with HussarException(REQUEST_NULL) instead of rendering the
        // trace page with nothing to trace.
        if(ToolUtil.isEmpty(sessionId)){
            throw new HussarException(BizExceptionEnum.REQUEST_NULL);
        }
        model.addAttribute("sessionId", sessionId);
         return "/bsp/permit/audit/sessionTrace.html";
    }

    /**
     * 获得安全日志列表
     *
     * @return
     * @throws IOException
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(HttpServletResponse response) throws IOException {
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        String isQuery = super.getPara("isQuery");
        String startDate = super.getPara("dateStart");
        String endDate = super.getPara("dateEnd");
        String logType = super.getPara("logType");
        String userAcount = super.getPara("userAcount");
        String sessionId = super.getPara("sessionId");
        // Escapes % and _ in the account filter with a backslash, e.g. "adm_1" becomes "adm\_1".
        if (!StringUtils.isEmpty(userAcount)) {
            userAcount = userAcount.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }

        // Blank dates become null instead of being parsed, so an omitted dateStart or dateEnd
        // reaches the map as null; non-blank values go through DateUtil.parseTime.
        Date start = ToolUtil.isEmpty(startDate) ? null : DateUtil.parseTime(startDate);
        Date end = ToolUtil.isEmpty(endDate) ? null : DateUtil.parseTime(endDate);
        // All six keys are put even when their value is null or empty, so the service receives the
        // same key set on every call.
        Map<String, Object> map = new HashMap<>();
        map.put("startDate", start);
        map.put("endDate", end);
        map.put("logType", logType);
        map.put("userAcount", userAcount);
        map.put("sessionId", sessionId);
        map.put("isQuery", isQuery);

        Object result = iSysSecurityLogService.getSecurityLogList(page, limit, map);
        return result;
    }

    /**
     * 获得日志类型option
     *
     * @return
     */
    @RequestMapping("/logTypeOption")
    @ResponseBody
    public List logTypeOption() {
        // Returns the log types from ISysResTypeService unchanged, as options for the type filter.
        List<SysResType> list = iSysResTypeService.getLogTypeOption();
        return list;
    }

    /**
     * 获得当前行的数据,显示日志详情
     * @param logId
     * @return
     */
    @RequestMapping("/cmdDetail")
    @RequiresPermissions("securityLog:cmdDetail")
    @BussinessLog(key = "/securityLog/cmdDetail", type = "04", value = "审计日志明细")
    @ResponseBody
    public SysSecurityLog list(String logId) {
        // This overload of list takes a logId; an empty or missing id returns a new SysSecurityLog
        // instead of null, so the caller gets an object either way.
        if(ToolUtil.isNotEmpty(logId)) {
            SysSecurityLog securityLog = iSysSecurityLogService.selectById(logId);
            return securityLog;
        }
        return new SysSecurityLog();
    }

}
