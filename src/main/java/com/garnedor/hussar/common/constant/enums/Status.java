/*
 * Two-state status stored through MyBatis-Plus IEnum as int 0 or 1; toString gives the Chinese
 * label and maps any other value to the disabled one.
 */
package com.garnedor.hussar.common.constant.enums;

import com.baomidou.mybatisplus.enums.IEnum;

import java.io.Serializable;

public enum Status implements IEnum {
    未启用(0),
    启用(1);
    private int value;
    Status(int value) {
        this.value = value;
    }
    @Override
    public Serializable getValue() {
        return value;
    }

     @Override
     public String toString() {
         switch (this.value){
             case 0:
                 return "未启用";
             case 1:
                 return "启用";
             default:
                 return "未启用";
         }
     }
}
