/*
 * Decodes standard Base64 text and reads the bytes as UTF-8; invalid Base64 throws
 * IllegalArgumentException.
 */
package com.garnedor.hussar.core.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64解码
 */
public class Base64DecodeUtil {

    public static String decode(String str) {
        return new String(Base64.getDecoder().decode(str), StandardCharsets.UTF_8);
    }
}
