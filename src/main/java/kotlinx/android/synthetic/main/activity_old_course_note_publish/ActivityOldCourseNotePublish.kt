// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_old_course_note_publish
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityOldCourseNotePublishKt")

package kotlinx.android.synthetic.main.activity_old_course_note_publish

import com.cyvano.aries.R

/**
 * Every property here finds its view by id in the activity's content view on each access, and
 * nothing is cached.
 */
val android.app.Activity.et_content: android.widget.EditText
    get() = findViewById(R.id.et_content)

/**
 * An ImageView and a TextView share each stem (permission, select, select_default). Each declared
 * type must match the widget in the layout, or the read fails with a ClassCastException.
 */
val android.app.Activity.iv_permission: android.widget.ImageView
    get() = findViewById(R.id.iv_permission)

val android.app.Activity.iv_select: android.widget.ImageView
    get() = findViewById(R.id.iv_select)

val android.app.Activity.iv_select_default: android.widget.ImageView
    get() = findViewById(R.id.iv_select_default)

/**
 * The lookup uses the same R.id.recycler as the recycler properties of other layouts, so the
 * result depends only on the current content view.
 */
val android.app.Activity.recycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler)

val android.app.Activity.tv_cancel: android.widget.TextView
    get() = findViewById(R.id.tv_cancel)

val android.app.Activity.tv_chapter_name: android.widget.TextView
    get() = findViewById(R.id.tv_chapter_name)

val android.app.Activity.tv_del: android.widget.TextView
    get() = findViewById(R.id.tv_del)

val android.app.Activity.tv_permission: android.widget.TextView
    get() = findViewById(R.id.tv_permission)

val android.app.Activity.tv_save: android.widget.TextView
    get() = findViewById(R.id.tv_save)

val android.app.Activity.tv_select: android.widget.TextView
    get() = findViewById(R.id.tv_select)

val android.app.Activity.tv_select_default: android.widget.TextView
    get() = findViewById(R.id.tv_select_default)

val android.app.Activity.tv_share: android.widget.TextView
    get() = findViewById(R.id.tv_share)
