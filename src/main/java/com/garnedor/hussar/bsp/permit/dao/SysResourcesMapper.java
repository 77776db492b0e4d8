/*
 * Extends BaseMapper for SysResources with tree and child queries, order and parent updates, and
 * lookups by role, user and URL.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysResources;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 资源表 Mapper 接口
 * </p>
 *
 */
public interface SysResourcesMapper extends BaseMapper<SysResources> {

    List<Map<String, Object>> getResTree();

    /**
     * Returns a boxed Long, which can be null when no order value exists.
     */
    Long getMaxOrderByParentId(String id);

    SysResources getResourceInfoById(String id);

    List<Map<String, Object>> getResourcesByFunctionId(String functionId);

    List<Map<String, Object>> resourceTreeByModuleId(String moduleId);

    /**
     * Takes the order value as a String, whereas resourceTreeChange takes a BigDecimal.
     */
    void updateOrderById(@Param("id") String resourceId,
            @Param("order") String order);

    List<String> getResUrlsByRoleId(String roleId);

    void resourceTreeChange(@Param("resourceId") String resourceId,
            @Param("parentId") String parentId,
            @Param("order") BigDecimal order);

     /**
      * Maps one row to a String-to-String map, so MyBatis throws if the URL matches more than one
      * row.
      */
     Map<String,String> getResourceInfoByUrl(String Url);

     List<String> getResourceByUserId(String userId);

    /**
     * The id array is bound under the name rsourceIds, spelled as it stands, and the SQL must use
     * exactly that name.
     */
    List<Map<String, Object>> selfResourceTree( @Param("rsourceIds") String[] rsourceIds);

    List<String> getIsRepeatAuthenticateId(@Param("userId") String userId);

    /**
     * Returns a list, so several resources can share one URL and an empty list means none.
     */
    List<SysResources> sameUrl(@Param(value = "url") String url);
}
