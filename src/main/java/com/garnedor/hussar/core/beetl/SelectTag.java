/*
 * Beetl tag that renders a single select element whose options come from a dictionary type. render
 * calls init to copy the attributes into fields and load the entries through DictionaryUtil. It
 * then writes the select's attributes, a leading placeholder option, and one option per entry
 * using VALUE and LABEL. The entry whose VALUE equals the selected attribute is marked selected.
 * The markup is written after the tag body is rendered.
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
 * 下拉选择框的标签
 */
public class SelectTag extends GeneralVarTagBinding{
    private String id;
    private String name;
    private String clas;
    private String style;
    /**
     * Unlike the checkbox and radio tags, disabled here is one flag for the whole select, parsed
     * from "true" or "false".
     */
    private boolean disabled=false;
    private String dicType;//字典标签类型
    private String onlyShow;//只显示想显示的选项
    private String notShow;//不显示不想显示的选项
    /**
     * Holds a single value, not a hyphen-separated list, so at most the entries equal to this one
     * string are marked.
     */
    private String selected;//默认选中的选项
    private List<Map<String, Object>> option=new ArrayList<Map<String, Object>>();//存放所有的选项
    /**
     * Resolved from the Spring context when the tag is constructed, so the context must already be
     * running.
     */
    DictionaryUtil dictionaryUtil = SpringContextHolder.getBean(DictionaryUtil.class);
    private String laySkin;
    private boolean laySearch=false;
    private boolean layIgnore=false;
    private String layFilter;
    private String layVerify;
    private String layVerType;
    private boolean laySubmit = false;
    public SelectTag(){
    }
    @SuppressWarnings("unchecked")
    public void init(){
        //获取各个标签的内容
        id=(String) getAttributeValue("id");
        name=(String) getAttributeValue("name");
        clas=(String) getAttributeValue("class");
        style=(String) getAttributeValue("style");
        disabled=Boolean.parseBoolean((String) getAttributeValue("disabled"));
        dicType=(String) getAttributeValue("dicType");
        onlyShow=(String) getAttributeValue("onlyShow");
        notShow=(String) getAttributeValue("notShow");
        selected=(String) getAttributeValue("selected");
        //得到该标签类型下的所有字典
        //只显示的选项
        if (ToolUtil.isNotEmpty(onlyShow)){
            option =dictionaryUtil.getCertainDictOptions(dicType,onlyShow.split("-"));
        }else if (ToolUtil.isNotEmpty(notShow)){//不显示的选项
            option =dictionaryUtil.getDictOptionsWithoutNotShows(dicType,notShow.split("-"));
        }else {//显示所有的选项
            option =dictionaryUtil.getDictListByType(dicType);
        }
        // Read under the hyphenated key lay-skin, while the other lay options use camel-case keys
        // such as layFilter.
        laySkin = (String) getAttributeValue("lay-skin");
        // parseBoolean treats a missing attribute, or anything but a case-insensitive "true", as
        // false.
        laySearch = Boolean.parseBoolean((String) getAttributeValue("laySearch"));
        layIgnore = Boolean.parseBoolean((String) getAttributeValue("layIgnore"));
        layFilter = (String) getAttributeValue("layFilter");
        layVerify = (String) getAttributeValue("layVerify");
        layVerType = (String) getAttributeValue("layVerType");
        laySubmit = Boolean.parseBoolean((String) getAttributeValue("laySubmit"));
    }
    public void render(){
        init();

        StringBuilder select=new StringBuilder("");
        select.append("<select");
        if (ToolUtil.isNotEmpty(id)){
            select.append(" id=\"").append(id).append("\"");
        }
        if (ToolUtil.isNotEmpty(name)){
            select.append(" name=\"").append(name).append("\"");
        }
        if (ToolUtil.isNotEmpty(clas)){
            select.append(" class=\"").append(clas).append("\"");
        }
        if (ToolUtil.isNotEmpty(style)){
            select.append(" style=\"").append(style).append("\"");
        }
        if (disabled){
            select.append(" disabled");
        }
        if (ToolUtil.isNotEmpty(laySkin)){
            select.append(" lay-skin=\"").append(laySkin).append("\"");
        }
        if (ToolUtil.isNotEmpty(layFilter)){
            select.append(" lay-filter=\"").append(layFilter).append("\"");
        }
        if (ToolUtil.isNotEmpty(layVerify)){
            select.append(" lay-verify=\"").append(layVerify).append("\"");
        }
        if (ToolUtil.isNotEmpty(layVerType)){
            select.append(" lay-verType=\"").append(layVerType).append("\"");
        }
        if (laySubmit){
            select.append(" lay-submit");
        }
        if (laySearch){
            select.append(" lay-search");
        }
        if (layIgnore){
            select.append(" lay-ignore");
        }
        select.append(">");
        //添加默认的一个选项
        select.append("<option value>请选择</option>");
        for (Map<String,Object> map:option){
            //初始化下拉选的值
            if (map.get("VALUE").equals(selected)){
                select.append("<option selected value=\"").append(map.get("VALUE")).append("\">").append(map.get("LABEL")).append("</option>");
            }else {
                select.append("<option value=\"").append(map.get("VALUE")).append("\">").append(map.get("LABEL")).append("</option>");
            }
        }
        select.append("</select>");
        //将下拉选写入response
        try {
            // The body is rendered before the select markup, so body output appears ahead of the
            // select.
            doBodyRender();
            ctx.byteWriter.writeString(select.toString());
        } catch (IOException e) {
            // The writer's IOException is wrapped unchecked because render declares no checked
            // exceptions.
            throw new RuntimeException(e);
        }
    }
}
