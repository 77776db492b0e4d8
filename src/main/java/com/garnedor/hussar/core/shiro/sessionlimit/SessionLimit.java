package com.garnedor.hussar.core.shiro.sessionlimit;

import java.io.Serializable;
import java.util.Deque;

/**
 * 控制用户同时在线个数的基本接口
 */
public interface SessionLimit {

    /**
     * 根据用户ID获取用户缓存的sessionId
     *
     * @param userId
     * @return
     */
    public  Deque<Serializable> getUserSession(String userId);

    /**
     * 将用户的sessionId更新到缓存
     *
     * @param userId
     * @param deque
     */
    public void addUserSession(String userId,Deque<Serializable> deque);
}
