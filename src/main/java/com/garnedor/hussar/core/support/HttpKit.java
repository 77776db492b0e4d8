/*
 * Reads client and server address details from the request that Spring's RequestContextHolder
 * binds to the current thread. Every getter goes through getRequest and returns null when no
 * servlet request is bound, so callers on threads outside a request must handle null.
 */
package com.garnedor.hussar.core.support;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前请求的地址信息；没有绑定请求时（如session过期线程）返回null
 */
public class HttpKit {

    public static HttpServletRequest getRequest() {
        RequestAttributes ra = RequestContextHolder.getRequestAttributes();
        // Non-servlet request attributes, as well as none at all, give null.
        if (ra instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) ra).getRequest();
        }
        return null;
    }

    /**
     * 客户端ip
     */
    public static String getIp() {
        HttpServletRequest request = getRequest();
        return request == null ? null : request.getRemoteAddr();
    }

    /**
     * 客户端端口
     */
    public static String getPort() {
        HttpServletRequest request = getRequest();
        // Ports come back as text, e.g. remote port 52144 becomes "52144".
        return request == null ? null : String.valueOf(request.getRemotePort());
    }

    /**
     * 客户端主机名
     */
    public static String getHost() {
        HttpServletRequest request = getRequest();
        // Per the servlet API this falls back to the IP address when the container does not
        // resolve the name.
        return request == null ? null : request.getRemoteHost();
    }

    /**
     * 服务端ip
     */
    public static String getLocalIp() {
        HttpServletRequest request = getRequest();
        return request == null ? null : request.getLocalAddr();
    }

    /**
     * 服务端端口
     */
    public static String getLocalPort() {
        HttpServletRequest request = getRequest();
        return request == null ? null : String.valueOf(request.getLocalPort());
    }

    /**
     * 服务端主机名
     */
    public static String getLocalHost() {
        HttpServletRequest request = getRequest();
        return request == null ? null : request.getLocalName();
    }
}
