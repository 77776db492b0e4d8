package com.evlato.bsp.deptmanage.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.deptmanage.dao.DeptTypeDictMapper;
import com.evlato.bsp.deptmanage.model.DeptTypeDict;
import com.evlato.bsp.deptmanage.service.IDeptTypeDictService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 部门类型字典 服务实现类
 * </p>
 *
 * @Description 部门类型字典 服务实现类
 */
@Service
public class DeptTypeDictServiceImpl extends ServiceImpl<DeptTypeDictMapper, DeptTypeDict> implements IDeptTypeDictService {

}
