/*
 * Declares a cache contract in which each entry is addressed by a cache name plus a key.
 */
package com.garnedor.hussar.core.cache;

public interface HussarCacheManager {

    void setObject(String name, String key, Object obj);

    Object getObject(String name, String key);

    void delete(String name, String key);

    void deleteMore(String name, String key);
}
