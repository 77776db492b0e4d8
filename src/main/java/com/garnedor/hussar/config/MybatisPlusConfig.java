/*
 * Builds the Druid connection pools and the MyBatis-Plus interceptors as Spring beans. The
 * hussar.muti-datasource-open property picks the setup. When it is false or absent, a single pool
 * is built from DruidProperties. When it is true, the main pool and up to four optional pools,
 * each from its own properties holder, are initialized and gathered into one DynamicDataSource.
 * The pagination interceptor reads the main pool's URL and driver to choose a dialect, and the
 * data-scope and optimistic-lock interceptors are registered in both setups.
 */
package com.garnedor.hussar.config;

import com.alibaba.druid.pool.DruidDataSource;
import com.baomidou.mybatisplus.plugins.OptimisticLockerInterceptor;
import com.baomidou.mybatisplus.plugins.PaginationInterceptor;
import com.garnedor.hussar.core.datascope.DataScopeInterceptor;
import com.garnedor.hussar.core.datasource.DruidProperties;
import com.garnedor.hussar.core.mutidatasource.DynamicDataSource;
import com.garnedor.hussar.core.mutidatasource.config.MutiDataSourceFourProperties;
import com.garnedor.hussar.core.mutidatasource.config.MutiDataSourceOneProperties;
import com.garnedor.hussar.core.mutidatasource.config.MutiDataSourceThreeProperties;
import com.garnedor.hussar.core.mutidatasource.config.MutiDataSourceTwoProperties;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * MybatisPlus配置
 */
@Configuration
@EnableTransactionManagement(order = 2)
public class MybatisPlusConfig {
    /**
     * Settings for the main pool, used by both data-source beans and by the pagination dialect
     * check.
     */
    @Autowired
    DruidProperties druidProperties;

    /**
     * Each of the four holders below feeds one optional secondary pool, which is built only in the
     * multi-source setup.
     */
    @Autowired
	MutiDataSourceOneProperties mutiDataSourceOneProperties;
    
    @Autowired
   	MutiDataSourceTwoProperties mutiDataSourceTwoProperties;
    
    @Autowired
   	MutiDataSourceThreeProperties mutiDataSourceThreeProperties;

    @Autowired
   	MutiDataSourceFourProperties mutiDataSourceFourProperties;

    /**
     * Returns null when the configured URL is exactly the empty string, and that leaves the pool
     * out. A null URL is not equal to "", so it still yields a configured pool. The next three
     * methods follow the same rule.
     */
    private DruidDataSource dataSourceOne() {
    	DruidDataSource dataSource = null;
        if (!"".equals(mutiDataSourceOneProperties.getUrl())){
            dataSource = new DruidDataSource();
            mutiDataSourceOneProperties.config(dataSource);
        }
        return dataSource;
    }

	private DruidDataSource dataSourceTwo() {
		DruidDataSource dataSource = null;
		if (!"".equals(mutiDataSourceTwoProperties.getUrl())){
			dataSource = new DruidDataSource();
			mutiDataSourceTwoProperties.config(dataSource);
		}
		return dataSource;
	}

	private DruidDataSource dataSourceThree() {
		DruidDataSource dataSource = null;
		if (!"".equals(mutiDataSourceThreeProperties.getUrl())){
			dataSource = new DruidDataSource();
			mutiDataSourceThreeProperties.config(dataSource);
		}
		return dataSource;
	}

	private DruidDataSource dataSourceFour() {
		DruidDataSource dataSource = null;
		if (!"".equals(mutiDataSourceFourProperties.getUrl())){
			dataSource = new DruidDataSource();
			mutiDataSourceFourProperties.config(dataSource);
		}
		return dataSource;
	}
    /**
     * Each call builds a new pool that is not yet initialized.
     */
    private DruidDataSource dataSourceHussar(){
        DruidDataSource dataSource = new DruidDataSource();
        druidProperties.config(dataSource);
        return dataSource;
    }

    /**
     * Created when hussar.muti-datasource-open is false or not set. When the property is true,
     * mutiDataSource is created instead, so at most one of the two exists.
     */
    @Bean
    @ConditionalOnProperty(prefix = "hussar", name = "muti-datasource-open", havingValue = "false", matchIfMissing = true)
    public DruidDataSource secureDatasource(){
        return this.dataSourceHussar();
    }

    /**
     * 多数据源连接池配置
     */
    @Bean
    @ConditionalOnProperty(prefix = "hussar", name = "muti-datasource-open", havingValue = "true")
    public DynamicDataSource mutiDataSource() throws SQLException {
        Map<Object, Object> hashMap = new HashMap<>();
        DruidDataSource dataSourceHussar = dataSourceHussar();
        DruidDataSource dataSourceOne = dataSourceOne();
        DruidDataSource dataSourceTwo = dataSourceTwo();
        DruidDataSource dataSourceThree = dataSourceThree();
        DruidDataSource dataSourceFour = dataSourceFour();
        // The main pool is always initialized and registered. If init throws SQLException, the
        // exception leaves this method and bean creation fails. A secondary pool is initialized
        // only when its URL was not empty.
        dataSourceHussar.init();
        // These strings are the keys under which the map stores each pool. A pool whose URL was
        // empty gets no entry.
        hashMap.put("dataSourceHussar",dataSourceHussar);
        if (null!=dataSourceOne) {
        	dataSourceOne.init();
        	hashMap.put("dataSource-one",dataSourceOne);
        }
        if (null!=dataSourceTwo) {
        	dataSourceTwo.init();
        	hashMap.put("dataSource-two",dataSourceTwo);
        }
        if (null!=dataSourceThree) {
        	dataSourceThree.init();
        	hashMap.put("dataSource-three",dataSourceThree);
        }
        if (null!=dataSourceFour) {
        	dataSourceFour.init();
        	hashMap.put("dataSource-four",dataSourceFour);
        }
        DynamicDataSource dynamicDataSource = new DynamicDataSource();
        dynamicDataSource.setTargetDataSources(hashMap);
        // The main pool is registered twice: under its key and as the default target.
        dynamicDataSource.setDefaultTargetDataSource(dataSourceHussar);
        return dynamicDataSource;
    }

    /**
     * mybatis-plus分页插件
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        PaginationInterceptor inter =  new PaginationInterceptor();
        // Only the main pool's settings decide the dialect. A URL starting with jdbc:dm, or the DM
        // driver class, switches to DMDialect. Any other database keeps the interceptor's default.
        // The URL must be non-null, because startsWith is called on it directly.
        if (druidProperties.getUrl().startsWith("jdbc:dm") || "dm.jdbc.driver.DmDriver".equals(druidProperties.getDriverClassName())) {
            inter.setDialectClazz("com.garnedor.hussar.pagination.dialects.DMDialect");
        }
        return inter;
    }


    /**
     * 数据范围mybatis插件
     */
    @Bean
    public DataScopeInterceptor dataScopeInterceptor() {
        return new DataScopeInterceptor();
    }

    /**
     * 乐观锁mybatis插件
     */
    @Bean
    public OptimisticLockerInterceptor optimisticLockerInterceptor() {
        return new OptimisticLockerInterceptor();
    }
}
