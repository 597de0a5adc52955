/*
 * Callback that receives the publish-comment response as an untyped Object that implementers must
 * cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryPublicCommentListener {
    void onDiscoveryPublicComment(Object rsg);
}
