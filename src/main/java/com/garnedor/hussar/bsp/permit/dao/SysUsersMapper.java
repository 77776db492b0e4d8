/*
 * Extends BaseMapper for SysUsers with account checks, paged user lists, per-organisation ordering
 * and role-based user trees.
 */
package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.permit.model.SysUsers;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户表 Mapper 接口
 * </p>
 *
 */
public interface SysUsersMapper extends BaseMapper<SysUsers> {

    /**
     * The Java parameter accountIsExist is bound as userId, so the SQL must refer to it by that
     * name.
     */
    List<Map<String, Object>> isExistAccount(@Param("userId") String accountIsExist);

    /**
     * name is bound as userName and org as departmentName, and the Page argument applies paging.
     */
    List getPrincipalSelectList(Page listPage, @Param("userName")String name,
            @Param("departmentName") String org);

    List<Map<String, Object>> getUsersByOrgId(String  orgId);

    void updateUserOrderById(@Param("id") String id,
            @Param("order") String order);

    /**
     * Returns a boxed Long, which can be null when an organisation has no order value yet.
     */
    Long getMaxOrder(String orgId);

    List<SysUsers> getUserList(Page listPage, @Param("userId") String userId,
            @Param("userName") String userName);

    /**
     * Maps to one SysUsers, so MyBatis throws if more than one row matches.
     */
    SysUsers getInUseUser(@Param("userId") String userId);

    List<Map<String, Object>> getUserTreeByRole(@Param("roleId") String roleId);

}
