/*
 * Changes the case of a string's first character only, e.g. "userName" becomes "UserName"; null
 * and empty strings come back unchanged.
 */
package com.garnedor.hussar.core.support;

/**
 * 字符串工具
 */
public class StrKit {

    public static String firstCharToUpperCase(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static String firstCharToLowerCase(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
}
