/*
 * Inserts user-role rows directly, with no pending-approval step and no cache eviction, unlike
 * approval through the user-role audit service.
 */
package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysUserRoleMapper;
import com.garnedor.hussar.bsp.permit.model.SysUserRole;
import com.garnedor.hussar.bsp.permit.service.ISysUserRoleService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户相关角色信息表 服务实现类
 * </p>
 */
@Service
public class SysUserRoleServiceImpl extends ServiceImpl<SysUserRoleMapper, SysUserRole> implements ISysUserRoleService {

    @Override
    public void addRecord(SysUserRole sysUserRoleUpdate) {
        baseMapper.insert(sysUserRoleUpdate);
    }
}
