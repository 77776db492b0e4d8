/*
 * Serves the organization-rule pages, where each rule pairs a parent organization type with a
 * child type allowed under it. list pages rules through the rule service. add and edit both reject
 * a pair that another rule already holds. They also reject a child type that is neither the parent
 * itself nor below it in the type tree; recursive builds that set in memory from the full type
 * list. delete removes a comma-separated batch only when no id is on the service's ban list or
 * still in use, and add and edit stamp the current Shiro user's account and the current time.
 */
package com.garnedor.hussar.bsp.organ.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.dictmap.SysOrganRuleDict;
import com.garnedor.hussar.bsp.organ.model.SysOrganType;
import com.garnedor.hussar.bsp.organ.model.SysStruRule;
import com.garnedor.hussar.bsp.organ.service.ISysOrganTypeService;
import com.garnedor.hussar.bsp.organ.service.ISysStruRuleService;
import com.garnedor.hussar.common.annotion.BussinessLog;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.shiro.ShiroKit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限管理-组织规则
 *
 */
@Controller
@RequestMapping("/orgRule")
public class SysOrganRuleController extends BaseController {

    /**
     * Template directory put in front of the page names this controller's view handlers return.
     */
    private static String PREFIX = "/bsp/organ/";


    @Resource
    private ISysStruRuleService iSysStruRuleService;

    @Resource
    private ISysOrganTypeService iSysOrganTypeService;


    /**
     * 组织规则定义跳转
     */
    @BussinessLog(key = "/orgRule/view",type = "04",value = "组织规则定义页面")
    @RequiresPermissions("orgRule:view")
    @RequestMapping("/view")
    public String index() {
        return PREFIX + "sysOrganRule.html";
    }


    /**
     * 组织规则列表
     *
     * @return
     */
    @RequestMapping(value = "/list")
    @ResponseBody
    public Object list() {
        String pageNum = super.getPara("curr");
        String limitNum = super.getPara("nums");
        String parentType = super.getPara("parentType");
        String lowerType = super.getPara("lowerType");
        // curr and nums are the page number and page size; both must be present and numeric, since
        // Integer.valueOf throws NumberFormatException on null or non-digit text. parentType and
        // lowerType are handed to the service as filters.
        Page<Map<String, Object>> page = new Page<Map<String, Object>>(Integer.valueOf(pageNum), Integer.valueOf(limitNum));
        page = iSysStruRuleService.getOrganRuleList(page, parentType, lowerType);
        // The reply carries the page's rows in data, the total row count across all pages in
        // count, and code "0" with an empty msg for success.
        JSONObject json = new JSONObject();
        json.put("data", page.getRecords());
        json.put("code", "0");
        json.put("msg", "");
        json.put("count", page.getTotal());
        return json;
    }


