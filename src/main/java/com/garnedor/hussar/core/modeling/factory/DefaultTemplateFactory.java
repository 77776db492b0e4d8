/*
 * Supplies the template switches and default parameters for the code generation page. Each
 * template is a small map with a "key" naming a switch and a "desc" label. The lists are rebuilt
 * on every call.
 */
package com.garnedor.hussar.core.modeling.factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代码生成页面的模板开关与默认参数
 */
public class DefaultTemplateFactory {

    /**
     * 业务模板：key为GenQo中的开关名
     */
    public static List<Map<String, Object>> getBizTemplates() {
        // Four business templates, returned in this order.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(template("controllerSwitch", "控制器"));
        list.add(template("daoSwitch", "dao"));
        list.add(template("serviceSwitch", "service"));
        list.add(template("entitySwitch", "实体"));
        return list;
    }

    /**
     * 前端模板
     */
    public static List<Map<String, Object>> getFrontTemplates() {
        // Five front-end templates, returned in this order.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(template("indexPageSwitch", "列表页面"));
        list.add(template("addPageSwitch", "添加页面"));
        list.add(template("editPageSwitch", "编辑页面"));
        list.add(template("jsSwitch", "列表js"));
        list.add(template("infoJsSwitch", "详情js"));
        return list;
    }

    /**
     * 默认参数
     */
    public static Map<String, Object> getDefaultParams() {
        Map<String, Object> params = new HashMap<>();
        // Backslashes become forward slashes, so a working directory of C:\work\app gives
        // C:/work/app.
        params.put("projectPath", System.getProperty("user.dir").replace("\\", "/"));
        params.put("projectPackage", "com.garnedor.hussar");
        params.put("moduleName", "modular");
        return params;
    }

    /**
     * Every template map has exactly two entries, "key" and "desc".
     */
    private static Map<String, Object> template(String key, String desc) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("desc", desc);
        return map;
    }
}
