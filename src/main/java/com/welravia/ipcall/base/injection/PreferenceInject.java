/*
 * Runtime field annotation naming a preference key; ViewUtils assigns the preference found by that
 * key.
 */
package com.welravia.ipcall.base.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PreferenceInject {
    String value();
}
