/*
 * Shows one good's details and price, lets the user pick one of two payment methods, places an
 * order and then confirms payment with the server. initData reads goodsId and type from the launch
 * query, then loads the good's info and the user's account and wallet ids, which submit requires.
 * Submit requests an order for the chosen method, keeps its order number and hands the returned
 * signing data to PayUtils. PayManager reports the outcome back through the PayResultListener
 * methods. After a reported success the order status is queried: "1" posts a PaySuccessEvent and
 * shows the success dialog, and anything else gets one delayed retry before the failure dialog.
 */
package com.cyvano.pay.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.aries.common.service.OnResultListener;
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

public class GidPayActivity extends CommonBaseActivity implements PayResultListener, View.OnClickListener {

    private ImageView wxSelect, aliSelect,imgUserProtocol;
    /**
     * Agreement checkbox state. It starts checked, and submit refuses to place an order while it
     * is false.
     */
    private boolean isSelect=true;

    /**
     * These values are passed as the first argument of PayUtils.pay. PAY_TYPE starts as ALI_TYPE
     * and changes only through the two selector taps.
     */
    private final int WX_TYPE = 1;
    private final int ALI_TYPE = 2;
    private int PAY_TYPE = ALI_TYPE;

    private TextView title, tv_price, tv_name,tv_info,tv_price_top;
    private ImageView img_course;
    /**
     * accountId and walletId stay null until the wallet lookup succeeds. zhsOrderNo is set when an
     * order is created and is what every status query sends.
     */
    private String accountId, walletId, goodsName, goodsPrice, goodsUrl, zhsOrderNo,goodsId;
    private PayPresenter mPresenter;
    private Button btSubmit;
    private String type = "";
    private TextView   tv_yyxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Both values come from the launch query and are forwarded to the goods-info request and
        // to both order requests.
        goodsId = getQueryParameter("goodsId");
        type = getQueryParameter("type");

