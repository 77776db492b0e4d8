/*
 * Yes/no state whose stored code is the string "1" or "0".
 */
package com.garnedor.hussar.common.constant.state;

/**
 * 通用状态：YES 是/主/模块，NO 否/正常/非主
 */
public enum UniversalState {

    YES("1"),
    NO("0");

    private final String code;

    UniversalState(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
