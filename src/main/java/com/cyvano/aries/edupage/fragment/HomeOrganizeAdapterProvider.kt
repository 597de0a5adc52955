/*
 * Hands out a new HomeOrganizeAdapter on each invoke, for use as a factory lambda.
 */
package com.cyvano.aries.edupage.fragment

import com.cyvano.aries.module.newaries.adapter.home_organize.HomeOrganizeAdapter

internal object HomeOrganizeAdapterProvider : () -> HomeOrganizeAdapter {
    override fun invoke(): HomeOrganizeAdapter {
        return HomeOrganizeAdapter()
    }
}
