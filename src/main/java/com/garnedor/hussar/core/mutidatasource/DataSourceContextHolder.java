/*
 * Reads the data source name stored for the current thread.
 */
package com.garnedor.hussar.core.mutidatasource;

/**
 * 当前线程所用数据源的名称；未设置时用默认数据源
 */
public class DataSourceContextHolder {

    /**
     * One value per thread; it reads null on a thread where nothing was stored.
     */
    private static final ThreadLocal<String> CONTEXT_HOLDER = new ThreadLocal<>();

    public static String getDataSourceType() {
        return CONTEXT_HOLDER.get();
    }
}
