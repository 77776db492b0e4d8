/*
 * Maps the interface user keys userId, userName and isLock to Chinese labels by calling the
 * inherited put once per key in init.
 */
package com.garnedor.hussar.bsp.permit.dictmap;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;

/**
 * 字典映射中英文转化的接口管理
 *
 */
public class InterfaceManagerDict extends AbstractDictMap {
    @Override
    public void init() {
        put("userId","用户id");
        put("userName","接口用户名称");
        put("isLock","是否锁定");
    }

    @Override
    protected void initBeWrapped() {
    }
}
