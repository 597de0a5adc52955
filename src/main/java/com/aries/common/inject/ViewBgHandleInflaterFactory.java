/*
 * Wraps another LayoutInflater.Factory2 and hands every view the upstream factory produces,
 * together with its XML attributes, to a ViewBgShapeHelper. The helper may replace the view's
 * background with a drawn shape. forceSetFactory2 installs a factory by writing LayoutInflater's
 * private mFactory2 field through reflection. When that fails it only logs, and the inflater keeps
 * its current factory.
 */
package com.aries.common.inject;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

public class ViewBgHandleInflaterFactory implements LayoutInflater.Factory2 {

    private final LayoutInflater.Factory2 upStreamFactory2;
    private final ViewBgShapeHelper viewBgShapeHelper;

    public ViewBgHandleInflaterFactory(LayoutInflater.Factory2 upStreamFactory2) {
        this.upStreamFactory2 = upStreamFactory2;
        this.viewBgShapeHelper = new ViewBgShapeHelper();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The upstream factory may return null for tags it does not handle. attach returns at once
        // for null, and the null is passed on so the inflater creates the view itself without the
        // background handling.
        final View view = upStreamFactory2.onCreateView(parent, name, context, attrs);
        viewBgShapeHelper.attach(view, attrs);
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        final View view = upStreamFactory2.onCreateView(name, context, attrs);
        viewBgShapeHelper.attach(view, attrs);
        return view;
    }

    /**
     * Writing the field directly works even after the inflater already has a factory, where the
     * public setFactory2 would throw IllegalStateException.
     */
    public static void forceSetFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        Field field = null;
        try {
            field = LayoutInflater.class.getDeclaredField("mFactory2");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Log.e("ViewBgHandleInflaterFactory", "forceSetFactory2 Could not find field 'mFactory2' on class "
                    + LayoutInflater.class.getName()
                    + "; inflation may have unexpected results.", e);
        }
        // If the field lookup failed, field stays null and the inflater is left untouched; only
        // the log above records it.
        if (field != null) {
            try {
                field.set(inflater, factory);
            } catch (IllegalAccessException e) {
                Log.e("ViewBgHandleInflaterFactory", "forceSetFactory2 could not set the Factory2 on LayoutInflater "
                        + inflater + "; inflation may have unexpected results.", e);
            }
        }
    }
}
