/*
 * Abstract lazy-loading fragment whose only addition is a public way to close its loading dialog.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery;

import com.aries.common.base.ui.CommonLazyFragment;

/**
 * 发现页外层 Fragment：内嵌的栏目（如 RecommendFragment）数据都到齐后调 dismissPd 关掉加载框
 */
public abstract class DiscoveryFragment extends CommonLazyFragment {

    public void dismissPd() {
        dismissLoadingDialog();
    }
}
