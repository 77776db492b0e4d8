package com.evlato.bsp.usermanage.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.usermanage.model.StuffDict;
import com.evlato.bsp.usermanage.model.UserDict;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 职员信息表 服务类
 * </p>
 *
 */
public interface IStuffDictService extends IService<StuffDict> {

    /**
     * 职员列表（带搜索条件）
     * @param page
     * @param stuffName
     * @param stuffCode
     * @return
     */
    Page<Map<String, Object>> getStuffList(Page<Map<String, Object>> page,String stuffName, String userName,String stuffCode, String[] deptIds);

    /**
     * 职员信息添加
     * @param stuffDict
     * @param userDict
     * @param mainDeptId
     * @param mainDeptName
     * @param partTimeDeptId
     * @param partTimeDeptName
     * @param staffNature
     * @param photo
     */
    void stuffAdd(StuffDict stuffDict, UserDict userDict, String mainDeptId,
                                  String mainDeptName, String partTimeDeptId, String partTimeDeptName,
                                  String staffNature, String photo);

    /**
     * 职员信息修改
     * @param stuffDict
     * @param userDict
     * @param mainDeptId
     * @param mainDeptName
     * @param partTimeDeptId
     * @param partTimeDeptName
     * @param photo
     */
    void stuffEdit(StuffDict stuffDict, UserDict userDict, String mainDeptId,
                   String mainDeptName, String partTimeDeptId, String partTimeDeptName,
                   String photo);

    /**
     * 职员删除
     * @param stuffIds
     */
    void stuffDel(String stuffIds);

    /**
     * 获取职员树
     * @return
     */
    List<JsTree> getStuffTree();

    /**
     * 职员主办部门修改
     * @param stuffIds
     * @param mainDeptId
     * @param mainDeptName
     */
    void updateMainDept(String stuffIds, String mainDeptId, String mainDeptName);

    /**
     * 职员兼职部门修改
     * @param stuffIds
     * @param partTimeDeptId
     * @param partTimeDeptName
     */
    void updatePartDept(String stuffIds, String partTimeDeptId,
                        String partTimeDeptName);

    /**
     * 根据用户获取菜单树
     * @param userId
     * @return
     */
    List<JsTree> getMenuTreeByUserId(String userId);

    /**
     * 获取下一个职员编码
     * @param deptId
     * @return
     */
    String getNextStuffId(String deptId);
}
