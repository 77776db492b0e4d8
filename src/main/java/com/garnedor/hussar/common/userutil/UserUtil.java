/*
 * Builds the user list for a role from the flat node maps returned by ISysUsersService. It keeps
 * each USER node together with the chain of nodes reached through PARENT links, then sorts the
 * result by FIRST_ORDER, STRULEVEL, STRU_ORDER and TEXT. Nodes are moved out of the fetched list
 * as they are picked, so a node taken once is no longer there to be taken again.
 */
package com.garnedor.hussar.common.userutil;

import com.garnedor.hussar.bsp.permit.service.ISysUsersService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserUtil {

    @Autowired
    private ISysUsersService iSysUsersService;

    /**
     * 查找指定角色下用户的树.
     *
     * @param roleId 角色ID
     * @return 结果值
     */
    public List<Map<String, Object>> getUserByRole(String roleId) {
        List<Map<String, Object>> list = iSysUsersService.getUserTreeByRole(roleId);
        List<Map<String, Object>> retList = computUserByRole(list);
        //排序处理
        listOrder(retList);
        return retList;
    }

    /**
     * 处理树状数据
     *
     * @param list 结果值
     * @return 结果值
     */
    private List<Map<String, Object>> computUserByRole(List<Map<String, Object>> list) {

        List<Map<String, Object>> resultList = new ArrayList<>();
        // The starting pId matches only a node whose ID equals it, so at the top level nodes are
        // picked by TYPE USER.
        computeUserRecursion(list, resultList, "wuwuwu");
        return resultList;
    }

    /**
     * 将用户节点及其上级节点依次移入结果列表
     */
    private void computeUserRecursion(List<Map<String, Object>> listData, List<Map<String, Object>> resultList, String pId) {
        for (int i = 0; i < listData.size(); i++) {
            if (i > listData.size()) {
                i = 0;
            }
            Map<String, Object> node = listData.get(i);
            // A node is taken if it is a user or is the parent the caller is looking for; its
            // PARENT then becomes the next pId, walking up the chain until no remaining node has
            // that ID.
            if ("USER".equals(node.get("TYPE")) || pId.equals(node.get("ID"))) {
                resultList.add(node);
                // Removing the node changes the list the service returned, and stops an ancestor
                // shared by several users from being added again when another user's chain reaches
                // it.
                listData.remove(node);
                computeUserRecursion(listData, resultList, (String) node.get("PARENT"));
            }
        }
    }

    /**
     * list排序
     *
     * @param list
     */
    private void listOrder(List<Map<String, Object>> list) {
        Collections.sort(list, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                // All keys are compared as strings, so numeric orders sort by characters: a
                // STRU_ORDER of 10 comes before 9 because '1' is less than '9'.
                if (formateObj(o1.get("FIRST_ORDER")).compareTo(formateObj(o2.get("FIRST_ORDER")))==0) {
                    if(formateObj(o1.get("STRULEVEL")).compareTo(formateObj(o2.get("STRULEVEL")))==0){
                        if(formateObj(o1.get("STRU_ORDER")).compareTo(formateObj(o2.get("STRU_ORDER")))==0){
                           return formateObj(o1.get("TEXT")).compareTo(formateObj(o2.get("TEXT")));
                        }else{
                            return formateObj(o1.get("STRU_ORDER")).compareTo(formateObj(o2.get("STRU_ORDER")));
                        }
                    }else{
                        return formateObj(o1.get("STRULEVEL")).compareTo(formateObj(o2.get("STRULEVEL")));
                    }
                }else {
                    return formateObj(o1.get("FIRST_ORDER")).compareTo(formateObj(o2.get("FIRST_ORDER")));
                }
            }
        });
    }

    /**
     * 字符转为STRING,无值转为空
     *
     * @param object
     */
    private String formateObj(Object object) {
        // Null becomes an empty string, so a node lacking a key sorts before any node with a
        // non-empty value for it.
        return object == null ? "" : object.toString();
    }

}
