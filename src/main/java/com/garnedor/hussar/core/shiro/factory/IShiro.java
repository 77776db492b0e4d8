package com.garnedor.hussar.core.shiro.factory;

import com.garnedor.hussar.core.shiro.ShiroUser;
import com.evlato.bsp.usermanage.model.UserDict;

import java.util.List;

import org.apache.shiro.authc.SimpleAuthenticationInfo;

/**
 * 提供通用的外部接口
 * 获得用户信息，产生shiro用户，获取角色信息，构造认证信息等的统一接口
 *
 */
public interface IShiro {

    /**
     * 根据账号获取用户
     * @param account 用户账号
     * @return UserDict
     */
    UserDict user(String account);

    /**
     * 根据用户获得shiroUser
     * shiroUser
     * @param user 用户信息
     * @return com.garnedor.hussar.core.shiro.ShiroUser
     **/
    ShiroUser shiroUser(UserDict user);


    /**
     * 通过角色id获取角色名称
     * findRoleNameByRoleId
     * @param roleId 角色id
     * @return java.lang.String
     **/
    String findRoleNameByRoleId(Integer roleId);


    /**
     * 构造认证信息
     * info
     * @param shiroUser 登录用户
     * @param userDict 用户信息
     * @param relmName realm名称
     * @return org.apache.shiro.authc.SimpleAuthenticationInfo
     **/
    SimpleAuthenticationInfo info(ShiroUser shiroUser, UserDict userDict, String relmName);

    /**
     * 获取权限列表
     * findPermissionsByRoleId
     * @param roleId 角色id
     * @return java.util.List<java.lang.String>
     **/
    List<String> findPermissionsByRoleId(String roleId);

    /**
     * 获取权限信息
     * getAuthInfo
     * @param shiroUser 登录用户
     * @return java.util.List<java.lang.String>
     **/
    List<String> getAuthInfo(ShiroUser shiroUser);
}
