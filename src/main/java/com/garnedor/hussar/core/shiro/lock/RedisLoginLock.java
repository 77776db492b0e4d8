package com.garnedor.hussar.core.shiro.lock;

import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.redis.service.RedisService;
import com.garnedor.hussar.core.util.SpringContextHolder;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

/**
 * 登录锁定使用redis实现
 *
 */
public class RedisLoginLock implements LoginLock {


    private RedisService redisService = SpringContextHolder.getBean(RedisService.class);

    private GlobalProperties globalProperties = SpringContextHolder.getBean(GlobalProperties.class);

    /**
     * The template and value operations are taken once at construction. All keys and values are
     * strings.
     */
    RedisTemplate<String, String> redisTemplate = redisService.getRedisTemplate();

    //操作字符串
    ValueOperations<String, String> opsForValue = redisTemplate.opsForValue();

    /**
     * 用户错误登录次数
     */
    int tryLoginTime = globalProperties.getTryLoginTime();

    /**
     * 锁定时间（小时）
     */
    int lockTime = globalProperties.getLockTime();
    /**
     * 判断用户是否被锁定
     *
     * @param userid
     * @return
     */
    @Override
    public boolean userIsLock(String userid) {
        boolean flag = false;
        // The lock key carries its own TTL, so an expired lock reads as null and counts as
        // unlocked.
        String value = opsForValue.get("shiro_is_lock:" + userid);
        if ("LOCK".equals(value)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 查询用户的错误登陆次数
     *
     * @param userid
     * @return
     */
    @Override
    public int userLockNum(String userid) {
       // The count key must exist, since Integer.parseInt on a null value throws
       // NumberFormatException.
       return Integer.parseInt(opsForValue.get("shiro_login_count:" + userid));
    }


    /**
     * 判断用户是否存在
     *
     * @param userid
     * @return
     */
    @Override
    public boolean exisUser(String userid) {
        boolean flag = false;
        String num = opsForValue.get("shiro_login_count:" + userid);
        if (ToolUtil.isNotEmpty(num)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 添加用户缓存
     *
     * @param userid
     */
    @Override
    public void addUserCache(String userid) {
        //计数器+1
        long count = opsForValue.increment("shiro_login_count:" + userid, 1L);
        // The count has no expiry and is kept while locked. A count past the limit belongs to a
        // lock that has expired, so counting starts again, as in MapLoginLock.
        if (count > tryLoginTime) {
            opsForValue.set("shiro_login_count:" + userid, "1");
            count = 1;
        }
        if (count >= tryLoginTime) {
            //设置锁定标记
            opsForValue.set("shiro_is_lock:" + userid, "LOCK");
            //设置过期时间，不然以后就永远无法登录了
            redisTemplate.expire("shiro_is_lock:" + userid, lockTime, TimeUnit.HOURS);
        }

    }

    /**
     * 移出缓存中的用户信息
     *
     * @param userid
     */
    @Override
    public void removeUserCache(String userid) {
        // Only the counter is deleted; a lock already set stays until its TTL runs out.
        redisTemplate.delete("shiro_login_count:" + userid);
    }
}
