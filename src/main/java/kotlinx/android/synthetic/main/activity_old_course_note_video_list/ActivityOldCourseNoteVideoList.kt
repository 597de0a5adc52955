// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_old_course_note_video_list
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityOldCourseNoteVideoListKt")

package kotlinx.android.synthetic.main.activity_old_course_note_video_list

import com.cyvano.aries.R

val android.app.Activity.recycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler)

val android.app.Activity.tv_cancel: android.widget.TextView
    get() = findViewById(R.id.tv_cancel)

val android.app.Activity.tv_send: android.widget.TextView
    get() = findViewById(R.id.tv_send)
