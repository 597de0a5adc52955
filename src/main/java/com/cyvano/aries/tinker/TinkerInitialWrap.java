package com.cyvano.aries.tinker;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.cyvano.aries.AriesApplication;

public class TinkerInitialWrap {
    public static void init() {
        TinkerManager.setTinkerApplicationLike(AriesApplication.getInstance());
        TinkerManager.initFastCrashProtect();
        //should set before tinker is installed
        TinkerManager.setUpgradeRetryEnable(true);
        //optional set logIml, or you can use default debug log
        TinkerInstaller.setLogIml(new MyLogImp());
        TinkerManager.installTinker(AriesApplication.getInstance());
    }
}
