/*
 * Runtime field annotation giving a resource id and ResType; ViewUtils loads the resource through
 * ResLoader and assigns non-null results.
 */
package com.welravia.ipcall.base.injection;

import com.welravia.ipcall.base.injection.helper.ResType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ResInject {
    int id();

    ResType type();
}
