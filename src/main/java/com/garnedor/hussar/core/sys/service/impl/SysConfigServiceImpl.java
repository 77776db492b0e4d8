/*
 * Implements the system-parameter service interface, which declares no methods.
 */
package com.garnedor.hussar.core.sys.service.impl;

import com.garnedor.hussar.core.sys.service.ISysConfigService;

public class SysConfigServiceImpl implements ISysConfigService{
}
