/*
 * Null-safe checks and string helpers, all built on the single emptiness rule in isEmpty.
 */
package com.garnedor.hussar.core.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 通用工具
 */
public class ToolUtil {

    /**
     * 对象是否为空：null、空白字符串、空集合、空Map、空数组
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof String) {
            // Whitespace-only strings count as empty, e.g. "  " gives true.
            return ((String) o).trim().isEmpty();
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        // Any other object, such as the number 0 or Boolean.FALSE, is not empty.
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * 是否有一个为空
     */
    public static boolean isOneEmpty(Object... os) {
        // With no arguments the loop does nothing and the answer is false.
        for (Object o : os) {
            if (isEmpty(o)) {
                return true;
            }
        }
        return false;
    }

    public static boolean equals(Object obj1, Object obj2) {
        // Two nulls are equal, and a null never equals a non-null.
        return obj1 != null ? obj1.equals(obj2) : obj2 == null;
    }

    /**
     * 去掉指定后缀
     */
    public static String removeSuffix(String str, String suffix) {
        // A blank suffix leaves str unchanged; otherwise "UserController" with suffix "Controller"
        // becomes "User".
        if (isEmpty(str) || isEmpty(suffix)) {
            return str;
        }
        return str.endsWith(suffix) ? str.substring(0, str.length() - suffix.length()) : str;
    }

    /**
     * 系统临时目录
     */
    public static String getTempPath() {
        return System.getProperty("java.io.tmpdir");
    }
}
