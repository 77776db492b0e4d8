/*
 * Manages interface users: a page, a paged name search, create and edit endpoints that reject a
 * user name already present in USER_NAME, a single-record fetch for the edit form, and batch
 * delete by comma-separated ids, each delegating to ISysInterfaceService. Name clashes are
 * reported as an ErrorTip carrying the internal-server-error code rather than thrown as an
 * exception. Edit repeats the clash check only when the new name differs from oldName, so saving a
 * user under its own name is allowed.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.druid.util.StringUtils;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.bsp.permit.dictmap.InterfaceManagerDict;
import com.garnedor.hussar.bsp.permit.model.SysInterfaceUser;
import com.garnedor.hussar.bsp.permit.service.ISysInterfaceService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.log.LogObjectHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 接口管理
 * </p>
 *
 */
@Controller
@RequestMapping("/interfaceManager")
public class InterfaceManagerController extends BaseController {
    @Resource
    private ISysInterfaceService iSysInterfaceService;

    /**
     * 接口管理-页面
     *
     * @return
     */
    @RequestMapping("/view")
    @RequiresPermissions("interfaceManager:view")
    @BussinessLog(key = "/interfaceManager/view", type = "04", value = "接口管理页面")
    public String view() {
        return "/bsp/permit/interfaceManager/interfaceManager.html";
    }

    /**
     * 获得接口用户列表
     *
     * @return
     * @throws IOException
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(HttpServletResponse response) throws IOException {
        String name = super.getPara("name");

        String page = super.getPara("page");
        String limit = super.getPara("limit");
        // Backslash-escapes % and _ so "api_1" is searched as "api\_1", which a LIKE with a
        // backslash escape takes literally.
        if (!StringUtils.isEmpty(name)) {
            name = name.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }

        Object result = iSysInterfaceService.getList(page, limit, name);
        return result;
    }

    /**
     * 添加接口用户
     *
     * @return
     */
    @RequestMapping("/add")
    @RequiresPermissions("interfaceManager:add")
    @BussinessLog(key = "/interfaceManager/add", type = "01", value = "添加接口用户", pk = "userId", dict = InterfaceManagerDict.class)
    @ResponseBody
    public Object add() {
        String name = super.getPara("userName");
        String sysName = super.getPara("sysName");
        String sysUrl = super.getPara("sysUrl");
        String isLock = super.getPara("isLock");
        // The entity is built before the duplicate check; when the name clashes it is discarded
        // without being saved.
        SysInterfaceUser sysInterfaceUser = new SysInterfaceUser();
        sysInterfaceUser.setUserName(name);
        sysInterfaceUser.setSysName(sysName);
        sysInterfaceUser.setSysUrl(sysUrl);
        sysInterfaceUser.setIsLock(isLock);
        // Exact-match lookup on USER_NAME; any returned row, e.g. an existing user named "erp"
        // when adding "erp", means the name is taken and nothing is inserted.
        List<SysInterfaceUser> user = iSysInterfaceService.selectList(new EntityWrapper().eq("USER_NAME", name));
        if (user.size() != 0) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "接口用户名称已存在!");
        }
        iSysInterfaceService.add(sysInterfaceUser);
        return SUCCESS_TIP;
    }

    /**
     * 得到所有修改接口用户信息
     *
     * @return
     */
    @RequestMapping("/selectInUser")
    @ResponseBody
    public SysInterfaceUser selectInUser() {
        String selectId = super.getPara("userId");
        SysInterfaceUser interfaceUser = iSysInterfaceService.selectById(selectId);
        // Hands the loaded user to LogObjectHolder before returning it, in step with edit, whose
        // BussinessLog names pk userId and InterfaceManagerDict.
        LogObjectHolder.me().set(interfaceUser);
        return interfaceUser;
    }

    /**
     * 编辑接口用户
     *
     * @return
     */
    @RequestMapping("/edit")
    @RequiresPermissions("interfaceManager:edit")
    @BussinessLog(key = "/interfaceManager/edit", type = "03", value = "修改接口用户", pk = "userId", dict = InterfaceManagerDict.class)
    @ResponseBody
    public Object edit() {
        String oldName = super.getPara("oldName");
        String id = super.getPara("userId");
        String name = super.getPara("userName");
        String sysName = super.getPara("sysName");
        String sysUrl = super.getPara("sysUrl");
        String isLock = super.getPara("isLock");
        SysInterfaceUser sysInterfaceUser = new SysInterfaceUser();
        sysInterfaceUser.setUserId(id);
        sysInterfaceUser.setUserName(name);
        sysInterfaceUser.setIsLock(isLock);
        sysInterfaceUser.setSysName(sysName);
        sysInterfaceUser.setSysUrl(sysUrl);
        // The duplicate check runs only when the name changed; otherwise the user's own row would
        // match USER_NAME and every save that keeps the name would be rejected.
        if (!oldName.equals(name)) {
            List<SysInterfaceUser> user = iSysInterfaceService.selectList(new EntityWrapper().eq("USER_NAME", name));
            if (user.size() != 0) {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "接口用户名称已存在!");
            }
        }

        // The entity carries the submitted userId, so the service receives that id together with
        // all four other fields as sent.
        iSysInterfaceService.edit(sysInterfaceUser);
        return SUCCESS_TIP;
    }

    /**
     * 批量删除用户接口
     *
     * @return
     */
    @RequestMapping("/delByIds")
    @RequiresPermissions("interfaceManager:delete")
    @BussinessLog(key = "/interfaceManager/delByIds", type = "02", value = "批量删除用户接口")
    @ResponseBody
    public Object delByIds() {
        // Splits the id parameter on commas, e.g. "u1,u2" gives two ids; a trailing comma adds no
        // empty entry because String.split drops trailing empty strings.
        String[] ids = super.getPara("id").split(",");
        List list = new ArrayList();
        for (String id : ids) {
            list.add(id);
        }
        iSysInterfaceService.delByIds(list);
        return SUCCESS_TIP;
    }
}
