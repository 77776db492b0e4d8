/*
 * Implements module maintenance over two mappers: the module row in US_B_MODULE_DICT and its
 * resource rows in US_B_RESOURCE_DICT, linked by module code. Each write method runs in one
 * transaction that rolls back on any exception, so module and resource change together. Each write
 * also evicts every entry of the menu_info cache, so menus are rebuilt from the new data. The list
 * methods pass the page to the mapper query and put the returned rows into that same page.
 */
package com.evlato.bsp.modulemanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.constants.Const;
import com.evlato.bsp.modulemanage.dao.ModuleDictMapper;
import com.evlato.bsp.modulemanage.dao.ResourceDictMapper;
import com.evlato.bsp.modulemanage.model.ModuleDict;
import com.evlato.bsp.modulemanage.model.ResourceDict;
import com.evlato.bsp.modulemanage.service.IModuleDictService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 模块字典 服务实现类
 * </p>
 */
@Service
public class ModuleDictServiceImpl extends ServiceImpl<ModuleDictMapper, ModuleDict> implements IModuleDictService {

    @Resource
    private ModuleDictMapper moduleDictMapper;

    @Resource
    private ResourceDictMapper resourceDictMapper;

    @Override
    public Page<Map<String, Object>> getModuleList(Page<Map<String, Object>> page, String moduleName) {
        page.setRecords(moduleDictMapper.getModuleList(page, moduleName));
        return page;
    }

    /**
     * Both inserts share one transaction, so if the resource insert fails the module insert is
     * undone. allEntries clears the whole menu_info cache, not one user's key.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "menu_info", allEntries = true)
    public void moduleAddSave(ModuleDict moduleDict, ResourceDict resource) {
        moduleDictMapper.insert(moduleDict);
        // Drops any incoming id so the UUID key type creates a fresh one; an id posted with the
        // form would otherwise be inserted as given.
        resource.setsResourceid(null);
        // The module code is supplied by the caller, so it is already known here and links the
        // resource to the new module.
        resource.setsModulecode(moduleDict.getsModulecode());
        // A form without a type still saves a menu resource.
        if (ToolUtil.isEmpty(resource.getsResourcenametype())) {
            resource.setsResourcenametype(Const.MENU_RES_TYPE);
        }
        resourceDictMapper.insert(resource);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "menu_info", allEntries = true)
    public void moduleEditSave(ModuleDict moduleDict, ResourceDict resource) {
        moduleDictMapper.updateById(moduleDict);
        resource.setsModulecode(moduleDict.getsModulecode());
        if (ToolUtil.isEmpty(resource.getsResourcenametype())) {
            resource.setsResourcenametype(Const.MENU_RES_TYPE);
        }
        // An id means the resource row exists and is updated. No id, for example when editing a
        // module whose resource was never saved, means a new row is inserted.
        if (ToolUtil.isNotEmpty(resource.getsResourceid())) {
            resourceDictMapper.updateById(resource);
        } else {
            resourceDictMapper.insert(resource);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @CacheEvict(value = "menu_info", allEntries = true)
    public void moduleDelete(List<String> moduleCodes) {
        moduleDictMapper.deleteBatchIds(moduleCodes);
        // Resources are matched by module code, not by id, so every resource of each listed module
        // is removed in the same transaction as the modules.
        resourceDictMapper.delete(new EntityWrapper<ResourceDict>().in("S_MODULECODE", moduleCodes));
    }

    @Override
    public Page<Map<String, Object>> getPersonalizedList(Page<Map<String, Object>> page, String moduleName, String userId) {
        page.setRecords(moduleDictMapper.getPersonalizedList(page, moduleName, userId));
        return page;
    }
}
