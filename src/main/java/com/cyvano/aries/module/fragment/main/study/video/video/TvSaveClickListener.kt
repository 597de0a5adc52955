/*
 * Handles the save tap. It shows the loading dialog, makes sure the composed image exists, then
 * copies it once into external storage and tells the album about the new file.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.os.Environment
import android.view.View
import android.widget.Toast
import com.aries.common.util.SdcardUtils
import com.aries.common.util.ToastUtils
import com.dordenex.applib.util.FileUtils
import java.io.File

/**
 * 打卡卡片的“保存”：生成合成图（首次生成时同步到回顾），再存一份到相册；内容未改动时重复保存复用相册里的那份
 */
internal class TvSaveClickListener(val fragment: DaySignEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.showLoadingDialog()
        // 合成失败时 ensureCreateBitmapFromView 已提示并关闭加载框
        if (!fragment.ensureCreateBitmapFromView()) return
        // A non-null mDCIMFile means this image is already in the album, so the copy is skipped
        // and only the success toast appears.
        if (fragment.mDCIMFile == null) {
            val dir = File(Environment.getExternalStorageDirectory().absolutePath + "/aries/image")
            val file = File(dir, "day_sign_" + System.currentTimeMillis() + ".jpg")
            // After a failed copy mDCIMFile stays null, so the next tap tries again with a new
            // timestamped file name.
            if (!FileUtils.copy(fragment.bitmapFile, file)) {
                fragment.dismissLoadingDialog()
                ToastUtils.show(fragment.activity, "保存失败", Toast.LENGTH_SHORT)
                return
            }
            fragment.mDCIMFile = file
            SdcardUtils.sendAlbumRefresh(fragment.context, file)
        }
        fragment.dismissLoadingDialog()
        ToastUtils.show(fragment.activity, "保存成功", Toast.LENGTH_SHORT)
    }
}
