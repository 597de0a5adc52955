/*
 * Receives the decoded background bitmap from a Glide load and sets it, wrapped in a
 * BitmapDrawable, as the background of the owning fragment's clPersonInfo view, if that view is
 * present.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

    internal class BackgroundTarget constructor(private val listener: VisitorUserInfoListener) :
        SimpleTarget<Bitmap?>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            // 更改背景
            listener.fragment.clPersonInfo?.background = BitmapDrawable(resource)
        }
    }
