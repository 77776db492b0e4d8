/*
 * Shared settings for the additional data sources, each subclass binding its own prefix. url
 * defaults to an empty string rather than null. config copies only the four connection settings
 * onto a DruidDataSource.
 */
package com.garnedor.hussar.core.mutidatasource.config;

import com.alibaba.druid.pool.DruidDataSource;

/**
 * 附加数据源配置的共同部分（url为空时不启用）
 */
public abstract class MutiDataSourceProperties {

    /**
     * Starts as an empty string, so an unconfigured source has an empty url rather than null.
     */
    private String url = "";
    private String username;
    private String password;
    private String driverClassName = "com.mysql.jdbc.Driver";

    /**
     * Pool sizes and validation are not set here and stay at whatever the DruidDataSource already
     * has.
     */
    public void config(DruidDataSource dataSource) {
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        dataSource.setDriverClassName(driverClassName);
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
}
