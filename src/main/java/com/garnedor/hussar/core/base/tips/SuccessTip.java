package com.garnedor.hussar.core.base.tips;

/**
 * 成功提示
 */
public class SuccessTip extends Tip {

    public SuccessTip() {
        this.code = 200;
        this.message = "操作成功";
    }
}
