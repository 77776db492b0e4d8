/*
 * Lists online sessions page by page and ends selected sessions, refusing any batch that includes
 * the caller's own session. The list handler wraps the service's Page result in a JSON object with
 * data, code, msg and count.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysOnline;
import com.garnedor.hussar.bsp.permit.service.ISysOnlineService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.shiro.ShiroKit;

import javax.annotation.Resource;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 在线用户
 * </p>
 *
 */
@Controller
@RequestMapping("/online")
public class SysOnlineController extends BaseController {

    private static String PREFIX = "/bsp/permit/audit/";
    @Resource
    private ISysOnlineService iSysOnlineService;

    /**
     * 在线用户列表-页面
     */
    @BussinessLog(key = "/online/view", type = "04", value = "在线用户页面")
    @RequiresPermissions("online:view")
    @RequestMapping("/view")
    public String view() {
        return PREFIX + "onlineUser.html";
    }

    /**
     * 在线用户-列表
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list() {
        String currpage = super.getPara("page");
        String limit = super.getPara("limit");
        String userId = super.getPara("userId");
        String userName = super.getPara("userName");
        // page and limit are parsed with Integer.valueOf, so a missing or non-numeric value throws
        // NumberFormatException before the service is called.
        Page<SysOnline> page = new Page<SysOnline>(Integer.valueOf(currpage), Integer.valueOf(limit));
        page = iSysOnlineService.getOnlineList(page, userId, userName);
        JSONObject json = new JSONObject();
        json.put("data", page.getRecords());
        // code is the string "0", and count is the total from the Page rather than the size of the
        // current page's records.
        json.put("code", "0");
        json.put("msg", "");
        json.put("count", page.getTotal());
        return json;
    }

    /**
     * 终止会话
     */
    @BussinessLog(key = "/online/stopSession", type = "02", value = "终止会话")
    @RequiresPermissions("online:stopSession")
    @RequestMapping("/stopSession")
    @ResponseBody
    public Tip stopSession() {
        String ids = super.getPara("ids").trim();
        String[] sessionIds = ids.split(",");
        for (String id : sessionIds) {
            // Compares each id with the current Shiro session's id; one match rejects the whole
            // request, so no session in the batch is ended.
            if (id.equals(ShiroKit.getSession().getId())) {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "终止失败！（所选会话中包含当前会话）");
            }
        }
        // The trimmed comma-separated string is passed whole, not the split array; trim only
        // removes spaces at its ends, e.g. " s1,s2 " becomes "s1,s2".
        iSysOnlineService.delRecord(ids);
        return SUCCESS_TIP;
    }
}
