/*
 * Service contract for module maintenance. It covers paged listing, adding, editing and deleting a
 * module together with its resource, and a per-user paged listing that marks the modules granted
 * to that user.
 */
package com.evlato.bsp.modulemanage.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.modulemanage.model.ModuleDict;
import com.evlato.bsp.modulemanage.model.ResourceDict;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 模块字典 服务类
 * </p>
 */
public interface IModuleDictService extends IService<ModuleDict> {

    /**
     * Fills the records of the given page, filtered by moduleName, and returns that same page
     * object.
     */
    Page<Map<String, Object>> getModuleList(Page<Map<String, Object>> page, String moduleName);

    /**
     * 保存新增模块及其菜单资源
     */
    void moduleAddSave(ModuleDict moduleDict, ResourceDict resource);

    /**
     * Updates the module, then updates the resource when it has an id and inserts it otherwise.
     */
    void moduleEditSave(ModuleDict moduleDict, ResourceDict resource);

    /**
     * 删除模块及其资源
     *
     * @param moduleCodes 模块编码
     */
    void moduleDelete(List<String> moduleCodes);

    /**
     * Same paging contract as getModuleList, with rows carrying that user's grant mark.
     */
    Page<Map<String, Object>> getPersonalizedList(Page<Map<String, Object>> page, String moduleName, String userId);
}
