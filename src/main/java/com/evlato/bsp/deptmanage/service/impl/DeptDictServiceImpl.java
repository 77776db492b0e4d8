/*
 * Serves department data. The paged listing and the max-value lookups pass straight to the mapper,
 * while the tree is narrowed for integrated-unit members to their own department and its
 * ancestors. Sort moves swap sort values between neighboring rows. Custom queries go through the
 * injected deptDictMapper, and selectOne and updateBatchById come from the inherited ServiceImpl.
 */
package com.evlato.bsp.deptmanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.dao.DeptDictMapper;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.deptmanage.service.IDeptDictService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 部门字典 服务实现类
 * </p>
 *
 * @Description 部门字典 服务实现类
 */
@Service
public class DeptDictServiceImpl extends ServiceImpl<DeptDictMapper, DeptDict> implements IDeptDictService {

    @Resource
    private DeptDictMapper deptDictMapper;

    @Override
    public Page<Map<String, Object>> getDeptList(Page<Map<String, Object>> page, String deptName, String shortName, String deptType, String[] showIds) {
        // The mapper receives the same Page object, so its bounds apply to the query; the returned
        // rows are stored on that object, which is then returned.
        page.setRecords(deptDictMapper.getDeptList(page, deptName, shortName, deptType, showIds));
        return page;
    }

    @Override
    public List<JsTree> getDeptTree() {
        List<JsTree> allDept = deptDictMapper.getDeptTree();
        ShiroUser shiroUser = ShiroKit.getUser();
        // For these users the result is the chain of ancestors, nearest parent first, followed by
        // the user's own department last. For example, own department C under B, under root A,
        // gives [B, A, C].
        if (shiroUser.isIntegratedUnitMember()) {
            //如果当前用户为一体化成员,返回其本部门及各级上级部门list
            List<JsTree> ownList = new ArrayList<>();
            JsTree dept = new JsTree();
            for (JsTree node : allDept) {
                if (shiroUser.getDeptId().equals(node.getId())) {
                    dept = node;
                    break;
                }
            }
            getOwnDeptStructure(dept, allDept, ownList);
            ownList.add(dept);
            return ownList;
        } else {
            return allDept;
        }
    }

    /*获取本级上级部门信息方法*/
    public void getOwnDeptStructure(JsTree dept, List<JsTree> allNodes, List<JsTree> result) {
        for (JsTree node : allNodes) {
            // Only the first node whose id equals the parent id is taken before the loop breaks,
            // so each level adds one ancestor. Recursion stops at a node whose parent is "#", or
            // when no node matches.
            if (dept.getParent().equals(node.getId())) {
                result.add(node);
                if (!"#".equals(node.getParent())) {
                    getOwnDeptStructure(node, allNodes, result);
                }
                break;
            }
        }
    }

    @Override
    public String getMaxDeptId() {
        return deptDictMapper.getMaxDeptId();
    }

    @Override
    public Double getMaxDeptOrder() {
        return deptDictMapper.getMaxDeptOrder();
    }

    @Override
    public void deptSortMove(String deptId, boolean isUp) {
        DeptDict currentDept = deptDictMapper.selectById(deptId);
        Wrapper<DeptDict> ew = new EntityWrapper<DeptDict>().and();
        if (isUp) {
            // Descending order over the smaller values puts the nearest preceding row first. The
            // comparison spans the whole table, not just sibling departments.
            ew.lt("I_SORTID", currentDept.getiSortid()).orderBy("I_SORTID", false);
        } else {
            ew.gt("I_SORTID", currentDept.getiSortid()).orderBy("I_SORTID", true);
        }
        DeptDict changeDept = super.selectOne(ew);
        if (ToolUtil.isNotEmpty(changeDept)) {
            // With values 1, 2 and 3, the row at 2 moving up takes 1 and its neighbor takes 2;
            // both rows are then written in one batch update.
            Double temp = currentDept.getiSortid();
            currentDept.setiSortid(changeDept.getiSortid());
            changeDept.setiSortid(temp);
            List<DeptDict> list = new ArrayList<>();
            list.add(currentDept);
            list.add(changeDept);
            super.updateBatchById(list);
        } else {
            // No strictly smaller or larger sort value exists, so the row is already at that end
            // and the move is refused with an exception.
            HussarException e = new HussarException(BizExceptionEnum.DB_RESOURCE_NULL);
            e.setMessage("此条目已经为" + (isUp ? "第一条！" : "最后一条！"));
            throw e;
        }
    }
}
