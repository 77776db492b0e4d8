package com.evlato.bsp.modulemanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.modulemanage.model.UserModule;

/**
 * <p>
 * 用户模块个性化授权 Mapper 接口
 * </p>
 */
public interface UserModuleMapper extends BaseMapper<UserModule> {

}
