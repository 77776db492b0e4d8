/*
 * Shiro access filter that lets a request through unless its existing session carries the kickout
 * attribute. Such a request is redirected to the repeat-login page and the filter chain stops
 * there.
 */
package com.garnedor.hussar.core.shiro;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.session.Session;
import org.apache.shiro.web.filter.AccessControlFilter;
import org.apache.shiro.web.util.WebUtils;

/**
 * 同一账号在多处登录时，被踢出的会话转到 /exception/repeat
 */
public class KickoutFilter extends AccessControlFilter {

    /**
     * Only the presence of this attribute is tested; any value marks the session.
     */
    public static final String KICKOUT = "kickout";

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        // getSession(false) never creates a session here, so a request without one always passes.
        Session session = getSubject(request, response).getSession(false);
        return session == null || session.getAttribute(KICKOUT) == null;
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
        WebUtils.issueRedirect(request, response, "/exception/repeat");
        return false;
    }
}