    /**
     * 新增组织规则
     *
     * @param sysStruRule 组织规则实体类
     * @return
     */
    @BussinessLog(key = "/orgRule/add",type = "01",value = "新增组织规则",pk = "ruleId",dict= SysOrganRuleDict.class)
    @RequiresPermissions("orgRule:add")
    @RequestMapping(value = "/add")
    @ResponseBody
    public Tip add(@Valid SysStruRule sysStruRule) {
        String parentOrg = super.getPara("parentOrg");
        String sonOrg = super.getPara("sonOrg");
        String ruleNote = super.getPara("ruleNote");
        Map<String, Object> map = new HashMap<>();
        map.put("parentOrg", parentOrg);
        map.put("sonOrg", sonOrg);
        // Any existing rule with the same parent and child pair blocks the insert.
        List<Map<String, Object>> result = iSysStruRuleService.getRuleExist(map);
        if (result.size() > 0) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"新增失败！（当前组织规则已存在）");
        } else {
            // Loads every type so recursive can walk the tree in memory; recursive removes each
            // type it visits, so this list is used up by the walk.
            List<SysOrganType> allType = iSysOrganTypeService.selectList(new EntityWrapper());
            // The parent's code is read back from the row whose ORGAN_TYPE equals parentOrg, so
            // parentOrg must name an existing type or getOrganType is called on null.
            String pType = iSysOrganTypeService.selectOne(new EntityWrapper().eq("ORGAN_TYPE", parentOrg)).getOrganType();
            List<String> resultType = new ArrayList<String>();
            recursive(allType, resultType, pType);
            // Adding the parent itself lets a rule place a type under a type of the same kind;
            // e.g. with A above B above C, parentOrg A accepts B, C or A as the child.
            resultType.add(parentOrg);
            if (resultType.contains(sonOrg)) {
                // Clearing the id keeps any ruleId bound from the form out of the new row.
                sysStruRule.setRuleId(null);
                sysStruRule.setSysOrganType(parentOrg);
                sysStruRule.setOrganType(sonOrg);
                sysStruRule.setRuleNote(ruleNote);
                sysStruRule.setCreator(ShiroKit.getUser().getAccount());
                sysStruRule.setCreateTime(new Date());
                iSysStruRuleService.insert(sysStruRule);
            } else {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"新增失败！（当前规则不符合组织类型上下级关系定义）");
            }
        }
        return SUCCESS_TIP;
    }


    /**
     * 修改组织规则
     *
     * @param sysStruRule 组织规则实体类
     * @return
     */
    @BussinessLog(key = "/orgRule/edit",type = "03",value = "修改组织规则",pk = "ruleId",dict= SysOrganRuleDict.class)
    @RequiresPermissions("orgRule:edit")
    @RequestMapping(value = "/edit")
    @ResponseBody
    public Tip edit(@Valid SysStruRule sysStruRule) {
        String ruleId = super.getPara("ruleId");
        String parentOrg = super.getPara("parentOrg");
        String sonOrg = super.getPara("sonOrg");
        String ruleNote = super.getPara("ruleNote");
        // The same checks as add: another rule with this pair, or a child type outside the
        // parent's descendants, rejects the edit.
        Map<String, Object> map = new HashMap<>();
        map.put("parentOrg", parentOrg);
        map.put("sonOrg", sonOrg);
        // A match is allowed only when it is the rule being edited, so saving a rule without
        // changing its pair succeeds, while any other rule holding this pair rejects the edit.
        for (Map<String, Object> rule : iSysStruRuleService.getRuleExist(map)) {
            if (!rule.get("RULEID").equals(ruleId)) {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"修改失败！（当前组织规则已存在）");
            }
        }
        List<String> resultType = new ArrayList<String>();
        // The parent code goes straight into recursive; a parent with no child types yields an
        // empty list, leaving only the parent itself as a valid child.
        recursive(iSysOrganTypeService.selectList(new EntityWrapper()), resultType, parentOrg);
        resultType.add(parentOrg);
        if (!resultType.contains(sonOrg)) {
            return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"修改失败！（当前规则不符合组织类型上下级关系定义）");
        }
        // The id comes from the request parameter so update targets the rule chosen on the page;
        // edits record lastEditor and lastTime rather than the creator fields.
        sysStruRule.setRuleId(ruleId);
        sysStruRule.setSysOrganType(parentOrg);
        sysStruRule.setOrganType(sonOrg);
        sysStruRule.setRuleNote(ruleNote);
        sysStruRule.setLastEditor(ShiroKit.getUser().getAccount());
        sysStruRule.setLastTime(new Date());
        iSysStruRuleService.update(sysStruRule);
        return SUCCESS_TIP;
    }

    /**
     * 组织机构规则删除
     */
    @BussinessLog(key = "/orgRule/delete",type = "02",value = "组织机构规则删除")
    @RequiresPermissions("orgRule:delete")
    @RequestMapping("/delete")
    @ResponseBody
    public Tip delete() {
        String eId = super.getPara("eId");
        // eId is a comma-separated id list, e.g. "3,7" gives the ids 3 and 7.
        String[] ids = eId.split(",");
        ArrayList<String> idList = new ArrayList<String>();
        // 禁止删除的组织规则ID集合
        List<String> banList = iSysStruRuleService.getBanDelRule();
        // The first banned or in-use id returns an error before the delete call, so no id of a
        // rejected batch is deleted here.
        for (String id : ids) {
            // 判断所删组织规则是否在禁止范围内
            if (banList.contains(id)) {
                return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"删除失败！（此组织规则不允许删除）");
            } else {// 判断该规则在系统中是否在使用（查询表中存在与否）
                boolean existLevel = iSysStruRuleService.isInUse(id);
                if (existLevel == true) {
                    return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(),"删除失败！（此组织规则正在使用）");
                } else {
                    idList.add(id);
                }
            }
        }
        // Reached only when every id passed both checks; all collected ids go to the service in
        // one call.
        iSysStruRuleService.delete(idList);
        return SUCCESS_TIP;
    }


    /**
     * 递归组织规则上级类型
     *
     * @param allType    所有组织类型表数据
     * @param resultType 存放递归结果数据集合
     * @param pType      父级类型
     */
    public void recursive(List<SysOrganType> allType, List<String> resultType, String pType) {
        // Adds to resultType the code of every type below pType, depth first, by following
        // parentType links. Each match is removed from allType, so no type is visited twice, and
        // every nested call shrinks the list, so even a cycle in the parent links ends. Scanning
        // from the end means remove(i) never shifts an index still to be visited in this loop.
        for (int i = allType.size() - 1; i >= 0; i--) {
            // A nested call can remove several entries and leave i past the end. E.g. take
            // [A,B,C,D] where D's parent is A and B and C sit under D: matching D at i=3 removes
            // D, C and B. The next index, 2, is then clamped to 0.
            if (i > allType.size() - 1) {
                i = allType.size() - 1;
            }
            SysOrganType iType = allType.get(i);
            // pType is the receiver of equals, so it must not be null; a type whose parentType is
            // null never matches.
            if(pType.equals(iType.getParentType())) {
                allType.remove(i);//移除循环过的子组织类型
                resultType.add(iType.getOrganType());
                String newpType = iType.getOrganType();
                recursive(allType, resultType, newpType);
            }
        }
    }
}
