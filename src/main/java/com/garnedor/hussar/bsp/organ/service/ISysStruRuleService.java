package com.garnedor.hussar.bsp.organ.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.organ.model.SysStruRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 人员维护表结构管理接口
 */
public interface ISysStruRuleService extends IService<SysStruRule> {

    /**
     * 获取人员维护表结构列表
     *
     * @param page       分页信息
     * @param parentType 上级组织名称
     * @param lowerType  下级组织名称
     * @return 人员维护表结构列表
     */
    Page<Map<String, Object>> getOrganRuleList(Page<Map<String, Object>> page, String parentType, String lowerType);

    /**
     * 添加人员维护表结构
     *
     * @param sysStruRule 人员维护表结构
     * @return true:添加成功
     */
    @Override
    boolean insert(SysStruRule sysStruRule);

    /**
     * 修改人员维护表结构
     *
     * @param sysStruRule 人员维护表结构
     * @return true:修改成功
     */
    boolean update(SysStruRule sysStruRule);

    /**
     * 删除人员维护表结构(数组)
     *
     * @param ids id数组
     * @return true:删除成功
     */
    boolean delete(ArrayList<String> ids);

    /**
     * 获取两机构是否符合人员维护规则
     *
     * @param param 机构参数
     * @return 是否符合人员维护规则
     */
    List<Map<String, Object>> getRuleExist(Map<String, Object> param);

    /**
     * 获取被其他组织已配置的机构
     *
     * @return 机构
     */
    List<String> getBanDelRule();

    /**
     * 机构是否已经配置
     *
     * @param id 机构id
     * @return true:已经配置
     */
    boolean isInUse(String id);

    /**
     * 将人员维护表结构的机构id转换为id和name
     *
     * @param ids id数组
     * @return 机构id和name
     */
    List<Map<String, Object>> getOrganByTypes(String[] ids);

}
