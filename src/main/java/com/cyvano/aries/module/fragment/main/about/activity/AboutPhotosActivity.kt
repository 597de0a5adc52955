package com.cyvano.aries.module.fragment.main.about.activity

import android.os.Bundle
import com.aries.common.base.BaseActivity
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.about.fragment.AboutPhotosFragment

/**
 * All photos of one section ("type" extra) of the 知室 tab, as a grid.
 */
class AboutPhotosActivity : BaseActivity() {

    override fun doGetLayoutResId(): Int = R.layout.activity_title_fragment

    override fun initData() {
    }

    override fun initView() {
        val fragment = AboutPhotosFragment()
        fragment.arguments = Bundle().apply { putString("type", intent.getStringExtra("type")) }
        // The grid loads lazily once it is shown; here it is the whole screen.
        fragment.userVisibleHint = true
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
    }

    override fun initListener() {
    }
}
