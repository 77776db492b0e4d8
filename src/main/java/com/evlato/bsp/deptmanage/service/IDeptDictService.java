package com.evlato.bsp.deptmanage.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.deptmanage.model.DeptDict;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 部门字典 服务类
 * </p>
 *
 * @Description 部门字典 服务类
 */
public interface IDeptDictService extends IService<DeptDict> {

    /**
     *
     * 分页查询部门列表
     * @return 部门列表
     */
    Page<Map<String, Object>> getDeptList(Page<Map<String, Object>> page, String deptName, String shortName, String deptType, String[] showIds);

    /**
     * 获取部门树
     * @return 部门树
     */
    List<JsTree> getDeptTree();

    /**
     * 获取最大部门id
     * @return 部门id
     */
    String getMaxDeptId();

    /**
     * 获取最大排序值
     *
     * @return 排序值
     */
    Double getMaxDeptOrder();

    /**
     * 部门排序上移或下移,与相邻部门交换排序值
     */
    void deptSortMove(String deptId, boolean isUp);
}
