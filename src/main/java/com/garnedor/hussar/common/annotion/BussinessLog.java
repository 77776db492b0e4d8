package com.garnedor.hussar.common.annotion;

import com.garnedor.hussar.common.constant.dictmap.base.AbstractDictMap;
import com.garnedor.hussar.common.constant.dictmap.base.SystemDict;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要做业务日志的方法
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BussinessLog {

    /**
     * 业务的url
     */
    String key() default "";

    /**
     * 操作类型：01新增 02删除 03修改 04查看
     */
    String type() default "";

    /**
     * 业务的名称
     */
    String value() default "";

    /**
     * 主键参数名，多个用逗号分隔
     */
    String pk() default "";

    /**
     * 字段名字典
     */
    Class<? extends AbstractDictMap> dict() default SystemDict.class;
}
