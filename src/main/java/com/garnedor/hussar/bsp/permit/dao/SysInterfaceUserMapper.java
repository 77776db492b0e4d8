/*
 * Adds name-filtered queries for SysInterfaceUser, one paged and one returning every match.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysInterfaceUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * [ 对外接口认证表 Mapper 接口 ]
 *
 */
public interface SysInterfaceUserMapper extends BaseMapper<SysInterfaceUser> {

    /**
     * Returns a raw List paged by the Page argument, with the name bound as name.
     */
    List selectListByName(Page page, @Param("name") String qyName );

    /**
     * Has a single unannotated parameter, which MyBatis binds regardless of the placeholder name
     * in the SQL.
     */
    List<SysInterfaceUser> selectInterfaceUserListByName(String qyName);
}
