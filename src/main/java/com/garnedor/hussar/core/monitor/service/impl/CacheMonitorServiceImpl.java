package com.garnedor.hussar.core.monitor.service.impl;

import com.garnedor.hussar.core.monitor.service.ICacheMonitorService;

import org.springframework.stereotype.Service;

/**
 * 缓存监控实现类
 */
@Service
public class CacheMonitorServiceImpl implements ICacheMonitorService {
}
