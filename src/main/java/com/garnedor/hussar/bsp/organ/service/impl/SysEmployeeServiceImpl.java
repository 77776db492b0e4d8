/*
 * Serves employee trees by passing each call straight to the structure mapper. The full tree
 * passes needUser through as the mapper's isEmployee flag, and a subtree is read by structure id.
 */
package com.garnedor.hussar.bsp.organ.service.impl;

import com.garnedor.hussar.bsp.organ.dao.SysStruMapper;
import com.garnedor.hussar.bsp.organ.service.ISysEmployeeService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 组织机构人员树接口实现类
 */
@Service
public class SysEmployeeServiceImpl implements ISysEmployeeService {

    @Resource
    private SysStruMapper sysStruMapper;

    @Override
	public List<Map<String, Object>> getEmployeeTree(String needUser) {
    	
        List<Map<String, Object>> list = sysStruMapper.getOrgTree(needUser);
        
		return list;
	}

    @Override
    public List<Map<String, Object>> getEmployeeTreeById(String struId) {
        // Returns the mapper's list unchanged, with no filtering or caching.
        List<Map<String, Object>> list = sysStruMapper.getEmployeeTreeById(struId);
        return list;
    }

}
