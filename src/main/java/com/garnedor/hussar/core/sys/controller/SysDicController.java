/*
 * Spring MVC controller under "sys/dic" for dictionary types and their items (DicSingle). Page
 * methods put ids or values into the model and return templates under prefix. JSON endpoints check
 * required parameters and pass writes to ISysDicService or the item and type services. A
 * HussarException becomes an ErrorTip; otherwise they return SUCCESS_TIP. Item writes and deletes
 * first clear the "dict_of_type:" entries of "hussar_dict_of_type_cache". The list endpoints
 * return a map holding code 0, the page total as count, and the rows as data.
 */
package com.garnedor.hussar.core.sys.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.dicutil.DictionaryUtil;
import com.garnedor.hussar.common.exception.BizExceptionEnum;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.sys.model.DicSingle;
import com.garnedor.hussar.core.sys.model.DicType;
import com.garnedor.hussar.core.sys.service.ISysDicService;
import com.garnedor.hussar.core.sys.service.ISysDicSingleService;
import com.garnedor.hussar.core.sys.service.ISysDicTypeService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 字典管理控制器
 *
 */
@Controller
@RequestMapping("sys/dic")
public class SysDicController extends BaseController {

    /**
     * Base folder of every template name returned here; the page methods append a file name.
     */
    private String prefix = "/core/sys/dict/";

    @Autowired
    private ISysDicService dictService;

    @Autowired
    private ISysDicSingleService dicSingleService;

    @Autowired
    private ISysDicTypeService dicTypeService;

    @Autowired
    private HussarCacheManager hussarCacheManager;

    @Autowired
    private DictionaryUtil dictionaryUtil;


    /**
     * 跳转到字典管理的首页
     */
    @RequestMapping("")
    public String index() {
        return prefix + "dict.html";
    }

    /**
     * 跳转到添加字典
     */
    @RequestMapping("/dict_add/{parentId}")
    @RequiresPermissions("dict:add")
    public String openDictTypeAdd(@PathVariable String parentId, Model model) {
        // The parent id from the path goes to the add form unchecked.
        model.addAttribute("parentId", parentId);
        return prefix + "dict_add.html";
    }

    @RequestMapping("/dict_add_single/{dictTypeId}")
    @RequiresPermissions("dict:add")
    public String openSingleAdd(@PathVariable String dictTypeId, Model model) {
        model.addAttribute("dictTypeId", dictTypeId);
        return prefix + "dict_single.html";
    }

    /**
     * 跳转到编辑字典
     */
    @RequestMapping("/dict_edit/{dictTypeId}")
    @RequiresPermissions("dict:edit")
    public String openDictTypeUpdate(@PathVariable String dictTypeId, Model model) {
        // Items of the type are selected by using a DicSingle with only typeId set as the
        // wrapper's entity.
        DicSingle finder = new DicSingle();
        finder.setTypeId(dictTypeId);
        List<DicSingle> subDicts = dicSingleService.selectList(new EntityWrapper<>(finder));
        model.addAttribute("dict", dicTypeService.selectById(dictTypeId));
        model.addAttribute("subDicts", subDicts);
        return prefix + "dict_edit.html";
    }

    @RequestMapping("/dict_edit_single/{dictId}")
    @RequiresPermissions("dict:edit")
    public String openSingleUpdate(@PathVariable String dictId, Model model) {
        // dictId must name an existing item, since its fields are read straight away.
        DicSingle dict = dicSingleService.selectById(dictId);
        model.addAttribute("dictId", dictId);
        model.addAttribute("dictTypeId", dict.getTypeId());
        model.addAttribute("dictName", dict.getLabel());
        model.addAttribute("dictValue", dict.getValue());
        // Same template as openSingleAdd, but filled with this item's id, type, label and value.
        return prefix + "dict_single.html";
    }

    /**
     * 新增字典
     */
    @RequestMapping("/add")
    @RequiresPermissions("dict:add")
    @ResponseBody
    public Object add(String parentId, String dictName, String dictTypeCode, String dictValues) {
        try {

            // dictValues is optional. The throw exists only so the catch below can turn a missing
            // field into an ErrorTip; other exceptions leave the method.
            if (ToolUtil.isOneEmpty(parentId, dictName, dictTypeCode)) {
                throw new HussarException(BizExceptionEnum.REQUEST_NULL);
            }
            this.dictService.addDictType(parentId,dictName,dictTypeCode,dictValues);
        } catch (HussarException e) {
            return new ErrorTip(e.getCode(), e.getMessage());
        }
        return super.SUCCESS_TIP;
    }

    @RequestMapping("/add_single")
    @RequiresPermissions("dict:add")
    @ResponseBody
    public Object addSingle(String dictId,String dictTypeId, String dictName, String dictValue) {
        //清除字典值码表查询缓存
        hussarCacheManager.deleteMore("hussar_dict_of_type_cache","dict_of_type:");
        // The cache is cleared before validation, so even a rejected request empties it.
        try {
            if(ToolUtil.isOneEmpty(dictTypeId,dictName,dictValue)){
                throw new HussarException(BizExceptionEnum.REQUEST_NULL);
            }
            // dictId is passed through unchanged. editSingle always supplies a non-empty one,
            // while a direct call to this endpoint may leave it empty.
            this.dictService.saveOrUpdateSingle(dictId,dictTypeId,dictName,dictValue);
        } catch (HussarException e) {
            return new ErrorTip(e.getCode(), e.getMessage());
        }
        return super.SUCCESS_TIP;
    }

