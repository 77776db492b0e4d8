package com.evlato.bsp.deptmanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.deptmanage.model.DeptTypeDict;

/**
 * <p>
 * 部门类型字典 服务类
 * </p>
 *
 * @Description 部门类型字典 服务类
 */
public interface IDeptTypeDictService extends IService<DeptTypeDict> {

}
