/*
 * Adds tree, per-organisation and paged list queries for SysConfRoleset on top of MyBatis-Plus
 * BaseMapper CRUD, with the SQL bound by method name.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysConfRoleset;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 约束角色分组表 Mapper 接口
 * </p>
 *
 */
public interface SysConfRolesetMapper extends BaseMapper<SysConfRoleset> {

    List<Map<String, Object>> getInRolesTree();

    List<Map<String, Object>> getRolesByOrgId(String  orgId);

    List getRolesList(Page listPage, @Param("name")  String name,
            @Param("org") String org);
}
