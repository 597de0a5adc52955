/*
 * Opens the image picker for a result, either from an Activity or from a Fragment. The Context
 * overloads unwrap ContextWrapper layers until they reach an Activity, and the shorter overloads
 * pass capture as true.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

/**
 * 图片选择：打开选择器，结果在 onActivityResult(requestCode) 中用 Matisse.obtainPathResult(data) 取得路径。
 * 默认可拍照；传 capture = false 时只能从相册选。
 */
public class MatisseHelper {

    public static void chooseImage(Context context, int maxSelectable, int requestCode) {
        chooseImage(context, true, maxSelectable, requestCode);
    }

    public static void chooseImage(Context context, boolean capture, int maxSelectable, int requestCode) {
        // 结果要回到 Activity，所以从 Context 中取出它；没有 Activity 时不打开选择器
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            // A ContextThemeWrapper around an Activity unwraps in one step, while an application
            // context has no Activity beneath it, so the loop ends and nothing opens.
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Matisse.from((Activity) context).forResult(capture, maxSelectable, requestCode);
        }
    }

    public static void chooseImage(Fragment fragment, int maxSelectable, int requestCode) {
        // Capture is fixed to true here because no Fragment overload takes a capture flag.
        Matisse.from(fragment).forResult(true, maxSelectable, requestCode);
    }
}
