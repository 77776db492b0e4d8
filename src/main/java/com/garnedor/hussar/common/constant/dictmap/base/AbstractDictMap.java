/*
 * Base for dictionaries that map field names to display names; the constructor fills the shared
 * map by calling init and then initBeWrapped.
 */
package com.garnedor.hussar.common.constant.dictmap.base;

import java.util.HashMap;

/**
 * 字典映射抽象类：字段名 -> 中文名
 */
public abstract class AbstractDictMap {

    protected HashMap<String, String> dictory = new HashMap<>();

    /**
     * These run before subclass field initializers, so init must not rely on subclass fields.
     */
    public AbstractDictMap() {
        init();
        initBeWrapped();
    }

    /**
     * 初始化字段英文名称和中文名称对应的字典
     */
    public abstract void init();

    /**
     * 初始化需要被包装的字段
     */
    protected abstract void initBeWrapped();

    public String get(String key) {
        return this.dictory.get(key);
    }

    public void put(String key, String value) {
        this.dictory.put(key, value);
    }
}
