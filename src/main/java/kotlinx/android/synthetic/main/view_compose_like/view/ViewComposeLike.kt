// Hand-written stand-in for the kotlinx.android.synthetic properties of layout view_compose_like
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ViewComposeLikeKt")

package kotlinx.android.synthetic.main.view_compose_like.view

import com.cyvano.aries.R

val android.view.View.iv_like: android.widget.ImageView
    get() = findViewById(R.id.iv_like)

val android.view.View.tv_like: android.widget.TextView
    get() = findViewById(R.id.tv_like)
