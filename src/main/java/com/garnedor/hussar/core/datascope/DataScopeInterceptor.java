/*
 * MyBatis plugin bound to StatementHandler.prepare that currently passes every statement through
 * unchanged.
 */
package com.garnedor.hussar.core.datascope;

import java.sql.Connection;
import java.util.Properties;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;

/**
 * 数据范围拦截器（没有需要限定范围的查询，直接放行）
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class DataScopeInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // Continues the intercepted prepare call without touching the SQL.
        return invocation.proceed();
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap returns a proxy only when the target matches the @Intercepts signature; any
        // other object comes back as is.
        return Plugin.wrap(target, this);
    }

    // The interceptor takes no configuration properties.
    @Override
    public void setProperties(Properties properties) {
    }
}
