/*
 * Shows two tabbed pages of CircleMeetFragment, one built with busiType 1 and one with busiType 3,
 * under the titles in the array. The pager adapter is set in onViewCreated, and the tab layout is
 * then bound to that pager.
 */
package com.cyvano.aries.module.newaries.fragment.circle

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.cyvano.aries.R
import kotlinx.android.synthetic.main.layout_tab_viewpager.*
import java.io.Serializable

class CircleLevelFragment :BaseFragment(){
    override fun doGetLayoutResId() = R.layout.layout_tab_viewpager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each page gets its own Bundle from argumentsOf. The title array order must match the
        // fragment list order, so the first title labels the busiType 1 page.
        viewpager.adapter=CommonFragmentPagerAdapterPro(childFragmentManager, arrayOf("全部","本企业"),listOf(CircleMeetFragment().apply { arguments = argumentsOf("busiType" to 1) },CircleMeetFragment().apply { arguments = argumentsOf("busiType" to 3) }))
        // Runs after the adapter is set, because TabLayout builds its tabs from the adapter's
        // pages and titles.
        tab_layout.setupWithViewPager(viewpager)
    }
}

// Builds a Bundle from key/value pairs; only base types, Parcelable and Serializable values are accepted
private fun argumentsOf(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for (pair in pairs) {
        // Types are tested in order, so an Int such as 1 goes through putInt. A value that is both
        // Parcelable and Serializable is stored as Parcelable. Null or any other type falls to
        // else and throws.
        when (val value = pair.second) {
            is Short -> bundle.putShort(pair.first, value)
            is Float -> bundle.putFloat(pair.first, value)
            is Double -> bundle.putDouble(pair.first, value)
            is Int -> bundle.putInt(pair.first, value)
            is Long -> bundle.putLong(pair.first, value)
            is Char -> bundle.putChar(pair.first, value)
            is String -> bundle.putString(pair.first, value)
            is Boolean -> bundle.putBoolean(pair.first, value)
            is Parcelable -> bundle.putParcelable(pair.first, value)
            is Serializable -> bundle.putSerializable(pair.first, value)
            else -> throw IllegalArgumentException("the second value of pair must be one of eight base data type or parcelable or serializable")
        }
    }
    return bundle
}
