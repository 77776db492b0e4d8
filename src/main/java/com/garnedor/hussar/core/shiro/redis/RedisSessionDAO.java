/*
 * Shiro session store kept in Redis through RedisService: each session lives under the prefix plus
 * its id, is rewritten on every create and update, and is removed on delete. Every save resets the
 * key's expiry to the session timeout, so a session that keeps being updated stays, while an idle
 * one expires in Redis on its own.
 */
package com.garnedor.hussar.core.shiro.redis;

import com.garnedor.hussar.core.redis.service.RedisService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.eis.AbstractSessionDAO;

/**
 * 集群模式的会话存储：会话按JDK序列化存于Redis，键 shiro_session:会话ID，随会话超时过期
 */
public class RedisSessionDAO extends AbstractSessionDAO {

    private static final String PREFIX = "shiro_session:";

    private final RedisService redisService;

    public RedisSessionDAO(RedisService redisService) {
        this.redisService = redisService;
    }

    @Override
    protected Serializable doCreate(Session session) {
        Serializable sessionId = generateSessionId(session);
        // The id must be assigned before save, because the Redis key is built from it.
        assignSessionId(session, sessionId);
        save(session);
        return sessionId;
    }

    @Override
    protected Session doReadSession(Serializable sessionId) {
        return (Session) redisService.getObject(PREFIX + sessionId);
    }

    @Override
    public void update(Session session) {
        save(session);
    }

    @Override
    public void delete(Session session) {
        redisService.delete(PREFIX + session.getId());
    }

    @Override
    public Collection<Session> getActiveSessions() {
        List<Session> sessions = new ArrayList<>();
        for (Object key : redisService.getRedisTemplate().keys(PREFIX + "*")) {
            Session session = (Session) redisService.getObject((String) key);
            // A key listed by the pattern match may expire before it is read, so missing entries
            // are skipped.
            if (session != null) {
                sessions.add(session);
            }
        }
        return sessions;
    }

    private void save(Session session) {
        String key = PREFIX + session.getId();
        redisService.setObject(key, session);
        // A timeout of zero or less sets no expiry, so such a session stays until deleted.
        if (session.getTimeout() > 0) {
            redisService.getRedisTemplate().expire(key, session.getTimeout(), TimeUnit.MILLISECONDS);
        }
    }
}
