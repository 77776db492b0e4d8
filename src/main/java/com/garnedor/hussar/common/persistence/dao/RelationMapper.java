package com.garnedor.hussar.common.persistence.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.common.persistence.model.Relation;

/**
 * <p>
 * 角色和菜单关联表 Mapper 接口
 * </p>
 *
 */
public interface RelationMapper extends BaseMapper<Relation> {

}
