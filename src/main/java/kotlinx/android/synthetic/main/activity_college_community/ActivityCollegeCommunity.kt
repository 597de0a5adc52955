// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_college_community
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityCollegeCommunityKt")

package kotlinx.android.synthetic.main.activity_college_community

import com.cyvano.aries.R

val android.app.Activity.common_title_view: com.aries.common.widget.TitleView
    get() = findViewById(R.id.common_title_view)

val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tabLayout)

val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.viewPager)
