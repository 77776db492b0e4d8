/*
 * Keeps a deque of session ids per user id in a static ConcurrentHashMap that all instances share,
 * and hands it out and stores it back on request.
 */
package com.garnedor.hussar.core.shiro.sessionlimit;

import java.io.Serializable;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 控制用户同时在线个数
 */
public class MapSessionLimit implements SessionLimit {

    private static Map<String,Deque<Serializable>> USERSESSION = new ConcurrentHashMap<String,Deque<Serializable>>();

    /**
     * 根据用户ID获取用户缓存的sessionId
     *
     * @param userId
     * @return
     */
    @Override
    public Deque<Serializable> getUserSession(String userId) {
        // When the user has nothing stored, a fresh empty LinkedList is returned but not stored.
        // Changes to it persist only once addUserSession puts it back, which replaces any earlier
        // deque.
        Deque<Serializable> deque = USERSESSION.get(userId);
        if (deque == null) {
            deque = new LinkedList<Serializable>();
        }
        return deque;
    }

    /**
     * 将用户的sessionId更新到缓存
     *
     * @param userId
     * @param deque
     */
    @Override
    public void addUserSession(String userId, Deque<Serializable> deque) {
        USERSESSION.put(userId,deque);
    }
}
