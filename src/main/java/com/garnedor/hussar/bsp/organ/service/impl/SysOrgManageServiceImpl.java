/*
 * Implements organization management over the structure, organ and rule mappers. Most read methods
 * pass their arguments to one mapper query and return its rows unchanged. Writes keep organ and
 * structure rows in step. Saving inserts or updates both rows in one transaction, and deleting
 * removes both only after checks for children and links pass. Moving or reordering a node rewrites
 * its order value among the siblings under one parent.
 */
package com.garnedor.hussar.bsp.organ.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.dao.SysOrganMapper;
import com.garnedor.hussar.bsp.organ.dao.SysStruMapper;
import com.garnedor.hussar.bsp.organ.dao.SysStruRuleMapper;
import com.garnedor.hussar.bsp.organ.model.SysOrgan;
import com.garnedor.hussar.bsp.organ.model.SysStru;
import com.garnedor.hussar.bsp.organ.service.SysOrgManageService;
import com.garnedor.hussar.bsp.permit.dao.SysConfRolesetMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRolesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUsersMapper;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 组织机构管理接口实现类
 */
@Service
public class SysOrgManageServiceImpl implements SysOrgManageService {

    @Resource
    private SysStruMapper sysStruMapper;
    @Resource
    private SysOrganMapper sysOrganMapper;
    @Resource
    private SysStruRuleMapper sysStruRuleMapper;
    /**
     * The user, role and role-set mappers are only read by delOrgById, to find links that block a
     * delete.
     */
    @Resource
    private SysUsersMapper sysUsersMapper;
    @Resource
    private SysRolesMapper sysRolesMapper;
    @Resource
    private SysConfRolesetMapper sysConfRolesetMapper;

    @Override
    public List<Map<String, Object>> getOrgTree(String needUser) {
        List<Map<String, Object>> list = sysStruMapper.getOrgTree(needUser);
        return list;
    }

    @Override
    public Map<String, Object> getOrgInfoById(String id) {
        Map<String, Object> result = sysStruMapper.getOrgInfoByOrgId(id);
        return result;
    }

    /**
     * A true type inserts and a false type updates by id. On insert the organ row is written
     * first, so the organ id read back afterwards can be copied into the structure row. Both rows
     * get one shared timestamp and the current Shiro user as creator or last editor.
     */
    @Override
    @Transactional
    public void orgInfoSave(SysStru sysStru, SysOrgan sysOrgan, Boolean type) {
        Date date = new Date();
        String userId = ShiroKit.getUser().getUserId();
        if (type) {
            sysOrgan.setCreateTime(date);
            sysOrgan.setCreator(userId);

            sysOrganMapper.insert(sysOrgan);

            String organId = sysOrgan.getOrganId();
            sysStru.setOrganId(organId);
            sysStru.setCreateTime(date);
            sysStru.setCreator(userId);

            sysStruMapper.insert(sysStru);
        } else {
            sysOrgan.setLastEditor(userId);
            sysOrgan.setLastTime(date);

            sysOrganMapper.updateById(sysOrgan);

            sysStru.setLastEditor(userId);
            sysStru.setLastTime(date);

            sysStruMapper.updateById(sysStru);
        }
    }

    @Override
    public List<Map<String, Object>> getOrgRoleByCode(String code, String isRoot) {
        List<Map<String, Object>> map = sysStruRuleMapper.getOrgRoleByCode(code, isRoot);
        return map;
    }

    @Override
    public List<Map<String, Object>> getOrgTreeById(String struId, String needUser) {
        List<Map<String, Object>> list = sysStruMapper.getOrgTreeById(struId, needUser);
        return list;
    }

    /**
     * The id array is passed to the mapper as its roleIds parameter.
     */
    @Override
    public List<Map<String, Object>> selfRoleTree(String[] id) {
        List<Map<String, Object>> list = sysStruMapper.selfRoleTree(id);
        return list;
    }

    /**
     * Each element needs id and struOrder, and the updates run in array order. A runtime failure
     * on any element rolls back the earlier updates. An empty array changes nothing.
     */
    @Override
    @Transactional
    public void saveOrgTreeOrder(JSONArray param) {
        for (int i = 0; i < param.size(); i++) {
            JSONObject json = param.getJSONObject(i);
            String id = json.getString("id");
            String order = json.getString("struOrder");
            sysStruMapper.updateOrderById(id, order);
        }
    }

    @Override
    public List<Map<String, Object>> getUserTree() {
        List<Map<String, Object>> list = sysStruMapper.getUserTree();
        return list;
    }

    @Override
    public List<Map<String, Object>> getProxyTree(String[] principalId) {
        List<Map<String, Object>> list = sysStruMapper.getProxyTree(principalId);
        return list;
    }

    @Override
    public List<Map<String, Object>> getUserOrderTree(String id) {
        List<Map<String, Object>> list = sysStruMapper.getUserOrderTree(id);
        return list;
    }

