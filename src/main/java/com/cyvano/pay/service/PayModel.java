/*
 * Implements the payment model: each method fills a TreeMap of request parameters, gets a PayApi
 * client for PayConfig.PAY_HOST from AbleClient, and runs the call with a PureJsonSubscriber that
 * forwards the outcome to the given AbstractChatContract. On success the listener gets the
 * BaseEntity with an empty message; on failure it gets null with the error text, or "error" when
 * that text is null. Every subscriber is added to mDisposable before it runs, so destroy()
 * disposes every call still pending. The wallet and order calls also add a secretStr, built
 * through RSAHelper as an RSA encryption of the request values joined together.
 */
package com.cyvano.pay.service;

import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.GoodInfo;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.pay.config.PayConfig;
import com.cyvano.pay.rsa.RSAHelper;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

public class PayModel implements PayContract.IModel {
    private static PayModel single;
    public CompositeDisposable mDisposable = null;

    /**
     * Builds a new PayModel on every call and overwrites single, so each caller holds its own
     * mDisposable and destroy() affects only the calls made through that instance.
     */
    public static PayModel getInstance() {
        single = new PayModel();
        return single;
    }

    private PayModel() {
        mDisposable = new CompositeDisposable();
    }


    /**
     * 查询商品信息
     *
     * @param type
     * @param goodId
     */
    @Override
    public void queryGoodInfo(String type, String goodId, final AbstractChatContract listener) {
        // A TreeMap iterates its keys in sorted order, so the query parameters are added in
        // alphabetical order of their names.
        Map<String, String> map = new TreeMap<>();
        map.put("goodsId", goodId);
        map.put("type", type);
        // The goods queries send platform 1, while findAccountWallet sends deviceType 1 instead.
        map.put("platform", "1");
        Flowable flowable = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class).queryGoodInfo(map);
        // The callbacks check the listener for null, so with a null listener the result is simply
        // dropped.
        PureJsonSubscriber pureSubscriber = new PureJsonSubscriber<BaseEntity<GoodInfo>>() {
            @Override
            public void onSuccess(BaseEntity<GoodInfo> t) {
                if (listener != null) listener.onQueryGoodInfo(t, "");
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null)
                    listener.onQueryGoodInfo(null, errorMsg == null ? "error" : errorMsg);
            }
        };
        // The subscriber is registered before execute, so a destroy() that runs while the request
        // is pending disposes it.
        mDisposable.add(pureSubscriber);
        AbleClient.execute(flowable, pureSubscriber);
    }

    /**
     * 查询订单状态
     *
     * @param zhsOrderNo 订单号
     */
    @Override
    public void requestOrderStauts(String zhsOrderNo, final AbstractChatContract listener) {
        Map<String, String> map = new TreeMap<>();
        // Only the order number is sent; unlike the goods queries, no platform entry is added.
        map.put("zhsOrderNo", zhsOrderNo);
        Flowable flowable = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class).requestOrderStauts(map);
        PureJsonSubscriber pureSubscriber = new PureJsonSubscriber<BaseEntity<String>>() {
            @Override
            public void onSuccess(BaseEntity<String> t) {
                if (listener != null) listener.onOrderStauts(t, "");
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null)
                    listener.onOrderStauts(null, errorMsg == null ? "error" : errorMsg);
            }
        };
        mDisposable.add(pureSubscriber);
        AbleClient.execute(flowable, pureSubscriber);
    }


    /**
     * 查询此商品是否已经购买
     *
     * @param uuid   用户uuid
     * @param type   商品类型
     * @param goodId 商品id
     */
    @Override
    public void hasPurchase(String uuid, String type, String goodId, final AbstractChatContract listener) {
        Map<String, String> map = new TreeMap<>();
        // This endpoint reads the goods id and type as itemId and itemType, not as the goodsId and
        // type names that queryGoodInfo sends.
        map.put("itemId", goodId);
        map.put("itemType", type);
        map.put("uuid", uuid);
        map.put("platform", "1");
        Flowable flowable = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class).hasPurchase(map);
        PureJsonSubscriber pureSubscriber = new PureJsonSubscriber<BaseEntity<Boolean>>() {
            @Override
            public void onSuccess(BaseEntity<Boolean> t) {
                if (listener != null) listener.onhasPurchase(t, "");
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null)
                    listener.onhasPurchase(null, errorMsg == null ? "error" : errorMsg);
            }
        };
        mDisposable.add(pureSubscriber);
        AbleClient.execute(flowable, pureSubscriber);
    }


    /**
     * 账户钱包
     *
     * @param uuid
     */
    @Override
    public void findAccountWallet(String uuid, final AbstractChatContract listener) {
        try {
            Map<String, String> map = new TreeMap<>();
            map.put("uuid", uuid);
            map.put("deviceType", "1");
            map.put("versionKey", PayConfig.VERSION_KEY);
            // 校验字符：登录的uuid+key，使用RSA加密
            map.put("secretStr", RSAHelper.encryptType(uuid + "1PAY_SECRET_KEY"));

            Flowable flowable = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class).findAccountWallet(map);
            PureJsonSubscriber pureSubscriber = new PureJsonSubscriber<BaseEntity<Wallet>>() {
                @Override
                public void onSuccess(BaseEntity<Wallet> t) {
                    if (listener != null) listener.findAccountWallet(t, "");
                }

                @Override
                public void onError(String errorMsg) {
                    if (listener != null)
                        listener.findAccountWallet(null, errorMsg == null ? "error" : errorMsg);
                }
            };
            mDisposable.add(pureSubscriber);
            AbleClient.execute(flowable, pureSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when encryption or client setup throws; the listener gets a null result with
            // an empty message, and unlike in the subscriber callbacks it is not checked for null
            // first.
            listener.findAccountWallet(null, "");
        }
    }

    /**
     * 微信支付
     *
     * @param buyType        1会员2课程3专栏4电子书
     * @param goodId         商品id
     * @param accountDetails 账号id
     * @param uuid           钱包id
     */
    @Override
    public void requestWechatOrder(String buyType, String goodId, String accountDetails, String uuid, final AbstractChatContract listener) {
        try {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("itemId", goodId);
            treeMap.put("itemType", buyType);
            // The uuid entry comes from UserManager, not from a parameter; the method's uuid
            // parameter is sent as walletId, and accountDetails as accountId.
            treeMap.put("uuid", UserManager.getInstance().getUid());
            treeMap.put("accountId", accountDetails);
            treeMap.put("walletId", uuid);
            // Maps buyType to an order source: 1 gives student_vip, 2 student_course, 3
            // student_column and 4 student_ebook; any other value, for example 5, is sent
            // unchanged as 5.
            String s2 = "1".equals(buyType) ? "student_vip" : "2".equals(buyType) ? "student_course" : "3".equals(buyType) ? "student_column" : "4".equals(buyType) ? "student_ebook" : buyType;
            treeMap.put("orderSource", s2);
            treeMap.put("platform", "1");
            // A failure to encrypt is caught here, so the order request still goes out, only
            // without a secretStr entry.
            try {
                // 校验字符：商品id+商品类型+账号id+钱包id+平台+用户uuid+订单来源+key，使用RSA加密
                String decrypt = goodId + buyType + accountDetails + uuid + "1" + UserManager.getInstance().getUid() + s2 + "PAY_SECRET_KEY";
                String encryptStr = RSAHelper.encryptType(decrypt);
                treeMap.put("secretStr", encryptStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set as a literal here, whereas findAccountWallet sends PayConfig.VERSION_KEY.
            treeMap.put("versionKey", "1515340800");
            Flowable flowable = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class).requestWxOrder(treeMap);
            PureJsonSubscriber pureSubscriber = new PureJsonSubscriber<BaseEntity<WxPayResult>>() {
                @Override
                public void onSuccess(BaseEntity<WxPayResult> t) {
                    if (listener != null) listener.onPayResultForWx(t, "");
                }

                @Override
                public void onError(String errorMsg) {
                    if (listener != null)
                        listener.onPayResultForWx(null, errorMsg == null ? "error" : errorMsg);
                }
            };
            mDisposable.add(pureSubscriber);
            AbleClient.execute(flowable, pureSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures outside the inner try reach here, such as those from UserManager or
            // from building the client.
            listener.onPayResultForWx(null, "");
        }
    }


    /**
     * Ali支付
     *
     * @param buyType        1会员2课程3专栏4电子书
     * @param goodId         商品id
     * @param accountDetails 账号id
     * @param uuid           钱包id
     */
    @Override
    public void requestAliOrder(String buyType, String goodId, String accountDetails, String uuid, final AbstractChatContract listener) {
        try {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("itemId", goodId);
            treeMap.put("itemType", buyType);
            treeMap.put("uuid", UserManager.getInstance().getUid());
            treeMap.put("accountId", accountDetails);
            treeMap.put("walletId", uuid);
            String s2 = "1".equals(buyType) ? "student_vip" : "2".equals(buyType) ? "student_course" : "3".equals(buyType) ? "student_column" : "4".equals(buyType) ? "student_ebook" : buyType;
            treeMap.put("orderSource", s2);
            treeMap.put("platform", "1");
            // 校验字符：商品id+商品类型+账号id+钱包id+平台+用户uuid+订单来源+key，使用RSA加密
            String decrypt = goodId + buyType + accountDetails + uuid + "1" + UserManager.getInstance().getUid() + s2 + "PAY_SECRET_KEY";
            // Unlike in requestWechatOrder, encryption here has no try of its own, so a failure
            // skips the request and ends in the catch below with a null result.
            String encryptStr = RSAHelper.encryptType(decrypt);
            treeMap.put("secretStr", encryptStr);
            treeMap.put("versionKey", "1515340800");
            Flowable flowable = AbleClient.getInstance(PayConfig.PAY_HOST, "", IPHost.OPEN_NET_CORE).create(PayApi.class).requestAliOrder(treeMap);
            PureJsonSubscriber pureSubscriber = new PureJsonSubscriber<BaseEntity<AliPayResult>>() {
                @Override
                public void onSuccess(BaseEntity<AliPayResult> t) {
                    if (listener != null) listener.onPayResultForAli(t, "");
                }

                @Override
                public void onError(String errorMsg) {
                    if (listener != null)
                        listener.onPayResultForAli(null, errorMsg == null ? "error" : errorMsg);
                }
            };
            mDisposable.add(pureSubscriber);
            AbleClient.execute(flowable, pureSubscriber);
        } catch (Exception e) {
            e.printStackTrace();
            // The listener receives null and an empty message, without the null check that the
            // subscriber callbacks apply.
            listener.onPayResultForAli(null, "");
        }
    }

    @Override
    public void destroy() {
        // clear() disposes every registered subscriber but leaves the container usable, so this
        // model can still start new requests afterwards.
        if (mDisposable != null)
            mDisposable.clear();
    }
}
