/*
 * Holds the resource type codes for menu and button resources.
 */
package com.evlato.bsp.constants;

public interface Const {
    //菜单资源
    String MENU_RES_TYPE = "1";
    //按钮资源
    String BUTTON_RES_TYPE = "2";
}
