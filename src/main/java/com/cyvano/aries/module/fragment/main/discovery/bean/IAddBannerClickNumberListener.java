/*
 * Callback that receives one untyped banner object, which implementers must cast to the banner
 * type they handle.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

public interface IAddBannerClickNumberListener {

    void onAddBannerClickNumber(Object Info);

}
