/*
 * Spring routing data source that takes each connection's lookup key from DataSourceContextHolder,
 * so the target follows whatever type the current caller set there.
 */
package com.garnedor.hussar.core.mutidatasource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * @Description :自定义的动态数据源，继承abstractRoutingDataSource
 * 
 */
public class DynamicDataSource extends AbstractRoutingDataSource {
	
	private static final ThreadLocal contextHolder = new ThreadLocal();

	/**
	 * 获取datasource名称
	 * */
    protected Object determineCurrentLookupKey() {
		return DataSourceContextHolder.getDataSourceType();
	}
}
