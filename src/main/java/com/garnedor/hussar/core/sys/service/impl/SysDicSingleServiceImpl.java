/*
 * Serves dictionary items on top of the MyBatis-Plus ServiceImpl, which supplies the basic row
 * operations the dictionary maintenance service calls. The list queries pass straight through to
 * SysDicSingleMapper. The label and value lookups match one item by type id plus value or label.
 * Eviction resolves an item to its type's name to build the cache key pattern.
 */
package com.garnedor.hussar.core.sys.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.sys.dao.SysDicSingleMapper;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.model.DicType;
import com.garnedor.hussar.core.sys.service.ISysDicSingleService;
import com.garnedor.hussar.core.sys.service.ISysDicTypeService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 字典子项表 服务实现类
 * </p>
 *
 */
@Service
public class SysDicSingleServiceImpl extends ServiceImpl<SysDicSingleMapper, DicSingle> implements ISysDicSingleService {
	@Autowired
    private ISysDicTypeService dicTypeService;
	@Autowired
    private HussarCacheManager hussarCacheManager;

	@Autowired
	private SysDicSingleMapper sysDicSingleMapper;
	
    /**
     * Removes cache entries matching dict_of_type:<typeName>:* for the item's type, so a type
     * named gender yields dict_of_type:gender:*. Nothing happens when the type row is gone.
     */
    @Override
    public void evictTypeCacheBySingleId(String id) {
        DicSingle dic = selectById(id);
        DicType type = dicTypeService.selectById(dic.getTypeId());
        if (ToolUtil.isNotEmpty(type)){
			hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:" + type.getTypeName() + ":*");
        }
    }

	@Override
	public List<Map<String, Object>> getDicListByType(String typeId) {
		return  sysDicSingleMapper.getDicListByType(typeId);
	}

	@Override
	public List<Map<String, Object>> getCertainDictOptions(String typeId, String[] optionValues) {
		return sysDicSingleMapper.getCertainDictOptions(typeId,optionValues);
	}

	@Override
	public List<Map<String, Object>> getDictOptionsWithoutNotShows(String typeId, String[] notShows) {
		return sysDicSingleMapper.getDictOptionsWithoutNotShows(typeId,notShows);
	}

	/**
	 * Returns the label of the item matching both type id and value, or an empty string when none
	 * matches. On a match the query runs a second time to read the label.
	 */
	@Override
	public String getDictLabel(String typeId, String value) {
		DicSingle finder = new DicSingle();
		finder.setTypeId(typeId);
		finder.setValue(value);
		if ( ToolUtil.isNotEmpty(sysDicSingleMapper.selectOne(finder))){
			return  sysDicSingleMapper.selectOne(finder).getLabel();
		}else {
			return "";
		}
	}
	/**
	 * The reverse of getDictLabel: it matches type id and label and returns the value, or an empty
	 * string.
	 */
	@Override
	public String getDictValue(String typeId, String label) {
		DicSingle finder = new DicSingle();
		finder.setTypeId(typeId);
		finder.setLabel(label);
		if ( ToolUtil.isNotEmpty(sysDicSingleMapper.selectOne(finder))){
			return  sysDicSingleMapper.selectOne(finder).getValue();
		}else {
			return "";
		}
	}
}
