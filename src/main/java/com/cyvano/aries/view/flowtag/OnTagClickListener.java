/*
 * Callback receiving the FlowTagLayout, the clicked child view and its position.
 */
package com.cyvano.aries.view.flowtag;

import android.view.View;

public interface OnTagClickListener {

    void onItemClick(FlowTagLayout parent, View view, int position);
}
