package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.User;

/**
 * <p>
 * 用户表 Mapper 接口
 * </p>
 *
 */
public interface UserMapper extends BaseMapper<User> {

}
