package com.evlato.bsp.usermanage.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.usermanage.dao.UnitstuffroleInfoMapper;
import com.evlato.bsp.usermanage.model.UnitstuffroleInfo;
import com.evlato.bsp.usermanage.service.IUnitstuffroleInfoService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 单位职员角色关系表(人员类型关系表) 服务实现类
 * </p>
 *
 */
@Service
public class UnitstuffroleInfoServiceImpl extends ServiceImpl<UnitstuffroleInfoMapper, UnitstuffroleInfo> implements IUnitstuffroleInfoService {

}
