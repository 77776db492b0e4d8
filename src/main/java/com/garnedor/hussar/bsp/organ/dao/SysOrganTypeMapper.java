/*
 * Declares data access for organ type rows: a paged list filtered by name and code, plus a full
 * list used for selection options.
 */
package com.garnedor.hussar.bsp.organ.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.model.SysOrganType;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SYS_ORGAN_TYPE表DAO
 */
public interface SysOrganTypeMapper extends BaseMapper<SysOrganType> {

    /**
     * getOrganTypeList reads the page's total after this call and reports it as the count.
     */
    List getOrganTypeList(Page page, @Param("name") String name, @Param("code") String code);

    List<SysOrganType> getOrgTypeOption();
}
