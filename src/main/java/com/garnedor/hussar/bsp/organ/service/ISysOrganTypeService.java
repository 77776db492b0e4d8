package com.garnedor.hussar.bsp.organ.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.organ.model.SysOrganType;

import java.util.List;

/**
 * 组织机构类型维护管理接口
 */
public interface ISysOrganTypeService extends IService<SysOrganType> {

    /**
     * 获取组织机构类型维护列表
     *
     * @param page  页码
     * @param limit 每页条数
     * @param name  组织机构类型名称
     * @param code  组织机构类型code
     * @return 组织机构类型维护列表
     */
    Object getOrganTypeList(String page, String limit, String name, String code);

    /**
     * 获得组织类型选项
     *
     * @return 组织类型选项
     */
    List<SysOrganType> getOrgTypeOption();

    /**
     * 添加组织机构类型
     *
     * @param sysOrganType 组织机构类型
     */
    void add(SysOrganType sysOrganType);

    /**
     * 修改组织机构类型
     *
     * @param sysOrganType 组织机构类型
     */
    void edit(SysOrganType sysOrganType);

    /**
     * 根据id删除组织机构类型(数组)
     *
     * @param list id数组
     */
    void delByIds(List list);

}
