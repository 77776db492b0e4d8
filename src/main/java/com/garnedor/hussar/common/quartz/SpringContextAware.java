/*
 * Keeps the Spring context in a static field when the container hands it over, so objects outside
 * Spring can fetch beans by name.
 */
package com.garnedor.hussar.common.quartz;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 供Quartz监听器等非Spring管理的对象按名称取得Bean
 */
@Component
public class SpringContextAware implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        SpringContextAware.applicationContext = context;
    }

    /**
     * Until the context has been set, the field is null and this call throws NullPointerException.
     */
    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
