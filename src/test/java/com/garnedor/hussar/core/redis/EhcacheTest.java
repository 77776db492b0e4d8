/*
 * In stand-alone mode, checks that the redis URLs render Ehcache pages, that cache names are
 * listed, and that entries written through HussarCacheManager can be listed, deleted by exact key
 * over HTTP, and deleted by key prefix directly.
 */
package com.garnedor.hussar.core.redis;

import static org.hamcrest.Matchers.hasItem;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.core.cache.HussarCacheManager;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;

import org.junit.Test;

/**
 * 单机模式：Ehcache 缓存页面与管理
 */
public class EhcacheTest extends BaseTest {

    @Resource
    private HussarCacheManager hussarCacheManager;

    @Test
    public void ehcache() throws Exception {
        Cookie c = admin();
        mvc.perform(get("/redis/redisMonitor").cookie(c)).andExpect(status().isOk()).andExpect(view().name("/core/ehcache/capabilityMonitor.html"));
        mvc.perform(get("/redis/manageView").cookie(c)).andExpect(status().isOk()).andExpect(view().name("/core/ehcache/ehcache.html"));
        // The first listed cache has id 1, and the dictionary type cache must be among the ids.
        mvc.perform(post("/ehcache/getAllCacheName").cookie(c)).andExpect(jsonPath("$[0].id").value("1"))
                .andExpect(jsonPath("$[*].id", hasItem("hussar_dict_of_type_cache")));

        hussarCacheManager.setObject("menu_info", "ops_key:1", "v1");
        hussarCacheManager.setObject("menu_info", "ops_key:2", "v2");
        // The key filter is upper case while the stored keys are lower case and both still match,
        // so the filter ignores case.
        mvc.perform(post("/ehcache/list").cookie(c).param("page", "1").param("limit", "20").param("cacheName", "menu_info").param("key", "OPS_KEY"))
                .andExpect(jsonPath("$.count").value(2)).andExpect(jsonPath("$.data[*].value", hasItem("v1")));
        // keys is a JSON array of exact keys; only ops_key:1 is removed here.
        mvc.perform(post("/ehcache/deleteByKeys").cookie(c).param("cacheName", "menu_info").param("keys", "[\"ops_key:1\"]"))
                .andExpect(jsonPath("$.code").value(200));
        assertNull(hussarCacheManager.getObject("menu_info", "ops_key:1"));
        // deleteMore removes by key prefix, which clears the remaining ops_key:2.
        hussarCacheManager.deleteMore("menu_info", "ops_key:");
        assertNull(hussarCacheManager.getObject("menu_info", "ops_key:2"));
    }
}
