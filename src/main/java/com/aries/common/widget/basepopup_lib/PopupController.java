/*
 * Defines two boolean hooks that are both answered before a popup is dismissed.
 */
package com.aries.common.widget.basepopup_lib;

interface PopupController {

    boolean onBeforeDismiss();

    boolean callDismissAtOnce();
}
