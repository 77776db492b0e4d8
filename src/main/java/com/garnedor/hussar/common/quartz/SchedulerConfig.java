/*
 * Builds the Quartz scheduler as Spring beans. Entries bound from keys under org.quartz are copied
 * back into a Properties object with their full prefix restored. When the job store's data source
 * is named hussar, JDBC settings are added from the application's DruidProperties. The factory
 * bean passes those properties to Quartz, and the Scheduler bean takes the factory's scheduler and
 * attaches JobLogListener. The IJobLogService bean is the one that listener looks up by name.
 */
package com.garnedor.hussar.common.quartz;

import com.garnedor.hussar.common.quartz.service.IJobLogService;
import com.garnedor.hussar.common.quartz.service.impl.JobLogServiceImpl;
import com.garnedor.hussar.core.datasource.DruidProperties;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.quartz.Scheduler;
import org.quartz.ee.servlet.QuartzInitializerListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;

@Configuration
@ConfigurationProperties(prefix = "org")
public class SchedulerConfig {

    /**
     * The binding prefix, also used to rebuild full Quartz keys: "org" + ".quartz." + key.
     */
    public final static String QUARTZCONF_PREFIX = "org";

    /**
     * Filled by Spring from properties under org.quartz; for example,
     * org.quartz.jobStore.dataSource binds here as the key jobStore.dataSource.
     */
    private Map<String, String> quartz;

    @Autowired
    private DruidProperties dp;

    public Map<String, String> getQuartz() {
        return quartz;
    }

    public void setQuartz(Map<String, String> quartz) {
        this.quartz = quartz;
    }

    /**
     * 通过SchedulerFactoryBean获取Scheduler的实例
     */
    @Bean(name = "SchedulerFactory")
    public SchedulerFactoryBean schedulerFactoryBean() throws IOException {

        SchedulerFactoryBean factory = new  SchedulerFactoryBean();
        // In a @Configuration class this call goes through Spring's proxy, so it yields the
        // container's properties bean rather than building a second copy.
        factory.setQuartzProperties(quartzProperties());
        return factory;
    }

    @Bean
    public Properties quartzProperties() throws IOException {

        String driver = dp.getDriverClassName();
        String URL = dp.getUrl();
        String user = dp.getUsername();
        String password = dp.getPassword();
        Integer maxConnections = dp.getMaxActive();
        String validationQuery = dp.getValidationQuery();

        String dataSourceKey = "jobStore.dataSource";
        String dataSource = "hussar";
        // The data source name defaults to hussar unless org.quartz.jobStore.dataSource names
        // another one.
        if(quartz.containsKey(dataSourceKey)) {
            dataSource = quartz.get(dataSourceKey);
        }

        Properties properties = new Properties();

        // Quartz提供的配置项
        Set<Map.Entry<String, String>> entrys = quartz.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            // For example, the key threadPool.threadCount becomes
            // org.quartz.threadPool.threadCount, the form Quartz expects.
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + entry.getKey(), entry.getValue());
        }
        // 数据库配置项(数据源、连接池)，如果使用其他数据源在这里作扩展
        if ("hussar".equals(dataSource)) {
            // Only the hussar name gets connection settings here. With that name, the URL goes
            // under org.quartz.dataSource.hussar.URL; any other name must be fully described in
            // the bound properties.
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + "dataSource." + dataSource + ".driver", driver);
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + "dataSource." + dataSource + ".URL", URL);
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + "dataSource." + dataSource + ".user", user);
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + "dataSource." + dataSource + ".password", password);
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + "dataSource." + dataSource + ".maxConnections", Integer.toString(maxConnections));
            properties.setProperty(QUARTZCONF_PREFIX + ".quartz." + "dataSource." + dataSource + ".validationQuery", validationQuery);
        }

        return properties;
    }

    /**
     * 初始化监听器
     */
    @Bean
    public QuartzInitializerListener executorListener() {
        return new QuartzInitializerListener();
    }

    /**
     * 通过SchedulerFactoryBean获取Scheduler的实例
     * @throws Exception
     */
    @Bean(name= "Scheduler")
    public Scheduler scheduler() throws Exception {
        // Through the configuration proxy this returns the container-managed factory, whose
        // scheduler was created when the container initialised that factory.
        Scheduler scheduler = schedulerFactoryBean().getScheduler();
        // 添加自定义的job监听器
        scheduler.getListenerManager().addJobListener(new JobLogListener());
        return scheduler;
    }

    @Bean(name="IJobLogService")
    public IJobLogService jobLogService() {
        // The bean name must stay IJobLogService, because JobLogListener fetches the service by
        // that exact string.
        return new JobLogServiceImpl();
    }


}
