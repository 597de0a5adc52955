/*
 * Callback that receives course list data as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryCourseListListener {
    void onDiscoveryDiscoveryCourseList(Object rsg);
}
