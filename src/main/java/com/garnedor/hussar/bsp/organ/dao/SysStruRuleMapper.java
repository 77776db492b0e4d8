package com.garnedor.hussar.bsp.organ.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.model.SysStruRule;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * SYS_STRU_RULE表DAO
 */
public interface SysStruRuleMapper extends BaseMapper<SysStruRule> {

    /**
     * 获取人员维护表结构列表
     *
     * @param page       分页信息
     * @param parentType 上级组织名称
     * @param lowerType  下级组织名称
     * @return 人员维护表结构列表
     */
    List<Map<String, Object>> getOrganRuleList(Page page, @Param("parentType") String parentType, @Param("lowerType") String lowerType);

    /**
     * 获取非根机构id
     *
     * @param orgType 机构code
     * @param isRoot  是否是根机构
     * @return 非根机构id
     */
    List<Map<String, Object>> getOrgRoleByCode(@Param("orgType") String orgType, @Param("isRoot") String isRoot);

    /**
     * 获取两机构是否符合人员维护规则
     *
     * @param parentOrg 父机构
     * @param sonOrg    子机构
     * @return 是否符合人员维护规则
     */
    List<Map<String, Object>> getRuleExist(@Param("parentOrg") String parentOrg, @Param("sonOrg") String sonOrg);

    /**
     * 获取非根机构id
     *
     * @param parentId 父id
     * @param orgType  机构code
     * @return 非根机构id
     */
    List<Map<String, Object>> getOrgRoleById(@Param("parentId") String parentId, @Param("orgType") String orgType);

    /**
     * 获取被其他组织已配置的机构
     *
     * @return 机构
     */
    List<String> getBanDelRule();

    /**
     * 获取数据库内已配置的机构
     *
     * @param ruleId 机构code
     * @return 机构
     */
    List<String> getInUseRule(@Param("ruleId") String ruleId);

    /**
     * 根据code获取机构列表
     *
     * @param orgType 机构code
     * @param isRoot  是否是根机构
     * @return 符合人员维护表结构的机构类型
     */
    List<Map<String, Object>> getOrgTypeByType(@Param("orgType") String orgType, @Param("isRoot") String isRoot);

    /**
     * 根据机构code获取机构信息
     *
     * @param organTypes 机构code
     * @return 机构信息
     */
    List<Map<String, Object>> getOrganByTypes(@Param("organTypes") String[] organTypes);

}
