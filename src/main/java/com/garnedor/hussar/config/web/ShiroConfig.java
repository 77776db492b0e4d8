/*
 * Wires Shiro security into Spring. A shared EhCache manager backs both Spring caching and Shiro,
 * and sessions go to EhCache or Redis depending on the stand-alone flag. The session manager,
 * database realm and security manager are chained into the filter bean that guards URLs through an
 * ordered chain of anonymous paths, logout and the kickout check, and the advisor bean enables
 * Shiro permission annotations on beans.
 */
package com.garnedor.hussar.config.web;

import com.garnedor.hussar.config.properties.HussarProperties;
import com.garnedor.hussar.core.shiro.HussarSessionListener;
import com.garnedor.hussar.core.shiro.KickoutFilter;
import com.garnedor.hussar.core.shiro.ShiroDbRealm;
import com.garnedor.hussar.core.redis.service.RedisService;
import com.garnedor.hussar.core.shiro.encrypt.SM4CredentialsMatcher;
import com.garnedor.hussar.core.shiro.redis.RedisSessionDAO;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.Filter;

import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.cache.ehcache.EhCacheManager;
import org.apache.shiro.session.mgt.eis.EnterpriseCacheSessionDAO;
import org.apache.shiro.session.mgt.eis.SessionDAO;
import org.apache.shiro.spring.LifecycleBeanPostProcessor;
import org.apache.shiro.spring.security.interceptor.AuthorizationAttributeSourceAdvisor;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.apache.shiro.web.session.mgt.DefaultWebSessionManager;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.io.ClassPathResource;

/**
 * shiro权限管理的配置
 */
@Configuration
public class ShiroConfig {

    /**
     * Read from hussar.stand-alone; with no default given, startup fails if the property is
     * absent.
     */
    @Value("${hussar.stand-alone}")
    private boolean stand_alone;

    /**
     * ehcache 缓存管理器，spring 缓存与 shiro 共用
     */
    @Bean
    public EhCacheManagerFactoryBean ehCacheManagerFactoryBean() {
        EhCacheManagerFactoryBean factoryBean = new EhCacheManagerFactoryBean();
        factoryBean.setConfigLocation(new ClassPathResource("ehcache.xml"));
        // Shared mode makes the factory hand out the single VM-wide EhCache manager, so Shiro and
        // Spring caches use one instance.
        factoryBean.setShared(true);
        return factoryBean;
    }

    @Bean
    public CacheManager shiroCacheManager(EhCacheManagerFactoryBean ehCacheManagerFactoryBean) {
        EhCacheManager cacheManager = new EhCacheManager();
        cacheManager.setCacheManager(ehCacheManagerFactoryBean.getObject());
        return cacheManager;
    }

    /**
     * 单机时会话存于 ehcache，集群时存于 redis
     */
    @Bean
    public SessionDAO sessionDAO(RedisService redisService) {
        // EnterpriseCacheSessionDAO keeps sessions in the Shiro cache on one node, while the Redis
        // DAO lets several nodes see the same session; RedisService is requested either way.
        return stand_alone ? new EnterpriseCacheSessionDAO() : new RedisSessionDAO(redisService);
    }

    @Bean
    public DefaultWebSessionManager sessionManager(SessionDAO sessionDAO, CacheManager shiroCacheManager,
                                                   HussarSessionListener hussarSessionListener, HussarProperties hussarProperties) {
        DefaultWebSessionManager sessionManager = new DefaultWebSessionManager();
        sessionManager.setCacheManager(shiroCacheManager);
        sessionManager.setSessionDAO(sessionDAO);
        sessionManager.setSessionListeners(Collections.singletonList(hussarSessionListener));
        // The properties are in seconds and Shiro wants milliseconds; multiplying by 1000L does
        // the arithmetic in long, so 1800 seconds becomes 1,800,000 ms.
        sessionManager.setGlobalSessionTimeout(hussarProperties.getSessionInvalidateTime() * 1000L);
        sessionManager.setSessionValidationInterval(hussarProperties.getSessionValidationInterval() * 1000L);
        // Turning off URL rewriting keeps the session id out of links, so it travels in the
        // cookie.
        sessionManager.setSessionIdUrlRewritingEnabled(false);
        return sessionManager;
    }

    @Bean
    @DependsOn("springContextHolder")
    public ShiroDbRealm shiroDbRealm() {
        ShiroDbRealm realm = new ShiroDbRealm();
        // Login credentials are compared through the SM4 matcher.
        realm.setCredentialsMatcher(new SM4CredentialsMatcher());
        // 权限列表由 ConstantFactory 缓存在 authorization_info 中，那里的清除才能生效
        realm.setAuthorizationCachingEnabled(false);
        return realm;
    }

    @Bean
    public DefaultWebSecurityManager securityManager(ShiroDbRealm shiroDbRealm, DefaultWebSessionManager sessionManager,
                                                     CacheManager shiroCacheManager) {
        DefaultWebSecurityManager securityManager = new DefaultWebSecurityManager();
        securityManager.setRealm(shiroDbRealm);
        // The cache manager given to the security manager is passed on to the realm and session
        // components that accept one.
        securityManager.setCacheManager(shiroCacheManager);
        securityManager.setSessionManager(sessionManager);
        return securityManager;
    }

    @Bean
    public ShiroFilterFactoryBean shiroFilter(DefaultWebSecurityManager securityManager) {
        ShiroFilterFactoryBean shiroFilter = new ShiroFilterFactoryBean();
        shiroFilter.setSecurityManager(securityManager);
        // Unauthenticated requests to user-protected paths redirect to /login, and a successful
        // login with no saved request goes to /.
        shiroFilter.setLoginUrl("/login");
        shiroFilter.setSuccessUrl("/");
        shiroFilter.setUnauthorizedUrl("/exception/noPermission");
        Map<String, Filter> filters = new HashMap<>();
        // The kickout filter is registered under that name so the chain can refer to it; it is
        // created here rather than as a bean.
        filters.put("kickout", new KickoutFilter());
        shiroFilter.setFilters(filters);
        Map<String, String> chain = new LinkedHashMap<>();
        chain.put("/static/**", "anon");
        chain.put("/login", "anon");
        chain.put("/kaptcha", "anon");
        chain.put("/getBackPwd/**", "anon");
        chain.put("/qrcode/**", "anon");
        chain.put("/logout", "logout");
        // Repeat-exception pages require a logged-in or remembered user but skip the kickout
        // check.
        chain.put("/exception/repeat*", "user");
        chain.put("/**", "user,kickout");
        shiroFilter.setFilterChainDefinitionMap(chain);
        return shiroFilter;
    }

    /**
     * Being static lets this post-processor be created before the configuration class itself, so
     * it can run the init and destroy callbacks of Shiro objects.
     */
    @Bean
    public static LifecycleBeanPostProcessor lifecycleBeanPostProcessor() {
        return new LifecycleBeanPostProcessor();
    }

    @Bean
    public AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor(DefaultWebSecurityManager securityManager) {
        AuthorizationAttributeSourceAdvisor advisor = new AuthorizationAttributeSourceAdvisor();
        advisor.setSecurityManager(securityManager);
        return advisor;
    }
}
