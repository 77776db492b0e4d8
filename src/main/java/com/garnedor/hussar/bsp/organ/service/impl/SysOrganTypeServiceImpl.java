/*
 * Maintains organ types on the MyBatis-Plus generic service. The list, option, add and edit calls
 * go to the injected mapper. Batch delete uses the inherited deleteBatchIds inside a transaction.
 * The list method returns a table-style map with count, data and code keys.
 */
package com.garnedor.hussar.bsp.organ.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.organ.dao.SysOrganTypeMapper;
import com.garnedor.hussar.bsp.organ.model.SysOrganType;
import com.garnedor.hussar.bsp.organ.service.ISysOrganTypeService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * SYS_ORGAN_TYPE表实现类
 */
@Service
public class SysOrganTypeServiceImpl extends ServiceImpl<SysOrganTypeMapper, SysOrganType> implements ISysOrganTypeService {

    @Resource
    private SysOrganTypeMapper sysOrganTypeMapper;

    @Override
    public Object getOrganTypeList(String page, String limit, String name, String code) {
        Map<String, Object> map = new HashMap<>();
        // Both page and limit must be non-empty, and they are parsed as integers, so non-numeric
        // text throws NumberFormatException. With page 2 and limit 10, the page asks for the
        // second ten rows, and its total becomes count. If either is missing, the map gets code
        // string 500 with null data and count. Success uses the number 0 instead.
        if (ToolUtil.isNotEmpty(page) && ToolUtil.isNotEmpty(limit)) {
            Page pages = new Page(Integer.valueOf(page).intValue(), Integer.valueOf(limit).intValue());
            List list = sysOrganTypeMapper.getOrganTypeList(pages, name, code);
            map.put("count", pages.getTotal());
            map.put("data", list);
            map.put("code", 0);
            return map;
        } else {
            map.put("data", null);
            map.put("code", "500");
            map.put("msg", "参数不符");
            map.put("count", null);
            return map;
        }

    }

    @Override
    public List getOrgTypeOption() {
        List<SysOrganType> list = sysOrganTypeMapper.getOrgTypeOption();
        return list;
    }

    @Override
    public void edit(SysOrganType sysOrganType) {
        sysOrganTypeMapper.updateById(sysOrganType);
    }

    @Override
    public void add(SysOrganType sysOrganType) {
        sysOrganTypeMapper.insert(sysOrganType);
    }

    @Override
    @Transactional
    public void delByIds(List list) {
        // The given ids go to the inherited batch delete as one call, so a runtime failure rolls
        // back the whole batch.
        this.deleteBatchIds(list);
    }
}
