package com.evlato.bsp.deptmanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.deptmanage.model.DeptDict;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 部门字典 Mapper 接口
 * </p>
 *
 * @Description 部门字典 Mapper 接口
 */
public interface DeptDictMapper extends BaseMapper<DeptDict> {

    /**
     *
     * 分页查询部门列表
     * @return 部门列表
     */
    List<Map<String, Object>> getDeptList(Page<Map<String, Object>> page, @Param("deptName") String deptName,
                                          @Param("shortName") String shortName,
                                          @Param("deptType") String deptType,
                                          @Param("showIds") String[] showIds);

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
}
