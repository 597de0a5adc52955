// Hand-written stand-in for the kotlinx.android.synthetic properties of layout compose_section_photo
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ComposeSectionPhotoKt")

package kotlinx.android.synthetic.main.compose_section_photo.view

import com.cyvano.aries.R

val android.view.View.tv_title: android.widget.TextView
    get() = findViewById(R.id.tv_title)

val android.view.View.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recycler_view)
