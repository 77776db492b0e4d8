/*
 * Extends BaseMapper for SysFunctions with tree queries and with order and parent updates used to
 * sort and move functions within a module.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysFunctions;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 功能表 Mapper 接口
 * </p>
 *
 */
public interface SysFunctionsMapper extends BaseMapper<SysFunctions> {

    /**
     * Returns a boxed Long, so an empty parent with no sibling order can come back as null and
     * must be checked before unboxing.
     */
    Long getMaxOrderByParentId(String parentId);

    SysFunctions getFunctionInfoById(String id);

    List<Map<String, Object>> getFunctionsByModuleId(String  moduleId);

    List<Map<String, Object>> functionTreeByModuleId(String  moduleId);

    /**
     * Takes the order value as a String, whereas functionTreeChange takes a BigDecimal.
     */
    void updateOrderById(@Param("id") String functionId,
            @Param("order") String order);

    /**
     * Sets a function's parent and order in one statement, so a move and its re-sort are written
     * together.
     */
    void functionTreeChange(@Param("functionId") String functionId,
            @Param("parentId") String parentId,
            @Param("order") BigDecimal order);

    List<Map<String, Object>> resourceChangeById(String  functionId);

}
