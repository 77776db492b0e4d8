/*
 * Extends BaseMapper for SysModules with tree reads, child lookups, order updates and parent
 * moves, used to display and rearrange the module hierarchy.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysModules;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 模块表 Mapper 接口
 * </p>
 *
 */
public interface SysModulesMapper extends BaseMapper<SysModules> {

    /**
     * Returns each node as a column-keyed map rather than an entity.
     */
    List<Map<String, Object>> getModulesTree();

    /**
     * Returns a boxed Long, which is null when the query yields no value, so check it before doing
     * arithmetic.
     */
    Long getMaxOrderByParentId(String parentId);

    SysModules getModuleInfoById(String  moduleId);

    List<Map<String, Object>> moduleTreeById(String  moduleId);

    List<Map<String, Object>> getModulesByParentId(String  moduleId);

    /**
     * Takes the order value as a String, whereas moduleTreeChange takes a BigDecimal.
     */
    void updateOrderById(@Param("id") String moduleId,
            @Param("order") String order);

    /**
     * isLeaf is a String flag bound by name and passed to the SQL.
     */
    List<Map<String, Object>> moduleChangeTreeById(@Param("moduleId")  String moduleId,
            @Param("isLeaf")  String isLeaf);

    /**
     * Writes a new parent and order for one module in a single statement.
     */
    void moduleTreeChange(@Param("moduleId") String moduleId,
            @Param("parentId") String parentId,
            @Param("order") BigDecimal order);

    /**
     * Takes a resource type bound as resType to filter the menu tree.
     */
    List<Map<String, Object>> getMenuModulesTree( @Param("resType")  String resType);
}
