/*
 * Adds a lookup of a user's role ids for SysUserRole.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysUserRole;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户角色关系表 Mapper 接口
 * </p>
 *
 */
public interface SysUserRoleMapper extends BaseMapper<SysUserRole> {

    /**
     * Returns role ids as strings, and an empty list means the user has no role rows.
     */
    List<String> getRolesByUserId(@Param("userId") String userId);
}
