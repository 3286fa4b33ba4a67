/*
 * Replacement for xUtils (com.lidroid.xutils), an Android library that no registry serves: only
 * the members the app calls. ViewUtils injects views and click methods by annotation, HttpUtils
 * sends real requests through android-async-http, BitmapUtils hands on to universal-image-loader.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The view of this id is set into the field by ViewUtils.inject. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	int value();
}
