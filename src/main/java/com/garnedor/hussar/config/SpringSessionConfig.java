package com.garnedor.hussar.config;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;

/**
 * SpringSession配置
 */
@ConditionalOnProperty(prefix = "hussar", name = "spring-session-open", havingValue = "true")
public class SpringSessionConfig {
}
