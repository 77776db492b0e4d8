package com.evlato.bsp.usermanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.usermanage.model.StuffphotoDict;

/**
 * 人员照片表 Mapper 接口
 */

public interface StuffphotoDictMapper extends BaseMapper<StuffphotoDict> {

}
