// Stand-in for BackgroundLibrary (com.noober.background), not served here. inject() puts a factory
// on the Activity's LayoutInflater that gives each inflated view carrying bl_* attributes a shape
// background built from them: bl_solid_color, bl_corners_radius, bl_stroke_width, bl_stroke_color
// (attributes the app's res declares as <attr>; without them views are inflated unchanged). On an
// AppCompatActivity the views are still created by AppCompat's own inflater.
package com.noober.background;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class BackgroundLibrary {

    private static final String[] ATTRS = {"bl_solid_color", "bl_corners_radius", "bl_stroke_width", "bl_stroke_color"};
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = context instanceof Activity
                ? ((Activity) context).getLayoutInflater() : LayoutInflater.from(context);
        if (inflater.getFactory2() == null) {
            inflater.setFactory2(new Factory(context, inflater));
        }
        return inflater;
    }

    private static class Factory implements LayoutInflater.Factory2 {
        private final Context host;
        private final LayoutInflater inflater;
        /** Attribute ids in ascending order (as obtainStyledAttributes needs) and their names. */
        private final int[] ids;
        private final String[] names;

        Factory(Context host, LayoutInflater inflater) {
            this.host = host;
            this.inflater = inflater;
            long[] found = new long[ATTRS.length];
            int n = 0;
            for (int i = 0; i < ATTRS.length; i++) {
                int id = host.getResources().getIdentifier(ATTRS[i], "attr", host.getPackageName());
                if (id != 0) {
                    found[n++] = ((long) id << 8) | i;
                }
            }
            found = Arrays.copyOf(found, n);
            Arrays.sort(found);
            ids = new int[n];
            names = new String[n];
            for (int i = 0; i < n; i++) {
                ids[i] = (int) (found[i] >> 8);
                names[i] = ATTRS[(int) (found[i] & 0xff)];
            }
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            if (host instanceof AppCompatActivity) {
                view = ((AppCompatActivity) host).getDelegate().createView(parent, name, context, attrs);
            }
            if (ids.length == 0) {
                return view;
            }
            TypedArray ta = context.obtainStyledAttributes(attrs, ids);
            try {
                if (ta.getIndexCount() == 0) {
                    return view;
                }
                if (view == null) {
                    view = create(name, context, attrs);
                }
                if (view != null) {
                    view.setBackground(shape(ta));
                }
                return view;
            } finally {
                ta.recycle();
            }
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        private View create(String name, Context context, AttributeSet attrs) {
            LayoutInflater li = inflater.getContext() == context ? inflater : inflater.cloneInContext(context);
            try {
                if (name.indexOf('.') >= 0) {
                    return li.createView(name, null, attrs);
                }
                for (String prefix : VIEW_PREFIXES) {
                    try {
                        return li.createView(name, prefix, attrs);
                    } catch (ClassNotFoundException ignored) {
                        // try the next package
                    }
                }
            } catch (ClassNotFoundException | InflateException e) {
                return null;
            }
            return null;
        }

        private GradientDrawable shape(TypedArray ta) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            int strokeWidth = 0;
            int strokeColor = 0;
            for (int i = 0; i < ids.length; i++) {
                if (!ta.hasValue(i)) {
                    continue;
                }
                switch (names[i]) {
                    case "bl_solid_color":
                        drawable.setColor(ta.getColor(i, 0));
                        break;
                    case "bl_corners_radius":
                        drawable.setCornerRadius(ta.getDimension(i, 0));
                        break;
                    case "bl_stroke_width":
                        strokeWidth = ta.getDimensionPixelSize(i, 0);
                        break;
                    default:
                        strokeColor = ta.getColor(i, 0);
                        break;
                }
            }
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            return drawable;
        }
    }
}
