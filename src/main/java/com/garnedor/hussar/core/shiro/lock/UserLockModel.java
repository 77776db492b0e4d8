/*
 * Serializable per-user record that MapLoginLock keeps in its map: the failure count, when the
 * lock was set, and when it ends. Both dates stay null below the limit and are set and cleared
 * together.
 */
package com.garnedor.hussar.core.shiro.lock;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户被锁定信息
 */
public class UserLockModel implements Serializable {

    /**
     * 用户ID
     */
    private String userid;

    /**
     * 错误登录次数
     */
    private int failNum;

    /**
     * 错误锁定日期
     */
    private Date lockTime;

    /**
     * 锁定截止日期
     */
    private Date expireTime;


    /**
     * failNum starts at 0 and the dates at null, so callers set the count themselves.
     */
    public UserLockModel() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Date getLockTime() {
        return lockTime;
    }

    public void setLockTime(Date lockTime) {
        this.lockTime = lockTime;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }
}
