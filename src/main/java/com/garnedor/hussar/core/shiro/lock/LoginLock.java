package com.garnedor.hussar.core.shiro.lock;

/**
 * 登录锁定基本接口
 */
public interface LoginLock {

    /**
     * 判断当前用户是否被锁定
     *
     * @param userid 用户ID
     */
    boolean userIsLock(String userid);

    /**
     * 查询用户的错误登陆次数
     *
     * @param userid
     * @return
     */
    int userLockNum(String userid);

    /**
     * 缓存中是否存在当前用户信息
     *
     * @param userid
     * @return
     */
    boolean exisUser(String userid);

    /**
     * 添加用户缓存
     *
     * @param userid
     */
    void addUserCache(String userid);

    /**
     * 删除用户缓存
     *
     * @param userid
     */
    void removeUserCache(String userid);
}
