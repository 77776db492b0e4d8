package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysGetBackPasswordMapper;
import com.garnedor.hussar.bsp.permit.model.SysGetBackPassword;
import com.garnedor.hussar.bsp.permit.service.ISysGetBackPasswordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 系统取回密码信息表 服务实现类
 * </p>
 * 
 */
@Service
public class SysGetBackPasswordServiceImpl extends ServiceImpl<SysGetBackPasswordMapper, SysGetBackPassword> implements ISysGetBackPasswordService {

}
