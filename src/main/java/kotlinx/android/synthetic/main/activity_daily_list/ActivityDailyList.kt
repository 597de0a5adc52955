// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_daily_list
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityDailyListKt")

package kotlinx.android.synthetic.main.activity_daily_list

import com.cyvano.aries.R

val android.app.Activity.viewpager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.viewpager)

val android.app.Activity.tab_layout: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tab_layout)
