package com.evlato.bsp.usermanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.usermanage.model.UnitstuffroleInfo;

/**
 * 人员角色关联关系 Mapper 接口
 */

public interface UnitstuffroleInfoMapper extends BaseMapper<UnitstuffroleInfo> {
}
