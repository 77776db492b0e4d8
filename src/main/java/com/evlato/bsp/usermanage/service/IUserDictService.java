package com.evlato.bsp.usermanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.usermanage.model.UserDict;

/**
 * <p>
 * 用户信息表 服务类
 * </p>
 *
 */
public interface IUserDictService extends IService<UserDict> {

    /**
     * 生成新用户id
     * @param deptId
     * @return
     */
    String getNextUserId(String deptId);
}