    /**
     * 字典单条修改
     */
    @RequestMapping("/update_single")
    @RequiresPermissions("dict:edit")
    @ResponseBody
    public Object editSingle(String dictId,String dictTypeId, String dictName, String dictValue) {
        try{
            // Only dictId is checked here. addSingle checks the other three fields, clears the
            // cache and catches its own HussarException, so this catch covers just the dictId
            // check.
            if(ToolUtil.isEmpty(dictId)){
                throw new HussarException(BizExceptionEnum.REQUEST_NULL);
            }
            return addSingle(dictId,dictTypeId, dictName, dictValue);
        }catch (HussarException e){
            return new ErrorTip(e.getCode(), e.getMessage());
        }
    }

    /**
     * 获取字典列表
     */
    @RequestMapping("/list/{rangeType}")
    @ResponseBody
    public Object list(@PathVariable("rangeType") String rangeType, String condition,
                       @RequestParam(value = "page",defaultValue = "1") int pageNo,
                       @RequestParam(value = "limit",defaultValue = "20") int limit) {
        // The range "root" means no range filter, so every type is listed.
        String rootRange="root";
        Page<DicType> page = new Page<>(pageNo,limit);
        Wrapper<DicType> ew = new EntityWrapper<>();
        // Capacity 5 leaves room for the three entries put below.
        Map<String,Object> result=new HashMap<>(5);
        if(ToolUtil.isNotEmpty(condition)){
            // The filter matches TYPE_DESCRIPTION, although the view shows both name and
            // description.
            ew.like("TYPE_DESCRIPTION",condition);
        }
        // The range filter is ANDed after the description filter when both are present.
        if(ToolUtil.isNotEmpty(rangeType)&&!rootRange.equals(rangeType)){
            ew.and().eq("RANGE_TYPE",rangeType);
        }
        ew.orderBy("SORT");
        List<Map<String,Object>> list = new ArrayList<>();
        // selectPage also fills the page's total, which is read below, so the count must be taken
        // after this call.
        List<DicType> types = dicTypeService.selectPage(page, ew).getRecords();
        for (DicType dt : types) {
        	// Each type on the page costs one more item query; a page of 20 types makes 20
        	// queries.
        	warpTheObjectToMap(dt, list);
        }
        result.put("code",0);
        result.put("count",page.getTotal());
        result.put("data",list);
        return result;
    }

    /**
     * 包装一个字典对象到Map集合中
     */
    private void warpTheObjectToMap(DicType dt, List<Map<String,Object>> list) {
        StringBuilder detail=new StringBuilder();
        String typeId = dt.getId();
        Map<String,Object> map=new HashMap<>(5);
        map.put("id",typeId);
        map.put("parentId",dt.getParentId());
        map.put("typeName",dt.getTypeName());
        map.put("typeDescription",dt.getTypeDescription());
        map.put("rangeType",dt.getRangeType());
        // Items of this type are fetched in SORT order, so detail lists them in display order.
        List<DicSingle> dicts = dicSingleService.selectList(new EntityWrapper().eq("TYPE_ID",typeId).orderBy("SORT"));
        if (dicts != null) {
            for (DicSingle dict : dicts) {
                // Items (1,"Male") and (2,"Female") build "1:Male, 2:Female, ", and removeSuffix
                // then drops the trailing ", ".
                detail.append(dict.getValue()).append(":").append(dict.getLabel()).append(", ");
            }
            // When dicts is null, the map gets no detail key at all.
            map.put("detail",ToolUtil.removeSuffix(detail.toString(), ", "));
        }
        list.add(map);
    }


    /**
     * 获取字典中的值列表
     */
    @RequestMapping("/list_single/{dictTypeId}")
    @ResponseBody
    public Object listSingle(@PathVariable("dictTypeId") String dictTypeId, String condition,
                             @RequestParam(value = "page",defaultValue = "1") int pageNo,
                             @RequestParam(value = "limit",defaultValue = "20") int limit) {
        // Unlike the write endpoints, this method has no catch, so the exception leaves the method
        // instead of becoming an ErrorTip.
        if(ToolUtil.isEmpty(dictTypeId)){
            throw new HussarException(BizExceptionEnum.REQUEST_NULL);
        }
        Page<DicSingle> page = new Page<>(pageNo,limit);
        Wrapper<DicSingle> ew= new EntityWrapper().eq("TYPE_ID",dictTypeId);
        Map<String,Object> result=new HashMap<>(5);
        if(ToolUtil.isNotEmpty(condition)){
            // The label filter is ANDed onto the TYPE_ID condition, so results never leave the
            // chosen type.
            ew.and().like("LABEL",condition);
        }
        ew.orderBy("SORT");
        List<DicSingle> list = dicSingleService.selectPage(page,ew).getRecords();
        result.put("code",0);
        // The total is read after selectPage has filled it.
        result.put("count",page.getTotal());
        result.put("data",list);
        return result;
    }

