/*
 * Supplies the LoginLock bean: a map-based lock when hussar.stand-alone is true, and a Redis-based
 * lock otherwise.
 */
package com.garnedor.hussar.config.web;

import com.garnedor.hussar.core.shiro.lock.LoginLock;
import com.garnedor.hussar.core.shiro.lock.MapLoginLock;
import com.garnedor.hussar.core.shiro.lock.RedisLoginLock;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LoginConfig {
	@Value("${hussar.stand-alone}")
	private boolean stand_alone;

	@Bean
	public LoginLock loginLock() {
		// The choice is made once, when the singleton bean is created.
		if (stand_alone) {
			return new MapLoginLock();
		} else {
			return new RedisLoginLock();
		}
	}
}
