/*
 * Serves the user-role review screen under /userRoleReview: a page view, a paged list, approve and
 * reject actions, and a status dropdown. List, approve and reject read request parameters through
 * the base controller's getPara and pass them straight to the audit service. The dropdown reads
 * from the dictionary service. The view and both submit actions are guarded by Shiro permission
 * strings and recorded through the BussinessLog annotation.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.garnedor.hussar.bsp.permit.service.ISysUserroleAuditService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;

import java.io.IOException;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 用户角色审核结果表 前端控制器
 * </p>
 *
 */
@Controller
@RequestMapping("/userRoleReview")
public class UserRoleReviewController extends BaseController {
    /**
     * Performs the review queries and the approve and reject writes, so all audit logic lives
     * behind this field.
     */
    @Resource
    private ISysUserroleAuditService iSysUserroleAuditService;
    /**
     * Used only to load the dictionary entries for the status dropdown.
     */
    @Resource
    private ISysDicRefService iSysDicRefService;

    /**
     * 用户角色审核页面
     */
    @RequestMapping("/view")
    @RequiresPermissions("userRoleReview:view")
    @BussinessLog(key = "/userRoleReview/view",type="04",value = "用户角色审核页面")
    public String view(){
        return "/bsp/permit/roleManage/userRoleReview.html";
    }

    /**
     * Returns whatever the service builds as the response body, with page and limit still raw
     * strings, so any number parsing or defaults happen in the service.
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(HttpServletResponse response) throws IOException{
        String userAccount = super.getPara("userAccount");
        String userName = super.getPara("userName");
        String type = super.getPara("type");
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        // Values are read in one order but passed as page, limit, userAccount, userName, type, so
        // keep the two name strings in these positions when editing.
        Object result =iSysUserroleAuditService.getUserRoleReviewList(page, limit, userAccount, userName, type);
        return result;
    }

    /**
     * 审核通过
     */
    @RequestMapping("/reviewSubmit")
    @RequiresPermissions("userRoleReview:reviewSubmit")
    @BussinessLog(key = "/userRoleReview/reviewSubmit", type="03", value = "用户角色审核通过")
    @ResponseBody
    public Object reviewSubmit(){
        // Each value is trimmed before use, so surrounding whitespace is dropped on approval;
        // refuseSubmit passes its values untrimmed.
        String userId = getPara("userId").trim();
        String roleId = getPara("roleId").trim();
        String opsTypeId = getPara("opsTypeId").trim();
        iSysUserroleAuditService.reviewSubmit(userId, roleId, opsTypeId);
        // Returns the base controller's SUCCESS constant, while refuseSubmit returns SUCCESS_TIP.
        return SUCCESS;
    }

    /**
     * 审核驳回
     */
    @RequestMapping("/refuseSubmit")
    @RequiresPermissions("userRoleReview:refuseSubmit")
    @BussinessLog(key = "/userRoleReview/refuseSubmit", type="03", value = "用户角色审核驳回")
    @ResponseBody
    public Object refuseSubmit(){
        // Unlike reviewSubmit, these values are not trimmed, so the service receives them exactly
        // as sent.
        String userId = getPara("userId");
        String roleId = getPara("roleId");
        String opsTypeId = getPara("opsTypeId");
        iSysUserroleAuditService.refuseSubmit(userId, roleId, opsTypeId);
        return SUCCESS_TIP;
    }

    /**
     * 状态下拉框的内容
     */
    @RequestMapping("/statusOption")
    @ResponseBody
    public List statusOption(){
        // Options come from the dictionary type user_role_review.
        List<DicSingle> list=iSysDicRefService.getDictByType("user_role_review");
        // Returns the DicSingle list unchanged, so the front end receives the dictionary entries
        // as the service builds them.
        return list;
    }
}
