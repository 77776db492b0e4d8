package com.evlato.bsp.modulemanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.modulemanage.model.ResourceDict;

/**
 * <p>
 * 模块资源 服务类
 * </p>
 */
public interface IResourceService extends IService<ResourceDict> {

}
