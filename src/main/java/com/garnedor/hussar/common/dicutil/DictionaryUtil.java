/*
 * Spring component that gives callers dictionary lookups by type name. Each method passes its
 * arguments unchanged to the injected ISysDicRefService and returns that service's result, so any
 * ordering or filtering in a result comes from the service. It keeps no state of its own beyond
 * the injected reference.
 */
package com.garnedor.hussar.common.dicutil;

import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 获取字典的工具类
 *
 */
@Component
public class DictionaryUtil {
    @Autowired
    private ISysDicRefService sysDicRefService;

    /**
     * 通过类型标识取到字典
     * @param typeName 类型标识
     * @return 字典
     */
    public List<DicSingle> getDictByType(String typeName){
       return sysDicRefService.getDictByType(typeName);
    }

    /**
     * 通过类型标识取到字典(JSON结构)
     * @param typeName 类型标识
     * @return 字典
     */
    public List<Map<String,Object>> getDictListByType(String typeName){
        return sysDicRefService.getDicListByType(typeName);
    }

    /**
     * Returns the service's LinkedHashMap for the type, a map type whose iteration keeps insertion
     * order.
     */
    public LinkedHashMap<String,Object> getDictMapByType(String typeName){
        return sysDicRefService.getDictMapByType(typeName);
    }

    /**
     * 通过类型标识取到字典有顺序要求
     * @param typeName 类型标识
     * @return 指定选项
     */
    public List<Map<String,Object>> getCertainDictOptions(String typeName,String[] optionValues){
        return sysDicRefService.getCertainDictOptions(typeName,optionValues);
    }

    /**
     * 通过类型标识取到字典有不需要的选项
     * @param typeName 类型标识
     * @return 指定选项
     */
    public List<Map<String,Object>> getDictOptionsWithoutNotShows(String typeName, String[] notShows){
        return sysDicRefService.getDictOptionsWithoutNotShows(typeName,notShows);
    }

    /**
     * Looks up the label for a stored value within the given dictionary type.
     */
    public String getDictLabel(String typeName, String value) {
        return sysDicRefService.getDictLabel(typeName,value);

    }
    /**
     * Reverse of getDictLabel: finds the stored value for a label within the type.
     */
    public String getDictValue(String typeName, String label) {
        return sysDicRefService.getDictValue(typeName,label);
    }


}
