/*
 * Manages user accounts and their related data: roles, proxy relations, password history and
 * password-recovery records. Role edits never write the user-role table directly; saveRoles diffs
 * the wanted roles against the granted ones and files pending add or remove requests for the audit
 * service to apply. Proxy relations are rewritten in both directions on each add or edit. Password
 * updates write both the user row and a history row, and deleting a user clears the related tables
 * in one transaction. Several methods take loosely typed maps whose keys and value types must
 * match the casts here.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysGetBackPasswordMapper;
import com.garnedor.hussar.bsp.permit.dao.SysPasswordHistMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUserProxyMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUserRoleMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUserroleAuditMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUsersMapper;
import com.garnedor.hussar.bsp.permit.model.SysGetBackPassword;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;
import com.garnedor.hussar.bsp.permit.model.SysUserProxy;
import com.garnedor.hussar.bsp.permit.model.SysUserRole;
import com.garnedor.hussar.bsp.permit.model.SysUserroleAudit;
import com.garnedor.hussar.bsp.permit.model.SysUsers;
import com.garnedor.hussar.bsp.permit.service.ISysUsersService;
import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 用户表 服务实现类。角色的增删先写入用户角色变更审核表（待审核），审核通过后才写入用户角色表。
 * </p>
 */
@Service
public class SysUsersServiceImpl extends ServiceImpl<SysUsersMapper, SysUsers> implements ISysUsersService {

    @Resource
    private SysUsersMapper sysUsersMapper;
    @Resource
    private SysPasswordHistMapper sysPasswordHistMapper;
    @Resource
    private SysUserRoleMapper sysUserRoleMapper;
    @Resource
    private SysUserroleAuditMapper sysUserroleAuditMapper;
    @Resource
    private SysUserProxyMapper sysUserProxyMapper;
    @Resource
    private SysGetBackPasswordMapper sysGetBackPasswordMapper;
    /**
     * Supplies pwd-repeat-time, the number of history rows getPwdHist returns.
     */
    @Resource
    private GlobalProperties globalProperties;

    @Override
    @Transactional
    public void addUser(Map<String, Object> queryMap) {
        // The map must hold sysUsers as a SysUsers and userId, roleIds, proxys and byProxys as
        // strings; a wrong type throws ClassCastException.
        SysUsers sysUsers = (SysUsers) queryMap.get("sysUsers");
        String userId = (String) queryMap.get("userId");
        sysUsers.setUserId(userId);
        sysUsersMapper.insert(sysUsers);
        // A new user's roles go in as pending add requests, so the user has no effective roles
        // until each one is approved.
        saveRoles(userId, (String) queryMap.get("roleIds"));
        saveProxys(userId, (String) queryMap.get("proxys"), (String) queryMap.get("byProxys"));
    }

    @Override
    @Transactional
    public void editUser(Map<String, Object> qMap) {
        SysUsers sysUsers = (SysUsers) qMap.get("sysUsers");
        String userId = (String) qMap.get("userId");
        sysUsers.setUserId(userId);
        // The password is nulled so an edit never overwrites it; in this service passwords change
        // through updatePwd or resetAllPwd.
        sysUsers.setPassword(null);
        sysUsersMapper.updateById(sysUsers);
        saveRoles(userId, (String) qMap.get("roleIds"));
        saveProxys(userId, (String) qMap.get("proxys"), (String) qMap.get("byProxys"));
    }

    /**
     * 与当前角色比较，新增或去掉的角色各生成一条待审核记录（该用户原有的待审核记录作废）
     */
    private void saveRoles(String userId, String roleIds) {
        // The user's earlier pending requests are dropped first, so the new diff replaces them
        // instead of stacking duplicates; decided audit rows stay.
        sysUserroleAuditMapper.delete(new EntityWrapper<SysUserroleAudit>().eq("USER_ID", userId).eq("STATUS", "0"));
        // Example: wanted {A,C} against granted [A,B] files an add for C and a remove for B, and A
        // needs nothing.
        Set<String> want = splitIds(roleIds);
        List<String> has = sysUserRoleMapper.getRolesByUserId(userId);
        for (String roleId : want) {
            if (!has.contains(roleId)) {
                addAudit(userId, roleId, "1");
            }
        }
        for (String roleId : has) {
            if (!want.contains(roleId)) {
                addAudit(userId, roleId, "2");
            }
        }
    }

    /**
     * The current Shiro account is recorded as creator, so a logged-in user is required.
     */
    private void addAudit(String userId, String roleId, String opsType) {
        SysUserroleAudit audit = new SysUserroleAudit();
        audit.setUserId(userId);
        audit.setRoleId(roleId);
        audit.setOpsType(opsType);
        audit.setStatus("0");
        audit.setCreator(ShiroKit.getUser().getAccount());
        audit.setCreateTime(new Date());
        sysUserroleAuditMapper.insert(audit);
    }

