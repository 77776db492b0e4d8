package com.evlato.bsp.devicesmanage.service;

import com.baomidou.mybatisplus.service.IService;
import com.evlato.bsp.devicesmanage.model.CardStuff;

import java.util.Map;

/**
* <p>
* 虚拟卡人员关系  服务类
* </p>
*/
public interface ICardStuffService extends IService<CardStuff> {
    
    /**
     * 获取虚拟卡相关信息
     * @param stuffId
     * @return
     */
    Map<String, String> getCardInfo( String stuffId );
    
    /**
     * 保存人员、人员图片与卡的对应关系
     * @param cardStuff
     */
    void saveCardInfo( CardStuff cardStuff );

}
