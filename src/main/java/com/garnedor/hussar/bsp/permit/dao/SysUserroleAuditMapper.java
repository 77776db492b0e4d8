/*
 * Extends BaseMapper for SysUserroleAudit with a paged review list, a per-user review lookup and a
 * delete check by id.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysUserroleAudit;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户角色变更审核表 Mapper 接口
 * </p>
 *
 */
public interface SysUserroleAuditMapper extends BaseMapper<SysUserroleAudit> {

    List<Map<String, Object>> getUserRoleReviewList(@Param("page") Page<Map<String, Object>> page,
                                             @Param("userName") String userName,
                                             @Param("userAccount") String userAccount,
                                             @Param("type") String type);

    /**
     * Returns the entity list for one user bound as userId.
     */
    List<SysUserroleAudit> getHasReviewList(@Param("userId") String userId);

    /**
     * The single id parameter is unannotated, and the result is returned as an int.
     */
    int isDelete(String id);
}
