/*
 * Callback that receives comment list data as a plain Object, so implementers must cast it.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

/*
带返回评论data
 */
public interface IDiscoveryArticleCommentListListener {
    void onDiscoveryArticleCommentList(Object rsg);
}
