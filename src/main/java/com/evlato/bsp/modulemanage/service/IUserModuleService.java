package com.evlato.bsp.modulemanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.modulemanage.model.UserModule;

/**
 * <p>
 * 用户模块个性化授权 服务类
 * </p>
 */
public interface IUserModuleService extends IService<UserModule> {

    /**
     * isAdd 为 true 时授予用户该模块，否则收回
     */
    void personalizedAuthorization(boolean isAdd, String userId, String moduleId, String permCode);
}
