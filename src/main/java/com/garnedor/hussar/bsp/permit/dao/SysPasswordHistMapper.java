/*
 * Adds a query returning a user's SysPasswordHist rows.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 口令修改历史 Mapper 接口
 * </p>
 *
 */
public interface SysPasswordHistMapper extends BaseMapper<SysPasswordHist> {

    /**
     * Returns a list rather than a single row, so an empty list means no history for that user.
     */
    List<SysPasswordHist> lastCreateTime(@Param("userId") String userId);
}
