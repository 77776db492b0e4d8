/*
 * Replaces a user's set of role links with a new comma-separated set. It diffs the new set against
 * the stored rows, deletes the links no longer wanted in one statement, and inserts the new ones
 * one at a time. Whichever branch runs, it ends by evicting the user's entries in the menu_info
 * and authorization_info caches, so those entries do not keep the old roles.
 */
package com.evlato.bsp.rolemanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.rolemanage.dao.UserroleInfoMapper;
import com.evlato.bsp.rolemanage.model.UserroleInfo;
import com.evlato.bsp.rolemanage.service.IUserroleInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserroleInfoServiceImpl extends ServiceImpl<UserroleInfoMapper, UserroleInfo> implements IUserroleInfoService {

    @Resource
    private UserroleInfoMapper userroleInfoMapper;

    @Resource
    private HussarCacheManager hussarCacheManager;

    @Override
    public void saveUserRole(String userId, String roleIds) {
        // 获取现存的角色人员关联信息
        List<UserroleInfo> userRoleList = userroleInfoMapper.selectList(new EntityWrapper<UserroleInfo>().eq("S_USERID", userId));
        // A null or empty roleIds takes the else branch and removes every link the user has.
        if (ToolUtil.isNotEmpty(roleIds)) {
            // 获取新的角色id列表
            List<String> roleIdList = Arrays.asList(roleIds.split(","));
            // 新增列表
            List<String> addList = new ArrayList<>();
            // 删除列表
            List<String> delList = new ArrayList<>();

            // 新增角色Id列表中与原有不重复的部分
            for (String roleId : roleIdList) {
                // Worked example: with stored links A and B and roleIds "B,C", C goes to the add
                // list and A to the delete list, while B's row is left as it was.
                boolean isSame = false;
                for (UserroleInfo ur : userRoleList) {
                    if (roleId.equals(ur.getsRolecode())) {
                        isSame = true;
                        break;
                    }
                }
                if (!isSame) {
                    addList.add(roleId);
                }
            }

            // 删除原有关联信息中与新的角色列表不重复的部分
            for (UserroleInfo ur : userRoleList) {
                boolean isSame = false;
                for (String roleId : roleIdList) {
                    if (ur.getsRolecode().equals(roleId)) {
                        isSame = true;
                        break;
                    }
                }
                if (!isSame) {
                    delList.add(ur.getsRolecode());
                }
            }
            // 执行批量删除
            if (ToolUtil.isNotEmpty(delList)) {
                // Only this user's rows whose role code is in delList are deleted, so kept links
                // keep their ids and sort values.
                userroleInfoMapper.delete(new EntityWrapper<UserroleInfo>().eq("S_USERID", userId).in("S_ROLECODE", delList));
            }
            // 逐条新增
            for (String id : addList) {
                UserroleInfo ur = new UserroleInfo();
                // The id is one more than the current maximum and is turned into text from a
                // Double, so a maximum of 41 yields "42.0"; reading the maximum inside the loop
                // lets each insert see the row added before it.
                Double num = userroleInfoMapper.getMaxId() + 1;
                ur.setsUserroleid(String.valueOf(num));
                ur.setsUserid(userId);
                ur.setsRolecode(id);
                Double sort = userroleInfoMapper.getMaxSort();
                // An empty table gives no maximum sort value, so the first row gets sort 1.
                if (ToolUtil.isEmpty(sort)) {
                    sort = 0.0;
                }
                ur.setiSortid(sort + 1);
                userroleInfoMapper.insert(ur);
            }
        } else {
            // 直接删除已有角色
            userroleInfoMapper.delete(new EntityWrapper<UserroleInfo>().eq("S_USERID", userId));
        }
        hussarCacheManager.delete("menu_info", "shiro_menus:" + userId);
        hussarCacheManager.delete("authorization_info", "shiro_authInfo:" + userId);
    }
}
