package com.evlato.bsp.usermanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.usermanage.model.UserDel;

/**
 * 用户备份表 Mapper 接口
 */
public interface UserDelMapper extends BaseMapper<UserDel> {

}
