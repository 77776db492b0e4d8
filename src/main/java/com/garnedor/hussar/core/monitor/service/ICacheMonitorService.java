package com.garnedor.hussar.core.monitor.service;

/**
 * 缓存监控服务
 */
public interface ICacheMonitorService {
}
