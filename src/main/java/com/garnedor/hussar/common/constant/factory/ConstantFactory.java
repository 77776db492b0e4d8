/*
 * Spring bean reached statically through me(), which looks itself up in the context holder; it
 * answers permission and role-name queries through two MyBatis mappers, and caches the per-account
 * permission lookup.
 */
package com.garnedor.hussar.common.constant.factory;

import com.garnedor.hussar.bsp.permit.dao.SysResourcesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRolesMapper;
import com.garnedor.hussar.bsp.permit.model.SysRoles;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.SpringContextHolder;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * 常量的生产工厂
 */
@Component
@DependsOn("springContextHolder")
public class ConstantFactory {

    @Resource
    private SysResourcesMapper sysResourcesMapper;

    @Resource
    private SysRolesMapper sysRolesMapper;

    /**
     * Needs the context holder to be populated first, which the DependsOn annotation ensures for
     * this bean's creation.
     */
    public static ConstantFactory me() {
        return SpringContextHolder.getBean(ConstantFactory.class);
    }

    /**
     * 用户的权限（userPermission）与需重复认证的资源（repeatAuthenticate），按账号取自 sys_users 的角色
     */
    @Cacheable(value = "authorization_info", key = "'shiro_authInfo:'+#shiroUser.account")
    public Map<String, Object> getAuthInfo(ShiroUser shiroUser) {
        // Both lists are fetched with the account as key, and the map is cached per account, so
        // role changes show only after that cache entry is evicted.
        Map<String, Object> authInfo = new HashMap<>();
        authInfo.put("userPermission", sysResourcesMapper.getResourceByUserId(shiroUser.getAccount()));
        authInfo.put("repeatAuthenticate", sysResourcesMapper.getIsRepeatAuthenticateId(shiroUser.getAccount()));
        return authInfo;
    }

    /**
     * 通过角色id获取角色名称
     */
    public String getSingleRoleTip(Integer roleId) {
        // The id is turned into a string for the lookup, so a null roleId becomes "null"; a
        // missing role gives "--" rather than null.
        SysRoles role = sysRolesMapper.selectById(String.valueOf(roleId));
        return role == null ? "--" : role.getRoleName();
    }
}
