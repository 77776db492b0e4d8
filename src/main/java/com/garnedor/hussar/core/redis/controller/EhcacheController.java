/*
 * Web endpoints under /ehcache for browsing and deleting Ehcache entries. Every handler casts the
 * injected HussarCacheManager to HussarEhcacheManager, so any other implementation fails with
 * ClassCastException. getAllCacheName returns flat tree nodes, list returns key/value rows in a
 * code/msg/count/data table shape, and deleteByKeys removes keys sent as a JSON array.
 */
package com.garnedor.hussar.core.redis.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.cache.HussarCacheManager;
import com.garnedor.hussar.core.cache.HussarEhcacheManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import net.sf.ehcache.search.Result;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/ehcache")
public class EhcacheController extends BaseController {

    @Resource
    private HussarCacheManager hussarCacheManager;
	
	/**
     * 
     * @see: 表格异步获取缓存名称查询
     */      
    @RequestMapping("/getAllCacheName")
    @ResponseBody
    public Object getAllCacheName() {
    	//获取目前所有的缓存名称
    	Collection<String> cacheNamesList  = ((HussarEhcacheManager) hussarCacheManager).getCacheNames();
		ArrayList<Map<String,Object>> result = new ArrayList<>();

		// The root is the only node whose parent is "#". Each cache node names "1" as its parent,
		// so caches "a" and "b" yield three nodes: the root, then a and b.
		Map<String,Object> root = new HashMap<>();
		root.put("id", "1");
		root.put("text", "缓存名称");
		root.put("parent", "#");
		root.put("type", "root");
		result.add(root);
		for(String cacheName:cacheNamesList) {
			Map<String,Object> name = new HashMap<>();
			// The cache name serves as the node id, so a cache named "1" would share the root's
			// id.
			name.put("id", cacheName);
			name.put("text", cacheName);
			name.put("parent", "1");
			name.put("type", "name");
			result.add(name );
		}
		
		return result;
    }
    
    /**
     * 
     * @see: 表格展示接口
     */      
    @RequestMapping("/list")
    @ResponseBody
    public Object getCacheTableList() {
    	// Integer.valueOf throws NumberFormatException when page or limit is not a number.
    	String pageNum = super.getPara("page").trim();
    	String limitNum = super.getPara("limit").trim();

    	String cacheName = super.getPara("cacheName").trim();
    	String key = super.getPara("key").trim();
    	Page<Result> page = new Page<>(Integer.valueOf(pageNum), Integer.valueOf(limitNum));

    	List<Result> records  = ((HussarEhcacheManager) hussarCacheManager).getEhCaches(cacheName, key);
    	List list = new ArrayList<>();
    	for(Result result : records){
    		Map<String,Object> map = new HashMap<>();
    		map.put("key", result.getKey());
    		map.put("value", result.getValue());
    		list.add(map);
    	}
    	
    	
    	page.setRecords(list);
		// The list is not sliced by page or limit here. data holds every matched entry, and count
		// is their number.
		page.setTotal(list.size());
    	
    	
    	// code "0" with an empty msg signals success to the table front end.
    	Map<String, Object> result = new HashMap<>(10);
        result.put("code", "0");
        result.put("msg", "");
        result.put("count", page.getTotal());
        result.put("data", page.getRecords());
    	return result;
    }
    /**
     * 
     * @see: 根据JSON数组形式的缓存key删除key
     */    
    @RequestMapping("/deleteByKeys")
    @ResponseBody 
    public Tip deleteByKeys() {
    	String cacheName = super.getPara("cacheName").trim();
    	String keys = super.getPara("keys").trim();
    	// keys must be JSON array text such as ["k1","k2"]; a parse error propagates instead of
    	// returning a tip.
    	JSONArray arr = JSON.parseArray(keys);
    	((HussarEhcacheManager) hussarCacheManager).delcache(cacheName, arr);
        return SUCCESS_TIP;
    }
}
