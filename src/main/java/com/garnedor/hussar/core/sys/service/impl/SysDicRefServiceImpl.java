/*
 * Resolves a dictionary type name to its DicType record, then reads that type's entries through
 * the single-entry service. When no type matches the name, each method returns an empty list, map
 * or string without querying entries. The five list and map methods cache their results in
 * hussar_dict_of_type_cache. Their keys are built from the type name and a suffix naming the view,
 * plus array contents where an array is given. Label and value translation are not cached here.
 */
package com.garnedor.hussar.core.sys.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.model.DicType;
import com.garnedor.hussar.core.sys.service.ISysDicRefService;
import com.garnedor.hussar.core.sys.service.ISysDicSingleService;
import com.garnedor.hussar.core.sys.service.ISysDicTypeService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class SysDicRefServiceImpl implements ISysDicRefService{
    @Autowired
    private ISysDicSingleService dicSingleService;

    @Autowired
    private ISysDicTypeService dicTypeService;

    /**
     * With the calendar type this caches under 'dict_of_type:calendar_event_type:list'. Entries
     * are ordered by the SORT column. An empty result for an unknown name is cached too.
     */
    @Override
    @Cacheable(value = "hussar_dict_of_type_cache", key = "'dict_of_type:'+#typeName+':list'")
    public List<DicSingle> getDictByType(String typeName) {
        List<DicSingle> result = new ArrayList<>();
        DicType type = getTypeInfo(typeName);
        if(ToolUtil.isNotEmpty(type)){
            Wrapper<DicSingle> wp = new EntityWrapper<DicSingle>().eq("type_id", type.getId()).orderBy("SORT");
            result = dicSingleService.selectList(wp);
        }
        return result;
    }

    @Override
    @Cacheable(value = "hussar_dict_of_type_cache", key = "'dict_of_type:'+#typeName+':map'")
    public LinkedHashMap<String, Object> getDictMapByType(String typeName) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // Under Spring's default proxy-based caching, this call on the same object skips
        // getDictByType's cache and queries again; only the finished map is cached, under the
        // ':map' key.
        List<DicSingle> list = getDictByType(typeName);
        for(DicSingle dicSingle : list){
            // The map keeps SORT order; if two entries share a value, the later label replaces the
            // earlier one at the earlier position.
            linkedHashMap.put(dicSingle.getValue(), dicSingle.getLabel());
        }
        return linkedHashMap;
    }

    @Override
    @Cacheable(value = "hussar_dict_of_type_cache", key = "'dict_of_type:'+#typeName+':allShow'")
    public List<Map<String, Object>> getDicListByType(String typeName) {
        List<Map<String, Object>> result = new ArrayList<>();
        DicType type = getTypeInfo(typeName);
        if(ToolUtil.isNotEmpty(type)){
            result = dicSingleService.getDicListByType(type.getId());
        }
        return result;
    }

    /**
     * Arrays.toString puts the array contents in the key, so {"1","2"} adds "[1, 2]", {"2","1"} is
     * a separate entry, and a null array adds "null".
     */
    @Override
    @Cacheable(value = "hussar_dict_of_type_cache", key = "'dict_of_type:'+#typeName+':onlyShow:'+T(java.util.Arrays).toString(#optionValues)")
    public List<Map<String, Object>> getCertainDictOptions(String typeName, String[] optionValues) {
        List<Map<String, Object>> result = new ArrayList<>();
        DicType type = getTypeInfo(typeName);
        if(ToolUtil.isNotEmpty(type)){
            result = dicSingleService.getCertainDictOptions(type.getId(), optionValues);
        }
        return result;
    }

    @Override
    @Cacheable(value = "hussar_dict_of_type_cache", key = "'dict_of_type:'+#typeName+':notShow:'+T(java.util.Arrays).toString(#notShows)")
    public List<Map<String, Object>> getDictOptionsWithoutNotShows(String typeName, String[] notShows) {
        List<Map<String, Object>> result = new ArrayList<>();
        DicType type = getTypeInfo(typeName);
        if(ToolUtil.isNotEmpty(type)){
            result = dicSingleService.getDictOptionsWithoutNotShows(type.getId(), notShows);
        }
        return result;
    }

    @Override
    public String getDictLabel(String typeName, String value) {
        // An empty string is returned when the type name matches no type.
        String result = "";
        DicType type = getTypeInfo(typeName);
        if (ToolUtil.isNotEmpty(type)){
            result = dicSingleService.getDictLabel(type.getId(), value);
        }
        return result;
    }

    @Override
    public String getDictValue(String typeName, String label) {
        String result = "";
        DicType type = getTypeInfo(typeName);
        if (ToolUtil.isNotEmpty(type)){
            result = dicSingleService.getDictValue(type.getId(), label);
        }
        return result;
    }

    /**
     * Runs an exact match on the type_name column on every call; the cached methods reach it only
     * on a cache miss.
     */
    private DicType getTypeInfo(String typeName){
        return dicTypeService.selectOne(new EntityWrapper<DicType>().eq("type_name", typeName));
    }
}
