/*
 * Base class for controllers that exposes the current servlet request, its session and its
 * parameters, all read from Spring's thread-bound request context.
 */
package com.garnedor.hussar.core.base.controller;

import com.garnedor.hussar.core.base.tips.SuccessTip;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 控制器基类
 */
public class BaseController {

    public static final String SUCCESS = "SUCCESS";
    public static final String ERROR = "ERROR";
    /**
     * A single instance that every caller shares.
     */
    public static final SuccessTip SUCCESS_TIP = new SuccessTip();

    protected HttpServletRequest getHttpServletRequest() {
        // Must run on a thread bound to a web request; elsewhere getRequestAttributes returns null
        // and this call fails.
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }

    protected HttpSession getSession() {
        // getSession() with no argument creates a session when the request has none.
        return getHttpServletRequest().getSession();
    }

    /**
     * 取请求参数，没有时为null
     */
    protected String getPara(String name) {
        return getHttpServletRequest().getParameter(name);
    }
}
