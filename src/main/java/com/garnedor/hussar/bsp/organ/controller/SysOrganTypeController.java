/*
 * Manages organization types, each with a code, a name, an optional image URL and a parent type,
 * so that together they form a tree. list escapes LIKE wildcards in its filters before asking the
 * service for a page. add requires both the code and the name to be unused. edit checks the name
 * only when it changed and writes just the name plus edit stamps. delByIds removes a batch only
 * when no listed id is another type's parent or is used on either side of a structure rule.
 */
package com.garnedor.hussar.bsp.organ.controller;

import com.alibaba.druid.util.StringUtils;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.garnedor.hussar.bsp.organ.dao.SysOrganTypeMapper;
import com.garnedor.hussar.bsp.organ.dictmap.SysOrganTypeDict;
import com.garnedor.hussar.bsp.organ.model.SysOrganType;
import com.garnedor.hussar.bsp.organ.model.SysStruRule;
import com.garnedor.hussar.bsp.organ.service.ISysOrganTypeService;
import com.garnedor.hussar.bsp.organ.service.ISysStruRuleService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.common.annotion.IsRepeatAuthenticate;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.log.LogObjectHolder;
import com.garnedor.hussar.core.shiro.ShiroKit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 组织类型公共功能接口
 * </p>
 *
 */
@Controller
@RequestMapping("/orgType")
public class SysOrganTypeController extends BaseController {
    @Resource
    private ISysOrganTypeService iSysOrganTypeService;
    @Resource
    private ISysStruRuleService iSysStruRuleService;

    @Resource
    private SysOrganTypeMapper sysOrganTypeMapper;

    @RequestMapping("/view")
    @RequiresPermissions("orgType:view")
    @BussinessLog(key = "/orgType/view", type = "04", value = "组织机构类型页面")
    public String view() {
        return "/bsp/organ/sysOrganType.html";
    }

    @RequestMapping("/list")
    @ResponseBody
    public Object list(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String code = super.getPara("code");
        String name = super.getPara("name");
        String page = super.getPara("page");
        String limit = super.getPara("limit");
        if (!StringUtils.isEmpty(code)) {
            // % and _ are SQL LIKE wildcards; a backslash before each makes a LIKE pattern built
            // from the filter match them literally, e.g. the code A_1 becomes A\_1. The
            // four-backslash literal yields one backslash after Java and regex unescaping.
            code = code.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }
        if (!StringUtils.isEmpty(name)) {
            name = name.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_");
        }
        // page and limit are passed as raw strings, and the service's result is returned
        // unchanged.
        Object result = iSysOrganTypeService.getOrganTypeList(page, limit, name, code);
        return result;
    }

    @RequestMapping("/orgTypeOption")
    @ResponseBody
    public List<SysOrganType> orgTypeOption(HttpServletRequest request) {
        List<SysOrganType> list = iSysOrganTypeService.getOrgTypeOption();
        return list;
    }

    /**
     * 获取组织类型信息
     */
    @RequestMapping("selectOrg")
    @ResponseBody
    public SysOrganType selectOrg() {
        String orgCode = super.getPara("parentTypeCode");
        // parentTypeCode is used as a primary key, so any type's code works here; when no type has
        // that code the result is null.
        SysOrganType sysOrganType = iSysOrganTypeService.selectById(orgCode);
        LogObjectHolder.me().set(sysOrganType);
        return sysOrganType;
    }


