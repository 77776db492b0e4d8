package com.evlato.bsp.usermanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.garnedor.hussar.common.treemodel.JsTree;
import com.evlato.bsp.usermanage.model.StuffDict;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 警员字典表 Mapper 接口
 */
public interface StuffDictMapper extends BaseMapper<StuffDict> {
	
	/**
	 * 分页查询民警列表
	 */
	public List<Map<String, Object>> getStuffList(Page<Map<String,Object>> page, @Param("stuffName")String stuffName, @Param("userName")String userName, 
			@Param("stuffCode")String stuffCode, @Param("deptIds")String[] deptIds);

	/**
	 * 获取民警id
	 */
	public String getMaxStuffId();
	
	/**
	 * 获取最大序号
	 * @return
	 */
	public Double getMaxStuffOrder();
	
	/**
	 * 获取民警所有信息
	 * @param stuffIds
	 * @return
	 */
	public List<Map<String, Object>> getStuffAllInfo(@Param("stuffIds")List<String> stuffIds);
	
	/**
	 * 获取民警树
	 * @return
	 */
	public List<JsTree> getStuffTree();
	
	/**
	 * 根据账号获取菜单资源
	 * @param userId
	 * @return
	 */
	public List<String> getMenuIdByUserId(@Param("userId")String userId);
}
