/*
 * Supplies the SessionLimit bean from the same hussar.stand-alone flag that the cache and
 * login-lock configs read: the map-backed limit when the flag is true, the Redis-backed one
 * otherwise.
 */
package com.garnedor.hussar.config.web;

import com.garnedor.hussar.core.shiro.sessionlimit.MapSessionLimit;
import com.garnedor.hussar.core.shiro.sessionlimit.RedisSessionLimit;
import com.garnedor.hussar.core.shiro.sessionlimit.SessionLimit;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SessionLimitConfig {
	@Value("${hussar.stand-alone}")
	private boolean stand_alone;

	@Bean
	public SessionLimit sessionLimit() {
		if(stand_alone) {
			return new MapSessionLimit();
		} else {
			return new RedisSessionLimit();
		}
	}
}
