/*
 * Maintains a three-level menu hierarchy: modules, functions under modules and resources under
 * functions, with one mapper per level plus the role-resource mapper for delete checks. A save
 * inserts when no id is present, placing the node after its siblings via nextOrder, and updates
 * otherwise. Deletes return a success/msg JSON result and refuse while a node still has children
 * or, for a resource, role assignments. Drag-and-drop ordering rewrites sibling order as 1..n from
 * array position. Moving a node to a new parent appends it at the end of that parent's children.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.permit.dao.SysFunctionsMapper;
import com.garnedor.hussar.bsp.permit.dao.SysModulesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysResourcesMapper;
import com.garnedor.hussar.bsp.permit.dao.SysRoleResourceMapper;
import com.garnedor.hussar.bsp.permit.model.SysFunctions;
import com.garnedor.hussar.bsp.permit.model.SysModules;
import com.garnedor.hussar.bsp.permit.model.SysResources;
import com.garnedor.hussar.bsp.permit.service.ISysResManageService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 模块、功能、资源维护服务实现类
 * </p>
 *
 */
@Service
public class SysResManageServiceImpl implements ISysResManageService {

    @Resource
    private SysModulesMapper sysModulesMapper;
    @Resource
    private SysFunctionsMapper sysFunctionsMapper;
    @Resource
    private SysResourcesMapper sysResourcesMapper;
    @Resource
    private SysRoleResourceMapper sysRoleResourceMapper;

    //功能菜单树：模块、功能及资源
    @Override
    public List<Map<String, Object>> getResTree() {
        // Module rows come first and resource rows are appended to the list the module query
        // returned, so the caller receives one flat node list covering both levels.
        List<Map<String, Object>> list = sysModulesMapper.getModulesTree();
        list.addAll(sysResourcesMapper.getResTree());
        return list;
    }

    @Override
    public List<Map<String, Object>> getMenuResTree(String resType) {
        return sysModulesMapper.getMenuModulesTree(resType);
    }

    @Override
    public SysModules getModuleInfoById(String moduleId) {
        return sysModulesMapper.getModuleInfoById(moduleId);
    }

    @Override
    public SysModules getModuleById(String moduleId) {
        return sysModulesMapper.selectById(moduleId);
    }

    @Override
    public SysFunctions getFunctionInfoById(String functionId) {
        return sysFunctionsMapper.getFunctionInfoById(functionId);
    }

    @Override
    public SysFunctions getFunctionById(String functionId) {
        return sysFunctionsMapper.selectById(functionId);
    }

    @Override
    public SysResources getResourceInfoById(String resourceId) {
        return sysResourcesMapper.getResourceInfoById(resourceId);
    }

    //无ID为新增，排在同级最后；有ID为修改
    @Override
    @Transactional
    public void moduleSave(SysModules module) {
        // An empty id marks a new module; it is reset to null so the insert generates the key
        // instead of storing the empty value.
        if (ToolUtil.isEmpty(module.getModuleId())) {
            module.setModuleId(null);
            if (ToolUtil.isEmpty(module.getParentId())) {
                // A new module with no parent is attached under the node whose id is "1".
                module.setParentId("1");
            }
            // The new module goes last among its siblings, one past the highest existing order
            // under the same parent.
            module.setModuleOrder(nextOrder(sysModulesMapper.getMaxOrderByParentId(module.getParentId())));
            sysModulesMapper.insert(module);
        } else {
            sysModulesMapper.updateById(module);
        }
    }

    @Override
    @Transactional
    public void functionSave(SysFunctions function) {
        if (ToolUtil.isEmpty(function.getFunctionId())) {
            function.setFunctionId(null);
            // Functions are ordered among the functions of the same module, with the module id
            // serving as the parent.
            function.setFunctionOrder(nextOrder(sysFunctionsMapper.getMaxOrderByParentId(function.getModuleId())));
            sysFunctionsMapper.insert(function);
        } else {
            sysFunctionsMapper.updateById(function);
        }
    }

    @Override
    @Transactional
    public void resourceSave(SysResources resource) {
        if (ToolUtil.isEmpty(resource.getResourceId())) {
            resource.setResourceId(null);
            // Resources are ordered among the resources of the same function.
            resource.setResourceOrder(nextOrder(sysResourcesMapper.getMaxOrderByParentId(resource.getFunctionId())));
            sysResourcesMapper.insert(resource);
        } else {
            sysResourcesMapper.updateById(resource);
        }
    }

    //模块类型（IS_LEAF）在有下级模块或功能时不能修改
    @Override
    public boolean isAllowEditModule(SysModules module) {
        SysModules old = sysModulesMapper.selectById(module.getModuleId());
        // Editing is allowed when the module is not found, when no leaf flag is sent, or when the
        // flag is unchanged; only a real change of IS_LEAF needs the child check.
        if (old == null || module.getIsLeaf() == null || module.getIsLeaf().equals(old.getIsLeaf())) {
            return true;
        }
        // Changing the flag requires no child modules and no functions, e.g. a module holding one
        // function cannot switch type.
        return sysModulesMapper.getModulesByParentId(module.getModuleId()).isEmpty()
                && sysFunctionsMapper.getFunctionsByModuleId(module.getModuleId()).isEmpty();
    }

