/*
 * Department type codes held as String constants, which callers compare with equals against a
 * department's type id, as DeptDictUtil and getCardDept in CardStuffServiceImpl do.
 */
package com.evlato.bsp.deptmanage.util;

public interface DeptTypeEnum {

    public static final String DUAN_JI_DI = "11";// 段基地

    public static final String ZHU_JI_CHANG = "52";// 主机厂

    public static final String YUN_YONG_SUO = "13";// 运用所
    
    public static final String ZHI_SHU_BU_MEN = "12";// 直属部门
    
    public static final String ZHI_SHU_CHE_JIAN = "15";// 直属车间
    
    public static final String WAI_XIE_DAN_WEI = "99";// 外协单位
    
    /**
     * 段领导
     */
    public static final String DUAN_LING_DAO = "17";
}
