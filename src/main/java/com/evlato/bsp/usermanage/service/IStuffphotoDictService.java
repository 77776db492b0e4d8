package com.evlato.bsp.usermanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.usermanage.model.StuffphotoDict;

/**
 * <p>
 * 职员照片表 服务类
 * </p>
 *
 */
public interface IStuffphotoDictService extends IService<StuffphotoDict> {

}
