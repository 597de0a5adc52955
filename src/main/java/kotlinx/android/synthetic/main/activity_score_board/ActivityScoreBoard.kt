// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_score_board
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityScoreBoardKt")

package kotlinx.android.synthetic.main.activity_score_board

import com.cyvano.aries.R

val android.app.Activity.tabLayout: com.aries.common.widget.xtablayout.XTabLayout
    get() = findViewById(R.id.tabLayout)

val android.app.Activity.viewPager: com.cyvano.aries.view.NoScrollViewPager
    get() = findViewById(R.id.viewPager)

val android.app.Activity.tv_score_switch: android.widget.TextView
    get() = findViewById(R.id.tv_score_switch)
