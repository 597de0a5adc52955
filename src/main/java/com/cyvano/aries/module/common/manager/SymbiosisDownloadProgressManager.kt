/*
 * Shows a download-progress dialog and feeds it values through one LiveData owned by the manager,
 * which each new dialog is bound to. Call showProgressDialog first, because dismissProgressDialog
 * does nothing while no dialog exists.
 */
package com.cyvano.aries.module.common.manager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.SymbiosisDownloadProgressFragment

/**
 * @Description 文件下载进度
 */
class SymbiosisDownloadProgressManager {
    //文件下载管理对话框
    private var downloadProgressFragment: SymbiosisDownloadProgressFragment? = null
    private var downProgressLiveData = MutableLiveData<Int>()

    fun showProgressDialog(fragmentManager: FragmentManager) {
        downloadProgressFragment = SymbiosisDownloadProgressFragment()
        downloadProgressFragment?.bindProgressLiveData(downProgressLiveData)
        downloadProgressFragment?.show(fragmentManager, "downloadDialog")
    }

    fun updateProgress(progress: Int) {
        // LiveData's value setter must run on the main thread, so callers have to be on it.
        downProgressLiveData.value = progress
    }

    fun dismissProgressDialog() {
        downloadProgressFragment?.dismiss()
    }
}
