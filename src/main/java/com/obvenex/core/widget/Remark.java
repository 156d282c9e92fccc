package com.obvenex.core.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 点击方法备注
 * @Remark(remark = "")
 */
@Target(ElementType.METHOD)
public @interface Remark {
    /**
     * 点击方法备注
     */
    String remark() default "";
}
