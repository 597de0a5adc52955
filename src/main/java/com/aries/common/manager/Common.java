/*
 * Process-wide singleton for app setup. getInstance creates it once, holding only the application
 * context. init takes a Configuration built with the nested Builder, checks appName, host and
 * ahost, and copies values into static fields: AppConfig.scheme, HttpConfig.APP_CONFIG_APP_NAME,
 * AppConfig.appLogo and IPHost.OPEN_NET_CORE. init returns this, so it can be chained after
 * getInstance.
 */
package com.aries.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.aries.common.config.AppConfig;
import com.aries.common.config.IPHost;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.config.HttpConfig;

public class Common {
    public boolean isShowExitDialog = true;
    private Configuration mConfiguration;
    private static volatile Common mInstance;
    private Context mContext;
    private int mVersionCode;

    private Common(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static Common getInstance(Context context) {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // threads that skip the lock.
        if (mInstance != null) return mInstance;
        synchronized (Common.class) {
            if (mInstance != null) return mInstance;
            // The context of the first call wins; contexts passed on later calls are ignored.
            mInstance = new Common(context.getApplicationContext());
            return mInstance;
        }
    }

    public Common init(Configuration cf) {
        this.mConfiguration = cf;

        if (cf != null) {
            if (TextUtils.isEmpty(cf.appName)) {
                throw new IllegalArgumentException("appName can not is null");
            }
            // The chained assignment writes the same appName into both the scheme and the HTTP
            // app-name setting.
            AppConfig.scheme = HttpConfig.APP_CONFIG_APP_NAME = mConfiguration.appName;
            AppConfig.appLogo = mConfiguration.appLogo;
            // appName and appLogo are already written at this point, so a missing host or ahost
            // throws with those globals changed and mConfiguration stored.
            if (StringUtils.isEmpty(cf.host)) {
                throw new IllegalArgumentException("host can not is null");
            }
            if (StringUtils.isEmpty(cf.ahost)) {
                throw new IllegalArgumentException("ahost can not is null");
            }
            IPHost.OPEN_NET_CORE = cf.isOpenNetCore;
        } else {
            // A null configuration is still stored in mConfiguration, but no global setting is
            // changed.
            LogCatUtil.DLog("college-tag", "Configuration can not be null");
        }
        return this;
    }



    public static class Configuration {
        public final String host;
        public final String ahost;
        public final boolean isOpenNetCore;
        public final String appName;
        public final String appLogo;


        /**
         * Parameter order is host, isOpenNetCore, ahost, which differs from the field order, so
         * callers passing positional strings must keep host and ahost apart.
         */
        public Configuration(String host, boolean isOpenNetCore, String ahost, String appName, String appLogo) {
            this.host = host;
            this.ahost = ahost;
            this.isOpenNetCore = isOpenNetCore;
            this.appName = appName;
            this.appLogo = appLogo;
        }

        public static class Builder {
            private String host;
            private String ahost;
            private boolean isOpenNetCore;
            private String appName;
            private String appLogo;

            public Builder setHost(String host) {
                this.host = host;
                return this;
            }

            public Builder setIsOpenNetCore(boolean isOpenNetCore) {
                this.isOpenNetCore = isOpenNetCore;
                return this;
            }


            public Builder setAhost(String ahost) {
                this.ahost = ahost;
                return this;
            }

            public Builder setAppName(String appName) {
                this.appName = appName;
                return this;
            }

            public Builder setAppLogo(String appLogo) {
                this.appLogo = appLogo;
                return this;
            }

            /**
             * build does no validation; unset strings stay null and the flag false until init
             * checks them.
             */
            public Configuration build() {
                return new Configuration(host, isOpenNetCore, ahost, appName,appLogo);
            }
        }
    }
}
