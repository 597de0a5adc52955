/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ViewHolder (not served): the
 * RecyclerView holder of a conversation item.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
