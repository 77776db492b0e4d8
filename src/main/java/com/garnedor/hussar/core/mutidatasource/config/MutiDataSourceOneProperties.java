package com.garnedor.hussar.core.mutidatasource.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 第一个附加数据源配置（url为空时不启用）
 */
@Component
@ConfigurationProperties(prefix = "muti-datasource.one")
public class MutiDataSourceOneProperties extends MutiDataSourceProperties {
}
