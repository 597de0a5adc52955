// Hand-written stand-in for the kotlinx.android.synthetic properties of layout fragment_circle
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("FragmentCircleKt")

package kotlinx.android.synthetic.main.fragment_circle

import com.cyvano.aries.R

val androidx.fragment.app.Fragment.btn_publish: android.widget.ImageView
    get() = requireView().findViewById(R.id.btn_publish)

val androidx.fragment.app.Fragment.tab_layout: com.google.android.material.tabs.TabLayout
    get() = requireView().findViewById(R.id.tab_layout)

val androidx.fragment.app.Fragment.viewpager: androidx.viewpager.widget.ViewPager
    get() = requireView().findViewById(R.id.viewpager)
