// Hand-written stand-in for the kotlinx.android.synthetic properties of layout activity_listen_list
// (the Kotlin Android Extensions plugin is not used in this build).
@file:JvmName("ActivityListenListKt")

package kotlinx.android.synthetic.main.activity_listen_list

import com.cyvano.aries.R

val android.app.Activity.tv_page_title: android.widget.TextView
    get() = findViewById(R.id.tv_page_title)

val android.app.Activity.tv_list_title: android.widget.TextView
    get() = findViewById(R.id.tv_list_title)

val android.app.Activity.srl_listen_list: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById(R.id.srl_listen_list)

val android.app.Activity.rv_article_list: androidx.recyclerview.widget.RecyclerView
    get() = findViewById(R.id.rv_article_list)
