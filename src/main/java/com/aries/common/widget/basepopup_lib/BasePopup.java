package com.aries.common.widget.basepopup_lib;

import android.view.View;

/**
 * Implemented by popups to supply their content view and the view that gets animated.
 */
public interface BasePopup {

    /**
     * 初始化PopupView
     * @return PopupView
     */
    View onCreatePopupView();

    /**
     * 初始化动画背景View
     * @return View
     */
    View initAnimaView();
}
