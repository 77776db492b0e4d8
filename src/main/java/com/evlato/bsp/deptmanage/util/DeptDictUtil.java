/*
 * Tells whether a department type id equals DeptTypeEnum.ZHU_JI_CHANG, the code "52".
 */
package com.evlato.bsp.deptmanage.util;

public class DeptDictUtil {
    
    /**
     * <p>描述：</br>判断部门是否是注册在驻机厂的集成公司，</br></p>
     * @param deptTypeId 部门类型
     * @return
     */
    public static boolean isIntegration( String deptTypeId ) { 
        boolean integrationUnit = false;
        // Calling equals on the constant means a null type id returns false.
        if (DeptTypeEnum.ZHU_JI_CHANG.equals(deptTypeId)) {
            integrationUnit = true;
        }
        return integrationUnit;
    }
}
