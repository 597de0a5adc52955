/*
 * Marker annotation with no members, kept only in source, so nothing sees it at runtime.
 */
package com.dordenex.zscloudclass.whiteboard.netless.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Appliance {
}
