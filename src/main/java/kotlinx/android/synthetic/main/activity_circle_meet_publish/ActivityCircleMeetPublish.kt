// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_circle_meet_publish
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityCircleMeetPublishKt")

package kotlinx.android.synthetic.main.activity_circle_meet_publish

import com.cyvano.aries.R

/**
 * Each property runs findViewById on every read and caches nothing. The view type is inferred from
 * the declared property type, so the id must exist in the activity's current content view and
 * belong to that widget type.
 */
val android.app.Activity.et_content: android.widget.EditText
    get() = findViewById(R.id.et_content)

val android.app.Activity.ll_course: android.widget.LinearLayout
    get() = findViewById(R.id.ll_course)

val android.app.Activity.ll_permission: android.widget.LinearLayout
    get() = findViewById(R.id.ll_permission)

/**
 * Several layout packages declare a recycler property with this same lookup, so whichever one is
 * imported, the result depends only on the activity's content view.
 */
val android.app.Activity.recycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler)

val android.app.Activity.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val android.app.Activity.tv_cancel: android.widget.TextView
    get() = findViewById(R.id.tv_cancel)

val android.app.Activity.tv_course_name: android.widget.TextView
    get() = findViewById(R.id.tv_course_name)

val android.app.Activity.tv_permission: android.widget.TextView
    get() = findViewById(R.id.tv_permission)

val android.app.Activity.tv_save: android.widget.TextView
    get() = findViewById(R.id.tv_save)
