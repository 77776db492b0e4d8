/*
 * Adds key generation and a per-staff department lookup to the inherited MyBatis-Plus CRUD for
 * staff-department link rows.
 */
package com.evlato.bsp.usermanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;

import java.util.Map;

/**
 * <p>
 * 职员部门信息表(主兼职单位关系表) 服务类
 * </p>
 *
 */
public interface IStuffbranchInfoService extends IService<StuffbranchInfo> {
    /**
     * 从职员部门表获取下个id号
     * @return
     */
    String getNextTableId();

    Map<String,String> getStuffPartDept(String stuffId);
}
