/*
 * Runtime field annotation with a view id and optional parent id; ViewUtils assigns the view only
 * when ViewFinder finds one.
 */
package com.welravia.ipcall.base.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewInject {
    int value();  // 控件ID

    int parentId() default 0;   // 父界面ID：用于承载View的父窗体ID
}
