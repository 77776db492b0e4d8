/*
 * Beetl tag that writes a radio input for each entry of a dictionary type. render calls init to
 * read the attributes and fetch the entries through DictionaryUtil. It then emits one input per
 * entry, with the entry's VALUE as its value and LABEL as its title. Hyphen-separated disabled and
 * checked lists mark the matching inputs. The output is written after the tag body.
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
 * 单选按钮标签
 */
public class RadioTag extends GeneralVarTagBinding {

    private String name;
    private String clas;
    private String style;
    private String dicType;//字典标签类型
    /**
     * Split on hyphens, so "001-002" marks the radios with values 001 and 002. It stays unset when
     * the attribute is empty.
     */
    private String[] disabled;//失效的选项 disabled-001-002-003
    private String[] checked;//默认选中的选项
    private String onlyShow;//只显示想显示的选项
    private String notShow;//不显示不想显示的选项
    /**
     * Replaced on each render with the entries chosen in init. Each map supplies VALUE and LABEL.
     */
    private List<Map<String, Object>> option = new ArrayList<Map<String, Object>>();//存放所有的选项
    /**
     * Fetched from the Spring context at construction time, so the tag can only be built once the
     * context is running.
     */
    DictionaryUtil dictionaryUtil = SpringContextHolder.getBean(DictionaryUtil.class);
    private String laySkin;
    private boolean layIgnore=false;
    private String layFilter;
    private String layVerify;
    private String layVerType;
    private boolean laySubmit = false;

    public RadioTag() {
        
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
        // Any value other than a case-insensitive "true", including a missing attribute, leaves
        // the flag false.
        layIgnore = Boolean.parseBoolean((String) getAttributeValue("layIgnore"));
        layFilter = (String) getAttributeValue("layFilter");
        layVerify = (String) getAttributeValue("layVerify");
        layVerType = (String) getAttributeValue("layVerType");
        laySubmit = Boolean.parseBoolean((String) getAttributeValue("laySubmit"));
    }

    public void render() {
        init();

        StringBuilder radio = new StringBuilder("");
        for (Map<String, Object> map : option) {
            radio.append("<input type=\"radio\"");
            radio.append(" value=\"").append(map.get("VALUE")).append("\"");
            radio.append(" title=\"").append(map.get("LABEL")).append("\"");
            // All radios share this name, so together they form one group in the submitted form.
            if (ToolUtil.isNotEmpty(name)) {
                radio.append(" name=\"").append(name).append("\"");
            }
            if (ToolUtil.isNotEmpty(clas)) {
                radio.append(" class=\"").append(clas).append("\"");
            }
            if (ToolUtil.isNotEmpty(style)) {
                radio.append(" style=\"").append(style).append("\"");
            }
            // The entry's VALUE is cast to String before the lookup, so non-string dictionary
            // values cannot be matched here.
            if (arrayContain(disabled, (String) map.get("VALUE"))) {
                radio.append(" disabled");
            }
            if (arrayContain(checked, (String) map.get("VALUE"))) {
                radio.append(" checked");
            }
            if (ToolUtil.isNotEmpty(laySkin)) {
                radio.append(" lay-skin=\"").append(laySkin).append("\"");
            }
            if (ToolUtil.isNotEmpty(layFilter)) {
                radio.append(" lay-filter=\"").append(layFilter).append("\"");
            }
            if (ToolUtil.isNotEmpty(layVerify)) {
                radio.append(" lay-verify=\"").append(layVerify).append("\"");
            }
            if (ToolUtil.isNotEmpty(layVerType)) {
                radio.append(" lay-verType=\"").append(layVerType).append("\"");
            }
            if (laySubmit){
                radio.append(" lay-submit");
            }
            if (layIgnore){
                radio.append(" lay-ignore");
            }
            radio.append(">");
        }
        try {
            // The body is rendered before the radio markup is written, so body output precedes the
            // radios.
            doBodyRender();
            ctx.byteWriter.writeString(radio.toString());
        } catch (IOException e) {
            // A writer IOException is rethrown unchecked because render cannot declare it.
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
        // An array that ToolUtil.isEmpty judges empty gives false. Otherwise it returns true on
        // the first element equal to param, so ({"a","b"}, "c") gives false.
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
