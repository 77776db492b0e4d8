/*
 * Maintains a two-level dictionary: types (DicType) linked by parentId, and items (DicSingle)
 * ordered by SORT within a type. Write paths first pass checkDicTypeRange, which rejects missing
 * types and types whose rangeType is "sys", and then a uniqueness check, before they touch rows.
 * New rows take SORT one past the current maximum, and setTimeAndEditor stamps times and the
 * logged-in user. Writes clear or evict dictionary-type cache entries.
 */
package com.garnedor.hussar.core.sys.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.garnedor.hussar.common.constant.factory.MutiStrFactory;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.shiro.ShiroKit;
import com.garnedor.hussar.core.shiro.ShiroUser;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.model.DicType;
import com.garnedor.hussar.core.sys.service.ISysDicService;
import com.garnedor.hussar.core.sys.service.ISysDicSingleService;
import com.garnedor.hussar.core.sys.service.ISysDicTypeService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p> 字典维护服务实现类</p>
 */
@Service
public class SysDicServiceImpl implements ISysDicService {

	@Autowired
    private ISysDicSingleService dicSingleService;
	@Autowired
    private ISysDicTypeService dicTypeService;
    @Autowired
    private HussarCacheManager hussarCacheManager;

    /**
     * 模拟根节点，系统
     */
    private  String pseudoRootSys = "sys";
    /**
     * 模拟根节点，业务
     */
    private  String pseudoRootBiz = "biz";

   
    /**
     * A "biz" parentId skips the range checks. Otherwise parentId must not equal "sys" and must
     * name an existing non-system type. Because id is null here, any type already holding this
     * code or description is a conflict. SORT is one past the highest sibling, so siblings at 1
     * and 4 give 5.
     */
    @Override
    public void addDictType(String parentId, String dictName, String dictTypeCode, String dictValues) {

		// This runs before the checks, so the cache is cleared even when a check then throws.
		hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:");
        if(!pseudoRootBiz.equals(parentId)){
            checkRangeType(parentId);
            checkDicTypeRange(parentId);
        }

        checkDicTypeDuplicated(null,dictName,dictTypeCode);


        // Descending SORT puts the highest-sorted sibling first; the result is null when the
        // parent has no children yet.
        DicType lastOne = dicTypeService.selectOne(new EntityWrapper<DicType>().eq("PARENT_ID", parentId)
                .orderBy("SORT", false));
        // A random UUID with its four dashes removed leaves 32 hex characters.
        String newId = UUID.randomUUID().toString().replace("-", "");
        DicType dict = new DicType();
        dict.setId(newId);
        //设定父ID
        dict.setParentId(parentId);
        //设定类型名称
        dict.setTypeName(dictTypeCode);
        //设定类型描述
        dict.setTypeDescription(dictName);
        //设定范围类型
        dict.setRangeType(pseudoRootBiz);
        //保存排序序号，父节点下尚无类型时从1开始
        if (ToolUtil.isEmpty(lastOne)) {
            dict.setSort(1);
        } else {
            dict.setSort(lastOne.getSort() + 1);
        }

        setTimeAndEditor(dict,true);
        // 如果插入成功，则插入子字典项目
        if (dicTypeService.insert(dict)) {
            // Items are added only when the type row was inserted.
            addDictTypeChildren(dict.getId(), dictValues);
        }
    }

    /**
     * 往字典类型添加字典子项
     *
     * @param typeId     字典类型ID
     * @param dictValues 字典子项
     */
    private void addDictTypeChildren(String typeId, String dictValues) {
        // Each map gives one item: the "KEY" entry becomes the stored value and the "VALUE" entry
        // becomes the label.
        List<Map<String, String>> items = MutiStrFactory.parseKeyValue(dictValues);

        for (int i = 0; i < items.size(); i++) {
            Map<String, String> item = items.get(i);
            String value = item.get("KEY");
            String label = item.get("VALUE");

            DicSingle itemDict = new DicSingle();
            itemDict.setValue(value);
            itemDict.setLabel(label);
            itemDict.setTypeId(typeId);
            // SORT follows parse order starting at 1, so three entries get 1, 2 and 3.
            itemDict.setSort(i + 1);

            setTimeAndEditor(itemDict,true);

            dicSingleService.insert(itemDict);
        }
    }

    /**
     * The checks run with the type's own id, so the type may keep its current code and
     * description. Every item is deleted and re-inserted from dictValues, so SORT restarts at 1;
     * parentId and rangeType are left as stored.
     */
    @Override
    public void editDict(String dictTypeId, String dictName, String dictTypeCode, String dictValues) {
        hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:");
        checkDicTypeRange(dictTypeId);
        checkDicTypeDuplicated(dictTypeId,dictName,dictTypeCode);
        //更新之前先删除字典值列表
        DicSingle finder = new DicSingle();
        finder.setTypeId(dictTypeId);
        // This is reached only after both checks have passed, so a rejected edit keeps the old
        // items.
        dicSingleService.delete(new EntityWrapper<DicSingle>(finder));
        //添加新的字典值列表
        addDictTypeChildren(dictTypeId, dictValues);

        //修改字典类型
        DicType type = dicTypeService.selectById(dictTypeId);
        type.setTypeName(dictTypeCode);
        type.setTypeDescription(dictName);


        dicTypeService.updateById(type);

    }