    private void saveProxys(String userId, String proxys, String byProxys) {
        // Both directions are cleared before reinserting: rows where this user acts for others and
        // rows where others act for this user.
        sysUserProxyMapper.delete(new EntityWrapper<SysUserProxy>().eq("USER_ID", userId).or().eq("PRINCIPAL_ID", userId));
        // proxys lists the users this user acts for; each becomes a row with this user as USER_ID
        // and the other as PRINCIPAL_ID.
        for (String principalId : splitIds(proxys)) {
            addProxy(userId, principalId);
        }
        for (String proxyUserId : splitIds(byProxys)) {
            // byProxys lists the users who act for this user, so the roles flip: they are USER_ID
            // and this user is PRINCIPAL_ID.
            addProxy(proxyUserId, userId);
        }
    }

    private void addProxy(String userId, String principalId) {
        SysUserProxy proxy = new SysUserProxy();
        proxy.setUserId(userId);
        proxy.setPrincipalId(principalId);
        sysUserProxyMapper.insert(proxy);
    }

    /**
     * Null or empty input gives an empty set; parts are trimmed, blanks dropped and repeats
     * removed in input order, e.g. " r1,,r2,r1" gives r1, r2.
     */
    private Set<String> splitIds(String ids) {
        Set<String> set = new LinkedHashSet<String>();
        if (ToolUtil.isNotEmpty(ids)) {
            for (String id : ids.split(",")) {
                if (ToolUtil.isNotEmpty(id.trim())) {
                    set.add(id.trim());
                }
            }
        }
        return set;
    }

    @Override
    @Transactional
    public void changeOrg(Map<String, Object> params) {
        SysUsers sysUsers = new SysUsers();
        sysUsers.setUserId((String) params.get("userId"));
        sysUsers.setCorporationId((String) params.get("corporationId"));
        sysUsers.setDepartmentId((String) params.get("corporationId"));
        sysUsersMapper.updateById(sysUsers);
    }

    @Override
    public boolean isExistAccount(String userAccount) {
        // True when the account lookup returns any row.
        return !sysUsersMapper.isExistAccount(userAccount).isEmpty();
    }

    @Override
    @Transactional
    public void delUser(SysUsers sysUsers) {
        String userId = sysUsers.getUserId();
        // Every table keyed by this user is cleared in one transaction, so a failure in any delete
        // also rolls back the user delete.
        sysUsersMapper.deleteById(userId);
        sysUserRoleMapper.delete(new EntityWrapper<SysUserRole>().eq("USER_ID", userId));
        sysUserroleAuditMapper.delete(new EntityWrapper<SysUserroleAudit>().eq("USER_ID", userId));
        sysUserProxyMapper.delete(new EntityWrapper<SysUserProxy>().eq("USER_ID", userId).or().eq("PRINCIPAL_ID", userId));
        sysPasswordHistMapper.delete(new EntityWrapper<SysPasswordHist>().eq("USER_ID", userId));
        // The recovery record uses the user id itself as its key.
        sysGetBackPasswordMapper.deleteById(userId);
    }

    /**
     * [0] 用户，[1] 已生效的角色id，[2] 本人替其办理的用户id，[3] 替本人办理的用户id
     */
    @Override
    public ArrayList<Object> getUserInfo(String userId) {
        ArrayList<Object> list = new ArrayList<Object>();
        SysUsers user = sysUsersMapper.selectById(userId);
        // The password is cleared before returning; a missing user still yields a four-element
        // list with null as the first element.
        if (user != null) {
            user.setPassword(null);
        }
        list.add(user);
        list.add(sysUserRoleMapper.getRolesByUserId(userId));
        List<String> proxys = new ArrayList<String>();
        for (SysUserProxy p : sysUserProxyMapper.selectList(new EntityWrapper<SysUserProxy>().eq("USER_ID", userId))) {
            proxys.add(p.getPrincipalId());
        }
        List<String> byProxys = new ArrayList<String>();
        for (SysUserProxy p : sysUserProxyMapper.selectList(new EntityWrapper<SysUserProxy>().eq("PRINCIPAL_ID", userId))) {
            byProxys.add(p.getUserId());
        }
        list.add(proxys);
        list.add(byProxys);
        return list;
    }

    @Override
    public boolean isFirstLogin(String userAccount) {
        // A user with no password history counts as logging in for the first time.
        return ToolUtil.isEmpty(sysPasswordHistMapper.lastCreateTime(userAccount));
    }

    /**
     * 系统未配置密码有效期，密码不过期
     */
    @Override
    public boolean isPwdOverdue(String userAccount) {
        return false;
    }

    @Override
    public SysUsers getUser(String userId) {
        return sysUsersMapper.selectById(userId);
    }

