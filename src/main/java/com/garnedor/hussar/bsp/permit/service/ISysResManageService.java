/*
 * Declares resource management for modules, functions and resources. It builds each kind of tree
 * as a list of maps, loads and saves single entries, and deletes entries with a JSON result. It
 * also saves sibling order from a JSON array, moves a node under a new parent, and builds menu
 * trees for a user or a resource type.
 */
package com.garnedor.hussar.bsp.permit.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garnedor.hussar.bsp.permit.model.SysFunctions;
import com.garnedor.hussar.bsp.permit.model.SysModules;
import com.garnedor.hussar.bsp.permit.model.SysResources;

import java.util.List;
import java.util.Map;

/**
 * Unlike the other services here, this interface does not extend IService. Callers get only the
 * methods declared below, with no generic CRUD.
 */
public interface ISysResManageService {
 
	List<Map<String,Object>> getResTree();//功能菜单树
 
	SysModules getModuleInfoById(String moduleId);//根据ID获取模块信息
 
	void moduleSave(SysModules module);//模块信息保存
 
	List<Map<String,Object>> moduleTreeById(String startId);//获取模块树
 
	void functionSave(SysFunctions function);//功能信息保存
 
	SysFunctions getFunctionInfoById(String functionId);//根据ID获取功能信息
 
	void resourceSave(SysResources resource);//资源信息保存
 
	SysResources getResourceInfoById(String resourceId);//根据ID获取资源信息
 
	/**
	 * Each delete returns a JSONObject rather than void, so callers read the outcome from that
	 * object instead of catching an exception.
	 */
	JSONObject delModule(String moduleId);//删除模块信息
 
	JSONObject delFunction(String functionId);//删除功能信息
 
	JSONObject delResource(String resourceId);//删除资源信息
 
	/**
	 * The array holds the new order of tree nodes; the implementation decides how each element is
	 * read.
	 */
	void saveModuleTreeOrder(JSONArray resource);//模块排序保存
 
	List<Map<String,Object>> functionTreeByModuleId(String moduleId);//根据模块ID获取功能树
 
	void saveFunctionTreeOrder(JSONArray resource);//功能排序保存
 
	List<Map<String,Object>> resourceTreeByModuleId(String functionId);//根据模块ID获取资源树
 
	void saveResourceTreeOrder(JSONArray resource);//资源排序保存
 
	List<Map<String,Object>> moduleChangeById(String moduleId, String isLeaf);//获取功能树子树
 
	/**
	 * Moves the function under parentId; the resource and module variants below take the same pair
	 * of arguments.
	 */
	void functionTreeChange(String functionId, String parentId);//修改功能树
 
	List<Map<String,Object>> resourceChangeById(String resourceId);//获取资源树子树
 
	void resourceTreeChange(String resourceId, String parentId);//修改资源树
 
	void moduleTreeChange(String moduleId, String parentId);//修改模块树
 
	/**
	 * The argument is the list of resource IDs the current user may reach.
	 */
	List<Map<String,Object>> selfResourceTree(String[] resourceIds);//获取当前用户可访问的菜单树
 
	SysModules getModuleById(String moduleId);//根据模块Id获取模块信息
 
	SysFunctions getFunctionById(String functionId);//根据功能Id获取功能信息
 
	List<Map<String,Object>> getMenuResTree(String resType);//用户资源选择
	
	boolean isAllowEditModule(SysModules module);//判断要操作的模块是否可编辑
}
