/*
 * Implements the role-to-menu link service by handing the menu-id lookup straight to the injected
 * mapper and leaving everything else to the generic MyBatis-Plus service.
 */
package com.evlato.bsp.rolemanage.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.rolemanage.dao.RolemoduleInfoMapper;
import com.evlato.bsp.rolemanage.model.RolemoduleInfo;
import com.evlato.bsp.rolemanage.service.IRolemoduleInfoService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RolemoduleInfoServiceImpl extends ServiceImpl<RolemoduleInfoMapper, RolemoduleInfo> implements IRolemoduleInfoService {

    @Resource
    private RolemoduleInfoMapper rolemoduleInfoMapper;

    @Override
    public List<String> getMenuIdByRoleId(String roleId) {
        // Returns the mapper's list reference directly, with no filtering.
        return rolemoduleInfoMapper.getMenuIdByRoleId(roleId);
    }
}
