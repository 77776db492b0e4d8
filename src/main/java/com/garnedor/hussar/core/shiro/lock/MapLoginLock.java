/*
 * Counts failed logins per user in a static ConcurrentHashMap, so every instance shares one table.
 * addUserCache adds a failure, and once the count reaches tryLoginTime it sets a lock time and an
 * expiry lockTime hours ahead. userIsLock reports a lock only while that expiry lies ahead.
 * exisUser and userLockNum read the record, and removeUserCache drops it.
 */
package com.garnedor.hussar.core.shiro.lock;

import com.garnedor.hussar.config.properties.GlobalProperties;
import com.garnedor.hussar.core.util.DateUtil;
import com.garnedor.hussar.core.util.SpringContextHolder;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 登录锁定使用本地缓存实现
 */
public class MapLoginLock implements LoginLock {

    /**
     * 记录用户登录锁定
     */
    private static Map<String, UserLockModel> USERLOGINLOCK = new ConcurrentHashMap<String, UserLockModel>();

    /**
     * Instance initializers run in declaration order, so this lookup must stay above tryLoginTime
     * and lockTime, which read from it. The Spring context must be ready when the class is
     * constructed.
     */
    private GlobalProperties globalProperties = SpringContextHolder.getBean(GlobalProperties.class);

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
        UserLockModel model = USERLOGINLOCK.get(userid);
        // A user is locked only when a record exists, it has an expiry, and compareDate of now
        // against that expiry gives -1. A record still under the limit has no expiry, so it is
        // never locked.
        if (ToolUtil.isNotEmpty(model) && ToolUtil.isNotEmpty(model.getExpireTime()) && DateUtil.compareDate(new Date(), model.getExpireTime()) == -1) {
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
        // Requires a stored record, as exisUser reports; without one the lookup yields null.
        return USERLOGINLOCK.get(userid).getFailNum();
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
        if (ToolUtil.isNotEmpty(USERLOGINLOCK.get(userid))) {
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
        UserLockModel model = USERLOGINLOCK.get(userid);
        if (ToolUtil.isNotEmpty(model)) {
            //已有锁定记录时，重新计数
            if (ToolUtil.isNotEmpty(model.getExpireTime())) {
                // The reset depends only on an expiry being present, so any failure after a lock
                // was set restarts the count, even before that expiry passes.
                model.setFailNum(0);
                model.setLockTime(null);
                model.setExpireTime(null);
            }
            model.setFailNum(model.getFailNum() + 1);
            // With tryLoginTime 5, failures 1 to 4 leave the dates null, and the 5th stamps both.
            // A 6th failure resets the count and makes it 1.
            if (model.getFailNum() >= tryLoginTime) {
                model.setLockTime(new Date());
                model.setExpireTime(DateUtil.addHour(new Date(), lockTime));
            }
        } else {
            UserLockModel newModel = new UserLockModel();
            newModel.setUserid(userid);
            newModel.setFailNum(1);
            // With tryLoginTime at 1 or less, the very first failure already locks.
            if (newModel.getFailNum() >= tryLoginTime) {
                newModel.setLockTime(new Date());
                newModel.setExpireTime(DateUtil.addHour(new Date(), lockTime));
            }

            USERLOGINLOCK.put(userid, newModel);
        }

    }

    /**
     * 移出缓存中的用户信息
     *
     * @param userid
     */
    @Override
    public void removeUserCache(String userid) {
        USERLOGINLOCK.remove(userid);
    }


}
