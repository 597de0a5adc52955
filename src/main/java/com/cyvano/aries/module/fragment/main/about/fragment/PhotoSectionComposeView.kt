/*
 * A ConstraintLayout that inflates its own section layout. bindData shows a photo section's title
 * and a horizontal strip of each record's litImg thumbnail. Tapping a thumbnail opens
 * ImagePageActivity at that position, and tapping the title opens AboutPhotosActivity for the
 * section's type.
 */
package com.cyvano.aries.module.fragment.main.about.fragment

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.common.decoration.SpacesItemDecoration
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.fragment.main.about.activity.AboutPhotosActivity
import com.cyvano.aries.module.fragment.main.meet.adapter.DailyPhotoAdapter
import com.cyvano.aries.utils.ClickUtil
import com.dordenex.applib.util.ConvertUtils
import kotlinx.android.synthetic.main.compose_section_photo.view.*

class PhotoSectionComposeView @JvmOverloads constructor(
    val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated children, so tv_title and recycler_view exist
        // before bindData runs.
        LayoutInflater.from(mContext).inflate(R.layout.compose_section_photo, this)
    }

    fun bindData(data: AboutPhotosSectionList) {
        tv_title.text = data.title
        val list = data.records.map { it.litImg }
        val dailyPhotoAdapter = DailyPhotoAdapter(R.layout.item_daily_photo_horizontal, list)
        recycler_view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recycler_view.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(10f), 0, 0, 1))
        recycler_view.adapter = dailyPhotoAdapter
        dailyPhotoAdapter.setOnItemClickListener { _, _, position ->
            val bitmap = ClickUtil.getRecyclerViewBitmap(position, recycler_view)
            // Record ids are joined with '#' and the trailing '#' is trimmed, so ids a and b give
            // "a#b".
            val sb = StringBuilder()
            for (info in data.records) {
                sb.append(info.id + "#")
            }
            val imageIds = mapOf("imageIds" to sb.toString().trimEnd('#'))
            // Url order matches the thumbnails because both come from data.records, so position
            // picks the tapped image; the tapped item's bitmap is passed along too.
            ImagePageActivity.startImagePagerActivity(mContext, ArrayList(data.records.map { it.url }), position, true, bitmap, imageIds)
        }
        tv_title.setOnClickListener {
            mContext.startActivity(Intent(mContext, AboutPhotosActivity::class.java).putExtra("type", data.type))
        }
    }
}
