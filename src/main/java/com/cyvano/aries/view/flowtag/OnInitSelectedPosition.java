/*
 * Callback that reports whether a given position counts as selected.
 */
package com.cyvano.aries.view.flowtag;

public interface OnInitSelectedPosition {

    boolean isSelectedPosition(int position);
}
