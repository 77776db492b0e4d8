package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysGetBackPassword;

/**
 * <p>
 * 系统取回密码信息表 服务类
 * </p>
 * 
 */
public interface ISysGetBackPasswordService extends IService<SysGetBackPassword> {
	
}
