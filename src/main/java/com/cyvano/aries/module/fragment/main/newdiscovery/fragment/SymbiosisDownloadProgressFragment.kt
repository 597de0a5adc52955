/*
 * Shows a small, transparent progress dialog for a download, driven by an integer LiveData; the
 * user cannot cancel it. The source is either passed in through bindProgressLiveData or, if none
 * was bound, taken from the activity's SymbiocVideoActivityViewModel in onActivityCreated. Values
 * 0 to 100 move the circular bar. 101, -1 and -2 each show a toast and dismiss the dialog, and any
 * other value is ignored.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.viewmodel.SymbiocVideoActivityViewModel
import com.cyvano.aries.view.CircleProgressBar
import com.lantalio.common.util.utils.LogCatUtil

class SymbiosisDownloadProgressFragment : DialogFragment() {
    private var downProgressLiveData: MutableLiveData<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.common_ProgressDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_download_progress, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fixed size of 140 by 108 dp.
        dialog?.window?.setLayout(DensityUtil.dip2px(140F), DensityUtil.dip2px(108F))
        // Back presses and outside taps do not close it; only the terminal codes below do.
        isCancelable = false
        // A LiveData bound earlier takes priority. Binding after this point changes the field, but
        // the observer stays attached to the earlier source.
        if (downProgressLiveData == null) {
            // With no activity the field stays null and nothing is observed.
            downProgressLiveData = activity?.run {
                ViewModelProviders.of(this).get(SymbiocVideoActivityViewModel::class.java)
            }?.downProgressLiveData
        }
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        downProgressLiveData?.observe(this, Observer {
            LogCatUtil.DLog("downProgressLiveData", toString() + "$it")
            when (it) {
                in 0..100 -> {
                    // The bar is looked up from the view again on every update.
                    requireView().findViewById<CircleProgressBar>(R.id.progress_bar).setProgress(it)
                }
                101 -> {
                    //保存成功
                    ToastUtils.show(activity, "保存成功，请查看", Toast.LENGTH_LONG)
                    dismiss()
                }
                -1 -> {
                    //保存取消
                    ToastUtils.show(activity, "保存取消", Toast.LENGTH_LONG)
                    dismiss()
                }
                -2 -> {
                    //保存错误
                    ToastUtils.show(activity, "保存错误，请稍后重试", Toast.LENGTH_LONG)
                    dismiss()
                }
            }
        })
    }

    /**
     * Must be called before onActivityCreated to take effect.
     */
    fun bindProgressLiveData(liveData: MutableLiveData<Int>) {
        downProgressLiveData = liveData
    }
}
