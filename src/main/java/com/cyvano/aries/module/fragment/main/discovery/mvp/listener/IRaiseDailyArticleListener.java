/*
 * Callback that receives the article like response as an untyped Object that implementers must
 * cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IRaiseDailyArticleListener {
    /*
    文章详情 点赞
     */
    void onDiscoveryRaiseDailyArticle(Object rsg);
}
