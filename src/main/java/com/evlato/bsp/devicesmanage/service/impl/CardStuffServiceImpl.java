/*
 * Service for card-to-staff links. getCardInfo gathers a staff member's name and id and the
 * department their card belongs to. It reads the staff record, takes the first main-branch row,
 * loads that department plus every department whose C_ABLEFLAG is the NO code, and lets
 * getCardDept walk up the father chain. saveCardInfo either inserts a new CardStuff row with a
 * computed id or updates an existing one. It is synchronized on this instance, so reading the max
 * id and inserting are not interleaved with another save call on the same bean.
 */
package com.evlato.bsp.devicesmanage.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.garnedor.hussar.common.constant.state.UniversalState;
import com.garnedor.hussar.core.util.DateUtil;
import com.garnedor.hussar.core.util.ToolUtil;
import com.evlato.bsp.deptmanage.dao.DeptDictMapper;
import com.evlato.bsp.deptmanage.model.DeptDict;
import com.evlato.bsp.deptmanage.util.DeptTypeEnum;
import com.evlato.bsp.devicesmanage.dao.CardStuffMapper;
import com.evlato.bsp.devicesmanage.model.CardStuff;
import com.evlato.bsp.devicesmanage.service.ICardStuffService;
import com.evlato.bsp.usermanage.model.StuffDict;
import com.evlato.bsp.usermanage.model.StuffbranchInfo;
import com.evlato.bsp.usermanage.service.IStuffDictService;
import com.evlato.bsp.usermanage.service.IStuffbranchInfoService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* <p>
* 虚拟卡人员关系  服务实现类
* </p>
*/
@Service
public class CardStuffServiceImpl extends ServiceImpl<CardStuffMapper, CardStuff> implements ICardStuffService {
    
    @Resource
    private IStuffDictService stuffDictService;
    
    @Resource
    private IStuffbranchInfoService stuffbranchInfoService;
    
    @Resource
    private CardStuffMapper cardStuffMapper;
    
    @Resource
	private DeptDictMapper deptDictMapper;

    @Override
    public Map<String, String> getCardInfo( String stuffId ) {
        // The result keys are stuffName, stuffId, deptId and deptName.
        Map<String, String> otherInfo = new HashMap<>();
        StuffDict stuffDict = stuffDictService.selectById(stuffId);
        otherInfo.put("stuffName", stuffDict.getsStuffname());
        otherInfo.put("stuffId", stuffDict.getsStuffid());
        // get(0) takes the first branch row flagged main; if the query returns no rows, get(0)
        // throws IndexOutOfBoundsException.
        StuffbranchInfo stuffbranchInfo = stuffbranchInfoService.selectList(new EntityWrapper<StuffbranchInfo>().eq("S_STUFFID", stuffId).eq("C_MAINFLAG", UniversalState.YES.getCode())).get(0);
        DeptDict mainDept = deptDictMapper.selectById(stuffbranchInfo.getsDeptid());
        // Only departments whose C_ABLEFLAG equals the NO code can serve as parents, so a father
        // outside this list ends the walk at the child.
        List<DeptDict> allDept = deptDictMapper.selectList(new EntityWrapper<DeptDict>().eq("C_ABLEFLAG", UniversalState.NO.getCode()));
        // Example: a type 15 workshop whose father is a type 11 base returns that base, while a
        // type 52 department whose father is missing from allDept returns itself.
        DeptDict result = getCardDept(mainDept, allDept);
        String deptId = result.getsDeptid();
        String deptName = result.getsDeptname();
        otherInfo.put("deptId", deptId);
        otherInfo.put("deptName", deptName);
        return otherInfo;
    }
    
    
    /**
     * 获取一张卡所归属的部门
     * @param deptDict
     * @return
     */
    public DeptDict getCardDept(DeptDict deptDict, List<DeptDict> allDept) {
        // Types "11" and "13" (DUAN_JI_DI and YUN_YONG_SUO in DeptTypeEnum) end the walk. Any
        // other type moves to its father department and recurses; with no father in the list the
        // walk ends at this department.
        if (DeptTypeEnum.DUAN_JI_DI.equals(deptDict.getsDepttypeid()) || DeptTypeEnum.YUN_YONG_SUO.equals(deptDict.getsDepttypeid())) {
            return deptDict;
        } else {
            for (DeptDict dept : allDept) {
                // A null father id matches no entry, because equals(null) is false.
                if (dept.getsDeptid().equals(deptDict.getsFatherdeptid())) {
                    // Recursion goes one level per ancestor until it reaches a type 11 or 13
                    // department or finds no listed father.
                    return getCardDept(dept, allDept);
                }
            }
            return deptDict;
        }
    }

    @Override
    public synchronized void saveCardInfo( CardStuff cardStuff ) {
        // An empty id marks a new row; any other value updates the existing row with that key.
        if (ToolUtil.isEmpty(cardStuff.getsCardstuffid())) {
            String maxId = cardStuffMapper.getMaxId();
            // Example: a max id of "1052" yields "1053". The max id must be numeric text, since
            // parseInt throws NumberFormatException on null or non-numeric values.
            int num = Integer.parseInt(maxId) + 1;
            cardStuff.setsCardstuffid(num + "");
            // The new row takes the current maximum sort number unchanged, and 0.00 when the table
            // yields no maximum.
            Double sort = cardStuffMapper.getMaxOrder();
            if (ToolUtil.isEmpty(sort)) {
                sort = 0.00d;
            }
            cardStuff.setiSortid(sort);
            cardStuff.setdDate(DateUtil.format(new Date()));
            // New rows always get UniversalState.NO as their validity flag; updates keep whatever
            // flag the caller passed in.
            cardStuff.setcAbleflag(UniversalState.NO.getCode());
            cardStuffMapper.insert(cardStuff);
        } else {
            cardStuff.setdDate(DateUtil.format(new Date()));
            // Only the timestamp is set here; every other field comes from the caller's entity.
            cardStuffMapper.updateById(cardStuff);
        }
        
    }
}
