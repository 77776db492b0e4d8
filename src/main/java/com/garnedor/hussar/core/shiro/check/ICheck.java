package com.garnedor.hussar.core.shiro.check;

/**
 * 校验接口
 */
public interface ICheck {

    /**
     * 默认的验证
     * check
     * @param huns 参数
     * @return boolean
     **/

    boolean check(Object[] huns);

    /**
     * 验证所有的接口
     * checkAll
     * @return boolean
     **/
    boolean checkAll();
}
