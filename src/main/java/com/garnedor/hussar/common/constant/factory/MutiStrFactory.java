/*
 * Parses semicolon-separated key:value pairs into a list of maps, one per non-blank item, each
 * keyed by the KEY and VALUE constants.
 */
package com.garnedor.hussar.common.constant.factory;

import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析 "k1:v1;k2:v2" 形式的字符串
 */
public class MutiStrFactory {

    public static final String MUTI_STR_KEY = "KEY";
    public static final String MUTI_STR_VALUE = "VALUE";

    /**
     * 每项得到一个含KEY和VALUE的map，空项跳过
     */
    public static List<Map<String, String>> parseKeyValue(String mutiString) {
        List<Map<String, String>> results = new ArrayList<>();
        if (ToolUtil.isEmpty(mutiString)) {
            return results;
        }
        for (String item : mutiString.split(";")) {
            if (ToolUtil.isEmpty(item.trim())) {
                continue;
            }
            // A limit of 2 splits only at the first colon, so "a:b:c" gives key "a" and value
            // "b:c"; an item without a colon gets an empty value.
            String[] kv = item.split(":", 2);
            Map<String, String> map = new HashMap<>();
            map.put(MUTI_STR_KEY, kv[0].trim());
            map.put(MUTI_STR_VALUE, kv.length > 1 ? kv[1].trim() : "");
            results.add(map);
        }
        return results;
    }
}
