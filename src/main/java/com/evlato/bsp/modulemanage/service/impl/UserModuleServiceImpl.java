/*
 * Grants or revokes one module for one user. It first deletes any existing grant row for that user
 * and module, then inserts a new row only when granting, so repeating a grant leaves a single row.
 * Afterwards it removes that user's menu entry from the menu_info cache so the next menu load
 * reflects the change.
 */
package com.evlato.bsp.modulemanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.modulemanage.dao.UserModuleMapper;
import com.evlato.bsp.modulemanage.model.UserModule;
import com.evlato.bsp.modulemanage.service.IUserModuleService;
import com.garnedor.hussar.core.cache.HussarCacheManager;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户模块个性化授权 服务实现类
 * </p>
 */
@Service
public class UserModuleServiceImpl extends ServiceImpl<UserModuleMapper, UserModule> implements IUserModuleService {

    @Resource
    private HussarCacheManager hussarCacheManager;

    @Override
    public void personalizedAuthorization(boolean isAdd, String userId, String moduleId, String permCode) {
        // 先删除原授权，授予时再新增
        super.delete(new EntityWrapper<UserModule>().eq("S_USERID", userId).eq("S_MODULEID", moduleId));
        if (isAdd) {
            UserModule userModule = new UserModule();
            userModule.setsUserid(userId);
            userModule.setsModuleid(moduleId);
            userModule.setsPermcode(permCode);
            super.insert(userModule);
        }
        // Runs after both granting and revoking, and evicts only this user's key, e.g.
        // shiro_menus:u1 for user u1.
        hussarCacheManager.delete("menu_info", "shiro_menus:" + userId);
    }
}
