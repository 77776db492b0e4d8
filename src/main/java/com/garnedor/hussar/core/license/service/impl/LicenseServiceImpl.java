package com.garnedor.hussar.core.license.service.impl;

import com.garnedor.hussar.core.license.service.ILicenseService;

/**
 * <p>
 * 授权管理服务实现类
 * </p>
 *
 */
public class LicenseServiceImpl implements ILicenseService {
}
