/*
 * Starts a payment through the WeChat or Alipay SDK from an encrypted payload string. The payload
 * string is decrypted with RSAHelper. The WeChat path parses the JSON into PayWechatInfo and
 * launches WXPayUtil's builder. The Alipay path passes the decrypted order string to PayTask.payV2
 * on a new thread and routes the result map through mHandler. Outcomes and failures go to the
 * PayManager singleton as addSuccess, addCancel or addError.
 */
package com.cyvano.pay.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aries.common.bean.PayWechatInfo;
import com.cyvano.pay.rsa.RSAHelper;
import com.lantalio.common.util.utils.PayResult;
import com.lantalio.net.netr.GsonFactory;

import java.util.Map;

public class PayUtils {

    /**
     * Message code for the Alipay result; handleMessage ignores any other code.
     */
    static final int SDK_PAY_FLAG = 1001;


    public static final int PAY_TYPE_WX = 1 ;   // 微信
    public static final int PAY_TYPE_ALI = 2 ;  // 支付宝


    private Context mContext;
    private Activity mActivity;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayUtils. That
     * thread must have a Looper or construction throws. Alipay results from the worker thread are
     * handled back on it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 means success, 6001 means cancel, and anything else, including
                    // null, means failure; each branch shows a toast and reports to PayManager.
                    if (TextUtils.equals(resultStatus, "9000")) {
//                        支付成功
                        showMessage("支付成功");
                        PayManager.getInstance(mContext).addSuccess();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showMessage("取消");
                        PayManager.getInstance(mContext).addCancel();
                    } else {
                        showMessage("支付失败");
                        PayManager.getInstance(mContext).addError();
                    }
                    break;
                }
            }
        }
    };


    public PayUtils(Context context) {
        this.mContext = context;
        // The context must be an Activity: any other Context type throws ClassCastException here,
        // and PayTask is built from this Activity.
        this.mActivity = (Activity) context;
    }


    /**
     * payType 1 is PAY_TYPE_WX and 2 is PAY_TYPE_ALI; any other value does nothing, so PayManager
     * hears no outcome.
     */
    public void pay(int payType, String payStr) {
        switch (payType) {
            case PAY_TYPE_WX:
                toWXPay(payStr);
                break;
            case PAY_TYPE_ALI:
                toAliPay(payStr);
                break;
        }
    }

    /**
     * Every PayWechatInfo field is copied into the builder unchanged, including the sign from the
     * payload, before toWXPayNotSign launches WeChat with this context.
     */
    private void toWXPay(String payStr) {
        WXPayUtil.WXPayBuilder builder = new WXPayUtil.WXPayBuilder();
        // Decrypt or parse failures are logged and reported to PayManager as an error. A null
        // result from toObject fails on info.appid and lands here too.
        try {
            String decrypt = RSAHelper.decryptType(payStr);
            PayWechatInfo info = toObject(decrypt, PayWechatInfo.class);
            builder.setAppId(info.appid)
                    .setPartnerId(info.partnerid)
                    .setPrepayId(info.prepayid)
                    .setPackageValue(info.packagevalue)
                    .setNonceStr(info.noncestr)
                    .setTimeStamp(info.timestamp)
                    .setSign(info.sign)
                    .build().toWXPayNotSign(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            PayManager.getInstance(mContext).addError();
        }
    }

    /**
     * Both the decrypt and the payV2 call run on a new thread. Their result map, or the error
     * report, reaches mHandler's thread through sendMessage or post.
     */
    private void toAliPay(final String payStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask aliPay = new PayTask(mActivity);
                    Map<String, String> result = aliPay.payV2(RSAHelper.decryptType(payStr),true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // Exceptions are logged and reported as an error on the handler's thread.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PayManager.getInstance(mContext).addError();
                        }
                    });
                }
            }
        };
        // 在子线程中调起支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void showMessage(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null instead of throwing when Gson parsing fails. The cast to T is unchecked, so a
     * wrong target type fails only where the result is used.
     */
    public static <T> T toObject(String string, Class clazz) {
        try {
            T t = (T) GsonFactory.DEFAULT.fromJson(string, clazz);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
