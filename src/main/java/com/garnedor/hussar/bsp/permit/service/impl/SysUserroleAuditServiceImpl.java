/*
 * Approves or rejects pending user-role changes. reviewSubmit applies the change to the user-role
 * table, adding the pair if absent or deleting it. It then marks the matching pending rows
 * approved and evicts the user's cached permissions and menus. refuseSubmit only marks them
 * rejected and leaves roles untouched. Both stamp the current Shiro account as auditor, so they
 * need a logged-in user.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysUserRoleMapper;
import com.garnedor.hussar.bsp.permit.dao.SysUserroleAuditMapper;
import com.garnedor.hussar.bsp.permit.model.SysUserRole;
import com.garnedor.hussar.bsp.permit.model.SysUserroleAudit;
import com.garnedor.hussar.bsp.permit.service.ISysUserroleAuditService;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 用户角色审核表 服务实现类（STATUS 0待审核 1通过 2驳回；OPS_TYPE 1增加 2删除）
 * </p>
 */
@Service
public class SysUserroleAuditServiceImpl extends ServiceImpl<SysUserroleAuditMapper, SysUserroleAudit> implements ISysUserroleAuditService {

    @Resource
    private SysUserroleAuditMapper sysUserroleAuditMapper;
    @Resource
    private SysUserRoleMapper sysUserRoleMapper;
    @Resource
    private HussarCacheManager hussarCacheManager;

    /**
     * 调用方依次传入 userAccount、userName、type（审核状态）
     */
    @Override
    public Object getUserRoleReviewList(String page, String limit, String userAccount, String userName, String type) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Both paging values are required; otherwise a failure envelope comes back without a
        // query. The success code is the integer 0, while this failure code is the string "500".
        if (ToolUtil.isNotEmpty(page) && ToolUtil.isNotEmpty(limit)) {
            Page<Map<String, Object>> pages = new Page<Map<String, Object>>(Integer.valueOf(page), Integer.valueOf(limit));
            // The mapper takes userName before userAccount, the reverse of this method's own
            // parameter order.
            List<Map<String, Object>> list = sysUserroleAuditMapper.getUserRoleReviewList(pages, userName, userAccount, type);
            map.put("count", pages.getTotal());
            map.put("data", list);
            map.put("code", 0);
        } else {
            map.put("data", null);
            map.put("code", "500");
            map.put("msg", "参数不符");
            map.put("count", null);
        }
        return map;
    }

    /**
     * 调用方依次传入 userId、roleId、opsTypeId
     */
    @Override
    @Transactional
    public void reviewSubmit(String userId, String roleId, String opsType) {
        if ("1".equals(opsType)) {
            // Adding inserts only when the pair is absent; if it already exists, no second row is
            // written but the audit is still marked approved.
            if (sysUserRoleMapper.selectCount(new EntityWrapper<SysUserRole>().eq("USER_ID", userId).eq("ROLE_ID", roleId)) == 0) {
                SysUserRole sysUserRole = new SysUserRole();
                sysUserRole.setUserId(userId);
                sysUserRole.setRoleId(roleId);
                sysUserRoleMapper.insert(sysUserRole);
            }
        } else if ("2".equals(opsType)) {
            // Deletes every row for the pair, or nothing if it is absent; any other opsType
            // changes no role yet still marks matching audits approved.
            sysUserRoleMapper.delete(new EntityWrapper<SysUserRole>().eq("USER_ID", userId).eq("ROLE_ID", roleId));
        }
        setStatus(userId, roleId, opsType, "1");
        // Evicted after the role change, so the user's next access rebuilds permissions and menus
        // from the new roles.
        hussarCacheManager.delete("authorization_info", "shiro_authInfo:" + userId);
        hussarCacheManager.delete("menu_info", "shiro_menus:" + userId);
    }

    @Override
    @Transactional
    public void refuseSubmit(String userId, String roleId, String opsType) {
        setStatus(userId, roleId, opsType, "2");
    }

    /**
     * Only rows still pending (STATUS 0) for this user, role and operation are updated, so a
     * decided audit is never decided again; if none match, nothing changes.
     */
    private void setStatus(String userId, String roleId, String opsType, String status) {
        SysUserroleAudit audit = new SysUserroleAudit();
        audit.setStatus(status);
        audit.setAuditor(ShiroKit.getUser().getAccount());
        audit.setAuditTime(new Date());
        sysUserroleAuditMapper.update(audit, new EntityWrapper<SysUserroleAudit>().eq("USER_ID", userId)
                .eq("ROLE_ID", roleId).eq("OPS_TYPE", opsType).eq("STATUS", "0"));
    }

    /**
     * 角色关联的用户数（已生效的和待审核的）
     */
    @Override
    public int isDelete(String roleId) {
        return sysUserroleAuditMapper.isDelete(roleId);
    }
}
