/*
 * Callback that receives comment like data as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

/*
带返回点赞data
 */
public interface IDiscoveryRaiseArticleCommentListener {
    void onDiscoveryRaiseArticleComment(Object rsg);
}
