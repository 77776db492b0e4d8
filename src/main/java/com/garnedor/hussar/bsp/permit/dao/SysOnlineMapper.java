/*
 * Adds one paged query for SysOnline records filtered by user id and user name.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysOnline;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 在线用户表 Mapper 接口
 * </p>
 *
 */
public interface SysOnlineMapper extends BaseMapper<SysOnline> {

    /**
     * The Page argument triggers pagination; userId and userName are bound by name.
     */
    List<SysOnline> getOnlineList(Page<?> page , @Param("userId") String userId, @Param("userName") String userName);
}
