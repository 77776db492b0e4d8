/*
 * Mapper for the user-role link table, adding two max-value lookups to the inherited CRUD.
 */
package com.evlato.bsp.rolemanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.rolemanage.model.UserroleInfo;

/**
 * <p>
 * 用户角色关联表 Mapper 接口
 * </p>
 */
public interface UserroleInfoMapper extends BaseMapper<UserroleInfo> {

    Double getMaxId();

    Double getMaxSort();

}
