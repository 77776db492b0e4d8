package com.garnedor.hussar.bsp.organ.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.model.SysOrgan;
import com.garnedor.hussar.bsp.organ.model.SysStru;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 组织机构管理接口
 */
@Service
public interface SysOrgManageService {

    /**
     * 获取机构树
     *
     * @param needUser 是否需要人员树
     * @return 机构树
     */
    List<Map<String, Object>> getOrgTree(String needUser);

    /**
     * 根据机构id获取机构信息
     *
     * @param id 机构id
     * @return 机构信息
     */
    Map<String, Object> getOrgInfoById(String id);

    /**
     * 保存机构信息
     *
     * @param sysStru  机构结构
     * @param sysOrgan 机构
     * @param type     是否新增
     */
    void orgInfoSave(SysStru sysStru, SysOrgan sysOrgan, Boolean type);

    /**
     * 根据非根机构code获取非根机构id
     *
     * @param code   机构code
     * @param isRoot 是否是根机构
     * @return 非根机构id
     */
    List<Map<String, Object>> getOrgRoleByCode(String code, String isRoot);

    /**
     * 根据机构id获取该机构下级机构树
     *
     * @param struId     机构id
     * @param needUser   是否需要人员树
     * @return 下级机构树
     */
    List<Map<String, Object>> getOrgTreeById(String struId, String needUser);

    /**
     * 获取本机构及其下级机构树
     *
     * @param id 登录用户所在机构
     * @return 本机构及其下级机构树
     */
    List<Map<String, Object>> selfRoleTree(String[] id);

    /**
     * 对拖动后的机构树进行排序
     *
     * @param param 拖动后的机构树
     */
    void saveOrgTreeOrder(JSONArray param);

    /**
     * 获取机构人员树
     *
     * @return 机构人员树
     */
    List<Map<String, Object>> getUserTree();

    /**
     * 根据本人代理列表岗位获取机构树
     *
     * @param principalId 本人代理列表岗位
     * @return 机构树
     */
    List<Map<String, Object>> getProxyTree(String[] principalId);

    /**
     * 获取排序后的机构人员树
     *
     * @param id 登录用户机构id
     * @return 机构人员树
     */
    List<Map<String, Object>> getUserOrderTree(String id);

    /**
     * 根据机构id删除机构，存在下级机构或关联数据时不删除
     *
     * @param id 机构id
     * @return 是否删除成功的提醒
     */
    JSONObject delOrgById(String id);

    /**
     * 获取同级机构排序号最大值
     *
     * @param parentId 同级机构父id
     * @return 同级机构排序号最大值
     */
    Long getMaxOrderById(String parentId);

    /**
     * 查询机构信息
     *
     * @param page    分页信息
     * @param keyword 机构名称
     * @return 分页后的机构信息
     */
    Page<Map<String, Object>> getPageList(Page page, String keyword);

    /**
     * 查询负责人选择列表
     *
     * @param page           分页信息
     * @param userName       人员名称
     * @param departmentName 岗位名称
     * @return 分页后的人员信息
     */
    Page getPrincipalSelectList(Page page, String userName, String departmentName);

    /**
     * 获取除移动机构和移动机构后代的机构树
     *
     * @param id         移动机构id
     * @param needEnd    是否包含人员
     * @return 除移动机构和移动机构后代的机构树
     */
    List<Map<String, Object>> orgChangeById(String id, String needEnd);

    /**
     * 移动机构到其他组织结构下
     *
     * @param orgId    被移动机构id
     * @param parentId 要移入的公共机构
     * @param orgType  被移动的机构的机构code
     * @param isRoot   被移动的机构的机构code是否是根机构
     * @param level    被移动的机构的level
     * @return 是否移动成功
     */
    JSONObject orgTreeChange(String orgId, String parentId, String orgType, String isRoot, String level);

    /**
     * 更新移动节点的顺序，上移或下移一个相邻的节点
     *
     * @param struId  节点ID
     * @param isUp    是否上移
     */
    void updateMoveNode(String struId, boolean isUp);
}
