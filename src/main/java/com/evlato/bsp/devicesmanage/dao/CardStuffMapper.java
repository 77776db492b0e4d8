package com.evlato.bsp.devicesmanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.devicesmanage.model.CardStuff;

/**
* <p>
* 虚拟卡人员关系 Mapper 接口
* </p>
*/
public interface CardStuffMapper extends BaseMapper<CardStuff> {
    
    /**
     * 人员卡的顺序号
     *
     */
    public Double getMaxOrder();
    
    /**
     * 获取最大ID
     * @return
     */
    String getMaxId();
    
}
