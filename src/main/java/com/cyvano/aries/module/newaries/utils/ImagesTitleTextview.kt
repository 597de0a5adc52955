/*
 * Shows a title preceded by a row of small images loaded from URLs. showIcons replaces the held
 * icon list and showIconsVideo adds to it. Both then store the title and call appendImage. That
 * method loads every non-empty URL through Glide, scales each result to 18dp, and parks it in a
 * slot that matches its position in the list. When the last icon is loaded or skipped, it builds
 * one spanned text from the images and the title.
 */
package com.cyvano.aries.module.newaries.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.aries.common.util.DensityUtil
import com.aries.common.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvano.aries.module.newaries.databean.ClubIconsBean

import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class ImagesTitleTextview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Icons waiting to be drawn before the title, in display order.
     */
    var icons: ArrayList<ClubIconsBean> = ArrayList()

    var titleName: String = ""

    fun showIcons(icons: List<ClubIconsBean>?, titleName: String) {
        if (icons != null) {
            this.icons = icons as ArrayList<ClubIconsBean>
        } else {
            this.icons = ArrayList()
        }
        this.titleName = titleName
        appendImage()
    }

    fun showIconsVideo(iconsData: List<WonderVideoBean.ClubIconsBean>?, titleName: String) {

        if (iconsData != null && !iconsData.isEmpty()) {
            for (bean in iconsData) {
                // This adds to any icons already held rather than replacing them. Each video icon
                // is copied into a ClubIconsBean using only its id and url.
                this.icons.add(ClubIconsBean(bean.id, bean.url))
            }
        }

        this.titleName = titleName
        appendImage()
    }



    private fun appendImage() {

        // With no icons, the plain title is set right away and no loading starts.
        if (this.icons.isEmpty()) {
            this.text = titleName
        } else {
            val mKit = SpanKit()
            // The text is only set once every icon has been loaded or skipped
            var mIconCount = 0
            // Callbacks can finish in any order, so each bitmap goes in the slot for its own
            // index. This keeps the display in list order. Slots stay null for empty URLs or
            // failed loads and are left out of the text.
            val bitmaps = arrayOfNulls<Bitmap>(this.icons.size)

            fun iconDone() {
                mIconCount++
                // Only the call that brings the count up to the number of
                // icons appends the icons in list order and then the title, so the
                // title follows every icon and its trailing space.
                if (mIconCount == bitmaps.size) {
                    for (bitmap in bitmaps) {
                        if (bitmap != null) {
                            mKit.appendImage(bitmap, 2).append(" ")
                        }
                    }
                    text = mKit.append(titleName).create()
                }
            }

            val sizeCount = this.icons.indices
            for (positionNumber in sizeCount) {

                // An empty URL still counts as done, so the count can reach the total. For icons
                // [a, "", c], the empty one counts at once, and the callbacks for a and c bring
                // the count to 3. The text then becomes a's image, a space, c's image, a space,
                // then the title.
                if (TextUtils.isEmpty(this.icons[positionNumber].url)) {
                    iconDone()
                } else {

                    Glide.with(context).asBitmap().load(this.icons[positionNumber].url)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap, transition: Transition<in Bitmap>?
                            ) {
                                // The image is scaled with ImageUtils.resizeBitmap at 18dp before
                                // it is stored, so every icon has the same height in the line.
                                bitmaps[positionNumber] = ImageUtils.resizeBitmap(
                                    resource, 0, DensityUtil.dip2px(18f), false
                                )
                                iconDone()
                            }

                            // A failed load must still be counted. If it weren't, the count would
                            // never reach the total and the text would never be set.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                iconDone()
                            }
                        })

                }


            }


            return

        }
    }

}
