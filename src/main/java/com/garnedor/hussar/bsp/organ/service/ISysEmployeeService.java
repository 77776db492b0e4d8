package com.garnedor.hussar.bsp.organ.service;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 组织机构人员树接口
 */
@Service
public interface ISysEmployeeService {

    /**
     * 获取机构树
     *
     * @param needUser 是否需要人员树
     * @return 机构树
     */
    List<Map<String, Object>> getEmployeeTree(String needUser);

    /**
     * 根据机构id获取该机构下级人员树
     *
     * @param struId 机构id
     * @return 下级人员树
     */
    List<Map<String, Object>> getEmployeeTreeById(String struId);

}
