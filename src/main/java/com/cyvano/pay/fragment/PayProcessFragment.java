/*
 * Shows a small loading dialog that creates a paid order and starts payment. It reads five string
 * parameters from its arguments, requires a logged-in user, and fetches the user's wallet. It then
 * asks PayPresenter for an Alipay or WeChat order and gives the returned payload to PayUtils.
 * PayManager reports the outcome back through the PayResultListener methods while the view exists.
 * A success posts a PaySuccessEvent and a bookPaySuccess JS event carrying zhsOrderNo.
 * checkPayResult can make one delayed order-status query.
 */
package com.cyvano.pay.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.aries.common.event.JsActionEvent;
import com.aries.common.event.PaySuccessEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ApkUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ToastUtils;
import com.cyvano.pay.R;
import com.cyvano.pay.listener.PayResultListener;
import com.cyvano.pay.manager.PayManager;
import com.cyvano.pay.manager.PayUtils;
import com.cyvano.pay.service.PayPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PayProcessFragment extends DialogFragment implements PayResultListener {

    /**
     * Created in onAttach with this fragment as its callback target, so it is null before the
     * fragment is attached.
     */
    private PayPresenter mPresenter;

    /**
     * Created only by the first checkPayResult call; onDestroyView cancels it if it exists.
     */
    private Timer timer;
    /**
     * Taken from the arguments and sent back in every PaySuccessEvent this fragment posts.
     */
    private String goodsId;
    /**
     * Guards the single scheduling of task: a TimerTask can be scheduled only once, and scheduling
     * it again would throw IllegalStateException. After the first call, checkPayResult only shows
     * a failure toast.
     */
    private boolean isFirstRequest = true;
    /**
     * Empty until an order request succeeds. The status query and the bookPaySuccess payload both
     * read it.
     */
    private String zhsOrderNo = "";

    /**
     * Runs once on the Timer's own thread: it sends the status query, then cancels the timer so
     * its thread ends after this single run.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            requestOrderStatus();
            timer.cancel();
        }
    };

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一个参数是style,一个参数是theme
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_ProgressDialog);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenter = new PayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_loading, container, false);
        // Pairs with removeListener in onDestroyView, so PayManager can reach this fragment only
        // while its view exists.
        PayManager.getInstance(getActivity()).addListener(this);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A transparent 80 x 80 dp window turns the dialog into a small loading indicator around
        // the pay_loading layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(DensityUtil.dip2px(80), DensityUtil.dip2px(80));

        Bundle arguments = getArguments();

        // Login is checked before any argument is read, so a logged-out user only sees a toast and
        // the dialog closes.
        if (!UserManager.getInstance().isLogin()) {
            Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
            return;
        }

        arguments = getArguments();

        if (arguments == null) return;

        // 参数依次为：支付方式、商品id、数量、购买类型、收货地址id
        String[] payParams = arguments.getStringArray("htmlPayGid");

        // Missing arguments or a missing array leave the dialog open with no request. A present
        // array needs at least five entries, or indexing throws ArrayIndexOutOfBoundsException.
        if (payParams == null) return;

        String payTypeParam = payParams[0];
        goodsId = payParams[1];

        String bookItemNum = payParams[2];

        String bookPayTo = payParams[3];

        String  shippingAddressId = payParams[4];

        // Both branches first fetch the user's wallet, then create the order with its account and
        // wallet ids. A pay type other than AliOrder or WxOrder starts no request. A null first
        // entry throws here.
        if (payTypeParam.equals("AliOrder")) {
            mPresenter.findAccountWallet(UserManager.getInstance().getUid(), new OnResultListener<Wallet>() {
                @Override
                public void onResult(BaseEntity<Wallet> entity) {
                    if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                        Wallet wallet = entity.getRt();
                        // On success, zhsOrderNo is kept and paySign goes to PayUtils with type 2,
                        // which is PAY_TYPE_ALI. The outcome comes back through PayManager to
                        // onPaySuccess, onPayError or onPayCancel.
                        mPresenter.requestAliOrderGidBook("6",goodsId, wallet.accountId, wallet.walletId,bookItemNum,bookPayTo,shippingAddressId,new OnResultListener<AliPayResult>() {
                            @Override
                            public void onResult(BaseEntity<AliPayResult> entity) {
                                if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                                    zhsOrderNo = entity.getRt().zhsOrderNo;
                                    new PayUtils(getActivity()).pay(2, entity.getRt().paySign);
                                } else {
                                    Toast.makeText(getActivity(), "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                                    PayProcessFragment.this.dismissAllowingStateLoss();
                                }
                            }
                        });
                    }else if(entity!=null && "TOAST".equals(entity.status)){
                        ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        } else if (payTypeParam.equals("WxOrder")) {

            // WeChat availability is checked before any network call, so without it the user gets
            // a toast and the dialog closes at once.
            if (ApkUtils.isWeixinAvilible(getActivity())) {
                mPresenter.findAccountWallet(UserManager.getInstance().getUid(), new OnResultListener<Wallet>() {
                    @Override
                    public void onResult(BaseEntity<Wallet> entity) {
                        if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                            Wallet wallet = entity.getRt();
                            // Same sequence as the Alipay branch, except wxSignOpenDto is passed
                            // to PayUtils with type 1, which is PAY_TYPE_WX.
                            mPresenter.requestWxOrderGidBook("5", goodsId, wallet.accountId, wallet.walletId,bookItemNum,bookPayTo,shippingAddressId,new OnResultListener<WxPayResult>() {
                                @Override
                                public void onResult(BaseEntity<WxPayResult> entity) {
                                    if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                                        zhsOrderNo = entity.getRt().zhsOrderNo;
                                        new PayUtils(getActivity()).pay(1, entity.getRt().wxSignOpenDto);
                                    } else {
                                        Toast.makeText(getActivity(), "订单初始化失败，请重试", Toast.LENGTH_SHORT).show();
                                        PayProcessFragment.this.dismissAllowingStateLoss();
                                    }
                                }
                            });
                        }else if(entity!=null && "TOAST".equals(entity.status)){
                            ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            } else {
                Toast.makeText(getActivity(), "您的手机未安装微信，请您先安装微信", Toast.LENGTH_SHORT).show();
                dismissAllowingStateLoss();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment is still attached here, so getActivity() can find PayManager. Cancelling
        // the timer drops a status query that has not yet run.
        PayManager.getInstance(getActivity()).removeListener(this);
        if (timer != null) timer.cancel();
    }

    @Override
    public void onPaySuccess() {
        // Posts the same events as a confirmed order status: first a PaySuccessEvent with goodsId,
        // then a JsActionEvent that calls bookPaySuccess with {"bookOrderNo": zhsOrderNo} and sets
        // refreshViewPlugin. dismissAllowingStateLoss lets this run even after the host has saved
        // its state.
        EventBus.getDefault().post(new PaySuccessEvent(goodsId));

        JsActionEvent.JsEvent jsEvent=new JsActionEvent.JsEvent();
        jsEvent.functionName="bookPaySuccess";
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("bookOrderNo",zhsOrderNo);
        jsEvent.params=jsonObject.toJSONString();

        JsActionEvent actionEvent=new JsActionEvent(jsEvent);
        actionEvent.refreshViewPlugin = true;

        EventBus.getDefault().post(actionEvent);

        this.dismissAllowingStateLoss();

    }

    @Override
    public void onPayError() {
        Toast.makeText(getActivity(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onPayCancel() {
        Toast.makeText(getActivity(), "取消支付", Toast.LENGTH_SHORT).show();
        this.dismissAllowingStateLoss();
    }


    /**
     * Trace: the first call creates the timer, and requestOrderStatus runs about 1500 ms later. If
     * the status is not "1" or the request fails, that method calls back here. isFirstRequest is
     * now false, so only the failure toast shows. At most one status query is made per fragment
     * instance.
     */
    public void checkPayResult() {
        if (isFirstRequest) {
            timer = new Timer();
            timer.schedule(task, 1500); //延迟1.5s
            isFirstRequest = false;
        } else {
            Toast.makeText(getActivity(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * A status of "1" counts as paid and triggers the success events and dismissal; every other
     * outcome goes to checkPayResult.
     */
    private void requestOrderStatus() {
        mPresenter.requestOrderStauts(zhsOrderNo, new OnResultListener<String>() {
            @Override
            public void onResult(BaseEntity<String> entity) {
                if (entity != null && entity.status.equals("200") && entity.getRt() != null) {
                    if (entity.getRt().equals("1")) {

                        EventBus.getDefault().post(new PaySuccessEvent(goodsId));

                        JsActionEvent.JsEvent jsEvent=new JsActionEvent.JsEvent();
                        jsEvent.functionName="bookPaySuccess";
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("bookOrderNo",zhsOrderNo);
                        jsEvent.params=jsonObject.toJSONString();

                        JsActionEvent actionEvent=new JsActionEvent(jsEvent);
                        actionEvent.refreshViewPlugin = true;

                        EventBus.getDefault().post(actionEvent);

                        PayProcessFragment.this.dismissAllowingStateLoss();

                    } else {
                        checkPayResult();
                    }
                } else {
                    checkPayResult();
                }
            }
        });
    }

}