        mPresenter = new PayPresenter(new AbstractChatContract() {
            @Override
            public void findAccountWallet(BaseEntity<Wallet> entity, String error) {
                // Without these ids no order can be placed, so a failed or empty wallet response
                // closes the activity instead of leaving a submit that cannot work.
                if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                    accountId = entity.getRt().accountId;
                    walletId = entity.getRt().walletId;
                } else {
                    showToast("");
                    Toast.makeText(GidPayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onPayResultForWx(BaseEntity<WxPayResult> entity, String error) {

            }

            @Override
            public void onPayResultForAli(BaseEntity<AliPayResult> entity, String error) {
                pd.dismiss();

            }

            @Override
            public void onOrderStauts(BaseEntity<String> entity, String error) {
                pd.dismiss();
                // Any answer other than "1", including a failed request, goes to checkPayResult
                // for the single retry.
                if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                    if (entity.getRt().equals("1")) {

                        // The event carries goodsId and is posted before the dialog opens.
                        EventBus.getDefault().post(new PaySuccessEvent(goodsId));

                        showSuccessDialog();
                    } else {
                        checkPayResult();
                    }
                } else {
                    checkPayResult();
                }
            }

            @Override
            public void onQueryGoodInfo(BaseEntity<GoodInfo> entity, String error) {
                super.onQueryGoodInfo(entity, error);
                // The success branch does nothing here. On failure, the server's message is shown
                // only when the status is "TOAST".
                if (entity != null && entity.getRt() != null && "200".equals(entity.status)) {
                } else {
                    if (entity != null) {
                        if ("TOAST".equals(entity.status)) {
                            ToastUtils.show(GidPayActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
        // Requests are chained: the wallet lookup starts only after the goods info succeeds. If
        // the goods info fails, the ids stay null and submit shows the initialisation toast.
        mPresenter.queryGoodInfoGid(goodsId,type,new OnResultListener<GoodInfo>() {
            @Override
            public void onResult(BaseEntity<GoodInfo> entity) {
                if (entity != null && entity.getRt() != null && "200".equals(entity.status)) {
                    GoodInfo  rt = entity.getRt();
                    goodsUrl = rt.getCoverImg();
                    goodsName = rt.getOrderSubject();
                    goodsPrice = rt.getAmount();
                    tv_price_top.setText("¥ " + goodsPrice);
                    ViewUtils.intoListIv(goodsUrl, img_course);
                    tv_name.setText(goodsName);
                    tv_price.setText(goodsPrice);
                    tv_info.setText(rt.getInfoName());
                    mPresenter.findAccountWallet(UserManager.getInstance().getUid());
                }
            }
        });
    }

    Timer timer;
    boolean isFirstRequest = true;
    /**
     * A single TimerTask instance that runs on the Timer's own thread. A TimerTask can be
     * scheduled only once, and isFirstRequest ensures it is.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            mPresenter.requestOrderStauts(zhsOrderNo);
        }
    };

    /**
     * First non-paid result: one status query is scheduled 1500 ms later. Second result: the
     * failure dialog opens. isFirstRequest is never reset, so after the retry has been used, any
     * later unpaid status in this activity goes straight to the failure dialog.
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

    public void showSuccessDialog() {
        // Both OK and dismissal close the activity after a confirmed purchase; the cancel callback
        // does nothing.
        new CommonImageDialog.Builder(this).setMessage("您已购买成功!").setOkText("确认").setImageType(1)
                .setListener(new CommonImageDialog.Builder.IDialogListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onOkClick() {
                        finish();
                    }

                    @Override
                    public void onDismiss() {
                        finish();
                    }
                }).create();
    }

    public void showFailDialog() {
        // Every callback is empty, so the activity stays open after the failure dialog.
        new CommonImageDialog.Builder(this).setMessage("抱歉支付失败!").setOkText("确认").setImageType(2)
                .setListener(new CommonImageDialog.Builder.IDialogListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onDismiss() {
                    }
                }).create();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer drops a pending status query, and removeListener undoes the
        // registration made in initListener.
        if (timer != null) {
            timer.cancel();
        }
        PayManager.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {

        title = $(R.id.common_tv_title);
        tv_price_top=$(R.id.tv_price_top);
        title.setText(R.string.pay_activity_title);
        aliSelect = $(R.id.img_ali_select);
        tv_name = $(R.id.tv_name);
        tv_price = $(R.id.tv_price);
        imgUserProtocol = $(R.id.img_user_protocol);
        wxSelect = $(R.id.img_wx_select);
        tv_yyxy= $(R.id.tv_yyxy);
        btSubmit = $(R.id.bt_submit);
        img_course=$(R.id.img_course);
        tv_info=$(R.id.tv_info);
    }

    @Override
    protected void initListener() {
        // Registers for payment results. It is removed again in onDestroy.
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
        // A success reported by the payment flow is checked against the server's order status
        // before anything is shown.
        pd.show();
        mPresenter.requestOrderStauts(zhsOrderNo);
    }

    @Override
    public void onPayError() {
        showFailDialog();
    }

    @Override
    public void onPayCancel() {
        Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        } else if (v.getId() == R.id.img_ali_select) {
            // The two selectors act as a radio pair: each tap marks one, clears the other and sets
            // PAY_TYPE.
            aliSelect.setBackgroundResource(R.mipmap.pay_select_true);
            wxSelect.setBackgroundResource(R.mipmap.pay_select_false);
            PAY_TYPE = ALI_TYPE;
        } else if (v.getId() == R.id.img_wx_select) {
            wxSelect.setBackgroundResource(R.mipmap.pay_select_true);
            aliSelect.setBackgroundResource(R.mipmap.pay_select_false);
            PAY_TYPE = WX_TYPE;
        } else if (v.getId() == R.id.tv_yyxy) {
            // Opens the payment agreement page in the app's HTML activity.
            AManager.getInstance().startHtmlActivity(this,
                    "http://m.payment-site.example/globalSdk/h5Share?modelName=payment&h5Name=paymentAgreement",
                    "用户付费协议",false);
        } else if (v.getId() == R.id.bt_submit) {
            // Checks run in order: login (finishes the activity), agreement, then the ids from the
            // wallet lookup. Only then is an order requested.
            if (!UserManager.getInstance().isLogin()){
                Toast.makeText(this,"请登录", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (!isSelect){
                Toast.makeText(this,"请阅读并同意购买协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (accountId == null || walletId == null) {
                Toast.makeText(this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            if (PAY_TYPE == ALI_TYPE) {
                pd.show();
                mPresenter.requestAliOrderGid(type,goodsId, accountId, walletId, new OnResultListener<AliPayResult>() {
                    @Override
                    public void onResult(BaseEntity<AliPayResult> entity) {
                        pd.dismiss();
                        if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                            // The order number is stored before payment starts so that
                            // onPaySuccess and the retry can query its status.
                            zhsOrderNo = entity.getRt().zhsOrderNo;
                            PayUtils payUtils = new PayUtils(GidPayActivity.this);
                            // PAY_TYPE is read when this callback runs.
                            payUtils.pay(PAY_TYPE, entity.getRt().paySign);
                        } else {
                            Toast.makeText(GidPayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (PAY_TYPE == WX_TYPE) {
                // This method has an install check, done by isWeixinAvilible, before any order is
                // requested.
                if (isWeixinAvilible(this)) {
                    pd.show();
                    mPresenter.requestWxOrderGid(type,goodsId, accountId, walletId, new OnResultListener<WxPayResult>() {
                        @Override
                        public void onResult(BaseEntity<WxPayResult> entity) {
                            pd.dismiss();
                            if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                                zhsOrderNo = entity.getRt().zhsOrderNo;
                                PayUtils payUtils = new PayUtils(GidPayActivity.this);
                                payUtils.pay(WX_TYPE, entity.getRt().wxSignOpenDto);
                            } else {
                                Toast.makeText(GidPayActivity.this, "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    showToast("");
                    Toast.makeText(this, "您的手机未安装微信，请您先安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (v.getId() == R.id.img_user_protocol){
            // Toggles the agreement flag and its checkbox image together.
            if (isSelect){
                imgUserProtocol.setBackgroundResource(R.mipmap.pay_select_false);
                isSelect=false;
            }else {
                imgUserProtocol.setBackgroundResource(R.mipmap.pay_select_true);
                isSelect=true;
            }
        }
    }

    /**
     * 判断是否安装了微信
     */
    protected boolean isWeixinAvilible(Context context) {
        // Scans every installed package and returns true on the first one named com.tencent.mm. It
        // returns false if the list is null or nothing matches.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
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
