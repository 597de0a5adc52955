/*
 * Toggles a draggable floating icon over the app through the EasyFloat library, using one fixed
 * tag so that showing and removing find the same window. Calling showAIWindow while the icon is
 * already up removes it instead of adding a second one. Tapping the icon opens an in-app web page
 * through AManager.
 */
package com.cyvano.aries.module.AI;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.aries.common.manager.AManager;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.cyvano.aries.R;

import java.lang.ref.WeakReference;

public class AIIconWindow {

    public void showAIWindow(WeakReference<Activity> activity) {
        // The tag lookup makes this method a toggle: a second call dismisses the existing icon
        // rather than stacking another on top.
        if (EasyFloat.getAppFloatView("AIIconWindow") != null) {
            removeWindow();
            return;
        }
        // The tag set here must match the one checked above and in removeWindow, or the toggle and
        // the dismissal would not find this window.
        EasyFloat.with(activity.get())
                .setTag("AIIconWindow")
                .setShowPattern(ShowPattern.FOREGROUND)
                .setGravity(Gravity.END)
                .setDragEnable(true)
                .setSidePattern(SidePattern.RESULT_RIGHT)
                .setLayout(R.layout.window_ai_icon, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        view.setOnClickListener(view1 -> {
                            AManager.getInstance().startHtmlActivity(view.getContext(), "http://h5.example/app-h5/#/ai", "");
                        });
                    }
                })
                .show();
    }

    public void removeWindow() {
        // Returns early when no icon is shown, so repeated calls do nothing.
        if (EasyFloat.getAppFloatView("AIIconWindow") == null) {
            return;
        }
        EasyFloat.dismissAppFloat("AIIconWindow");
    }
}
