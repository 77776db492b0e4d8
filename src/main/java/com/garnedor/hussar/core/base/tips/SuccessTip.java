/*
 * Tip preset to code 200 from HttpCode.OK with a fixed success message.
 */
package com.garnedor.hussar.core.base.tips;

import com.garnedor.hussar.core.constant.HttpCode;

/**
 * 成功提示
 */
public class SuccessTip extends Tip {

    public SuccessTip() {
        this.code = HttpCode.OK.value();
        this.message = "操作成功";
    }
}
