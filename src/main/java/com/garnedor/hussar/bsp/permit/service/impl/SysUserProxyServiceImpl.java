package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysUserProxyMapper;
import com.garnedor.hussar.bsp.permit.model.SysUserProxy;
import com.garnedor.hussar.bsp.permit.service.ISysUserProxyService;

import org.springframework.stereotype.Service;

@Service
public class SysUserProxyServiceImpl extends ServiceImpl<SysUserProxyMapper, SysUserProxy> implements ISysUserProxyService {

}
