/*
 * Lazily created singleton, through a holder class, that runs a login check. ensureAutoLogin calls
 * onLogin when UserManager reports a login. Otherwise it opens the login screen from the
 * application context with "1" and calls onLoginLose immediately, not after the user finishes
 * logging in.
 */
package com.aries.common.manager;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * 此类用于检查登录状态
 */

public class LoginStatusManager {

    private static class Holder {
        private static final LoginStatusManager INSTANCE = new LoginStatusManager();
    }

    public static LoginStatusManager getInstance() {
        return Holder.INSTANCE;
    }

    public interface ILoginStatusListener {
        void onLogin();

        void onLoginLose();
    }
    /**
     * Empty defaults let callers override only the callback they need.
     */
    public static class AbstractLoginStatusListener implements ILoginStatusListener{

        @Override
        public void onLogin() {

        }

        @Override
        public void onLoginLose() {


        }
    }

    public void ensureAutoLogin(ILoginStatusListener listener) {
        if (UserManager.getInstance().isLogin()) {
            listener.onLogin();
        } else {
            AManager.getInstance().startLoginActivity(GlobalContext.getAppContext(), "1");
            listener.onLoginLose();
        }

    }


}
