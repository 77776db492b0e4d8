package com.garnedor.hussar.core.monitor.dao;

/**
 * 缓存监控Mapper类
 */
public interface CacheMapper {
}
