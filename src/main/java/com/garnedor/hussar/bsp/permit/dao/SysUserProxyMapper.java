package com.garnedor.hussar.bsp.permit.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.garnedor.hussar.bsp.permit.model.SysUserProxy;

/**
 * <p>
 * 代理人授权表 Mapper 接口
 * </p>
 *
 */
public interface SysUserProxyMapper extends BaseMapper<SysUserProxy> {

}
