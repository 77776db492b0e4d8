/*
 * Adds a lookup of SysRoleResource links for resource ids on top of BaseMapper CRUD.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysRoleResource;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 角色资源关系表 Mapper 接口
 * </p>
 *
 */
public interface SysRoleResourceMapper extends BaseMapper<SysRoleResource> {

    /**
     * All ids arrive as one String parameter, so any splitting or list form is left to the SQL.
     */
    List<Map<String,Object>>  getRoleResourceByResourceId( String ids );
}
