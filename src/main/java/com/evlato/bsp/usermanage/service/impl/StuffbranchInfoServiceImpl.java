/*
 * Generates sequential string keys for staff-department link rows and exposes the mapper's
 * per-staff department query; StuffDictServiceImpl uses the key generator while writing links.
 */
package com.evlato.bsp.usermanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.evlato.bsp.usermanage.dao.StuffbranchInfoMapper;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;
import com.evlato.bsp.usermanage.service.IStuffbranchInfoService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 职员部门信息表(主兼职单位关系表) 服务实现类
 * </p>
 *
 */
@Service
public class StuffbranchInfoServiceImpl extends ServiceImpl<StuffbranchInfoMapper, StuffbranchInfo> implements IStuffbranchInfoService {

    @Resource
    private StuffbranchInfoMapper stuffbranchInfoMapper;

    /**
     * 获取下一个主键id(从100000++)
     * @return
     */
    @Override
    public String getNextTableId() {
        String nextTableId = "";
        // The whole table is loaded only to test whether it is empty; an empty table starts keys
        // at 100000.
        List<StuffbranchInfo> list = stuffbranchInfoMapper.selectList(new EntityWrapper<>());
        if(list.size() == 0){
            nextTableId = "100000";
        }
        else{
            String maxId = stuffbranchInfoMapper.getMaxId();
            // Otherwise the key is the maximum id plus one, e.g. 100041 gives 100042; nothing is
            // reserved, so two calls before an insert return the same value, and the maximum must
            // parse as an int.
            int num = Integer.parseInt(maxId)+1;
            nextTableId = String.valueOf(num);
        }
        return nextTableId;
    }

    /**
     * 获取主兼职
     * @param stuffId
     * @return
     */
    @Override
    public Map<String, String> getStuffPartDept(String stuffId) {
        return stuffbranchInfoMapper.getStuffPartDept(stuffId);
    }
}
