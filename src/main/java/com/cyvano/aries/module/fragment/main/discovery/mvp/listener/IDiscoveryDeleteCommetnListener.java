/*
 * Callback that receives the raw delete-comment response as an untyped Object that implementers
 * must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

/*
只返回data不做处理
 */
public interface IDiscoveryDeleteCommetnListener {
    void onDiscoverDeleteComment(Object rsg);
}
