package com.evlato.bsp.usermanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.usermanage.model.UnitstuffroleInfo;

/**
 * <p>
 * 单位职员角色关系表(人员类型关系表) 服务类
 * </p>
 *
 */
public interface IUnitstuffroleInfoService extends IService<UnitstuffroleInfo> {

}
