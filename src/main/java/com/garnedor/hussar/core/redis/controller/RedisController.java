/*
 * Endpoints under "redis" for cache monitoring and management. When hussar.stand-alone is true,
 * the two page endpoints return Ehcache views. Otherwise they return Redis views, and redisMonitor
 * first puts RedisService info into the model. The data endpoints delegate to RedisService:
 * key-count and memory data are serialized with fastjson, and showRedisDBValue returns paged key
 * rows in a code/count/data shape. deleteNoSQLKeys reports its outcome in a mess/status map
 * instead of throwing.
 */
package com.garnedor.hussar.core.redis.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.core.redis.model.RedisInfoDetail;
import com.garnedor.hussar.core.redis.service.RedisService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("redis")
public class RedisController {

    private static Logger logger = LogManager.getLogger(RedisController.class);

    @Autowired
    RedisService redisService;

    /**
     * Read once at injection, this flag picks between the Ehcache and Redis views in redisMonitor
     * and index.
     */
    @Value("${hussar.stand-alone}")
    private boolean stand_alone;
    /**
     * 跳转redis监控界面
     */
    @RequestMapping(value = "redisMonitor")
    public String redisMonitor(Model model) {
        if (stand_alone){
            return "/core/ehcache/capabilityMonitor.html";
        }else{
            // Redis info is fetched only in this branch, so stand-alone mode never calls the
            // service here.
            List<RedisInfoDetail> ridList = redisService.getRedisInfo();
            model.addAttribute("infoList",ridList);
            return "/core/redis/redisMonitor.html";
        }
    }

    /**
     * 清空日志
     */
    @RequestMapping(value = "logEmpty")
    @ResponseBody
    public String logEmpty(){
        return redisService.logEmpty();
    }

    /**
     * 获取keys数量分布数据
     */
    @RequestMapping(value = "getKeysSize")
    @ResponseBody
    public String getKeysSize()
    {
        // The service result is serialized with fastjson and returned as a raw string body.
        return JSON.toJSONString(redisService.getKeysSize());
    }
    /**
     * 获取内存分布数据
     */
    @RequestMapping(value = "getMemeryInfo")
    @ResponseBody
    public String getMemeryInfo()
    {
        return JSON.toJSONString(redisService.getMemeryInfo());
    }
    /**
     * @see   进入缓存管理界面
     */
    @RequestMapping(value = "/manageView")
    public String index() {
        if (stand_alone){
            return "/core/ehcache/ehcache.html";
        }else{
            return "/core/redis/redisManage.html";
        }
    }

    /**
     * @see   在redis中获取所有的数据库名称，返回 JSON 给前台
     */
    @RequestMapping(value = "getAllRedisDatabaseList")
    @ResponseBody
    public Object getAllRedisDatabaseList()
    {
        return redisService.getAllDataBaseForRedis();
    }
    
    /**
     * 
     * @see 在页面将Redis数据库数据内容以表格形式显示出来
     */    
    @RequestMapping(value= "/showRedisDBValue")
    @ResponseBody
    public Object showNoSQLDBValue(@RequestParam(value="NoSQLDbName", required = false)String noSQLDbName,
    		@RequestParam(value="selectKey" , required = false) String selectKey, 
    		@RequestParam(value = "page",defaultValue = "1") int pageNo,
    		@RequestParam(value = "limit",defaultValue = "20") int limit)
    {
    	// page defaults to 1 and limit to 20. count is later read from this same Page object, so
    	// it is correct only if getNoSQLDBForRedis sets the total on the instance passed in.
    	Page page = new Page(pageNo, limit);
    	Map<String, Object> result = new HashMap<>(10);
    	//无参数的异步刷新直接返回空数据
		if(StringUtils.isBlank(noSQLDbName)) {
			// A null or blank database name returns count 0 and null data without calling the
			// service.
			result.put("code", 0);
	        result.put("count", 0);
	        result.put("data", null);
	        return result;
		}
		// A missing filter reaches the service as the string "nokey" rather than null.
		if (selectKey == null) {
			selectKey = "nokey";
		}
        List list = redisService.getNoSQLDBForRedis(page, noSQLDbName, selectKey).getRecords();
        result.put("code", 0);
        result.put("count", page.getTotal());
        result.put("data", list);
        return result;
    }
    /**
     * 
     * @see 删除Redis数据库中的数据，key以JSON数组形式传入
     */    
    @RequestMapping(value = "/deleteNoSQLKeys",method = RequestMethod.POST)
    @ResponseBody
    public Map<String, Object> deleteNoSQLKeys(@RequestParam("NoSQLDbName")String noSQLDbName,@RequestParam("keys")String keys){
        String mess = "";
        String status = "";
        try {
          // ["a","b"] becomes {"a","b"}. A numeric element such as [1] cannot be stored in a
          // String array, so the ArrayStoreException falls into the catch and status becomes
          // "fail".
          JSONArray arr = JSON.parseArray(keys);
          String[] strarr = arr.toArray(new String[arr.size()]);
          redisService.deleteNoSQLKeyForRedis(noSQLDbName, strarr);
          mess = "删除成功";
          status = "success";
        }catch (Exception e){
          logger.error(e.getMessage());
          e.printStackTrace();
          // The exception message becomes the reply text, so mess may be null when the exception
          // carries no message.
          mess = e.getMessage();
          status = "fail";
        }
        HashMap map = new HashMap(10);
        map.put("mess", mess);
        map.put("status", status);
        return map;
    }
}
