/*
 * Extends BaseMapper for SysRoles with array-filtered, per-organisation, per-role user and paged
 * role queries.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysRoles;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 角色表 Mapper 接口
 * </p>
 *
 */
public interface SysRolesMapper extends BaseMapper<SysRoles> {

    /**
     * The roleIds array is bound under the name id, so the SQL must use that name.
     */
    List<SysRoles>  getNoSelect( @Param("id")String[] roleIds );

    /**
     * The single orgId parameter is unannotated and is bound by MyBatis whatever placeholder name
     * the SQL uses.
     */
    List<Map<String, Object>> getRolesByOrgId(String  orgId);

    /**
     * 通过角色id获取用户id列表
     */
    List<String> getUserIdByRoleId(String roleId);

    /**
     * Returns a raw List paged by the Page argument, filtered by name and org.
     */
    List getRoleList(Page listPage, @Param("name") String name,
            @Param("org") String org);

    /**
     * 查询自定义角色（职责）
     */
    List getSelfRoleList(Page listPage, @Param("name") String name,
            @Param("roleIds") String[] roleId);
}
