/*
 * Pairs a presenter with the empty HomeOrganizeApi, so it adds no requests beyond what
 * BaseLifecyclePresenter provides.
 */
package com.cyvano.aries.module.newaries.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.aries.common.service.BaseLifecyclePresenter

class HomeOrganizePresenter : BaseLifecyclePresenter<HomeOrganizeApi> {

    /**
     * Unlike HomeMyToolKitPresenter, this constructor accepts a null activity.
     */
    constructor(fragmentActivity: FragmentActivity?) : super(fragmentActivity)
    constructor(fragment: Fragment?) : super(fragment)

    override fun createApi(): Class<HomeOrganizeApi> {
        return HomeOrganizeApi::class.java
    }





}
