package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysUserProxy;

/**
 * <p>
 * 委托申请表 服务类
 * </p>
 * 
 */
public interface ISysUserProxyService extends IService<SysUserProxy> {
	
}
