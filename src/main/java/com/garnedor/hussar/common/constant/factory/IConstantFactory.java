package com.garnedor.hussar.common.constant.factory;

import com.garnedor.hussar.common.persistence.model.Dict;
import com.garnedor.hussar.core.shiro.ShiroUser;

import java.util.List;
import java.util.Map;

/**
 * api常量工厂
 *
 */
public interface  IConstantFactory {

    /**
     * 根据用户id获取用户名称
     */
    String getUserNameById(Integer userId);

    /**
     * 根据用户id获取用户账号
     */
    String getUserAccountById(Integer userId);
/**
     * 根据roleId查找该用户的角色名称
     */
    public String getRoleName(String roleIds);
    /**
     * 根据角色id获取角色名称
     */
    String getSingleRoleName(Integer roleId);

    /**
     * 根据角色id获取角色中文名称
     */
    String getSingleRoleTip(Integer roleId);

    /**
     * 根据菜单ids获取菜单名称
     */
    String getMenuNames(String menuIds);

    /**
     * 根据菜单id获取菜单名称
     */
    String getMenuName(Long menuId);

    /**
     * 根据菜单编号获取菜单名称
     */
    String getMenuNameByCode(String code);

    /**
     * 获取字典名称
     */
    String getDictName(Integer dictId);

    /**
     * 获取通知标题
     */
    String getNoticeTitle(Integer dictId);

    /**
     * 根据字典名称和字典中的值获取对应的名称
     */
    String getDictsByName(String name, Integer val);

    /**
     * 获取性别名称
     */
    String getSexName(Integer sex);

    /**
     * 查询字典
     */
    List<Dict> findInDict(Integer id);

    /**
     * 获取被缓存的对象(用户删除业务)
     */
    String getCacheObject(String para);

    /**根据userId获取用户所具有的角色id
     * @param userId
     */
    List<String> getRolesIdByUserId(String userId);

    /**
     * 根据roleId查找该用户的角色名称
     *
     */
    public String getRoleNameByRoleId(String roleId);

    /**
     * 根据用户名，在sys_users表中查询roleId、orgCode,用于判断当前用户类型（配置页？审核页？）
     */
    public Map<String,List<String>> getAuthInfo(ShiroUser userId);

    /**
     * 根据用户的vusess中的orgCode和roleId判断正在登录的组织是否在其它用户下登录过
     * @param authInfo
     * @return
     */
    public List<String> getIsRepeatAuthenticateId(String authInfo);

    /**
     * 根据状态码获取对应的状态名称
     *
     * @param status
     * @return
     */
    String getMenuStatusName(Integer status);

    /**
     * 根据状态码获取对应的状态名称
     *
     * @param status
     * @return
     */
    String getStatusName(Integer status);
}
