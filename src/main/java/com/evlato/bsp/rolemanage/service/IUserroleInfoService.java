package com.evlato.bsp.rolemanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.rolemanage.model.UserroleInfo;

public interface IUserroleInfoService extends IService<UserroleInfo> {

    /**
     *保存角色人员的关联关系
     * @param userId 选择要为谁关联角色
     * @param roleIds 角色Id组成的以逗号分隔的字符串
     */
    void saveUserRole(String userId, String roleIds);

}
