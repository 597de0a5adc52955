/*
 * Shows the toolbox screen. The layout supplies an fl_content container and initView puts a
 * MyToolKitFragment into it; createIntent builds the launch intent.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import com.aries.common.base.BaseActivity
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.fragment.mine.MyToolKitFragment

/**
 * 我的工具箱
 */
class ToolkitActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, ToolkitActivity::class.java)
        }
    }

    override fun doGetLayoutResId(): Int = R.layout.activity_toolkit

    override fun initData() {
    }

    override fun initView() {
        // After a recreation the fragment manager restores the old fragment itself, so the check
        // prevents a second copy. commitAllowingStateLoss lets the add run even after state was
        // saved.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_content, MyToolKitFragment()).commitAllowingStateLoss()
        }
    }

    override fun initListener() {
    }
}
