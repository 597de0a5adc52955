package com.cyvano.aries;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * Tinker 的 Application 外壳（即 @DefaultLifeCycle 生成的类）：加载补丁后把生命周期交给 AriesApplication
 */
public class AriesTinkerApplication extends TinkerApplication {
    public AriesTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.cyvano.aries.AriesApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