    @Override
    @Transactional
    public JSONObject delModule(String moduleId) {
        // Children are checked before deleting, so no orphans are left; on refusal nothing is
        // deleted and success is false.
        if (!sysModulesMapper.getModulesByParentId(moduleId).isEmpty()
                || !sysFunctionsMapper.getFunctionsByModuleId(moduleId).isEmpty()) {
            return result(false, "删除失败！（存在下级模块或功能）");
        }
        sysModulesMapper.deleteById(moduleId);
        return result(true, "删除成功！");
    }

    @Override
    @Transactional
    public JSONObject delFunction(String functionId) {
        if (!sysResourcesMapper.getResourcesByFunctionId(functionId).isEmpty()) {
            return result(false, "删除失败！（存在下级资源）");
        }
        sysFunctionsMapper.deleteById(functionId);
        return result(true, "删除成功！");
    }

    @Override
    @Transactional
    public JSONObject delResource(String resourceId) {
        // A resource still assigned to any role cannot be deleted; removing the role's permissions
        // first lets this pass.
        if (!sysRoleResourceMapper.getRoleResourceByResourceId(resourceId).isEmpty()) {
            return result(false, "删除失败！（资源已分配给角色）");
        }
        sysResourcesMapper.deleteById(resourceId);
        return result(true, "删除成功！");
    }

    @Override
    public List<Map<String, Object>> moduleTreeById(String startId) {
        return sysModulesMapper.moduleTreeById(startId);
    }

    @Override
    public List<Map<String, Object>> functionTreeByModuleId(String moduleId) {
        return sysFunctionsMapper.functionTreeByModuleId(moduleId);
    }

    @Override
    public List<Map<String, Object>> resourceTreeByModuleId(String functionId) {
        return sysResourcesMapper.resourceTreeByModuleId(functionId);
    }

    @Override
    @Transactional
    public void saveModuleTreeOrder(JSONArray resource) {
        for (int i = 0; i < resource.size(); i++) {
            // Array position becomes the order, so the first element gets "1" and the fifth gets
            // "5"; siblings left out of the array keep their old order values.
            sysModulesMapper.updateOrderById(nodeId(resource, i), String.valueOf(i + 1));
        }
    }

    @Override
    @Transactional
    public void saveFunctionTreeOrder(JSONArray resource) {
        for (int i = 0; i < resource.size(); i++) {
            // Same 1-based positional ordering, applied to functions.
            sysFunctionsMapper.updateOrderById(nodeId(resource, i), String.valueOf(i + 1));
        }
    }

    @Override
    @Transactional
    public void saveResourceTreeOrder(JSONArray resource) {
        for (int i = 0; i < resource.size(); i++) {
            // Same 1-based positional ordering, applied to resources.
            sysResourcesMapper.updateOrderById(nodeId(resource, i), String.valueOf(i + 1));
        }
    }

    @Override
    public List<Map<String, Object>> moduleChangeById(String moduleId, String isLeaf) {
        return sysModulesMapper.moduleChangeTreeById(moduleId, isLeaf);
    }

    @Override
    public List<Map<String, Object>> resourceChangeById(String resourceId) {
        return sysFunctionsMapper.resourceChangeById(resourceId);
    }

    @Override
    @Transactional
    public void moduleTreeChange(String moduleId, String parentId) {
        // The target parent's current maximum is read before the move, so the moved module lands
        // last among its new siblings.
        sysModulesMapper.moduleTreeChange(moduleId, parentId, nextOrder(sysModulesMapper.getMaxOrderByParentId(parentId)));
    }

    @Override
    @Transactional
    public void functionTreeChange(String functionId, String parentId) {
        // The function lands last among the functions of the target module.
        sysFunctionsMapper.functionTreeChange(functionId, parentId, nextOrder(sysFunctionsMapper.getMaxOrderByParentId(parentId)));
    }

    @Override
    @Transactional
    public void resourceTreeChange(String resourceId, String parentId) {
        // The resource lands last among the resources of the target function.
        sysResourcesMapper.resourceTreeChange(resourceId, parentId, nextOrder(sysResourcesMapper.getMaxOrderByParentId(parentId)));
    }

    @Override
    public List<Map<String, Object>> selfResourceTree(String[] resourceIds) {
        return sysResourcesMapper.selfResourceTree(resourceIds);
    }

    private BigDecimal nextOrder(Long max) {
        // A null maximum means no siblings, which starts at 1; otherwise the result is max + 1,
        // e.g. existing orders 1..7 give 8.
        return new BigDecimal(max == null ? 1 : max + 1);
    }

    //节点为ID字符串或带id/ID的对象
    private String nodeId(JSONArray arr, int i) {
        // Elements may be plain id strings or node objects; the key "id" wins when both keys
        // exist, and an object with neither key yields null.
        Object o = arr.get(i);
        if (o instanceof JSONObject) {
            JSONObject node = (JSONObject) o;
            return node.containsKey("id") ? node.getString("id") : node.getString("ID");
        }
        // Non-object elements go through String.valueOf, so a numeric id 12 becomes "12".
        return String.valueOf(o);
    }

    /**
     * Result shape shared by all three delete methods: a success flag plus a message for display.
     */
    private JSONObject result(boolean success, String msg) {
        JSONObject json = new JSONObject();
        json.put("success", success);
        json.put("msg", msg);
        return json;
    }
}
