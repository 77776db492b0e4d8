/*
 * Keeps the Spring application context in a static field, which Spring sets when it creates this
 * component, so code outside the container can fetch beans. isReady lets callers such as
 * SM4Encrypt check first.
 */
package com.garnedor.hussar.core.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 静态方式取Spring的bean
 */
@Component("springContextHolder")
public class SpringContextHolder implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        SpringContextHolder.applicationContext = context;
    }

    public static ApplicationContext getApplicationContext() {
        if (applicationContext == null) {
            // Any call before Spring injects the context fails here rather than with a
            // NullPointerException.
            throw new IllegalStateException("applicationContext未注入，请在Spring中定义SpringContextHolder");
        }
        return applicationContext;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBean(String name) {
        // Unchecked cast, so a wrong target type fails with ClassCastException at the caller.
        return (T) getApplicationContext().getBean(name);
    }

    public static <T> T getBean(Class<T> requiredType) {
        return getApplicationContext().getBean(requiredType);
    }

    /**
     * 容器是否已启动
     */
    public static boolean isReady() {
        return applicationContext != null;
    }
}
