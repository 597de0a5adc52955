/*
 * Stand-in for RongCloud IMKit's plugin board (not served): the row of plugin buttons under the
 * conversation input. Each button shows its plugin's icon and title; a tap calls the plugin's
 * onClick with the conversation fragment, the extension and the button's index.
 */
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.extension.RongExtension;

public class PluginBoard extends HorizontalScrollView {
    private final List<IPluginModule> modules = new ArrayList<IPluginModule>();
    private final LinearLayout row;
    private final RongExtension extension;

    public PluginBoard(Context context, RongExtension extension) {
        super(context);
        this.extension = extension;
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    /** A copy: callers may remove plugins while walking it. */
    public List<IPluginModule> getPluginModules() {
        return new ArrayList<IPluginModule>(modules);
    }

    public void addPlugin(IPluginModule module) {
        if (module == null || modules.contains(module)) return;
        modules.add(module);
        refresh();
    }

    public void removePlugin(IPluginModule module) {
        if (modules.remove(module)) refresh();
    }

    public void setPlugins(List<IPluginModule> plugins) {
        modules.clear();
        if (plugins != null) {
            for (IPluginModule module : plugins) {
                if (module != null && !modules.contains(module)) modules.add(module);
            }
        }
        refresh();
    }

    private void refresh() {
        row.removeAllViews();
        Context context = getContext();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < modules.size(); i++) {
            final IPluginModule module = modules.get(i);
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setText(module.obtainTitle(context));
            Drawable icon = module.obtainDrawable(context);
            if (icon != null) {
                icon.setBounds(0, 0, size, size);
                item.setCompoundDrawables(null, icon, null, null);
            }
            item.setPadding(size / 4, size / 4, size / 4, size / 4);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = extension.getFragment();
                    if (fragment != null) module.onClick(fragment, extension, index);
                }
            });
            row.addView(item);
        }
    }
}
