/*
 * Holds the global.* settings for the system title, the default password for new users,
 * password-history and repeat counts, the login-attempt lockout and the session limits. Spring
 * Boot fills the fields through the setters at startup, and other code reads them through the
 * getters.
 */
package com.garnedor.hussar.config.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 系统属性地址
 */
@Component
@ConfigurationProperties(prefix = GlobalProperties.Global_PREFIX)
public class GlobalProperties {

	/**
	 * Binding prefix: a key such as global.try-login-time sets tryLoginTime through Spring Boot's
	 * relaxed binding.
	 */
	public static final String Global_PREFIX = "global";

	/**
	 * 系统属性 获取标题,浏览器标题等
	 */
	private String title;

	/**
	 * 创建用户时,用户默认密码
	 */
	private String defaultPassword;

	/**
	 * 最近次数
	 */
	private long passwordHist;

	/**
	 * 相同次数
	 */
	private int  pwdRepeatTime;

	/**
	 * 最大尝试登陆次数
	 */
	private int  tryLoginTime;

	/**
	 * 锁定时间（分钟）
	 */
	private int lockTime;

	/**
	 *会话数量限制 true
	 */
	private boolean sessionLimit;

	/**踢出会话false:踢出先前的会话 true:踢出后来的会话
	 */
	private boolean kickoutAfter;

	public int getLockTime() {
		return lockTime;
	}

	public void setLockTime(int lockTime) {
		this.lockTime = lockTime;
	}

	public boolean isSessionLimit() {
		return sessionLimit;
	}

	public void setSessionLimit(boolean sessionLimit) {
		this.sessionLimit = sessionLimit;
	}

	public int getTryLoginTime() {
		return tryLoginTime;
	}

	public void setTryLoginTime(int tryLoginTime) {
		this.tryLoginTime = tryLoginTime;
	}

	public boolean isKickoutAfter() {
		return kickoutAfter;
	}

	public void setKickoutAfter(boolean kickoutAfter) {
		this.kickoutAfter = kickoutAfter;
	}

	public int getPwdRepeatTime() {
		return pwdRepeatTime;
	}

	public void setPwdRepeatTime(int pwdRepeatTime) {
		this.pwdRepeatTime = pwdRepeatTime;
	}

	/**
	 * passwordHist is a long while the other counts are int, so only this field accepts a value
	 * beyond the int range.
	 */
	public long getPasswordHist() {
		return passwordHist;
	}

	public void setPasswordHist(long passwordHist) {
		this.passwordHist = passwordHist;
	}

	public String getDefaultPassword() {
		return defaultPassword;
	}

	public void setDefaultPassword(String defaultPassword) {
		this.defaultPassword = defaultPassword;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	
	
	
}
