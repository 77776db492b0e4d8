package com.evlato.bsp.modulemanage.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.modulemanage.dao.ResourceDictMapper;
import com.evlato.bsp.modulemanage.model.ResourceDict;
import com.evlato.bsp.modulemanage.service.IResourceService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 模块资源 服务实现类
 * </p>
 */
@Service
public class ResourceServiceImpl extends ServiceImpl<ResourceDictMapper, ResourceDict> implements IResourceService {

}
