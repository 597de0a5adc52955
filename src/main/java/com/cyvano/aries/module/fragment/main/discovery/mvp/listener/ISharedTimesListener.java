/*
 * Callback contract that passes one untyped result to its implementer.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

/*
带返回分享data
 */
public interface ISharedTimesListener {
    /**
     * The payload arrives as Object, so implementers must cast it.
     */
    void onSharedTimes(Object rsg);
}
