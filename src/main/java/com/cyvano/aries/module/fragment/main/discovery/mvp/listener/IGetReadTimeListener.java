/*
 * Callback that receives read count data as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

/*
带返回阅读量data
 */
public interface IGetReadTimeListener {
    void onGetReadTime(Object rsg);
}
