package com.garnedor.hussar.bsp.organ.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.organ.model.SysStru;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * SYS_STRU表DAO
 */
public interface SysStruMapper extends BaseMapper<SysStru> {

    /**
     * 获取机构树
     *
     * @param isEmployee 是否包含人员(1:包含)
     * @return 组织机构树
     */
    List<Map<String, Object>> getOrgTree(@Param("isEmployee") String isEmployee);

    /**
     * 获取机构信息
     *
     * @param struId 机构id
     * @return 机构信息
     */
    Map<String, Object> getOrgInfoByOrgId(@Param("struId") String struId);

    /**
     * 根据组织机构父id获取组织机构树
     *
     * @param orgId      机构父id
     * @param isEmployee 是否包含人员
     * @return 组织机构树
     */
    List<Map<String, Object>> getOrgTreeById(@Param("orgId") String orgId, @Param("isEmployee") String isEmployee);

    /**
     * 获取本机构及其下级机构树
     *
     * @param roleIds 登录用户角色id
     * @return 组织机构树
     */
    List<Map<String, Object>> selfRoleTree(@Param("roleIds") String[] roleIds);

    /**
     * 修改排序字段
     *
     * @param id    机构id
     * @param order 排序值
     */
    void updateOrderById(@Param("id") String id, @Param("order") String order);

    /**
     * 获取机构人员树
     *
     * @return 机构人员树
     */
    List<Map<String, Object>> getUserTree();

    /**
     * 根据本人替他人办理岗位获取该岗位所在机构树
     *
     * @param proxys 岗位id数组
     * @return 岗位所在机构树
     */
    List<Map<String, Object>> getProxyTree(@Param("proxys") String[] proxys);

    /**
     * 根据机构id获取机构人员树
     *
     * @param orgId 机构id
     * @return 机构人员树
     */
    List<Map<String, Object>> getUserOrderTree(@Param("orgId") String orgId);

    /**
     * 获取同级机构最大排序号
     *
     * @param parentId 同级机构id
     * @return 同级机构最大排序号
     */
    Long getMaxOrderById(String parentId);

    /**
     * 根据父id获取组织机构信息
     *
     * @param orgId 父id
     * @return 组织机构信息
     */
    List<Map<String, Object>> getOrgListByParentId(String orgId);

    /**
     * 根据父id获取组织机构树
     *
     * @param orgId      父id
     * @param isEmployee 是否包含人员
     * @return 组织机构树
     */
    List<Map<String, Object>> orgChangeById(@Param("orgId") String orgId, @Param("isEmployee") String isEmployee);

    /**
     * 移动机构到其他组织机构下
     *
     * @param orgId       被移动机构id
     * @param parentId    要移入的公共机构id
     * @param struOrder   被移动机构排列号设为同级最大的加一
     * @param changeLevel 被移动机构level改为要移入的公共机构的下一级
     */
    void orgTreeChange(@Param("orgId") String orgId, @Param("parentId") String parentId, @Param("struOrder") BigDecimal struOrder, @Param("changeLevel") Long changeLevel);

    /**
     * 根据机构id删除机构信息
     *
     * @param orgId 机构id
     */
    void deleteByOrgId(String orgId);

    /**
     * 根据父id获取人员树
     *
     * @param orgId 机构id
     * @return 人员树
     */
    List<Map<String, Object>> getEmployeeTreeById(@Param("orgId") String orgId);

}
