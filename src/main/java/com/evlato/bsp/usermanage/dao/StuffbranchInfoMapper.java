package com.evlato.bsp.usermanage.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 人员部门中间表 Mapper 接口
 */
public interface StuffbranchInfoMapper extends BaseMapper<StuffbranchInfo> {
	/**
	 * 获取人员部门中间id
	 * @return
	 */
	public String getMaxId();
	
	/**
	 * 获取人员主部门
	 * @param stuffId
	 * @return
	 */
	public Map<String, String> getStuffPartDept(@Param("stuffId") String stuffId);
}
