package com.garnedor.hussar.bsp.permit.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.bsp.permit.dao.SysPasswordHistMapper;
import com.garnedor.hussar.bsp.permit.model.SysPasswordHist;
import com.garnedor.hussar.bsp.permit.service.ISysPasswordHistService;

import org.springframework.stereotype.Service;

@Service
public class SysPasswordHistServiceImpl extends ServiceImpl<SysPasswordHistMapper, SysPasswordHist> implements ISysPasswordHistService {

}
