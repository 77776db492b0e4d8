package com.garnedor.hussar.core.license.service;

/**
 * <p>
 *  授权管理服务类
 * </p>
 *
 */
public interface ILicenseService {

}
