/*
 * Runs a checkout screen for one goods item: it shows the item's price and cover, gets the user's
 * wallet ids, and then asks PayPresenter for an order on the chosen channel. The sign from the
 * order reply goes to PayUtils, and the PayManager callbacks on this activity report how the
 * payment went. State is shared through fields. The order callbacks set zhsOrderNo, the wallet
 * callback sets accountId and walletId, and clicks set PAY_TYPE and isSelect. A confirmed payment
 * posts PaySuccessEvent and shows a success dialog. An unconfirmed status is re-queried once after
 * a delay before the failure dialog appears.
 */
package com.cyvano.pay.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.GoodInfo;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.aries.common.event.PaySuccessEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonImageDialog;
import com.cyvano.pay.R;
import com.cyvano.pay.listener.PayResultListener;
import com.cyvano.pay.manager.PayManager;
import com.cyvano.pay.manager.PayUtils;
import com.cyvano.pay.service.AbstractChatContract;
import com.cyvano.pay.service.PayPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends CommonBaseActivity implements PayResultListener, View.OnClickListener {
    private TextView title, tv_price_top;//标题
    private ImageView imgUserProtocol, aliSelect, wxSelect, img_course;
    private TextView tv_name, tv_price, tv_yyxy, tv_info;
    /**
     * Starts true, so the agreement counts as accepted until the protocol icon is tapped. The
     * submit branch refuses to order while it is false.
     */
    private boolean isSelect = true;  //false代表不同意
    private Button btSubmit;
    private final int WX_TYPE = 1;
    private final int ALI_TYPE = 2;
    /**
     * Decides which presenter order request the submit button sends. The select icons switch it
     * between the two constants.
     */
    private int PAY_TYPE = ALI_TYPE;    //默认是阿里支付
    /**
     * initData overwrites all five fields from query parameters. When the goods id or price is
     * empty, onQueryGoodInfo later replaces url, name and price with server values.
     */
    private String goodsUrl, goodsName, goodsPrice, goodsId, itemType = "2";
    private PayPresenter mPresenter;
    /**
     * zhsOrderNo comes from the order reply and is read by every status query. accountId and
     * walletId stay null until findAccountWallet succeeds, and they are sent with both order
     * requests.
     */
    private String zhsOrderNo, accountId, walletId;
    /**
     * Limits checkPayResult to a single delayed retry. After the first call it is false, so the
     * next unconfirmed status shows the failure dialog.
     */
    boolean isFirstRequest = true;
    private Timer timer;
    TimerTask task = new TimerTask() {
        public void run() {
            // Runs on the Timer thread and queries the status of whatever order number is current
            // when it fires.
            mPresenter.requestOrderStauts(zhsOrderNo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initListener and initData both use the view fields it
        // assigns.
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.pay_main_activity;
    }

    @Override
    public void initData() {
        goodsId = getQueryParameter("goodsId");
        goodsUrl = getQueryParameter("goodsUrl");
        goodsName = getQueryParameter("goodsName");
        goodsPrice = getQueryParameter("goodsPrice");
        itemType = getQueryParameter("itemType");
        mPresenter = new PayPresenter(new AbstractChatContract() {
            @Override
            public void findAccountWallet(BaseEntity<Wallet> wallet, String errorMsg) {
                // A reply counts as usable only with status "200" and a non-null body. Otherwise
                // the screen closes, because an order cannot be built without wallet ids.
                if (wallet == null || !wallet.status.equals("200") || wallet.getRt() == null) {
                    showToast("");
                    Toast.makeText(PayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    accountId = wallet.getRt().accountId;
                    walletId = wallet.getRt().walletId;

                }
            }

            @Override
            public void onPayResultForAli(BaseEntity<AliPayResult> aliPayResult, String errorMsg) {
                // The progress dialog is dismissed before the result is checked, so it closes on
                // both success and failure.
                pd.dismiss();
                if (aliPayResult == null || !aliPayResult.status.equals("200") || aliPayResult.getRt() == null) {
                    Toast.makeText(PayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    // The order number is stored before the payment starts, so that onPaySuccess
                    // can query the status of this order.
                    zhsOrderNo = aliPayResult.getRt().zhsOrderNo;
                    PayUtils pay = new PayUtils(PayActivity.this);
                    // Hands the sign string from the reply to PayUtils together with the current
                    // PAY_TYPE.
                    pay.pay(PAY_TYPE, aliPayResult.getRt().paySign);


                }

            }

            @Override
            public void onPayResultForWx(BaseEntity<WxPayResult> wxPayResult, String errorMsg) {
                pd.dismiss();
                if (wxPayResult == null || !wxPayResult.status.equals("200") || wxPayResult.getRt() == null) {
                    Toast.makeText(PayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    zhsOrderNo = wxPayResult.getRt().zhsOrderNo;
                    PayUtils pay = new PayUtils(PayActivity.this);
                    // Unlike the other channel, this one passes the signed DTO object to PayUtils,
                    // and the channel is fixed to WX_TYPE.
                    pay.pay(WX_TYPE, wxPayResult.getRt().wxSignOpenDto);
                }


            }

            @Override
            public void onOrderStauts(BaseEntity<String> tbaseEntity, String errorMsg) {
                pd.dismiss();
                // A failed or empty status reply is treated like an unpaid order, so it also gets
                // the one delayed retry.
                if (tbaseEntity == null || !tbaseEntity.status.equals("200") || tbaseEntity.getRt() == null) {
                    checkPayResult();
                } else {
                    // Only the body "1" counts as paid. Any other value sends control to
                    // checkPayResult.
                    if (tbaseEntity.getRt().equals("1")) {
                        // Posts on the default EventBus with goodsId so any subscriber learns
                        // which item was bought, then shows the dialog.
                        EventBus.getDefault().post(new PaySuccessEvent(goodsId));

                        showSuccessDialog();
                    } else {
                        checkPayResult();
                    }

                }
            }

            @Override
            public void onQueryGoodInfo(BaseEntity<GoodInfo> entity, String errMsg) {
                super.onQueryGoodInfo(entity, errMsg);
                if (entity != null && entity
                        .getRt() != null && "200".equals(entity.status)) {
                    GoodInfo data = entity.getRt();
                    goodsUrl = data.getCoverImg();
                    goodsName = data.getOrderSubject();
                    goodsPrice = data.getAmount();
                    tv_price_top.setText("¥ " + goodsPrice);
                    ViewUtils.intoListIv(goodsUrl, img_course);
                    tv_name.setText(goodsName);
                    tv_price.setText(goodsPrice);
                    tv_info.setText(data.getInfoName());
                    // The wallet lookup starts only after the goods info has loaded, which mirrors
                    // the direct path in the else branch below.
                    mPresenter.findAccountWallet(UserManager.getInstance().getUid());
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(PayActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(PayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        // Goods info is fetched when either the id or the price is missing. Only those two are
        // checked, so the url and name may still be empty on the direct path.
        if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(goodsPrice)) {
            mPresenter.queryGoodInfo(itemType, goodsId);

        } else {
            tv_price_top.setText("¥ " + goodsPrice);
            ViewUtils.intoListIv(goodsUrl, img_course);
            tv_name.setText(goodsName);
            tv_price.setText(goodsPrice);
            mPresenter.findAccountWallet(UserManager.getInstance().getUid());
        }

    }

    /**
     * Example: the payment SDK reports success and the status reply says "0". The first call shows
     * the progress dialog and schedules the task for 1500 ms later. If its reply is still not "1",
     * this method runs again, finds isFirstRequest false and shows the failure dialog.
     */
    public void checkPayResult() {


        if (isFirstRequest) {
            pd.show();
            timer = new Timer();
            timer.schedule(task, 1500);
            isFirstRequest = false;
        } else {
            showFailDialog();
        }
    }

    /**
     * Both OK and dismissal finish the activity, so the screen closes once a purchase is
     * confirmed.
     */
    public void showSuccessDialog() {
        new CommonImageDialog.Builder(this).setMessage("您已购买成功!")
                .setOkText("确认").setImageType(1).setListener(new CommonImageDialog.Builder.IDialogListener() {
            @Override
            public void onOkClick() {
                finish();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onDismiss() {
                finish();
            }
        }).create();
    }

    /**
     * No listener method finishes the activity, so the user stays on the screen and can submit
     * again.
     */
    public void showFailDialog() {
        new CommonImageDialog.Builder(this).setMessage("抱歉支付失败!")
                .setOkText("确认").setImageType(2).setListener(new CommonImageDialog.Builder.IDialogListener() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onDismiss() {
            }
        }).create();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending status query so the task does not fire after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Pairs with addListener in initListener, so PayManager stops calling this destroyed
        // activity.
        PayManager.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        title = $(R.id.common_tv_title);
        tv_price_top = $(R.id.tv_price_top);
        title.setText(R.string.pay_activity_title);
        aliSelect = $(R.id.img_ali_select);
        tv_name = $(R.id.tv_name);
        tv_price = $(R.id.tv_price);
        imgUserProtocol = $(R.id.img_user_protocol);
        wxSelect = $(R.id.img_wx_select);
        tv_yyxy = $(R.id.tv_yyxy);
        btSubmit = $(R.id.bt_submit);
        img_course = $(R.id.img_course);
        tv_info = $(R.id.tv_info);

    }

    @Override
    protected void initListener() {
        // Registers this activity for onPaySuccess, onPayError and onPayCancel from PayManager.
        PayManager.getInstance(this).addListener(this);
        $(R.id.common_rl_back).setOnClickListener(this);
        aliSelect.setOnClickListener(this);
        wxSelect.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        tv_yyxy.setOnClickListener(this);
        imgUserProtocol.setOnClickListener(this);

    }

    @Override
    public void onPaySuccess() {

        // A success reported by the SDK is not trusted alone: the server status for zhsOrderNo
        // decides between the success dialog and the retry.
        pd.show();
        mPresenter.requestOrderStauts(zhsOrderNo);
    }

    @Override
    public void onPayError() {

        // Errors go straight to the failure dialog without a status query or retry.
        showFailDialog();
    }

    @Override
    public void onPayCancel() {
        // Cancelling only shows a toast, so the user can pick a channel and submit again.
        Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        } else if (v.getId() == R.id.img_ali_select) {

            // The two icons act as a radio pair: selecting one resets the other and sets PAY_TYPE
            // to match.
            aliSelect.setBackgroundResource(R.mipmap.pay_select_true);
            wxSelect.setBackgroundResource(R.mipmap.pay_select_false);
            PAY_TYPE = ALI_TYPE;
        } else if (v.getId() == R.id.img_wx_select) {

            wxSelect.setBackgroundResource(R.mipmap.pay_select_true);
            aliSelect.setBackgroundResource(R.mipmap.pay_select_false);
            PAY_TYPE = WX_TYPE;
        } else if (v.getId() == R.id.tv_yyxy) {

            AManager.getInstance().startHtmlActivity(this,
                    "http://m.payvendor.example/globalSdk/h5Share?modelName=payment&h5Name=paymentAgreement",
                    "用户付费协议", false);
        } else if (v.getId() == R.id.bt_submit) {

            // A user who is not logged in gets a toast and the screen closes before any order is
            // requested.
            if (!UserManager.getInstance().isLogin()) {
                Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (!isSelect) {
                Toast.makeText(this, "请阅读并同意购买协议", Toast.LENGTH_SHORT).show();
            } else {
                // The ALI branch orders at once, while the WX branch first needs the app check
                // below.
                if (PAY_TYPE == ALI_TYPE) {
                    pd.show();
                    mPresenter.requestAliOrder(itemType, goodsId,
                            accountId, walletId);

                } else if (PAY_TYPE == WX_TYPE) {
                    //判断微信是否安装
                    if (isWeixinAvilible(PayActivity.this)) {
                        pd.show();
                        mPresenter.requestWechatOrder(itemType, goodsId,
                                accountId, walletId);
                    } else {
                        showToast("");
                        Toast.makeText(PayActivity.this, "您的手机未安装微信，请您先安装微信", Toast.LENGTH_SHORT).show();
                    }


                }
            }

        } else if (v.getId() == R.id.img_user_protocol) {

            // Each tap flips isSelect and swaps the icon between the selected and unselected
            // images.
            if (isSelect) {
                imgUserProtocol.setBackgroundResource(R.mipmap.pay_select_false);
                isSelect = false;
            } else {
                imgUserProtocol.setBackgroundResource(R.mipmap.pay_select_true);
                isSelect = true;
            }

        }
    }

    /**
     * 判断微信是否安装
     */
    protected boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Compares each installed package name with the fixed name in a linear scan. It returns
        // false when the list is null or nothing matches.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
