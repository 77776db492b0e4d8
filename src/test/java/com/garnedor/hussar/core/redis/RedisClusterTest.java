/*
 * With stand-alone mode off and a session limit on, caches, Shiro sessions, login locks and menus
 * are kept in Redis. cacheAndSessions checks that a Spring cache write is readable through
 * RedisService under the same key and that sessions get expiring keys. loginLockAndKickout walks
 * the lock counter, the admin's failed-login count and a second login evicting the first session.
 * redisPages covers the monitor and key management endpoints. Test keys use an ops_ prefix, and
 * lock keys are deleted in finally so a failed assertion leaves no account locked.
 */
package com.garnedor.hussar.core.redis;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.redis.service.RedisService;
import com.garnedor.hussar.core.shiro.lock.LoginLock;
import com.garnedor.hussar.core.shiro.redis.RedisSessionDAO;

import java.util.Collections;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.junit.Test;
import org.springframework.cache.CacheManager;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.TestPropertySource;

/**
 * 集群模式：Redis 缓存、登录锁定、踢出、Redis 监控与键管理
 */
@TestPropertySource(properties = {"hussar.stand-alone=false", "global.session-limit=true", "global.kickout-after=false"})
public class RedisClusterTest extends BaseTest {

    @Resource
    private SessionDAO sessionDAO;
    @Resource
    private RedisService redisService;
    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private CacheManager cacheManager;
    @Resource
    private HussarCacheManager hussarCacheManager;
    @Resource
    private LoginLock loginLock;

    @Test
    public void cacheAndSessions() throws Exception {
        // Stand-alone mode off must select the Redis cache manager.
        assertTrue(cacheManager instanceof RedisCacheManager);
        cacheManager.getCache("hussar_dict_of_type_cache").put("dict_of_type:ops_t:list", Collections.singletonList("x"));
        // The cache entry is found under the plain key, with no cache name prefixed to it.
        assertEquals(Collections.singletonList("x"), redisService.getObject("dict_of_type:ops_t:list"));
        hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:");
        // deleteMore by the dict_of_type: prefix must also clear entries written through the
        // Spring cache.
        assertNull(cacheManager.getCache("hussar_dict_of_type_cache").get("dict_of_type:ops_t:list"));

        assertTrue(sessionDAO instanceof RedisSessionDAO);
        Cookie session = admin();
        // A session is stored under shiro_session: plus the cookie value with a TTL; Redis reports
        // -1 for no TTL and -2 for a missing key, and both fail this check.
        assertTrue(stringRedisTemplate.getExpire("shiro_session:" + session.getValue()) > 0);
    }

    @Test
    public void loginLockAndKickout() throws Exception {
        String user = "ops_lock_user";
        try {
            // The user is unlocked before each of the five addUserCache calls and locked right
            // after the fifth, so five recorded failures trigger the lock.
            for (int i = 0; i < 5; i++) {
                assertFalse(loginLock.userIsLock(user));
                loginLock.addUserCache(user);
            }
            assertTrue(loginLock.userIsLock(user));
            assertEquals(5, loginLock.userLockNum(user));
            // The lock key carries a TTL, so a lock lifts on its own.
            assertTrue(stringRedisTemplate.getExpire("shiro_is_lock:" + user) > 0);
            loginLock.removeUserCache(user);
            assertFalse(loginLock.exisUser(user));
        } finally {
            // Deleting in finally keeps the lock key from lingering if an assertion above fails.
            stringRedisTemplate.delete("shiro_is_lock:" + user);
        }

        // 管理员：错误密码计数，成功后清除；被锁定时不能登录
        stringRedisTemplate.delete("shiro_login_count:" + ADMIN);
        // The count key is cleared just before this so that one wrong password gives exactly "1".
        try {
            login(ADMIN, "wrong");
            assertEquals("1", stringRedisTemplate.opsForValue().get("shiro_login_count:" + ADMIN));
            // Setting the lock key by hand is enough to refuse the correct password with the
            // locked tip.
            stringRedisTemplate.opsForValue().set("shiro_is_lock:" + ADMIN, "LOCK");
            mvc.perform(post("/login").param("username", ADMIN).param("password", ADMIN_PASSWORD))
                    .andExpect(model().attribute("tips", containsString("禁止登录")));
        } finally {
            // The admin lock is removed in finally, otherwise every later admin() login would
            // fail.
            stringRedisTemplate.delete("shiro_is_lock:" + ADMIN);
        }
        Cookie first = admin();
        // A successful login removes the failure counter.
        assertNull(stringRedisTemplate.opsForValue().get("shiro_login_count:" + ADMIN));
        mvc.perform(get("/jobLog").cookie(first)).andExpect(status().isOk());
        // The session object stored under the same key deserializes as a Shiro Session.
        assertTrue(redisService.getObject("shiro_session:" + first.getValue()) instanceof Session);

        // 同一账号再次登录，先前的会话被踢出
        Cookie second = admin();
        // The second login for the account records a same-user session index, and visiting the
        // home page caches menus in Redis.
        assertTrue(stringRedisTemplate.keys("same_user_sessions:*").size() > 0);
        mvc.perform(get("/").cookie(second)).andExpect(status().isOk());
        assertTrue(stringRedisTemplate.keys("shiro_menus:*").size() > 0);
        // The first cookie now redirects to the repeat-login page instead of serving the page.
        mvc.perform(get("/jobLog").cookie(first)).andExpect(redirectedUrl("/exception/repeat"));
    }

    @Test
    public void redisPages() throws Exception {
        Cookie c = admin();
        // The monitor page shows fields from the Redis INFO output such as redis_version.
        mvc.perform(get("/redis/redisMonitor").cookie(c)).andExpect(view().name("/core/redis/redisMonitor.html"))
                .andExpect(content().string(containsString("redis_version")));
        mvc.perform(get("/redis/getKeysSize").cookie(c)).andExpect(jsonPath("$.dbSize").isNumber());
        mvc.perform(get("/redis/getMemeryInfo").cookie(c)).andExpect(jsonPath("$.used_memory").exists());
        mvc.perform(get("/redis/logEmpty").cookie(c)).andExpect(content().string("OK"));

        mvc.perform(get("/redis/manageView").cookie(c)).andExpect(view().name("/core/redis/redisManage.html"));
        // Sixteen databases are listed, ids starting at "0".
        mvc.perform(get("/redis/getAllRedisDatabaseList").cookie(c)).andExpect(jsonPath("$[0].id").value("0"))
                .andExpect(jsonPath("$.length()").value(16));
        redisService.setObject("ops_test:k1", "v1");
        redisService.setObject("ops_test:k2", "v2");
        // selectKey matches both ops_test keys in database 0; limit 1 returns one of the two, and
        // that one is k1.
        mvc.perform(get("/redis/showRedisDBValue").cookie(c).param("NoSQLDbName", "0").param("selectKey", "ops_test").param("limit", "1"))
                .andExpect(jsonPath("$.count").value(2)).andExpect(jsonPath("$.data.length()").value(1))
                .andExpect(jsonPath("$.data[0].key").value("ops_test:k1")).andExpect(jsonPath("$.data[0].value").value("v1"));
        // Both keys are sent as a JSON array; the null read of k1 shows the delete reached Redis.
        mvc.perform(post("/redis/deleteNoSQLKeys").cookie(c).param("NoSQLDbName", "0").param("keys", "[\"ops_test:k1\",\"ops_test:k2\"]"))
                .andExpect(jsonPath("$.status").value("success"));
        assertNull(redisService.getObject("ops_test:k1"));
    }
}
