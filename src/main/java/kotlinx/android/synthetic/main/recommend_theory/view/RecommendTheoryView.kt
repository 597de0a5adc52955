/*
 * Extension properties that search the receiver View's subtree by id on every read. Each found
 * view is cast to the property's declared type.
 */
@file:JvmName("RecommendTheoryViewKt")

package kotlinx.android.synthetic.main.recommend_theory.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvano.aries.R

/**
 * Views of layout recommend_theory, looked up on the view that holds the inflated layout.
 */
val View.title_container: LinearLayout
    get() = findViewById(R.id.title_container)

val View.fl_content: FrameLayout
    get() = findViewById(R.id.fl_content)

val View.iv_photo: ImageView
    get() = findViewById(R.id.iv_photo)

/**
 * tv_show_type is typed ImageView, so the layout element with this id must be an ImageView or a
 * subclass for the read to succeed.
 */
val View.tv_show_type: ImageView
    get() = findViewById(R.id.tv_show_type)

val View.tv_content: TextView
    get() = findViewById(R.id.tv_content)

val View.tv_time: TextView
    get() = findViewById(R.id.tv_time)

val View.tv_follow: TextView
    get() = findViewById(R.id.tv_follow)
