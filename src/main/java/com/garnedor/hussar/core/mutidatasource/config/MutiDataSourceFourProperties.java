package com.garnedor.hussar.core.mutidatasource.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 第四个附加数据源配置（url为空时不启用）
 */
@Component
@ConfigurationProperties(prefix = "muti-datasource.four")
public class MutiDataSourceFourProperties extends MutiDataSourceProperties {
}
