/*
 * Sends payment requests along two paths. With the IView constructor, the contract methods pass
 * work to the shared PayModel and forward each callback to the view. The listener overloads build
 * sorted parameter maps, add an RSA-encrypted secretStr, and hand the call from apiServcie to the
 * inherited execute. Order-creating methods turn numeric order types into source names and take
 * the uid from UserManager. destroy clears the view and destroys the model, so no contract method
 * should run after it.
 */
package com.cyvano.pay.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.GoodInfo;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseLifecyclePresenter;
import com.aries.common.service.OnResultListener;
import com.cyvano.pay.config.PayConfig;
import com.cyvano.pay.rsa.RSAHelper;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;
import java.util.TreeMap;

public class PayPresenter extends BaseLifecyclePresenter<PayApi> implements PayContract.IPresenter {
    /**
     * Set only by the IView constructor and cleared to null by destroy.
     */
    private PayContract.IView mView;
    /**
     * Shared instance from PayModel.getInstance, set only by the IView constructor; the contract
     * methods dereference it, so they require that constructor.
     */
    private PayContract.IModel model;

    @Override
    protected Class<PayApi> createApi() {
        return PayApi.class;
    }

    /**
     * Client built once per presenter against PayConfig.PAY_HOST; every listener-based overload
     * below sends its request through it.
     */
    private final PayApi apiServcie = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class);

    public PayPresenter(Fragment fragment) {
        super(fragment);
    }

    public PayPresenter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Passes a null Fragment to the base; this is the only constructor that wires mView and model,
     * which every contract method uses.
     */
    public PayPresenter(PayContract.IView mView) {
        super((Fragment) null);
        this.mView = mView;
        model = PayModel.getInstance();
    }

    @Override
    public void findAccountWallet(String uuid) {
        // Each contract method wraps the model call in an AbstractChatContract that overrides only
        // the one callback it expects and relays the result and message to mView unchanged.
        model.findAccountWallet(uuid, new AbstractChatContract() {
            @Override
            public void findAccountWallet(BaseEntity<Wallet> wallet, String msg) {
                mView.findAccountWallet(wallet, msg);
            }
        });
    }

    @Override
    public void requestWechatOrder(String itemType, String goodsId, String accountId, String walletId) {
        model.requestWechatOrder(itemType, goodsId, accountId, walletId, new AbstractChatContract() {
            @Override
            public void onPayResultForWx(BaseEntity<WxPayResult> wxPayResult, String msg) {
                mView.onPayResultForWx(wxPayResult, msg);
            }
        });
    }

    @Override
    public void requestAliOrder(String itemType, String goodsId, String accountId, String walletId) {
        model.requestAliOrder(itemType, goodsId, accountId, walletId, new AbstractChatContract() {
            @Override
            public void onPayResultForAli(BaseEntity<AliPayResult> aliResult, String msg) {
                mView.onPayResultForAli(aliResult, msg);
            }
        });
    }

    @Override
    public void requestOrderStauts(String zhsOrderNo) {
        model.requestOrderStauts(zhsOrderNo, new AbstractChatContract() {
            @Override
            public void onOrderStauts(BaseEntity<String> payStauts, String msg) {
                mView.onOrderStauts(payStauts, msg);
            }
        });
    }


    @Override
    public void hasPurchase(String uuid, String itemType, String itemId) {
        model.hasPurchase(uuid, itemType, itemId, new AbstractChatContract() {
            @Override
            public void onhasPurchase(BaseEntity<Boolean> hasPurchased, String msg) {
                mView.onhasPurchase(hasPurchased, msg);
            }
        });
    }


    @Override
    public void queryGoodInfo(String itemType, String itemId) {
        model.queryGoodInfo(itemType, itemId, new AbstractChatContract() {
            @Override
            public void onQueryGoodInfo(BaseEntity<GoodInfo> goodInfoBaseEntity, String msg) {
                mView.onQueryGoodInfo(goodInfoBaseEntity, msg);
            }
        });
    }

    /**
     * Clears mView, then destroys the model; the null check is needed because the Fragment and
     * Activity constructors never set model.
     */
    @Override
    public void destroy() {
        super.destroy();
        mView = null;
        if (model != null) {
            model.destroy();
        }
    }

    public void requestOrderStauts(String orderId, OnResultListener<String> listener) {
        // TreeMap keeps parameters sorted by key, so iteration order is the same on every call.
        Map<String, String> params = new TreeMap<>();
        params.put("zhsOrderNo", orderId);
        // Goes straight through apiServcie rather than the model, so it works with any
        // constructor.
        execute(listener, apiServcie.requestOrderStauts(params));
    }

    public void queryGoodInfoGid(String goodId, String type, OnResultListener<GoodInfo> listener) {
        // Passes id and type directly, with no parameter map or secretStr.
        execute(listener, apiServcie.queryGoodInfoGid(goodId, type));
    }

    /**
     * 微信支付
     *
     * @param gid       商品id
     * @param orderType 订单类型（1：VIP  2：课程  3：专栏  4：电子书）
     */
    public void requestWxOrderGid(String orderType, String gid, String accountId, String walletId, OnResultListener<WxPayResult> listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("GID", gid);
        // uuid is not a parameter; it is read from UserManager when the call is made.
        params.put("uuid", UserManager.getInstance().getUid());
        params.put("accountId", accountId);
        params.put("walletId", walletId);
        // Maps "1" to "4" to the source names in the Javadoc order; any other value, including
        // null, is sent unchanged, so "5" stays "5".
        if ("1".equals(orderType))
            orderType = "student_vip";
        else if ("2".equals(orderType))
            orderType = "student_course";
        else if ("3".equals(orderType))
            orderType = "student_column";
        else if ("4".equals(orderType))
            orderType = "student_ebook";
        params.put("orderSource", orderType);

        // platform is fixed to "1", and the same literal "1" appears in the signed string below.
        params.put("platform", "1");
        try {
            // The plaintext joins gid, accountId, walletId, "1", uid, the mapped orderType and a
            // fixed suffix with no separators; for example, gid "7", accountId "a" and walletId
            // "w" give "7aw1" followed by the uid. If encryption throws, the trace is printed and
            // the request still goes out without secretStr.
            String secretStr = RSAHelper.encryptType(gid + accountId + walletId + "1" + UserManager.getInstance().getUid() + orderType+"2018050888");
            params.put("secretStr", secretStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //2018年1月8日
        params.put("versionKey", "1515340800");
        // versionKey here is a fixed literal, unlike findAccountWallet, which reads
        // PayConfig.VERSION_KEY; execute reports the outcome to listener.
        execute(listener, apiServcie.requestWxOrderGid(params));
    }

    /**
     * Same as requestWxOrderGid plus itemNum, buyType and shippingAddressId; these three are sent
     * as parameters but are not part of the encrypted string.
     */
    public void requestWxOrderGidBook(String orderType, String gid, String accountId, String walletId, String itemNum, String buyType, String shippingAddressId, OnResultListener<WxPayResult> listener) {
        Map<String, String> params = new TreeMap<>();
        params.put("GID", gid);
        params.put("uuid", UserManager.getInstance().getUid());
        params.put("accountId", accountId);
        params.put("walletId", walletId);
        params.put("itemNum", itemNum);
        params.put("buyType", buyType);
        params.put("shippingAddressId", shippingAddressId);
        if ("1".equals(orderType))
            orderType = "student_vip";
        else if ("2".equals(orderType))
            orderType = "student_course";
        else if ("3".equals(orderType))
            orderType = "student_column";
        else if ("4".equals(orderType))
            orderType = "student_ebook";
        params.put("orderSource", orderType);

        params.put("platform", "1");
        try {
            // Built exactly as in the non-book order, so changing the book fields does not change
            // secretStr.
            String secretStr = RSAHelper.encryptType(gid + accountId + walletId + "1" + UserManager.getInstance().getUid() + orderType+"2018050888");
            params.put("secretStr", secretStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //2018年1月8日
        params.put("versionKey", "1515340800");
        // Posts to the same requestWxOrderGid endpoint as plain WeChat orders.
        execute(listener, apiServcie.requestWxOrderGid(params));
    }

    /**
     * 支付宝支付
     *
     * @param gid       商品id
     * @param orderType 订单类型（1：VIP  2：课程  3：专栏  4：电子书）
     */
    public void requestAliOrderGid(String orderType, String gid, String accountId, String walletId, OnResultListener<AliPayResult> listener) {
        // Parameters, order-type mapping and signature are identical to requestWxOrderGid; only
        // the endpoint differs.
        Map<String, String> params = new TreeMap<>();
        params.put("GID", gid);
        params.put("uuid", UserManager.getInstance().getUid());
        params.put("accountId", accountId);
        params.put("walletId", walletId);
        if ("1".equals(orderType))
            orderType = "student_vip";
        else if ("2".equals(orderType))
            orderType = "student_course";
        else if ("3".equals(orderType))
            orderType = "student_column";
        else if ("4".equals(orderType))
            orderType = "student_ebook";
        params.put("orderSource", orderType);

        params.put("platform", "1");
        try {
            String secretStr = RSAHelper.encryptType(gid + accountId + walletId + "1" + UserManager.getInstance().getUid() + orderType+"2018050888");
            params.put("secretStr", secretStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //2018年1月8日
        params.put("versionKey", "1515340800");
        // Sends to the Alipay endpoint, and listener receives an AliPayResult.
        execute(listener, apiServcie.requestAliOrderGid(params));
    }

    /**
     * 支付宝支付
     *
     * @param gid       商品id
     * @param orderType 订单类型（1：VIP  2：课程  3：专栏  4：电子书）
     */
    public void requestAliOrderGidBook(String orderType, String gid, String accountId, String walletId, String itemNum, String buyType, String shippingAddressId, OnResultListener<AliPayResult> listener) {
        // Book variant of the Alipay order; as in requestWxOrderGidBook, the three book fields are
        // sent but not signed.
        Map<String, String> params = new TreeMap<>();
        params.put("GID", gid);
        params.put("uuid", UserManager.getInstance().getUid());
        params.put("accountId", accountId);
        params.put("walletId", walletId);
        params.put("itemNum", itemNum);
        params.put("buyType", buyType);
        params.put("shippingAddressId", shippingAddressId);
        if ("1".equals(orderType))
            orderType = "student_vip";
        else if ("2".equals(orderType))
            orderType = "student_course";
        else if ("3".equals(orderType))
            orderType = "student_column";
        else if ("4".equals(orderType))
            orderType = "student_ebook";
        params.put("orderSource", orderType);

        params.put("platform", "1");
        try {
            String secretStr = RSAHelper.encryptType(gid + accountId + walletId + "1" + UserManager.getInstance().getUid() + orderType+"2018050888");
            params.put("secretStr", secretStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //2018年1月8日
        params.put("versionKey", "1515340800");
        // Uses the same requestAliOrderGid endpoint as plain Alipay orders.
        execute(listener, apiServcie.requestAliOrderGid(params));
    }

    /**
     * 查询钱包余额
     *
     * @param uuid id
     */
    public void findAccountWallet(String uuid, OnResultListener<Wallet> listener) {
        // Listener counterpart of the contract findAccountWallet; it signs the request itself
        // instead of going through the model.
        Map<String, String> params = new TreeMap<>();
        params.put("uuid", uuid);
        params.put("deviceType", "1");
        params.put("versionKey", PayConfig.VERSION_KEY);
        try {
            // The plaintext is uuid followed by a fixed literal; a failed encryption only prints
            // the trace, and the request goes out without secretStr.
            String secretStr = RSAHelper.encryptType(uuid + "12018050888");
            params.put("secretStr", secretStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the order methods, this takes uuid as a parameter rather than reading it from
        // UserManager.
        execute(listener, apiServcie.findAccountWallet(params));
    }
}
