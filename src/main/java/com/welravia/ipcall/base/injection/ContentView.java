/*
 * Runtime class annotation carrying a layout id, which ViewUtils passes to the handler's
 * setContentView(int).
 */
package com.welravia.ipcall.base.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ContentView {
    int value();
}
