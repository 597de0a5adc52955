/*
 * Opens a material's address through AManager.startHtmlActivity with the file name as title, or
 * shows a short toast and stops when the address is empty.
 */
package com.cyvano.aries.module.newaries.manager

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.aries.common.manager.AManager
import com.aries.common.util.ToastUtils

/**
 * 资料预览：在网页中打开资料地址，标题为资料名
 */
class MaterialsPreviewManager {

    fun startMaterialsPreview(context: Context?, fileName: String?, filePath: String?) {
        if (context == null) {
            return
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.show(context, "资料地址为空", Toast.LENGTH_SHORT)
            return
        }
        // A null file name is passed as an empty title; a null context has already returned
        // without any toast.
        AManager.getInstance().startHtmlActivity(context, filePath, fileName ?: "", false)
    }
}