    /**
     * Flattens all types, in SORT order, into id/parent/text nodes. Each type is followed by its
     * items in SORT order, with the type id as their parent. Item nodes copy their type's
     * rangeType and typeName. No types yields an empty list.
     */
    @Override
    public List<Map<String, Object>> dicTypeTreeData() {
        List<Map<String, Object>> mapList = new ArrayList<>();
        //按排序字段升序获取所有字典类型
        List<DicType> types = dicTypeService.selectList(new EntityWrapper<DicType>().orderBy("SORT"));

        if (types != null && types.size() > 0) {
            Map<String, Object> tempObject;
            for (DicType type : types) {
            	String rangeType = type.getRangeType();
            	String typeName = type.getTypeName();
                tempObject = new HashMap<>(10);
                tempObject.put("id", type.getId());
                tempObject.put("parent", type.getParentId());
                tempObject.put("text", type.getTypeDescription());
                tempObject.put("type", "type");
                tempObject.put("rangeType", rangeType);
                tempObject.put("typeName", typeName);

                mapList.add(tempObject);

                //按排序字段升序获取当前类型所有的字典子项
                List<DicSingle> dics = dicSingleService.selectList(new EntityWrapper<DicSingle>().eq("TYPE_ID", type.getId())
                        .orderBy("SORT"));

                if (dics != null && dics.size() > 0) {
                    for (DicSingle dic : dics) {
                        tempObject = new HashMap<>(10);
                        tempObject.put("id", dic.getId());
                        tempObject.put("parent", dic.getTypeId());
                        tempObject.put("text", dic.getLabel());
                        tempObject.put("type", "dic");
                        tempObject.put("rangeType", rangeType);
                        tempObject.put("typeName", typeName);

                        mapList.add(tempObject);
                    }
                }

            }
        }
        return mapList;
    }

    /**
     * Returns the type as a root node whose parent is "#", followed by its items in SORT order
     * with the type id as parent. An unknown typeId gives an empty list.
     */
    @Override
    public List<Map<String, Object>> dicOrderTreeData(String typeId) {
        List<Map<String, Object>> mapList = new ArrayList<>();

        DicType pDic = dicTypeService.selectById(typeId);
        if (pDic != null) {
            Map<String, Object> tempObject = new HashMap<>(10);
            tempObject.put("id", pDic.getId());
            tempObject.put("parent", "#");
            tempObject.put("text", pDic.getTypeDescription());
            tempObject.put("type", "type");

            mapList.add(tempObject);

            //按排序字段升序获取当前类型所有的字典子项
            DicSingle finder = new DicSingle();
            finder.setTypeId(typeId);
            List<DicSingle> subDict = dicSingleService.selectList(new EntityWrapper<DicSingle>(finder).orderBy("SORT"));

            if (subDict != null && subDict.size() > 0) {
                for (DicSingle dic : subDict) {
                    tempObject = new HashMap<>(10);
                    tempObject.put("id", dic.getId());
                    tempObject.put("parent", dic.getTypeId());
                    tempObject.put("text", dic.getLabel());
                    tempObject.put("type", "dic");

                    mapList.add(tempObject);
                }
            }
        }
        return mapList;
    }

    /**
     * Renumbers items from a JSON array of item ids: the id at index i gets SORT i + 1, so
     * ["a","b","c"] sets a=1, b=2 and c=3.
     */
    @Override
    public void saveDicOrder(String orderInfo) {
        JSONArray arr = JSON.parseArray(orderInfo);
        // Copying into a String array needs every element to be a string.
        String[] orderInfoArr = arr.toArray(new String[arr.size()]);
        DicSingle dic = null;
        for (int i = 0; i < orderInfoArr.length; i++) {
            String id = orderInfoArr[i];
            dic = dicSingleService.selectById(id);
            dic.setSort(i + 1);
            setTimeAndEditor(dic,false);

            dicSingleService.updateById(dic);
        }

        // Only the type of the last item is evicted, so the ids are expected to belong to one
        // type. An empty array leaves dic null, and nothing is evicted.
        if (ToolUtil.isNotEmpty(dic)) {
            dicTypeService.evictTypeCacheById(dic.getTypeId());
        }
    }

