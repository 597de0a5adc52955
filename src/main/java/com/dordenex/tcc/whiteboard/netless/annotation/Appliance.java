/*
 * Declares an empty marker annotation that is kept only in source and not recorded in class files.
 */
package com.dordenex.tcc.whiteboard.netless.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Appliance {
}
