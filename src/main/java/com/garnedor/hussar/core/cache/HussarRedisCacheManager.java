/*
 * Implements the cache contract by delegating each call to RedisService.
 */
package com.garnedor.hussar.core.cache;

import com.garnedor.hussar.core.redis.service.RedisService;

import org.springframework.beans.factory.annotation.Autowired;

public class HussarRedisCacheManager implements HussarCacheManager {
    @Autowired
    private RedisService redisService;

    @Override
    public void setObject(String name, String key, Object obj) {
        // Only the key reaches RedisService; the name argument is dropped here and in every other
        // method of this class.
        redisService.setObject(key, obj);
    }

    @Override
    public Object getObject(String name, String key) {
        return redisService.getObject(key);
    }

    @Override
    public void delete(String name, String key) {
        redisService.delete(key);
    }

    @Override
    public void deleteMore(String name, String key) {
        redisService.deleteMoreByKeys(key);
    }
}
