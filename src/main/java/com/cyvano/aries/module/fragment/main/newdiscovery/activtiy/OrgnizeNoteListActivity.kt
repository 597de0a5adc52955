/*
 * Hosts a student note list fragment for one company and lets the user flip its sort order.
 * createIntent packs the company id as an extra, and initData reads it back with an empty-string
 * fallback before building the fragment, so the id is set before initFragment runs. The date label
 * has two jobs: it shows the time from the fragment's first result, and tapping it toggles the
 * sort order, swapping its right-hand icon and pushing the new order into the fragment.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import com.aries.common.base.BaseActivity
import com.aries.common.util.DateUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.fragment.home_course.StudentsNoteListFragment

class OrgnizeNoteListActivity : BaseActivity() {
    /**
     * Bounds are set once from the drawable's minimum size because setCompoundDrawables draws
     * nothing for a drawable without bounds.
     */
    val drawableDown: Drawable by lazy {
        val icon = resources.getDrawable(R.drawable.ic_organize_sort)
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        icon
    }
    val drawableUp: Drawable by lazy {
        val icon = resources.getDrawable(R.drawable.ic_organize_sort_up)
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        icon
    }
    var sortType = 0//0 降序，1 升序
    var saasCompanyId = ""
    val mPresenter: HomeCoursePresenter by lazy {
        HomeCoursePresenter()
    }

    companion object {
        fun createIntent(context: Context, saasCompanyId: String): Intent {
            val intent = Intent(context, OrgnizeNoteListActivity::class.java)
            intent.putExtra("saasCompanyId", saasCompanyId)
            return intent
        }
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_orgnize_note_list
    }

    override fun initView() {
    }

    override fun initData() {
        saasCompanyId = intent.getStringExtra("saasCompanyId") ?: ""
        initFragment()
    }

    private fun initFragment() {
        val noteListFragment = StudentsNoteListFragment()
        val arguments = Bundle()
        arguments.putString("courseId", "")
        arguments.putString("courseType", "")
        arguments.putString("saasCompanyId", saasCompanyId)
        // The fragment starts with the current sortType, which is 0 on first entry; later changes
        // reach it through updateSortType, not new arguments.
        arguments.putInt("sortType", sortType)
        arguments.putBoolean("fromOrgnize", true)
        arguments.putBoolean("isLazyLoad", false)
        noteListFragment.arguments = arguments
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, noteListFragment).commit()
        // commit() only schedules the transaction, so attaching the listener right after it still
        // happens before the fragment is created and can report.
        noteListFragment.mResultListener = object : StudentsNoteListFragment.StudentsNoteResultListener {
            override fun onFirstTimeResult(firstTimeMillis: Long) {
                findViewById<TextView>(R.id.tv_date)?.text = DateUtils.time2eekAndDate(firstTimeMillis)
            }
        }
        findViewById<TextView>(R.id.tv_date).setOnClickListener {
            // Toggle: 1 becomes 0 with the down icon, and any other value, including the initial
            // 0, becomes 1 with the up icon. Example: the first tap on a fresh screen sets 1 and
            // shows ic_organize_sort_up.
            if (sortType == 1) {
                sortType = 0
                findViewById<TextView>(R.id.tv_date)?.setCompoundDrawables(null, null, drawableDown, null)
            } else {
                sortType = 1
                findViewById<TextView>(R.id.tv_date)?.setCompoundDrawables(null, null, drawableUp, null)
            }
            noteListFragment.updateSortType(sortType)
        }
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
    }
}
