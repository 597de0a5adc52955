/*
 * Callback receiving the FlowTagLayout and the list of selected positions.
 */
package com.cyvano.aries.view.flowtag;

import java.util.List;

public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
