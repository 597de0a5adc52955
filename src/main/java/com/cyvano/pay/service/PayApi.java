/*
 * Declares the payment HTTP endpoints for Retrofit; PayModel turns this interface into a client
 * through AbleClient and create(PayApi.class). Each method POSTs to a path relative to the
 * client's base URL and sends its parameters as query-string entries rather than a body. Each
 * returns a Flowable of BaseEntity wrapping the parsed payload, and the request runs only when
 * that Flowable is subscribed.
 */
package com.cyvano.pay.service;

import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.GoodInfo;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PayApi {
    /**
     * 根据goodsId和商品类型，查询商品详情
     *
     * @param map
     * @return
     */
    @POST("pay/goods/info")
    Flowable<BaseEntity<GoodInfo>> queryGoodInfo(@QueryMap Map<String, String> map);

    /**
     * 根据订单号查询订单状态
     *
     * @param map
     * @return
     */
    @POST("order/query/status")
    Flowable<BaseEntity<String>> requestOrderStauts(@QueryMap Map<String, String> map);

    /**
     * 根据goodsId和商品类型，查询是否已购买
     *
     * @param map
     * @return
     */
    @POST("order/query/hasPurchase")
    Flowable<BaseEntity<Boolean>> hasPurchase(@QueryMap Map<String, String> map);


    /**
     * 微信APP调起支付
     *
     * @param map 参数列表
     * @return PayResult
     */
    @POST("wxPay/app")
    Flowable<BaseEntity<WxPayResult>> requestWxOrder(@QueryMap Map<String, String> map);

    /**
     * 支付宝APP支付
     *
     * @param map
     * @return
     */
    @POST("aliPay/app")
    Flowable<BaseEntity<AliPayResult>> requestAliOrder(@QueryMap Map<String, String> map);

    /**
     * 账户钱包
     *
     * @param map
     * @return
     */
    @POST("wallet/findAccountWallet")
    Flowable<BaseEntity<Wallet>> findAccountWallet(@QueryMap Map<String, String> map);


    /**
     * Takes GID and type as two named query parameters instead of a map; Retrofit leaves a null
     * argument out of the URL.
     */
    @POST("pay/goods/infoGID")
    Flowable<BaseEntity<GoodInfo>> queryGoodInfoGid(@Query("GID") String gid, @Query("type") String type);

    /**
     * Like requestAliOrderGid below, this takes a string parameter map, as requestWxOrder and
     * requestAliOrder do.
     */
    @POST("wxPay/appGID")
    Flowable<BaseEntity<WxPayResult>> requestWxOrderGid(@QueryMap Map<String, String> map);

    @POST("aliPay/appGID")
    Flowable<BaseEntity<AliPayResult>> requestAliOrderGid(@QueryMap Map<String, String> map);
}
