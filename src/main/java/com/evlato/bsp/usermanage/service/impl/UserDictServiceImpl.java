/*
 * Builds new user ids from the department's unit code or from the existing maximum user id, by the
 * same rule as getNextStuffId in StuffDictServiceImpl; other user CRUD is inherited.
 */
package com.evlato.bsp.usermanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.dao.DeptDictMapper;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.usermanage.dao.UserDictMapper;
import com.evlato.bsp.usermanage.model.UserDict;
import com.evlato.bsp.usermanage.service.IUserDictService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户信息表 服务实现类
 * </p>
 *
 */
@Service
public class UserDictServiceImpl extends ServiceImpl<UserDictMapper, UserDict> implements IUserDictService {

    @Resource
    private UserDictMapper userDictMapper;
    @Resource
    private DeptDictMapper deptDictMapper;

    /**
     * 生成新用户id
     * @param deptId
     * @return
     */
    @Override
    public String getNextUserId(String deptId) {
        String newUserId = "";
        String unitCode = "";
        DeptDict dept = deptDictMapper.selectById(deptId);
        // An empty unit code falls back to the department's own id.
        if(ToolUtil.isNotEmpty(dept.getsUnitcode())){
            unitCode = dept.getsUnitcode();
        }
        else{
            unitCode = dept.getsDeptid();
        }
        int count = userDictMapper.selectCount(new EntityWrapper<>());
        // The prefix matters only when no user exists, e.g. unit code 12345 yields 12345000000;
        // afterwards the largest user id plus one is zero-padded to 11 digits, so deptId has no
        // effect.
        if(count == 0){
            newUserId = unitCode+"000000";
        }
        else{
            String maxUserId = userDictMapper.getMaxUserId();
            long num = Long.parseLong(maxUserId)+1;
            newUserId = String.format("%011d",num);
        }
        return newUserId;
    }
}
