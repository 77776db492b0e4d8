/*
 * Handles the incompatible-role-set screens: a page, a paged list of sets filtered by org and
 * name, creating, reading, renaming and deleting a set, and listing or adding the roles inside a
 * set. Sets go through ISysConfRolesetService and role membership through ISysConfRolesService.
 * Request parameters are read with getPara, trimmed where noted, and passed to the services either
 * directly or packed into string maps under fixed keys.
 */
package com.garnedor.hussar.bsp.permit.controller;

import com.alibaba.druid.util.StringUtils;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.bsp.permit.dictmap.IncompatibleRolesDict;
import com.garnedor.hussar.bsp.permit.model.SysConfRoleset;
import com.garnedor.hussar.bsp.permit.model.SysRoles;
import com.garnedor.hussar.bsp.permit.service.ISysConfRolesService;
import com.garnedor.hussar.bsp.permit.service.ISysConfRolesetService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.log.LogObjectHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 功能描述： 不相容角色集</br>
 */
@Controller
@RequestMapping("/incompatibleRoles")
public class IncompatibleRolesController extends BaseController {
    @Resource
    private ISysConfRolesetService iSysConfRolesetService;
    @Resource
    private ISysConfRolesService iSysConfRolesService;

    /**
     *主页面
     *
     * @return
     */
    @RequestMapping("/view")
    @RequiresPermissions("incompatibleRoles:view")
    @BussinessLog(key = "/incompatibleRoles/view", type = "04", value = "不相容角色集页面")
    public String view() {
        return "/bsp/permit/roleManage/incompatibleRoles.html";
    }

    /**
     * 禁用角色集和角色列表
     *
     * @param response
     * @return
     * @throws IOException
     */
    @RequestMapping("/list")
    @ResponseBody
    public Object list(HttpServletResponse response) throws IOException {
        String org = super.getPara("orgId");
        String name = super.getPara("rolesName");
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        // Escapes % and _ in the name filter with a backslash, e.g. "r_1" becomes "r\_1", so a
        // LIKE query treats them literally; orgId is passed unchanged.
        if (!StringUtils.isEmpty(name)) {
                name = name.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }

        Object result = iSysConfRolesetService.getRolesList(page, limit, name,org);
        return result;
    }

    /**
     * 获取不能选中的角色列表
     * @param request
     * @return
     */
    @RequestMapping("/selectInRoles")
    @ResponseBody
    public List<SysRoles> selectInRoles(HttpServletRequest request) {
        String selectId = super.getPara("selectId");
        List<SysRoles> list = iSysConfRolesService.getSelectInRoles(selectId);
        return list;
    }

    /**
     * 添加不相容角色集
     *
     * @return
     */
    @RequestMapping("/addRole")
    @RequiresPermissions("incompatibleRoles:addRole")
    @BussinessLog(key = "/incompatibleRoles/addRole", type = "01", pk = "setId", value = "添加不相容角色集", dict = IncompatibleRolesDict.class)
    @ResponseBody
    public Object addRole() {
        // Both values are trimmed, so " Set A " is stored as "Set A"; the cardinality stays a
        // string and goes into the map under the key "count" next to "rolesName".
        String rolesName = super.getPara("setName").trim();
        String count = super.getPara("cardinality").trim();
        Map<String, String> map = new HashMap<>();
        map.put("rolesName", rolesName);
        map.put("count", count);
        iSysConfRolesetService.addRole(map);
        return SUCCESS;
    }

    /**
     * 得到所有修改角色集信息
     * @return
     */
    @RequestMapping("selectInRole")
    @ResponseBody
    public SysConfRoleset selectInRole() {
        String rolesId = super.getPara("setId");
        SysConfRoleset sysConfRoleset = iSysConfRolesetService.selectById(rolesId);
        // Hands the fetched roleset to LogObjectHolder before returning it; editRole below is
        // logged with pk setId and IncompatibleRolesDict, and selectInUser in the interface
        // controller follows the same pattern.
        LogObjectHolder.me().set(sysConfRoleset);
        return sysConfRoleset;
    }

    /**
     * 编辑
     * @return
     */
    @RequestMapping("/editRole")
    @RequiresPermissions("incompatibleRoles:editRole")
    @BussinessLog(key = "/incompatibleRoles/editRole", type = "03", pk = "setId", value = "修改不相容角色集", dict = IncompatibleRolesDict.class)
    @ResponseBody
    public Object editRole() {
        String id = super.getPara("setId");
        // Only the trimmed name and the id are put into the map; the cardinality is not submitted
        // by this endpoint.
        String rolesName = super.getPara("setName").trim();
        Map<String, String> map = new HashMap<>();
        map.put("rolesName", rolesName);
        map.put("id", id);
        iSysConfRolesetService.editRole(map);
        return SUCCESS;
    }

    /**
     * 删除角色集，及其属性都删除
     */
    @RequestMapping("/delRole")
    @RequiresPermissions("incompatibleRoles:delRole")
    @BussinessLog(key = "/incompatibleRoles/delRole", type = "02", value = "删除不相容角色集")
    @ResponseBody
    public Object delRole() {
        // A single trimmed id is passed on; unlike the batch endpoints, no comma splitting is done
        // here.
        String id = super.getPara("id").trim();
        iSysConfRolesetService.delRole(id);
        return SUCCESS;
    }

    /**
     * 查看某角色集中角色
     * @return
     */
    @RequestMapping("/roleView")
    @ResponseBody
    public  List<Object> roleView() {
        String id = super.getPara("id").trim();
        List<Object> list = iSysConfRolesetService.getRoleView(id);
        return list;
    }

    /**
     * 增加不相容角色
     * @return
     */
    @RequestMapping("/saveInRoles")
    @RequiresPermissions("incompatibleRoles:saveInRoles")
    @BussinessLog(key = "/incompatibleRoles/saveInRoles", type = "01", value = "增加不相容角色")
    @ResponseBody
    public Object saveInRoles() {
        // The ids string goes to the service as one raw value, with no splitting or trimming in
        // this method.
        String roIds = super.getPara("ids");
        String setId = super.getPara("setId");
        iSysConfRolesService.saveInRoles(roIds,setId);
        return SUCCESS_TIP;
    }

    /**
     * 判断有无相同角色集
     */
    @RequestMapping("/sameRolesName")
    @ResponseBody
    public List<SysConfRoleset> sameRoleName() {
        String name = super.getPara("sameRolesName");
        // Uses an exact equality match on SET_NAME, so the name is not wildcard-escaped; an empty
        // list means no set has this name, any row means one already does.
        List<SysConfRoleset> list = iSysConfRolesetService.selectList(new EntityWrapper().eq("SET_NAME",name));
        return list;
    }
}
