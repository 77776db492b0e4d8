package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysConfRoles;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 约束角色表 Mapper 接口
 * </p>
 *
 */
public interface SysConfRolesMapper extends BaseMapper<SysConfRoles> {

    /**
     * 获取可选部门角色列表
     */
    List<Map<String, Object>> getSelectInRoles(@Param("id")String id);

}
