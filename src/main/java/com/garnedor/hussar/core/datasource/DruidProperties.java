/*
 * Holds the main data source settings bound from the spring.datasource prefix, with defaults for
 * the driver, the pool sizes, the wait time and idle validation. config copies every field onto a
 * DruidDataSource. It has to run before that pool starts to take effect.
 */
package com.garnedor.hussar.core.datasource;

import com.alibaba.druid.pool.DruidDataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 数据库数据源配置
 */
@Component
@ConfigurationProperties(prefix = "spring.datasource")
public class DruidProperties {

    /**
     * url, username and password have no defaults and stay null unless configured.
     */
    private String url;
    private String username;
    private String password;
    /**
     * Used when spring.datasource.driver-class-name is not set.
     */
    private String driverClassName = "com.mysql.jdbc.Driver";
    /**
     * Pool starts with 2 connections, keeps at least 1 idle and allows at most 20 active.
     */
    private Integer initialSize = 2;
    private Integer minIdle = 1;
    private Integer maxActive = 20;
    /**
     * Milliseconds to wait for a free connection; 60000 is one minute.
     */
    private Integer maxWait = 60000;
    /**
     * Query run by testWhileIdle to check idle connections before they are handed out.
     */
    private String validationQuery = "SELECT 'x'";
    private Boolean testWhileIdle = true;

    /**
     * Each Integer and Boolean is unboxed when passed here, so a property bound to null makes this
     * throw NullPointerException.
     */
    public void config(DruidDataSource dataSource) {
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        dataSource.setDriverClassName(driverClassName);
        dataSource.setInitialSize(initialSize);
        dataSource.setMinIdle(minIdle);
        dataSource.setMaxActive(maxActive);
        dataSource.setMaxWait(maxWait);
        dataSource.setValidationQuery(validationQuery);
        dataSource.setTestWhileIdle(testWhileIdle);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDriverClassName() {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    public Integer getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(Integer initialSize) {
        this.initialSize = initialSize;
    }

    public Integer getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(Integer minIdle) {
        this.minIdle = minIdle;
    }

    public Integer getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(Integer maxActive) {
        this.maxActive = maxActive;
    }

    public Integer getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(Integer maxWait) {
        this.maxWait = maxWait;
    }

    public String getValidationQuery() {
        return validationQuery;
    }

    public void setValidationQuery(String validationQuery) {
        this.validationQuery = validationQuery;
    }

    public Boolean getTestWhileIdle() {
        return testWhileIdle;
    }

    public void setTestWhileIdle(Boolean testWhileIdle) {
        this.testWhileIdle = testWhileIdle;
    }
}