    /**
     * Swaps SORT with the nearest item of the same type. Moving up searches smaller sorts in
     * descending order, moving down searches larger sorts in ascending order, and the first row is
     * the neighbour. With sorts 1, 2 and 3, moving the item at 2 up swaps it with the item at 1.
     */
    @Override
    public void updateMoveNode(String dictId, boolean isUp) {
        DicSingle thisDic = dicSingleService.selectById(dictId);
        Wrapper<DicSingle> ew = new EntityWrapper<DicSingle>()
                .eq("TYPE_ID", thisDic.getTypeId()).and();
        if (isUp) {
        		//往上 排序号 小于当前的最大值
            ew.lt("SORT", thisDic.getSort()).orderBy("SORT", false);
        }else {
        	//往下 排序号 大于当前的最小值
        	ew.gt("SORT", thisDic.getSort()).orderBy("SORT", true);
        }

        DicSingle thatDic = dicSingleService.selectOne(ew);
        //如果没找到，则代表没有上一条或者下一条
        if (thatDic == null){
            // No neighbour means the item is already first or last in that direction.
            HussarException e=new HussarException(BizExceptionEnum.DB_RESOURCE_NULL);
            e.setMessage("此条目已经为"+(isUp?"第一条！":"最后一条！"));
            throw e;
        }
        // The old sort is held in temp because thisDic is overwritten before thatDic receives it.
        int temp = thisDic.getSort();
        thisDic.setSort(thatDic.getSort());

        setTimeAndEditor(thisDic,false);


        thatDic.setSort(temp);

        setTimeAndEditor(thatDic,false);

        // The second update runs only when the first returns true; either failure throws instead
        // of evicting.
        if (dicSingleService.updateById(thisDic) && dicSingleService.updateById(thatDic)) {
            dicTypeService.evictTypeCacheById(thisDic.getTypeId());
        }else {
            HussarException e=new HussarException(BizExceptionEnum.ERROR_WRAPPER_FIELD);
            e.setMessage("保存字典顺序失败！");
            throw e;
        }
    }

    /**
     * An empty dictId creates an item whose SORT is one past the type's highest, or 1 if it is the
     * type's first item. Otherwise only the label and value of the stored item change. Label and
     * value must each be unique within the type.
     */
    @Override
    public void saveOrUpdateSingle(String dictId, String dictTypeId, String dictName, String dictValue) {
        hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:");
        // For an existing item the checks use its stored type id, which is kept; the given one is
        // not applied.
        if (ToolUtil.isNotEmpty(dictId)) {
            dictTypeId = dicSingleService.selectById(dictId).getTypeId();
        }
        checkDicTypeRange(dictTypeId);
        checkDicSingleDuplicated(dictId,dictTypeId,dictName,dictValue);

        DicSingle dic = null;
        if (ToolUtil.isEmpty(dictId)) {
            DicSingle lastOne = dicSingleService.selectOne(new EntityWrapper<DicSingle>().eq("TYPE_ID", dictTypeId)
                    .orderBy("SORT", false));
            dic = new DicSingle();
            dic.setTypeId(dictTypeId);
            dic.setLabel(dictName);
            dic.setValue(dictValue);
            setTimeAndEditor(dic,true);
            if (ToolUtil.isEmpty(lastOne)) {
                //新建DicSingle保存时，如果该DicSingle属于当前DicType的第一条数据，则设置排序
                dic.setSort(1);
            } else {
                //不是第一条的，则获取当前最大的顺序之后重新赋值
                dic.setSort(lastOne.getSort() + 1);
            }
        } else {
            dic = dicSingleService.selectById(dictId);
            dic.setLabel(dictName);
            dic.setValue(dictValue);
            setTimeAndEditor(dic,false);

        }

        // The type's cache entries are evicted only when the save reports success.
        if (dicSingleService.insertOrUpdate(dic)) {
            dicTypeService.evictTypeCacheById(dic.getTypeId());
        }
    }

    /**
     * Deletes depth first: each descendant type is checked and removed, with its items, before
     * this one. A missing or "sys" type anywhere in the subtree throws.
     */
    @Override
    public void deleteType(String id) {
        // 清空Hussar Cache 中的字典缓存
        hussarCacheManager.deleteMore("hussar_dict_of_type_cache", "dict_of_type:");
        checkDicTypeRange(id);
        /**
         *  删除字典类型和字典子项的同时，递归删除子级类型
         */

        Wrapper<DicType> finder = new EntityWrapper<DicType>().eq("PARENT_ID", id);
        List<DicType> children = dicTypeService.selectList(finder) ;
        if (children != null && children.size() > 0 ){
            for (DicType ch : children){
                deleteType(ch.getId());
            }
        }
        Wrapper<DicSingle> itemFinder = new EntityWrapper<DicSingle>().eq("TYPE_ID", id);
        // The type row is deleted only when the item delete reports success.
        if (dicSingleService.delete(itemFinder) && dicTypeService.deleteById(id)) {
            dicTypeService.evictTypeCacheById(id);
        }
    }
    /**
     * 校验当前登录用户是否有权限操作此数据
     */
    private void checkDicTypeRange(String typeId){
        // Only an existing type whose rangeType is not "sys" passes; a missing type gets the same
        // NO_PERMITION error as a system one.
        DicType parent = dicTypeService.selectById(typeId);
        if (ToolUtil.isNotEmpty(parent)){
            checkRangeType(parent.getRangeType());
        }else{
            throw new HussarException(BizExceptionEnum.NO_PERMITION);
        }
    }

