package com.garnedor.hussar.core.monitor.service;

/**
 * 日志监控服务
 */
public interface ILogMonitorService {
}
