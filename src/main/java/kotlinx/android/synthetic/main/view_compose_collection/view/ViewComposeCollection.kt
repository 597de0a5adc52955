// Hand-written stand-in for the kotlinx.android.synthetic properties of layout view_compose_collection
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ViewComposeCollectionKt")

package kotlinx.android.synthetic.main.view_compose_collection.view

import com.cyvano.aries.R

val android.view.View.iv_collection: android.widget.ImageView
    get() = findViewById(R.id.iv_collection)

val android.view.View.tv_collection: android.widget.TextView
    get() = findViewById(R.id.tv_collection)
