// Stand-in for the WeChat Pay SDK call (WXAPI sendReq with a PayReq), which is not served here.
// The payment cannot leave the app, so every request is answered as unpaid: cancelled.
package com.cyvano.pay.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 微信支付: the parameters of a signed WeChat payment request, built by WXPayBuilder.
 */
public class WXPayUtil {

    private final WXPayBuilder builder;

    private WXPayUtil(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Hands the already signed request to WeChat. Without the WeChat SDK the request reaches no
     * one, and the result arrives as a cancel, as when the user backs out of WeChat.
     */
    public void toWXPayNotSign(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance(context).addCancel();
            }
        });
    }

    public static class WXPayBuilder {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public WXPayUtil build() {
            return new WXPayUtil(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
