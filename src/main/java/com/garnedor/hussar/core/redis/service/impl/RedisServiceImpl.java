/*
 * Wraps Redis for a management console. It offers object get, set and delete, parsing of the INFO
 * command, reading and resetting the slow log, per-database key counts, paged key browsing and key
 * deletion. Most admin calls use redisTemplate.execute with a callback on the raw connection.
 * Several cast that connection to Jedis, so they need a Jedis-backed connection factory. Browsing
 * and deleting select a database on the connection inside that callback. Displayed values are
 * first tried as JDK-serialized objects and otherwise shown as UTF-8 text.
 */
package com.garnedor.hussar.core.redis.service.impl;

import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.core.redis.model.Operate;
import com.garnedor.hussar.core.redis.model.RedisInfoDetail;
import com.garnedor.hussar.core.redis.service.RedisService;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;

import org.springframework.data.redis.connection.DataType;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.util.Slowlog;

/**
 * Redis 缓存服务：对象按JDK序列化存取，键为字符串；日志为 Redis 的 SLOWLOG
 */
@Service
public class RedisServiceImpl implements RedisService {

    /**
     * How keys and values are serialized depends on how the redisTemplate bean is configured.
     */
    @Resource(name = "redisTemplate")
    private RedisTemplate<Object, Object> redisTemplate;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * Used only by text() to decode raw bytes for display.
     */
    private final JdkSerializationRedisSerializer jdkSerializer = new JdkSerializationRedisSerializer();

    @Override
    public void setObject(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
    }

