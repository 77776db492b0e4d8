/*
 * Static shortcuts to the current thread's Shiro subject, its ShiroUser principal and its session.
 */
package com.garnedor.hussar.core.shiro;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.session.Session;
import org.apache.shiro.subject.Subject;

/**
 * shiro工具类
 */
public class ShiroKit {

    public static Subject getSubject() {
        return SecurityUtils.getSubject();
    }

    /**
     * 当前登录用户，未登录时为null
     */
    public static ShiroUser getUser() {
        Object principal = getSubject().getPrincipal();
        // Null when nobody is logged in or when the principal is of another type.
        return principal instanceof ShiroUser ? (ShiroUser) principal : null;
    }

    public static Session getSession() {
        // Unlike getSession(false), this creates a session if the subject has none.
        return getSubject().getSession();
    }
}
