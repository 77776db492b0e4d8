/*
 * Implements the cache contract on top of Ehcache, reached through Spring's injected cache
 * manager, which each method casts to EhCacheCacheManager to get the native CacheManager. Every
 * operation looks up the named Ehcache first, so the name must match a configured cache. Besides
 * plain put, get and remove, it offers a wildcard search over a searchable key attribute, used
 * both to delete matching entries and to list them.
 */
package com.garnedor.hussar.core.cache;

import java.util.Collection;
import java.util.List;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.search.Attribute;
import net.sf.ehcache.search.Query;
import net.sf.ehcache.search.Result;
import net.sf.ehcache.search.Results;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;

public class HussarEhcacheManager implements HussarCacheManager {

    @Autowired
    private CacheManager ehCacheCacheManager;

    @Override
    public void setObject(String name, String key, Object obj) {
        ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(name).put(new Element(key, obj));
    }

    @Override
    public Object getObject(String name, String key) {
        Element element = ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(name).get(key);
        // Ehcache returns null for an absent or expired key, and that null is passed on instead of
        // being unwrapped.
        return element == null ? null : element.getObjectValue();
    }

    @Override
    public void delete(String name, String key) {
        ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(name).remove(key);
    }

    @Override
    public void deleteMore(String name, String key) {
        Ehcache cache = ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(name);
        Query query = cache.createQuery();
        query.includeKeys();
        query.includeValues();
        // Requires the cache to declare a search attribute named key.
        Attribute<Integer> attribute = cache.getSearchAttribute("key");
        // Case-insensitive wildcard match: key "user" matches "user:1" and "ADMIN_USER", so a
        // short fragment can remove many entries.
        query.addCriteria(attribute.ilike("*" + key + "*"));
        Results results = query.execute();
        for (Result r : results.all()) {
            cache.remove(r.getKey());
        }
    }

    public Collection<String> getCacheNames() {
        return ehCacheCacheManager.getCacheNames();
    }

    public List<Result> getEhCaches(String cacheName, String key) {
        Ehcache cache = ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(cacheName);
        Query query = cache.createQuery();
        query.includeKeys();
        query.includeValues();
        Attribute<Integer> attribute = cache.getSearchAttribute("key");
        query.addCriteria(attribute.ilike("*" + key + "*"));
        Results results = query.execute();
        results.all();
        ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(cacheName).getKeys();
        return results.all();
    }


    /**
     * Removes exactly the listed keys, with no pattern matching.
     */
    public void delcache(String cacheName, List keys) {
        Ehcache cache = ((EhCacheCacheManager) ehCacheCacheManager).getCacheManager().getEhcache(cacheName);
        cache.removeAll(keys);
    }
}