    /**
     * 最近 pwd-repeat-time 次设置的密码
     */
    @Override
    public List<SysPasswordHist> getPwdHist(String userId) {
        List<SysPasswordHist> list = sysPasswordHistMapper.lastCreateTime(userId);
        // Negative settings are clamped to 0; with pwd-repeat-time 3 and five rows returned, the
        // first three rows in query order are kept.
        int n = Math.max(globalProperties.getPwdRepeatTime(), 0);
        // The subList is copied, so the result is not a view over the mapper's list.
        return list.size() > n ? new ArrayList<SysPasswordHist>(list.subList(0, n)) : list;
    }

    @Override
    @Transactional
    public void updatePwd(SysUsers sysUsers) {
        // A fresh entity holding only the id and password leaves the other user columns as they
        // are.
        SysUsers user = new SysUsers();
        user.setUserId(sysUsers.getUserId());
        user.setPassword(sysUsers.getPassword());
        sysUsersMapper.updateById(user);
        // Each change also adds a history row, which getPwdHist and isFirstLogin read back.
        SysPasswordHist hist = new SysPasswordHist();
        hist.setUserId(sysUsers.getUserId());
        hist.setPassword(sysUsers.getPassword());
        hist.setCreateTime(new Date());
        sysPasswordHistMapper.insert(hist);
    }

    @Override
    @Transactional
    public long resetAllPwd(Map<String, Object> params) {
        String newPwd = (String) params.get("newPwd");
        // userIds must be a String[]; when it is null, 0 is returned and nothing changes.
        String[] userIds = (String[]) params.get("userIds");
        long count = 0;
        if (userIds == null) {
            return count;
        }
        // Duplicate ids are removed before each one is trimmed.
        for (String userId : new LinkedHashSet<String>(Arrays.asList(userIds))) {
            SysUsers user = new SysUsers();
            user.setUserId(userId.trim());
            user.setPassword(newPwd);
            // updateById returns the number of rows changed, so the count reflects users actually
            // updated, e.g. two ids with one unknown give 1.
            count += sysUsersMapper.updateById(user);
        }
        return count;
    }

    @Override
    @Transactional
    public void setGetBackPwd(Map<String, Object> params) {
        SysGetBackPassword gbp = new SysGetBackPassword();
        gbp.setUserId((String) params.get("userId"));
        gbp.setpQues((String) params.get("ques"));
        gbp.setpKey((String) params.get("key"));
        // Upsert by user id: insert when no recovery record exists yet, otherwise overwrite the
        // question and key.
        if (sysGetBackPasswordMapper.selectById(gbp.getUserId()) == null) {
            sysGetBackPasswordMapper.insert(gbp);
        } else {
            sysGetBackPasswordMapper.updateById(gbp);
        }
    }

    /**
     * 每个元素：id 用户id，userOrder 排序号
     */
    @Override
    @Transactional
    public void saveUserOrder(JSONArray order) {
        for (int i = 0; i < order.size(); i++) {
            // Each element must be an object carrying id and userOrder.
            JSONObject json = order.getJSONObject(i);
            sysUsersMapper.updateUserOrderById(json.getString("id"), json.getString("userOrder"));
        }
    }

    @Override
    public Long getMaxOrder(String orgId) {
        return sysUsersMapper.getMaxOrder(orgId);
    }

    /**
     * 将 editUserId 的角色复制给 checkIds 用户（新增的角色待审核）
     */
    @Override
    @Transactional
    public void copyRole(String editUserId, String checkIds) {
        // checkIds names a single target user; nothing happens for an empty target or when a user
        // would be copied onto itself.
        if (ToolUtil.isEmpty(checkIds) || checkIds.equals(editUserId)) {
            return;
        }
        List<String> has = sysUserRoleMapper.getRolesByUserId(checkIds);
        for (String roleId : sysUserRoleMapper.getRolesByUserId(editUserId)) {
            // Roles the target already holds, or already has any pending request for, are skipped,
            // so repeated copies file no duplicates; roles the target holds beyond the source's
            // are kept.
            if (!has.contains(roleId) && sysUserroleAuditMapper.selectCount(new EntityWrapper<SysUserroleAudit>()
                    .eq("USER_ID", checkIds).eq("ROLE_ID", roleId).eq("STATUS", "0")) == 0) {
                addAudit(checkIds, roleId, "1");
            }
        }
    }

    @Override
    public Page<SysUsers> getUserList(Page<SysUsers> page, String userId, String userName) {
        // 调用方依次传入 userId、userName
        page.setRecords(sysUsersMapper.getUserList(page, userId, userName));
        return page;
    }

    @Override
    public List<Map<String, Object>> getUserTreeByRole(String roleId) {
        return sysUsersMapper.getUserTreeByRole(roleId);
    }
}
