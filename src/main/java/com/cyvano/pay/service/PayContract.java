package com.cyvano.pay.service;

import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.GoodInfo;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface PayContract {
    interface IView {
        /**
         * 查询商品信息
         *
         * @param result
         * @param msg
         */
        void onQueryGoodInfo(BaseEntity<GoodInfo> result, String msg);

        /**
         * 订单状态
         *
         * @param result
         * @param msg
         */
        void onOrderStauts(BaseEntity<String> result, String msg);

        /**
         * 商品是否已经被购买
         *
         * @param result
         * @param msg
         */
        void onhasPurchase(BaseEntity<Boolean> result, String msg);

        /**
         * 账户钱包
         *
         * @param result
         * @param msg
         */
        void findAccountWallet(BaseEntity<Wallet> result, String msg);

        /**
         * 微信支付结果
         *
         * @param result
         * @param msg
         */
        void onPayResultForWx(BaseEntity<WxPayResult> result, String msg);

        /**
         * 支付宝支付结果
         *
         * @param result
         * @param msg
         */
        void onPayResultForAli(BaseEntity<AliPayResult> result, String msg);


    }

    interface IPresenter {

        /**
         * 销毁事件
         */
        void destroy();

        void findAccountWallet(String uuid);

        /**
         * 微信支付
         *
         * @param buyType   1会员2课程3专栏4电子书
         * @param goodId    商品id
         * @param accountId 账号id
         * @param walletId  钱包id
         */
        void requestWechatOrder(String buyType, String goodId
                , String accountId, String walletId);

        /**
         * 支付宝支付
         *
         * @param buyType   1会员2课程3专栏4电子书
         * @param goodId    商品id
         * @param accountId 账号id
         * @param walletId  钱包id
         */
        void requestAliOrder(String buyType, String goodId
                , String accountId, String walletId);

        /**
         * 查询订单状态
         *
         * @param zhsOrderNo 订单号
         */
        void requestOrderStauts(String zhsOrderNo);


        /**
         * 查询此商品是否已经购买
         *
         * @param uuid   用户uuid
         * @param type   商品类型
         * @param goodId 商品id
         */
        void hasPurchase(String uuid, String type, String goodId);


        /**
         * 获取商品信息
         *
         * @param type
         * @param goodId
         */
        void queryGoodInfo(String type, String goodId);


    }

    interface IModel {

        /**
         * 销毁事件
         */
        void destroy();

        void findAccountWallet(String uuid, AbstractChatContract listener);

        /**
         * 微信支付
         *
         * @param buyType   1会员2课程3专栏4电子书
         * @param goodId    商品id
         * @param accountId 账号id
         * @param walletId  钱包id
         */
        void requestWechatOrder(String buyType, String goodId, String accountId, String walletId, AbstractChatContract listener);

        /**
         * 支付宝支付
         *
         * @param buyType   1会员2课程3专栏4电子书
         * @param goodId    商品id
         * @param accountId 账号id
         * @param walletId  钱包id
         */
        void requestAliOrder(String buyType, String goodId, String accountId, String walletId, AbstractChatContract listener);

        /**
         * 查询订单状态
         *
         * @param zhsOrderNo 订单号
         */
        void requestOrderStauts(String zhsOrderNo, AbstractChatContract listener);


        /**
         * 查询此商品是否已经购买
         *
         * @param uuid   用户uuid
         * @param type   商品类型
         * @param goodId 商品id
         */
        void hasPurchase(String uuid, String type, String goodId, AbstractChatContract listener);


        /**
         * 获取商品信息
         *
         * @param type
         * @param goodId
         */
        void queryGoodInfo(String type, String goodId, AbstractChatContract listener);

    }
}
