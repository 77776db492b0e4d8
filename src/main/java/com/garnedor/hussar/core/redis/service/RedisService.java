package com.garnedor.hussar.core.redis.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.core.redis.model.Operate;
import com.garnedor.hussar.core.redis.model.RedisInfoDetail;

import java.util.List;
import java.util.Map;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 统一缓存服务接口
 */
public interface RedisService {

    /**
     * 设置对象
     * @Description:存储任意对象到Redis
     * @param key key
     * @param value value
     */
    void setObject(String key, Object value);

    /**
     * 获取对象
     * @param key key
     * @return value
     */
    Object getObject(String key);

    /**
     * @Description:删除对象
     * @param key key
     */
    void delete(String key);

    /**
     * @Description:获取RedisTemplate
     * @return RedisTemplate
     */
    RedisTemplate getRedisTemplate();

    /**
     * @Description:获取redis信息
     * @return List<RedisInfoDetail>
     */
    List<RedisInfoDetail> getRedisInfo();

    /**
     * @Description:获取最近日志
     * @param count count
     * @return List<Operate>
     */
    List<Operate> getLogs(long count);

    /**
     * @Description:获取日志数
     * @return Long
     */
    Long getLogLen();

    /**
     * @Description:清空日志
     *
     * @return String
     */
    String logEmpty();

    /**
     * @Description:每个库的key数量
     * @return Map<String, Object>
     */
    Map<String, Object> getKeysSize();

    /**
     * @Description:每个库的内存信息
     * @return Map<String, Object>
     */
    Map<String, Object> getMemeryInfo();

    /**
     * 通过redis查询所有库
     *
     * @return List<Map<String, Object>>
     */
    List<Map<String, Object>> getAllDataBaseForRedis();

    /**
     * 通过redis获取所有的key
     *
     * @param page 分页
     * @param db   库
     * @param key  关键字
     * @return Page<Map < String, Object>>
     */
    Page<Map<String, Object>> getNoSQLDBForRedis(Page<Map<String, Object>> page, String db, String key);

    /**
     * 删除NoSQL中对应的KEY
     * @param db 库
     * @param keys 键
     * @return boolean
     */
    boolean deleteNoSQLKeyForRedis(String db, String keys[]);

    /**
     * @Description:根据key值的模糊匹配，删除redis中的多个key的键值
     * @param key key
     */
    void deleteMoreByKeys(String key);

}
