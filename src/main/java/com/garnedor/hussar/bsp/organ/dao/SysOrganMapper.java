/*
 * Declares data access for organ rows: the inherited base mapper gives the standard CRUD, and two
 * added statements delete an organ by structure id and list organs page by page.
 */
package com.garnedor.hussar.bsp.organ.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.bsp.organ.model.SysOrgan;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SYS_ORGAN表DAO
 */
public interface SysOrganMapper extends BaseMapper<SysOrgan> {

    /**
     * 删除机构信息
     *
     * @param orgId 机构id
     */
    void deleteByStruId(@Param("orgId") String orgId);

    /**
     * getPageList stores the returned rows as the records of the same page object it passes in
     * here.
     */
    List selectOrgList(Page page, String keyword);

}
