/*
 * Callback that receives daily banner list data as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

/*
banner 数据监听
 */
public interface IListDailyBannerDataListener {
    void onListDailyBannerData(Object rsg);
}
