/*
 * Beetl tag that renders one checkbox input for each dictionary entry of the dicType attribute.
 * render first calls init, which copies the tag attributes into fields and loads the option list
 * from DictionaryUtil. It then writes one input per entry, taking the value from VALUE and the
 * title from LABEL. It adds disabled or checked where the entry's value is in the matching
 * hyphen-separated attribute list.
 */
package com.garnedor.hussar.core.beetl;

import com.garnedor.hussar.common.dicutil.DictionaryUtil;
import com.garnedor.hussar.core.util.SpringContextHolder;
import com.garnedor.hussar.core.util.ToolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.beetl.core.GeneralVarTagBinding;

/**
 * 复选框的标签
 */
public class CheckboxTag extends GeneralVarTagBinding {

    private String name;
    private String clas;
    private String style;
    private String dicType;//字典标签类型
    /**
     * Filled by splitting the attribute on hyphens, so "001-002" gives {"001","002"}. It stays
     * unset when the attribute is empty.
     */
    private String[] disabled;//失效的选项 disabled-001-002-003
    private String[] checked;//默认选中的选项
    private String onlyShow;//只显示想显示的选项
    private String notShow;//不显示不想显示的选项
    /**
     * Each map is one dictionary entry, read through its VALUE and LABEL keys. init replaces this
     * list on every render.
     */
    private List<Map<String, Object>> option = new ArrayList<Map<String, Object>>();//存放所有的选项
    /**
     * Looked up from the Spring context when the tag object is constructed, so the context must
     * already be running by then.
     */
    DictionaryUtil dictionaryUtil = SpringContextHolder.getBean(DictionaryUtil.class);
    private String laySkin;
    private String layText;
    private boolean layIgnore=false;
    private String layFilter;
    private String layVerify;
    private String layVerType;
    private boolean laySubmit = false;

    public CheckboxTag() {
    }

    @SuppressWarnings("unchecked")
    public void init() {
        //获取各个标签的内容
        name = (String) getAttributeValue("name");
        clas = (String) getAttributeValue("class");
        style = (String) getAttributeValue("style");
        dicType = (String) getAttributeValue("dicType");
        if (ToolUtil.isNotEmpty(getAttributeValue("disabled"))) {
            disabled = ((String) getAttributeValue("disabled")).split("-");
        }
        if (ToolUtil.isNotEmpty(getAttributeValue("checked"))) {
            checked = ((String) getAttributeValue("checked")).split("-");
        }
        onlyShow = (String) getAttributeValue("onlyShow");
        notShow = (String) getAttributeValue("notShow");
        //得到该标签类型下的所有字典
        //只显示的选项
        if (ToolUtil.isNotEmpty(onlyShow)) {
            option = dictionaryUtil.getCertainDictOptions(dicType, onlyShow.split("-"));
        } else if (ToolUtil.isNotEmpty(notShow)) {//不显示的选项
            option = dictionaryUtil.getDictOptionsWithoutNotShows(dicType, notShow.split("-"));
        } else {//显示所有的选项
            option = dictionaryUtil.getDictListByType(dicType);
        }
        laySkin = (String) getAttributeValue("laySkin");
        layText = (String) getAttributeValue("layText");
        layFilter = (String) getAttributeValue("layFilter");
        layVerify = (String) getAttributeValue("layVerify");
        layVerType = (String) getAttributeValue("layVerType");
        // parseBoolean gives false for a missing attribute and for anything other than a
        // case-insensitive "true".
        laySubmit = Boolean.parseBoolean((String) getAttributeValue("laySubmit"));
        layIgnore = Boolean.parseBoolean((String) getAttributeValue("layIgnore"));
    }

    public void render() {
        init();

        StringBuilder checkbox = new StringBuilder("");
        for (Map<String, Object> map : option) {
            checkbox.append("<input type=\"checkbox\"");
            checkbox.append(" value=\"").append(map.get("VALUE")).append("\"");
            checkbox.append(" title=\"").append(map.get("LABEL")).append("\"");
            // Every box gets the same name, so the checked values are submitted under one
            // parameter name.
            if (ToolUtil.isNotEmpty(name)) {
                checkbox.append(" name=\"").append(name).append("\"");
            }
            if (ToolUtil.isNotEmpty(clas)) {
                checkbox.append(" class=\"").append(clas).append("\"");
            }
            if (ToolUtil.isNotEmpty(style)) {
                checkbox.append(" style=\"").append(style).append("\"");
            }
            // VALUE is cast to String, so dictionary values must be strings for the disabled and
            // checked lookups.
            if (arrayContain(disabled, (String) map.get("VALUE"))) {
                checkbox.append(" disabled");
            }
            if (arrayContain(checked, (String) map.get("VALUE"))) {
                checkbox.append(" checked");
            }
            if (ToolUtil.isNotEmpty(laySkin)) {
                checkbox.append(" lay-skin=\"").append(laySkin).append("\"");
            }
            if (ToolUtil.isNotEmpty(layText)) {
                checkbox.append(" lay-text=\"").append(layText).append("\"");
            }
            if (ToolUtil.isNotEmpty(layFilter)) {
                checkbox.append(" lay-filter=\"").append(layFilter).append("\"");
            }
            if (ToolUtil.isNotEmpty(layVerify)) {
                checkbox.append(" lay-verify=\"").append(layVerify).append("\"");
            }
            if (ToolUtil.isNotEmpty(layVerType)) {
                checkbox.append(" lay-verType=\"").append(layVerType).append("\"");
            }
            if (laySubmit){
                checkbox.append(" lay-submit");
            }
            if (layIgnore){
                checkbox.append(" lay-ignore");
            }
            checkbox.append(">");
        }
        try {
            // The tag body is rendered first, so any body content comes before the checkboxes in
            // the output.
            doBodyRender();
            ctx.byteWriter.writeString(checkbox.toString());
        } catch (IOException e) {
            // render declares no checked exceptions, so a writer IOException is wrapped unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 判断数组中是否存在指定元素
     *
     * @param array
     * @param param
     * @return
     */
    public boolean arrayContain(String[] array, String param) {
        // Returns false when ToolUtil.isEmpty reports the array empty. Otherwise it scans linearly
        // and stops at the first equal element, so ({"001","002"}, "002") gives true.
        boolean flag = false;
        if (ToolUtil.isEmpty(array)) {
            return flag;
        } else {
            for (String s : array) {
                if (param.equals(s)) {
                    flag = true;
                    break;
                }
            }
            return flag;
        }
    }
}
