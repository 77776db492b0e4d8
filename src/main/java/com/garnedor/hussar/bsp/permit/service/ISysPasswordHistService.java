package com.garnedor.hussar.bsp.permit.service;

import com.baomidou.mybatisplus.service.IService;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;

/**
 * <p>
 * 密码历史记录表 服务类
 * </p>
 * 
 */
public interface ISysPasswordHistService extends IService<SysPasswordHist> {
	
}
