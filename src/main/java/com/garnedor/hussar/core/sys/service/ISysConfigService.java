package com.garnedor.hussar.core.sys.service;

/**
 * 系统参数表管理Service接口
 */
public interface ISysConfigService {
}
