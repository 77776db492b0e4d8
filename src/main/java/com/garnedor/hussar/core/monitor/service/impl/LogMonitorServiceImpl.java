package com.garnedor.hussar.core.monitor.service.impl;

import com.garnedor.hussar.core.monitor.service.ILogMonitorService;

import org.springframework.stereotype.Service;

/**
 * 日志监控实现类
 */
@Service
public class LogMonitorServiceImpl implements ILogMonitorService {
}
