// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_team_homework_publish
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityTeamHomeworkPublishKt")

package kotlinx.android.synthetic.main.activity_team_homework_publish

import com.cyvano.aries.R

val android.app.Activity.tv_cancel: android.widget.TextView
    get() = findViewById(R.id.tv_cancel)

val android.app.Activity.et_work_publish: android.widget.EditText
    get() = findViewById(R.id.et_work_publish)

val android.app.Activity.fl_commit_way: android.widget.FrameLayout
    get() = findViewById(R.id.fl_commit_way)

val android.app.Activity.tv_select_way: android.widget.TextView
    get() = findViewById(R.id.tv_select_way)

val android.app.Activity.fl_commit_place: android.widget.FrameLayout
    get() = findViewById(R.id.fl_commit_place)

val android.app.Activity.tv_select_place: android.widget.TextView
    get() = findViewById(R.id.tv_select_place)

val android.app.Activity.tv_send: android.widget.TextView
    get() = findViewById(R.id.tv_send)
