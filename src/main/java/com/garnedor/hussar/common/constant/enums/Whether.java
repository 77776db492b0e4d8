/*
 * Yes/no flag stored as "1" or "0" through MyBatis-Plus IEnum, with toString giving the Chinese
 * label for display.
 */
package com.garnedor.hussar.common.constant.enums;

import com.baomidou.mybatisplus.enums.IEnum;

import java.io.Serializable;

public enum  Whether implements IEnum {
    NO("0"),//否
    YES("1");//是

    private String value;

    Whether(String value){
        this.value=value;
    }
    @Override
    public Serializable getValue() {
        return this.value;
    }
    @Override
    public String toString() {
        // Switches on the stored string, not the constant, so YES, holding "1", prints "是".
        switch (value) {
            case "1":
                return "是";
            case "0":
                return "否";
            default:
                return "未启用";
        }
    }
}
