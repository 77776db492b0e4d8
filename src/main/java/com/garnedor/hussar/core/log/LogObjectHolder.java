/*
 * Keeps one arbitrary object per HTTP session as a session-scoped Spring bean, so later code in
 * the same session can read it.
 */
package com.garnedor.hussar.core.log;

import com.garnedor.hussar.core.util.SpringContextHolder;

import java.io.Serializable;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * 日志的对象
 *
 */
@Component
@Scope(scopeName = "session")
public class LogObjectHolder implements Serializable {

    private static final long serialVersionUID = 8092565332424778466L;

    private Object object = null;

    public void set(Object obj) {
        this.object = obj;
    }

    public Object get() {
        return this.object;
    }

    public static LogObjectHolder me() {
        // Works only where a session scope is active, because the bean is resolved per session.
        return SpringContextHolder.getBean(LogObjectHolder.class);
    }
}