    @Override
    public Object getObject(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    @Override
    public void delete(String key) {
        redisTemplate.delete(key);
    }

    /**
     * Returns the string template, not redisTemplate, so callers work with String-serialized keys
     * and values.
     */
    @Override
    public RedisTemplate getRedisTemplate() {
        return stringRedisTemplate;
    }

    @Override
    public List<RedisInfoDetail> getRedisInfo() {
        // The cast to Jedis needs the Jedis driver; INFO returns the whole report as one text
        // block.
        String info = redisTemplate.execute((RedisCallback<String>) c -> ((Jedis) c.getNativeConnection()).info());
        List<RedisInfoDetail> list = new ArrayList<>();
        // Splits on LF or CRLF and skips section headers such as "# Server" and blank lines;
        // "connected_clients:3" becomes key connected_clients and value 3, and text after the
        // first colon stays in the value.
        for (String line : info.split("\r?\n")) {
            int i = line.indexOf(':');
            if (line.startsWith("#") || i < 0) {
                continue;
            }
            RedisInfoDetail detail = new RedisInfoDetail();
            detail.setKey(line.substring(0, i));
            detail.setValue(line.substring(i + 1));
            list.add(detail);
        }
        return list;
    }

    @Override
    public List<Operate> getLogs(long count) {
        // Returns at most count entries from the server's slow log.
        List<Slowlog> logs = redisTemplate.execute((RedisCallback<List<Slowlog>>) c -> ((Jedis) c.getNativeConnection()).slowlogGet(count));
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Operate> list = new ArrayList<>();
        for (Slowlog log : logs) {
            Operate operate = new Operate();
            operate.setId(log.getId());
            // The slow-log timestamp is in seconds, so it is multiplied by 1000 for Date; the
            // JVM's default time zone applies.
            operate.setExecuteTime(format.format(new Date(log.getTimeStamp() * 1000)));
            // Execution time in microseconds, as reported by Redis.
            operate.setUsedTime(log.getExecutionTime());
            // Arguments are joined with spaces, e.g. SET, k and v give "SET k v".
            operate.setArgs(String.join(" ", log.getArgs()));
            list.add(operate);
        }
        return list;
    }

    @Override
    public Long getLogLen() {
        return redisTemplate.execute((RedisCallback<Long>) c -> ((Jedis) c.getNativeConnection()).slowlogLen());
    }

    @Override
    public String logEmpty() {
        // Clears the slow log and returns the server's status reply.
        return redisTemplate.execute((RedisCallback<String>) c -> ((Jedis) c.getNativeConnection()).slowlogReset());
    }

    @Override
    public Map<String, Object> getKeysSize() {
        // create_time records when the sample was taken, in epoch milliseconds.
        Map<String, Object> map = new HashMap<>(4);
        map.put("create_time", System.currentTimeMillis());
        // dbSize counts keys only in the connection's current database.
        map.put("dbSize", redisTemplate.execute((RedisCallback<Long>) RedisConnection::dbSize));
        return map;
    }

    @Override
    public Map<String, Object> getMemeryInfo() {
        // INFO memory as Properties; used_memory is stored as the raw string, or null if the
        // section lacks it.
        Properties memory = redisTemplate.execute((RedisCallback<Properties>) c -> c.info("memory"));
        Map<String, Object> map = new HashMap<>(4);
        map.put("create_time", System.currentTimeMillis());
        map.put("used_memory", memory.getProperty("used_memory"));
        return map;
    }

    @Override
    public List<Map<String, Object>> getAllDataBaseForRedis() {
        // CONFIG GET returns name and value pairs, so for ["databases", "16"] index 1 gives 16.
        List<String> config = redisTemplate.execute((RedisCallback<List<String>>) c -> c.getConfig("databases"));
        Properties keyspace = redisTemplate.execute((RedisCallback<Properties>) c -> c.info("keyspace"));
        int databases = Integer.parseInt(config.get(1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < databases; i++) {
            // keyspace 行形如 db0:keys=3,expires=0,avg_ttl=0
            String space = keyspace.getProperty("db" + i, "keys=0,");
            Map<String, Object> db = new HashMap<>(4);
            db.put("id", String.valueOf(i));
            db.put("text", "db" + i);
            // Databases missing from the keyspace section default to "keys=0,"; substring(5) skips
            // "keys=", so "keys=3,expires=0,avg_ttl=0" gives 3.
            db.put("count", Long.parseLong(space.substring(5, space.indexOf(','))));
            list.add(db);
        }
        return list;
    }

    @Override
    public Page<Map<String, Object>> getNoSQLDBForRedis(Page<Map<String, Object>> page, String db, String key) {
        // "nokey" means no filter; any other key is matched as a substring, and glob characters in
        // it are not escaped.
        String pattern = "nokey".equals(key) ? "*" : "*" + key + "*";
        return redisTemplate.execute((RedisCallback<Page<Map<String, Object>>>) c -> {
            // db must be a number, or parseInt throws NumberFormatException.
            c.select(Integer.parseInt(db));
            // KEYS returns every match at once; the TreeSet sorts and de-duplicates them so the
            // same page shows the same keys across calls.
            Set<String> keys = new TreeSet<>();
            for (byte[] k : c.keys(pattern.getBytes(StandardCharsets.UTF_8))) {
                keys.add(new String(k, StandardCharsets.UTF_8));
            }
            List<String> all = new ArrayList<>(keys);
            // current is 1-based: with size 10 and 25 keys, page 2 covers 10 to 20, and page 4
            // gets from = min(30, 25) = 25, an empty page.
            int from = Math.min((page.getCurrent() - 1) * page.getSize(), all.size());
            int to = Math.min(from + page.getSize(), all.size());
            List<Map<String, Object>> records = new ArrayList<>();
            for (String k : all.subList(from, to)) {
                byte[] raw = k.getBytes(StandardCharsets.UTF_8);
                DataType type = c.type(raw);
                Map<String, Object> row = new HashMap<>(8);
                row.put("key", k);
                // Type code as text, such as "string" or "hash".
                row.put("type", type.code());
                // TTL in seconds, where -1 means no expiry.
                row.put("ttl", c.ttl(raw));
                row.put("value", value(c, raw, type));
                records.add(row);
            }
            // The total counts all matching keys, not only this page.
            page.setTotal(all.size());
            page.setRecords(records);
            return page;
        });
    }

    /**
     * 按类型读出键值，转为可显示的文字
     */
    private String value(RedisConnection c, byte[] key, DataType type) {
        // Whole lists and sorted sets are read (0 to -1); sorted set scores are left out, and any
        // other type shows as an empty string.
        switch (type) {
            case STRING:
                return text(c.get(key));
            case LIST:
                return texts(c.lRange(key, 0, -1));
            case SET:
                return texts(c.sMembers(key));
            case ZSET:
                return texts(c.zRange(key, 0, -1));
            case HASH:
                Map<String, String> hash = new HashMap<>();
                for (Map.Entry<byte[], byte[]> e : c.hGetAll(key).entrySet()) {
                    hash.put(text(e.getKey()), text(e.getValue()));
                }
                // Rendered through HashMap.toString, so field order is not kept.
                return hash.toString();
            default:
                return "";
        }
    }

    /**
     * Renders each element through text() and joins them in list form.
     */
    private String texts(Collection<byte[]> values) {
        List<String> list = new ArrayList<>();
        for (byte[] v : values) {
            list.add(text(v));
        }
        return list.toString();
    }

    /**
     * JDK序列化的对象显示其toString，其余按UTF-8文字显示
     */
    private String text(byte[] bytes) {
        // Bytes that are not JDK-serialized throw here and fall back to plain UTF-8 text.
        try {
            return String.valueOf(jdkSerializer.deserialize(bytes));
        } catch (Exception e) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    @Override
    public boolean deleteNoSQLKeyForRedis(String db, String[] keys) {
        // All keys go to DEL in one call; the deleted count is discarded, so the method returns
        // true whenever no exception is thrown.
        redisTemplate.execute((RedisCallback<Long>) c -> {
            c.select(Integer.parseInt(db));
            byte[][] raw = new byte[keys.length][];
            for (int i = 0; i < keys.length; i++) {
                raw[i] = keys[i].getBytes(StandardCharsets.UTF_8);
            }
            return c.del(raw);
        });
        return true;
    }

    @Override
    public void deleteMoreByKeys(String key) {
        // Matches on the template's current database with KEYS; an empty key gives the pattern
        // "**", which matches every key.
        Set<Object> keys = redisTemplate.keys("*" + key + "*");
        // Delete is skipped when nothing matched.
        if (!keys.isEmpty()) {
            redisTemplate.delete(keys);
        }
    }
}
