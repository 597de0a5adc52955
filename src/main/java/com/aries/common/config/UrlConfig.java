/*
 * Holds the fixed web address of the payment agreement page, with its query parameters included.
 */
package com.aries.common.config;

public class UrlConfig {

    public static final String PAY_AGREEMENT = "http://m.pay-agreement.example/globalSdk/h5Share?modelName=payment&h5Name=paymentAgreement";
}
