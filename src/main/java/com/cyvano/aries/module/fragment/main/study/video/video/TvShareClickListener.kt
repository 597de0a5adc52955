/*
 * Handles the share tap. Once the composed image is ensured, it decodes that file into a bitmap
 * and opens the share dialog over the activity's decor view.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.graphics.BitmapFactory
import android.view.View
import com.cyvano.aries.module.share.ShareUtil

/**
 * 打卡卡片的“分享”：生成合成图（首次生成时同步到回顾），以图片分享
 */
internal class TvShareClickListener(val fragment: DaySignEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showLoadingDialog()
        if (!fragment.ensureCreateBitmapFromView()) return
        // The !! relies on ensureCreateBitmapFromView having set bitmapFile whenever it returns
        // true.
        val bitmap = BitmapFactory.decodeFile(fragment.bitmapFile!!.absolutePath)
        fragment.shareUtil = ShareUtil(fragment.activity, bitmap, 2)
        fragment.shareUtil?.showShareDialog(fragment.requireActivity().window.decorView)
        fragment.dismissLoadingDialog()
    }
}
