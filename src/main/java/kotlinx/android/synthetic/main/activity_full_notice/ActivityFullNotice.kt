// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_full_notice
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityFullNoticeKt")

package kotlinx.android.synthetic.main.activity_full_notice

import com.cyvano.aries.R

val android.app.Activity.back: android.widget.ImageView
    get() = findViewById(R.id.back)

val android.app.Activity.tabLayout: com.aries.common.widget.xtablayout.XTabLayout
    get() = findViewById(R.id.tabLayout)

val android.app.Activity.tv_unread: android.widget.TextView
    get() = findViewById(R.id.tv_unread)

val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.viewPager)
