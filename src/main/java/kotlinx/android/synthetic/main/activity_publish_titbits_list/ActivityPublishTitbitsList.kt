// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_publish_titbits_list
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityPublishTitbitsListKt")

package kotlinx.android.synthetic.main.activity_publish_titbits_list

import com.cyvano.aries.R

/**
 * btn_publish is declared as a TextView. A Button in the layout would also pass the cast, since
 * Button extends TextView.
 */
val android.app.Activity.btn_publish: android.widget.TextView
    get() = findViewById(R.id.btn_publish)

val android.app.Activity.iv_back: android.widget.ImageView
    get() = findViewById(R.id.iv_back)

val android.app.Activity.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.recyclerView)

/**
 * Each property repeats findViewById on every read against the activity's current content view and
 * returns whatever view holds the id at that moment.
 */
val android.app.Activity.srl_list: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById(R.id.srl_list)

val android.app.Activity.tv_count: android.widget.TextView
    get() = findViewById(R.id.tv_count)

val android.app.Activity.tv_date: android.widget.TextView
    get() = findViewById(R.id.tv_date)

val android.app.Activity.tv_uploading: android.widget.TextView
    get() = findViewById(R.id.tv_uploading)

val android.app.Activity.tv_uploading_count: android.widget.TextView
    get() = findViewById(R.id.tv_uploading_count)
