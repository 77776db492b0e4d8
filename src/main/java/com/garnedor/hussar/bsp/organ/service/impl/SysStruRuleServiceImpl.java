/*
 * Wraps the organisation-structure rule mapper in service calls that return results and booleans.
 * Paging, lookups and the in-use check pass straight through to the mapper. Insert, update and
 * delete turn the mapper's affected-row count into a boolean. The mapper is injected by name,
 * separately from the one the ServiceImpl base class already holds.
 */
package com.garnedor.hussar.bsp.organ.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.organ.dao.SysStruRuleMapper;
import com.garnedor.hussar.bsp.organ.model.SysStruRule;
import com.garnedor.hussar.bsp.organ.service.ISysStruRuleService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 组织架构规则服务接口实现
 */
@Service
public class SysStruRuleServiceImpl extends ServiceImpl<SysStruRuleMapper, SysStruRule> implements ISysStruRuleService {

    @Resource
    private SysStruRuleMapper sysStruRuleMapper;

    @Override
    public Page<Map<String, Object>> getOrganRuleList(Page<Map<String, Object>> page, String parentType,
                                                      String lowerType) {
        // The caller's page object is handed to the mapper query and then given the returned rows,
        // so the same object comes back holding this page's records.
        page.setRecords(this.sysStruRuleMapper.getOrganRuleList(page, parentType, lowerType));
        return page;
    }

    @Override
    public boolean insert(SysStruRule sysStruRule) {
        boolean flag = false;
        Integer result = this.sysStruRuleMapper.insert(sysStruRule);
        // Success means exactly one row was written. A count of 0, for example when nothing was
        // inserted, gives false.
        if (result == 1){
            flag = true;
        }
        return flag;
    }

    @Override
    public boolean update(SysStruRule sysStruRule) {
        boolean flag = false;  
        Integer result = this.sysStruRuleMapper.updateById(sysStruRule);
        // updateById matches on the entity's primary key, so 0 rows (no such id) returns false
        // rather than throwing.
        if (result == 1){
            flag = true;
        }
        return flag;
    }

    @Override
    @Transactional
    public boolean delete(ArrayList<String> idList) {
        boolean flag = false;
        Integer result = this.sysStruRuleMapper.deleteBatchIds(idList);
        // Any positive count is success, so deleting 3 ids where only 2 exist still returns true.
        if (result >= 1){
            flag = true;
        }
        return flag;
    }

    @Override
    public List<Map<String, Object>> getRuleExist(Map map) {
        // Both "parentOrg" and "sonOrg" must be present and non-null, since toString is called on
        // each value.
        List<Map<String, Object>> list = this.sysStruRuleMapper.getRuleExist(map.get("parentOrg").toString(), map.get("sonOrg").toString());
        return list;
    }

    @Override
    public List<String> getBanDelRule() {
        List<String> list = this.sysStruRuleMapper.getBanDelRule();
        return list;
    }

    @Override
    public boolean isInUse(String ruleId) {
        boolean isExist = false;
        List<String> list = this.sysStruRuleMapper.getInUseRule(ruleId);
        // True as soon as the mapper returns any rule id; a null or empty list gives false.
        if (ToolUtil.isNotEmpty(list)){
            isExist = true;
        }
        return isExist;
    }

    @Override
    public List<Map<String, Object>> getOrganByTypes(String[] organTypes) {
        return this.sysStruRuleMapper.getOrganByTypes(organTypes);
    }
}
