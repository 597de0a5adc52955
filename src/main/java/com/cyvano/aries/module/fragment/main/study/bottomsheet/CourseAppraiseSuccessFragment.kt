/*
 * Declares a bottom sheet that shows a fixed layout and sizes to its content, with no view setup
 * or data loading of its own.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.view.View

import com.cyvano.aries.R
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment

class CourseAppraiseSuccessFragment : BaseBottomSheetDialogFragment() {

    override fun measureWrapHeight(): Boolean = true
    override fun getContentView(): Int = R.layout.fragment_bottom_appraise_success
    override fun initView(view: View) {
    }

    override fun initData() {

    }
}
