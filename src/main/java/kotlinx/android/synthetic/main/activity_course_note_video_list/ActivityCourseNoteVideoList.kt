// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_course_note_video_list
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityCourseNoteVideoListKt")

package kotlinx.android.synthetic.main.activity_course_note_video_list

import com.cyvano.aries.R

val android.app.Activity.recycler: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler)

val android.app.Activity.tv_cancel: android.widget.TextView
    get() = findViewById(R.id.tv_cancel)

val android.app.Activity.tv_send: android.widget.TextView
    get() = findViewById(R.id.tv_send)

val android.app.Activity.choice_view: com.cyvano.aries.view.compose.CourseChoiceControlView
    get() = findViewById(R.id.choice_view)