    @RequestMapping("/detail/{dictId}")
    @ResponseBody
    public Object openSingleDetail(@PathVariable("dictId") String dictId) {
        // Returns the item entity itself as the JSON body.
        return dicSingleService.selectById(dictId);
    }

    /**
     * 修改字典
     */
    @RequestMapping("/update")
    @RequiresPermissions("dict:edit")
    @ResponseBody
    public Object update(String dictId, String dictName, String dictTypeCode, String dictValues) {
        try {
            // Same required fields as add; dictValues may again be empty.
            if (ToolUtil.isOneEmpty(dictId, dictName, dictTypeCode)) {
                throw new HussarException(BizExceptionEnum.REQUEST_NULL);
            }
            this.dictService.editDict(dictId, dictName, dictTypeCode, dictValues);
        } catch (HussarException e) {
            return new ErrorTip(e.getCode(), e.getMessage());
        }
        return SUCCESS_TIP;
    }

    /**
     * 删除字典记录
     */
    @RequestMapping("/delete")
    @RequiresPermissions("dict:delete")
    @ResponseBody
    public Object delete(@RequestParam String dictId) {
        try {
            // dictId carries a JSON array of ids, such as ["a","b"]. It is copied into a String[]
            // and each id goes to deleteType in turn.
            JSONArray arr=JSON.parseArray(dictId);
            String[] strarr=new String[arr.size()];
            arr.toArray(strarr);
            for(String id:strarr){
                this.dictService.deleteType(id);
            }
        } catch (HussarException e) {
            // A HussarException from one id stops the loop; ids before it have already been passed
            // to deleteType.
            return new ErrorTip(e.getCode(), e.getMessage());
        }
        return SUCCESS_TIP;
    }

    /**
     * 字典值删除
     */
    @RequestMapping("/delete_single")
    @RequiresPermissions("dict:delete")
    @ResponseBody
    public Object deleteSingle(@RequestParam String dictId) {
        // The cache is cleared before the ids are parsed, so a bad request still clears it.
        hussarCacheManager.deleteMore("hussar_dict_of_type_cache","dict_of_type:");
        try {
            JSONArray arr=JSON.parseArray(dictId);
            String[] strarr=new String[arr.size()];
            arr.toArray(strarr);
            for(String id:strarr){
                // Items are deleted one by one through the item service, not through dictService.
                dicSingleService.deleteById(id);
            }
        } catch (HussarException e) {
            return new ErrorTip(e.getCode(), e.getMessage());
        }
        return SUCCESS_TIP;
    }

    /**
     * 构建字典类型树
     */
    @RequestMapping("/dicTypeTree")
    @ResponseBody
    public List<Map<String,Object>> dicTypeTreeData(){
        return this.dictService.dicTypeTreeData();
    }

    /**
     * 构建指定字典类型下的节点排序树
     */
    @RequestMapping("/dicOrderTree")
    @ResponseBody
    public List<Map<String,Object>> dicOrderTreeData(String typeId){
        // A missing typeId gives an empty tree rather than an error.
        if(ToolUtil.isEmpty(typeId)){
            return new ArrayList<>();
        }
        return this.dictService.dicOrderTreeData(typeId);
    }

    /**
     * 保存字典排序
     */
    @RequestMapping("/saveDicOrder")
    @RequiresPermissions("dict:sort")
    @ResponseBody
    public Object saveDicOrder(String orderInfo){
        try {
            // orderInfo is passed to the service as an opaque string; only emptiness is checked
            // here.
            if(ToolUtil.isEmpty(orderInfo)){
                throw new HussarException(BizExceptionEnum.REQUEST_NULL);
            }
            this.dictService.saveDicOrder(orderInfo);
        }catch (HussarException e){
            return new ErrorTip(e.getCode(), e.getMessage());
        }
        return super.SUCCESS_TIP;
    }


    /**
     * 修改字典项排序
     *
     * @return
     */
    @RequestMapping("/singleMove")
    @RequiresPermissions("dict:sort")
    @ResponseBody
    public Object updateMoveNode( String dictId, boolean isUp) {
        try{
            if (ToolUtil.isEmpty(dictId)) {
                throw new HussarException(BizExceptionEnum.REQUEST_NULL);
            }
            // isUp picks the direction in which the service moves the item.
            this.dictService.updateMoveNode(dictId, isUp);
            return super.SUCCESS_TIP;
        }catch (HussarException e){
            return new ErrorTip(e.getCode(), e.getMessage());
        }

    }
    /**
     * 下拉框数据列表
     */
    @RequestMapping("/listData")
    @ResponseBody
    public Object getListData() {
        //字典类型
        String dicType = super.getPara("dicType");
        // The type comes from the request parameter "dicType" via getPara, and the lookup is left
        // entirely to DictionaryUtil.
        return dictionaryUtil.getDictListByType(dicType);
    }
}
