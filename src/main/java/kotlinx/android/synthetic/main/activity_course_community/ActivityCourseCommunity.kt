// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_course_community
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityCourseCommunityKt")

package kotlinx.android.synthetic.main.activity_course_community

import com.cyvano.aries.R

/**
 * The lookup casts to CourseChoiceControlView, so the layout element with this id must be that
 * class or a subclass.
 */
val android.app.Activity.choice_view: com.cyvano.aries.view.compose.CourseChoiceControlView
    get() = findViewById(R.id.choice_view)

val android.app.Activity.common_title_view: com.aries.common.widget.TitleView
    get() = findViewById(R.id.common_title_view)

/**
 * A new lookup runs on every read. A caller that keeps the result across a setContentView still
 * holds the old view, while reading the property again returns the new one.
 */
val android.app.Activity.swipeRefresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById(R.id.swipeRefresh)

val android.app.Activity.tabLayout: com.google.android.material.tabs.TabLayout
    get() = findViewById(R.id.tabLayout)

val android.app.Activity.tv_answer_count: android.widget.TextView
    get() = findViewById(R.id.tv_answer_count)

val android.app.Activity.tv_message_count: android.widget.TextView
    get() = findViewById(R.id.tv_message_count)

val android.app.Activity.tv_qusion_count: android.widget.TextView
    get() = findViewById(R.id.tv_qusion_count)

val android.app.Activity.viewPager: androidx.viewpager.widget.ViewPager
    get() = findViewById(R.id.viewPager)
