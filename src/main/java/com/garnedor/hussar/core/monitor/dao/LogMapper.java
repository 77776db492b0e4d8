package com.garnedor.hussar.core.monitor.dao;

/**
 * 日志监控Mapper类
 */
public interface LogMapper {
}
