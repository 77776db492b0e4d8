/*
 * Dictionary map whose init and initBeWrapped overrides are both empty, so it defines no entries.
 */
package com.garnedor.hussar.common.constant.dictmap.base;

/**
 * 系统自定义字典格式化接口
 *
 */
public class SystemDict extends AbstractDictMap {

    @Override
    public void init() {

    }

    /**
     * 将定义的字典放入wrapped属性
     */
    @Override
    protected void initBeWrapped() {
    }
}
