/*
 * Same contract as MapSessionLimit, but each user's session-id deque is held as an object through
 * RedisService under "same_user_sessions:" plus the user id.
 */
package com.garnedor.hussar.core.shiro.sessionlimit;

import com.garnedor.hussar.core.redis.service.RedisService;
import com.garnedor.hussar.core.util.SpringContextHolder;

import java.io.Serializable;
import java.util.Deque;
import java.util.LinkedList;

/**
 * 使用redis缓存现在用户在线个数
 */
public class RedisSessionLimit implements SessionLimit {

    RedisService redisService = SpringContextHolder.getBean(RedisService.class);

    /**
     * 根据用户ID获取用户缓存的sessionId
     *
     * @param userId
     * @return
     */
    @Override
    public Deque<Serializable> getUserSession(String userId) {
        // The stored object is cast back to a Deque. A missing key gives null and a new empty
        // LinkedList, which is not written back. Edits reach Redis only when addUserSession
        // overwrites the key.
        Deque<Serializable> deque = (Deque<Serializable>) redisService.getObject("same_user_sessions:" + userId);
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
        redisService.setObject("same_user_sessions:" + userId,deque);
    }
}
