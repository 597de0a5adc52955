// Hand-written stand-in for the kotlinx.android.synthetic properties of layout layout_tab_viewpager
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("LayoutTabViewpagerKt")

package kotlinx.android.synthetic.main.layout_tab_viewpager

import com.cyvano.aries.R

val androidx.fragment.app.Fragment.tab_layout: com.google.android.material.tabs.TabLayout
    get() = requireView().findViewById(R.id.tab_layout)

val androidx.fragment.app.Fragment.viewpager: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById(R.id.viewpager)
