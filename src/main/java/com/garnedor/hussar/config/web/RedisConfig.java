/*
 * Defines the primary RedisTemplate, so an injection point asking for one gets this template.
 */
package com.garnedor.hussar.config.web;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis模板：键按字符串序列化（模糊删除按键匹配），值按JDK序列化。
 * 字符串模板（StringRedisTemplate）由Spring Boot自动配置提供。
 */
@Configuration
public class RedisConfig {

    @Bean
    @Primary
    public RedisTemplate<Object, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<Object, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(redisConnectionFactory);
        // One string serializer serves both keys and hash keys, so keys must be strings; other key
        // types fail at serialization.
        StringRedisSerializer keySerializer = new StringRedisSerializer();
        template.setKeySerializer(keySerializer);
        template.setHashKeySerializer(keySerializer);
        // JDK serialization requires values to implement Serializable, and the stored bytes are
        // Java-specific, so other clients cannot read them directly.
        template.setValueSerializer(new JdkSerializationRedisSerializer());
        template.setHashValueSerializer(new JdkSerializationRedisSerializer());
        return template;
    }
}
