package com.evlato.bsp.usermanage.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.usermanage.dao.StuffphotoDictMapper;
import com.evlato.bsp.usermanage.model.StuffphotoDict;
import com.evlato.bsp.usermanage.service.IStuffphotoDictService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 职员照片表 服务实现类
 * </p>
 *
 */
@Service
public class StuffphotoDictServiceImpl extends ServiceImpl<StuffphotoDictMapper, StuffphotoDict> implements IStuffphotoDictService {

}