    @RequestMapping("/add")
    @RequiresPermissions("orgType:add")
    @BussinessLog(key = "/orgType/add", type = "01", value = "添加组织类型", pk = "organType", dict = SysOrganTypeDict.class)
    @IsRepeatAuthenticate(permission = "orgType:add")
    @ResponseBody
    public Object add(HttpServletRequest request) {
        String orgCode = super.getPara("organType");
        String orgName = super.getPara("typeName");
        String parentType = super.getPara("parentType");
        String imgUrl = super.getPara("imgUrl");
        SysOrganType sysOrganType = new SysOrganType();
        sysOrganType.setTypeName(orgName);
        sysOrganType.setOrganType(orgCode);
        sysOrganType.setImgUrl(imgUrl);

        // The type code is the primary key, so an existing row with it rejects the add before the
        // name is checked.
        SysOrganType org = iSysOrganTypeService.selectById(orgCode);

        if (org != null) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "组织类型代码已存在！");
        } else {

            // Names must also be unique: any type already using this name blocks the insert.
            List<SysOrganType> orgList = iSysOrganTypeService.selectList(new EntityWrapper().eq("TYPE_NAME", orgName));
            if (orgList.size() == 0) {
                sysOrganType.setCreateTime(new Date());
                sysOrganType.setLastTime(new Date());
                sysOrganType.setParentType(parentType);
                // New types start in use and as non-system types, with the current account as both
                // creator and last editor and both timestamps set to now.
                sysOrganType.setInUse("1");
                sysOrganType.setIsSystem("0");
                sysOrganType.setCreator((ShiroKit.getUser()).getAccount());
                sysOrganType.setLastEditor((ShiroKit.getUser()).getAccount());
                iSysOrganTypeService.add(sysOrganType);
                return SUCCESS_TIP;
            } else {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "组织类型名称已存在！");
            }
        }

    }


    @RequestMapping("/edit")
    @RequiresPermissions("orgType:edit")
    @BussinessLog(key = "/orgType/edit", type = "03", value = "修改组织类型", pk = "organType", dict = SysOrganTypeDict.class)
    @IsRepeatAuthenticate(permission = "orgType:edit")
    @ResponseBody
    public Object edit(HttpServletRequest request) {
        String orgCode = super.getPara("organType");
        String orgName = super.getPara("typeName");
        String oldOrgName = super.getPara("oldOrgName");
        //判断重名是否有更改
        if (!orgName.equals(oldOrgName)) {
            List<SysOrganType> orgList = iSysOrganTypeService.selectList(new EntityWrapper().eq("TYPE_NAME", orgName));

            //判断重名是否已存在
            if (orgList.size() != 0) {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "组织类型名称已存在！");
            }
        }
        // Only name, code, edit time and editor are set; the parent type and image URL are not
        // taken from the request here.
        SysOrganType sysOrganType = new SysOrganType();
        sysOrganType.setTypeName(orgName);
        sysOrganType.setOrganType(orgCode);
        sysOrganType.setLastTime(new Date());
        sysOrganType.setLastEditor((ShiroKit.getUser()).getAccount());
        iSysOrganTypeService.edit(sysOrganType);
        return SUCCESS_TIP;

    }


    /**
     * 删除
     *
     * @param request
     * @return
     */
    @RequestMapping("/delByIds")
    @RequiresPermissions("orgType:delete")
    @BussinessLog(key = "/orgType/delByIds", type = "02", value = "删除组织类型")
    @ResponseBody
    public Object delByIds(HttpServletRequest request) {

        // eId is a comma-separated list of type codes.
        String[] ids = super.getPara("eId").split(",");

        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            // A type can be deleted only if no type lists it as parent and no rule names it as the
            // parent type (SYS_ORGAN_TYPE) or the child type (ORGAN_TYPE).
            List<SysOrganType> orgList = iSysOrganTypeService.selectList(new EntityWrapper().eq("PARENT_TYPE", id));
            List<SysStruRule> topOrg = iSysStruRuleService.selectList(new EntityWrapper().eq("SYS_ORGAN_TYPE", id));
            List<SysStruRule> dowOrg = iSysStruRuleService.selectList(new EntityWrapper().eq("ORGAN_TYPE", id));
            if (orgList.size() == 0 && topOrg.size() == 0 && dowOrg.size() == 0) {
                list.add(id);
            } else {
                // The first blocked id returns an error before the delete call, so no type of the
                // batch is deleted.
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "删除失败！（组织类型已应用）");
            }
        }
        // Reached only when every id passed the checks; all of them are deleted in one service
        // call.
        iSysOrganTypeService.delByIds(list);

        return SUCCESS_TIP;
    }


}