    /**
     * Runs all four checks: child structures, linked users, linked roles and linked role-set
     * entries. It collects every reason that applies instead of stopping at the first. For
     * example, an organ with one child and one user gets the message 无法删除！（存在下级组织机构或人员！存在关联用户！）.
     * Success is then false and nothing is deleted.
     */
    @Override
    @Transactional
    public JSONObject delOrgById(String id) {
        List<Map<String, Object>> orgList = sysStruMapper.getOrgListByParentId(id);
        List<Map<String, Object>> userList = sysUsersMapper.getUsersByOrgId(id);
        List<Map<String, Object>> roleList = sysRolesMapper.getRolesByOrgId(id);
        List<Map<String, Object>> noRoleList = sysConfRolesetMapper.getRolesByOrgId(id);
        Boolean isDel = true;
        StringBuffer msg = new StringBuffer();
        msg.append("无法删除！");
        StringBuffer reason = new StringBuffer();
        Boolean hasOther = false;
        if (ToolUtil.isNotEmpty(orgList)) {
            isDel = false;
            reason.append("存在下级组织机构或人员！");
            hasOther = true;
        }
        if (ToolUtil.isNotEmpty(userList)) {
            isDel = false;
            reason.append("存在关联用户！");
            hasOther = true;
        }
        if (ToolUtil.isNotEmpty(roleList)) {
            isDel = false;
            reason.append("存在关联角色！");
            hasOther = true;
        }
        if (ToolUtil.isNotEmpty(noRoleList)) {
            isDel = false;
            reason.append("存在关联不相容角色！");
            hasOther = true;
        }
        if (hasOther) {
            msg.append("（");
            msg.append(reason);
            msg.append("）");
        }

        JSONObject json = new JSONObject();
        json.put("success", isDel);
        if (isDel) {
            // Reached only when all four lists are empty. The organ row goes first, while the
            // structure row still links to it.
            sysOrganMapper.deleteByStruId(id);
            sysStruMapper.deleteByOrgId(id);
            json.put("msg", "删除成功！");
        } else {
            json.put("msg", msg);
        }
        return json;
    }

    @Override
    public Long getMaxOrderById(String parentId) {
        Long order = sysStruMapper.getMaxOrderById(parentId);
        return order;
    }

    /**
     * Fills the caller's page with the mapper's rows and returns that same object.
     * getPrincipalSelectList works the same way on the user mapper.
     */
    @Override
    public Page<Map<String, Object>> getPageList(Page page, String keyword) {
        page.setRecords(sysOrganMapper.selectOrgList(page, keyword));
        return page;
    }

    @Override
    public Page getPrincipalSelectList(Page page, String userName, String departmentName) {
        page.setRecords(sysUsersMapper.getPrincipalSelectList(page, userName, departmentName));
        return page;
    }

    @Override
    public List<Map<String, Object>> orgChangeById(String id, String needEnd) {
        List<Map<String, Object>> list = sysStruMapper.orgChangeById(id, needEnd);
        return list;
    }

    /**
     * Normally checks that a node of orgType may sit under parentId, using the rule lookup. When
     * isRoot is 1, that result is replaced by a lookup on the type alone. An empty result returns
     * success false and writes nothing.
     */
    @Override
    public JSONObject orgTreeChange(String orgId, String parentId, String orgType, String isRoot, String level) {
        List<Map<String, Object>> map = sysStruRuleMapper.getOrgRoleById(parentId, orgType);
        if (ToolUtil.isNotEmpty(isRoot) && "1".equals(isRoot)) {
            map = sysStruRuleMapper.getOrgTypeByType(orgType, isRoot);
        }
        JSONObject json = new JSONObject();
        // 不能移动时返回false
        if (map.size() == 0) {
            json.put("success", false);
        } else {
            json.put("success", true);
            // 若要移入的公共机构下没有机构，排序号为1
            Long orderTree = 1L;
            // The moved node goes last among its new siblings. With a current maximum order of 4
            // it gets 5. If the maximum is null, for instance under a parent with no children, it
            // keeps 1.
            Long maxOrder = sysStruMapper.getMaxOrderById(parentId);
            if (ToolUtil.isNotEmpty(maxOrder)) {
                orderTree = maxOrder + 1L;
            }
            BigDecimal struOrder = BigDecimal.valueOf(orderTree);
            // The new level is the passed level plus one, so 2 becomes 3. A non-numeric level
            // throws NumberFormatException.
            Long changeLevel = Long.valueOf(level) + 1L;

            sysStruMapper.orgTreeChange(orgId, parentId, struOrder, changeLevel);
        }

        return json;
    }

    /**
     * Swaps struOrder with the nearest sibling in the chosen direction. With sibling orders 1, 3
     * and 7, moving 3 up swaps it with 1, and moving 3 down swaps it with 7. struId must name an
     * existing row.
     */
    @Override
    @Transactional
    public void updateMoveNode(String struId, boolean isUp) {
        // 得到当前机构信息，用于和其他节点顺序值比较大小
        SysStru thisStru = sysStruMapper.selectById(struId);
        // 查找同一父节点下相邻的同级数据，目标数据可能不存在（即不能上移或下移）
        Wrapper<SysStru> ew = new EntityWrapper().eq("PARENT_ID", thisStru.getParentId()).and();
        if (isUp) {
            // 上移，查找比当前节点小的最大的
            ew.lt("STRU_ORDER", thisStru.getStruOrder()).orderBy("STRU_ORDER", false);
        } else {
            // 下移，查找比当前节点大的最小的
            ew.gt("STRU_ORDER", thisStru.getStruOrder()).orderBy("STRU_ORDER", true);
        }

        // If the node is already first or last in that direction, the list is empty and no row
        // changes.
        List<SysStru> thatStruList = sysStruMapper.selectList(ew);
        if(thatStruList.size() > 0){
            SysStru thatStru = thatStruList.get(0);
            if (thatStru != null) {
                // Both rows are written back after the swap. Two siblings with equal order match
                // neither lt nor gt, so they never swap with each other.
                BigDecimal temp = thisStru.getStruOrder();
                thisStru.setStruOrder(thatStru.getStruOrder());
                thatStru.setStruOrder(temp);
                sysStruMapper.updateById(thisStru);
                sysStruMapper.updateById(thatStru);
            }
        }

    }

}
