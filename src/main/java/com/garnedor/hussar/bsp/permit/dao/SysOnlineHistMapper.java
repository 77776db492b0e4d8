/*
 * Adds a paged history query for SysOnlineHist filtered by a time window and a user.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysOnlineHist;

import java.sql.Timestamp;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 在线用户日志表 Mapper 接口
 * </p>
 *
 */
public interface SysOnlineHistMapper extends BaseMapper<SysOnlineHist> {

    /**
     * Both bounds are java.sql.Timestamp values bound by name, and the Page argument applies
     * MyBatis-Plus paging to the result.
     */
    List<SysOnlineHist> getOnlineHistList(Page<?> page, @Param("startTime") Timestamp startTime,
                                   @Param("endTime") Timestamp endTime, @Param("userId") String userId);
}
