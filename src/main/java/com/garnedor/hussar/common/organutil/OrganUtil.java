/*
 * Resolves organisations by type. For a type id it loads all structure rules, follows rules whose
 * organType matches to their sysOrganType transitively, and queries organisations for every type
 * found; it also picks an organisation or user tree by a code.
 */
package com.garnedor.hussar.common.organutil;

import com.garnedor.hussar.bsp.organ.dao.SysStruMapper;
import com.garnedor.hussar.bsp.organ.model.SysStruRule;
import com.garnedor.hussar.bsp.organ.service.ISysStruRuleService;
import com.garnedor.hussar.core.util.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class OrganUtil{

    @Resource
    private ISysStruRuleService iSysStruRuleService;

    @Resource
    private SysStruMapper sysStruMapper;

    public List<Map<String, Object>> getOrganiseByOrganType(String organTypeId){
        Map<String,Object> queryMap=new HashMap<>();
        // An empty map selects every rule; computeOrganType then removes rules from this list as
        // it uses them.
        List<SysStruRule> list=iSysStruRuleService.selectByMap(queryMap);//规则对应关系
        String[] organTypes=getOrganType(list,organTypeId);
        return iSysStruRuleService.getOrganByTypes(organTypes);
    }

    private String[] getOrganType(List<SysStruRule> list,String organTypeId) {

        Map<String,String> resultMap=new HashMap<>();
        // The map acts as a set: the starting type is always included, duplicates reached by
        // different rules collapse into one key, and the array follows HashMap iteration order.
        resultMap.put(organTypeId,"");
        computeOrganType(list,organTypeId,resultMap);
        System.out.println(resultMap);
        String[] retStrs=new String[resultMap.size()];
        Iterator<Map.Entry<String, String>>  it =   resultMap.entrySet().iterator();
        int i=0;
        while(it.hasNext()){
            retStrs[i++]=it.next().getKey();
        }
        return retStrs;
    }

    private void computeOrganType(List<SysStruRule> list,String p_oraganTypeId,Map<String,String> resultMap){

        for(int i=0;i<list.size();i++){
            if(i>list.size()) {i=0;}
            SysStruRule sysStruRule=list.get(i);
            String organType=sysStruRule.getOrganType();
            // Example: rules A to B and B to C, starting at A, add B, drop that rule, recurse on B
            // to add C, giving {A, B, C}. Dropping each used rule makes a cycle such as A to B, B
            // to A end.
            if(p_oraganTypeId.equals(organType)){
                resultMap.put(sysStruRule.getSysOrganType(),"");
                list.remove(sysStruRule);
                computeOrganType(list,sysStruRule.getSysOrganType(),resultMap);
                // The list has shrunk, so the walk starts again from its first rule.
                i = -1;
            }
        }
    }

    /**
     * 根据查询类型查询组织树
     *@param treeType 1----组织树，2-----类型为2的组织树，3-----用户树
     */
    public List<Map<String, Object>> getOrgTreeByTreeType(String treeType) {
        List<Map<String, Object>> list=new ArrayList<>();
        // Any code other than 1, 2 or 3 returns the empty list created above.
        if(ToolUtil.equals("1",treeType)){
            list=sysStruMapper.getOrgTree(null);
        }
        if(ToolUtil.equals("2",treeType)){
              list=sysStruMapper.getOrgTree("2");
        }
        if(ToolUtil.equals("3",treeType)){
              list=sysStruMapper.getUserTree();
        }
        return  list;
    }
}