    /**
     * Rejects exactly the value "sys"; null or any other value passes.
     */
    private void checkRangeType(String rangeType){
        if (pseudoRootSys.equals(rangeType)){
            throw new HussarException(BizExceptionEnum.NO_PERMITION);
        }
    }
    /**
     * 校验当前输入的字典类型是否存在
     */
    private void checkDicTypeDuplicated(String id,String dictName,String dictTypeCode){
        // One exception object is reused, with its message set before each test. Adding passes id
        // null, so a single match throws. When editing, a single match that is the type itself
        // passes, and two or more matches always throw.
        HussarException e = new HussarException(BizExceptionEnum.DICT_EXISTED);
        Wrapper<DicType> finderCode = new EntityWrapper<DicType>().eq("TYPE_NAME",dictTypeCode) ;
        List<DicType> resCode = dicTypeService.selectList(finderCode) ;
        e.setMessage("该字典类型已存在");
        if (resCode.size() > 1){
            throw e ;
        }else if (resCode.size() == 1 && !resCode.get(0).getId().equals(id)){
            throw e;
        }

        Wrapper<DicType> finderDescription = new EntityWrapper<DicType>().eq("TYPE_DESCRIPTION",dictName) ;
        List<DicType> resDescription = dicTypeService.selectList(finderDescription) ;
        e.setMessage("该类型描述已存在");
        if (resDescription.size() > 1){
            throw e ;
        }else if (resDescription.size() == 1 && !resDescription.get(0).getId().equals(id)){
            throw e;
        }
    }

    /**
     * 校验当前字典子项是否重复
     */
    private void checkDicSingleDuplicated(String dictId, String dictTypeId, String dictName, String dictValue) {
        // Same pattern as for types, but scoped to one type: label and value must each be unique
        // among that type's items, and a match on the item's own dictId passes.
        HussarException e = new HussarException(BizExceptionEnum.DICT_EXISTED);
        Wrapper<DicSingle> finderL = new EntityWrapper<DicSingle>().eq("TYPE_ID", dictTypeId).and().eq("LABEL",dictName) ;
        List<DicSingle> resL = dicSingleService.selectList(finderL);
        e.setMessage("字段名称已存在");
        if (resL.size() > 1){
            throw e ;
        }else if (resL.size() == 1 && !resL.get(0).getId().equals(dictId)){
            throw e;
        }

        Wrapper<DicSingle> finderV = new EntityWrapper<DicSingle>().eq("TYPE_ID", dictTypeId).and().eq("VALUE",dictValue) ;
        List<DicSingle> resV = dicSingleService.selectList(finderV);
        e.setMessage("字段值已存在");
        if (resV.size() > 1){
            throw e ;
        }else if (resV.size() == 1 && !resV.get(0).getId().equals(dictId)){
            throw e;
        }
    }

    /**
     * 设置通用字段时间信息
     * @param dicType
     */
    private void setTimeAndEditor(DicType dicType,boolean isCreate){
        // Create time is set only on insert, and last time on every call. Creator and last editor
        // are filled only when a user is logged in; otherwise they stay as they were.
        Date now = new Date() ;
        ShiroUser editor = ShiroKit.getUser();

        //如果是新建的字典类型
        if (isCreate) {
            dicType.setCreateTime(now);
        }
        dicType.setLastTime(now);

        if (ToolUtil.isNotEmpty(editor)){
            if (isCreate){
                dicType.setCreator(editor.getUserId());
            }

            //设置修改者ID
            dicType.setLastEditor(editor.getUserId());
        }
    }
    /**
     * 设置通用字段时间信息
     * @param dicSingle
     */
    private void setTimeAndEditor(DicSingle dicSingle,boolean isCreate){
        // Same stamping rules as the DicType overload, applied to an item.
        Date now = new Date() ;
        ShiroUser editor = ShiroKit.getUser();

        //如果是新建的字典子项
        if (isCreate) {
            dicSingle.setCreateTime(now);
        }
        dicSingle.setLastTime(now);

        if (ToolUtil.isNotEmpty(editor)){
            if (isCreate){
                dicSingle.setCreator(editor.getUserId());
            }
            //设置修改者ID
            dicSingle.setLastEditor(editor.getUserId());
        }
    }
}
