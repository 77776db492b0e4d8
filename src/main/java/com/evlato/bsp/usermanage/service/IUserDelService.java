package com.evlato.bsp.usermanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.usermanage.model.UserDel;

/**
 * <p>
 * 删除用户记录表 服务类
 * </p>
 *
 */
public interface IUserDelService extends IService<UserDel> {

}
