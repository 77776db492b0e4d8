package com.evlato.bsp.usermanage.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.usermanage.dao.UserDelMapper;
import com.evlato.bsp.usermanage.model.UserDel;
import com.evlato.bsp.usermanage.service.IUserDelService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 删除用户记录表 服务实现类
 * </p>
 *
 */
@Service
public class UserDelServiceImpl extends ServiceImpl<UserDelMapper, UserDel> implements IUserDelService {

}
