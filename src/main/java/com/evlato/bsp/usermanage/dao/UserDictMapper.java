package com.evlato.bsp.usermanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.usermanage.model.UserDict;

/**
 * 用户表字典表 Mapper 接口
 */
public interface UserDictMapper extends BaseMapper<UserDict> {
	/**
	 * 获取账号id
	 * @return
	 */
	public String getMaxUserId();
}
