/*
 * Chooses the cache back end from the hussar.stand-alone flag: Ehcache when it is true, Redis
 * otherwise. Both bean methods read the same field, so the project's HussarCacheManager and the
 * Spring CacheManager behind @EnableCaching are built on the same kind of store.
 */
package com.garnedor.hussar.config.web;

import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.cache.HussarEhcacheManager;
import com.garnedor.hussar.core.cache.HussarRedisCacheManager;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 缓存配置，缓存可切换不同的配置
 */
@Configuration
@EnableCaching
public class HussarCacheConfig {

    /**
     * Bound once when the configuration bean is created, and read by both bean methods.
     */
    @Value("${hussar.stand-alone}")
    private boolean stand_alone;//判断是否单机

    @Bean
    public HussarCacheManager hussarCacheManager(){
        HussarCacheManager hussarCacheManager = null;
        if (stand_alone) {
            hussarCacheManager = new HussarEhcacheManager();
        } else {
            hussarCacheManager = new HussarRedisCacheManager();
        }
        return hussarCacheManager;
    }

    /**
     * The RedisTemplate and the EhCacheManagerFactoryBean are both injected in either mode, so
     * beans of both types must exist even though only one is used.
     */
    @Bean
    public CacheManager cacheManager(RedisTemplate redisTemplate, EhCacheManagerFactoryBean ehCacheManagerFactoryBean){

        CacheManager manager = null;
        if (stand_alone) {
            manager = new EhCacheCacheManager(ehCacheManagerFactoryBean.getObject());
        } else {
            // In Redis mode, entries default to a 600-second (ten-minute) expiry unless a cache
            // sets its own.
            manager = new RedisCacheManager(redisTemplate);
            ((RedisCacheManager) manager).setDefaultExpiration(600L);
        }
        return manager;
    }

}
