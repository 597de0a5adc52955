/*
 * Shows the teacher's companies in a list and returns the chosen one to the caller as a result.
 * initData reads the launch extras and asks the presenter for the list. Only when that list
 * arrives is the adapter built, with the entry whose id matches defaultCompanyId preselected. The
 * send button turns the selected entry into companyId and companyName extras and finishes with
 * RESULT_OK, while cancel finishes without setting a result.
 */
package com.cyvano.aries.module.newaries.activity.titbits

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.ViewUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.schoolbag.CompanySelectListAdapter
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter
import com.cyvano.aries.module.newaries.databean.TeacherCompanyListData
import kotlinx.android.synthetic.main.activity_course_note_video_list.*

class CompanySelectListActivity : BaseActivity() {

    private var isFromEdit: Boolean = false
    lateinit var adapter: CompanySelectListAdapter
    lateinit var mPresenter: HomeMyToolKitPresenter
    override fun initListener() {
        tv_send.setOnClickListener {
            // The adapter exists only after the company list has loaded, so a tap before that does
            // nothing.
            if (!::adapter.isInitialized) return@setOnClickListener
            val intent = Intent()
            // "-1" selects every company: return all other ids, comma-separated
            var companys = if ("-1" == adapter.getItem(adapter.mPos)?.id) {
                val sb = StringBuilder()
                adapter.data.forEach {
                    if ("-1" != it?.id) {
                        sb.append("${it?.id},")
                    }
                }
                // Drops the trailing comma: for ids "-1", "12" and "30" with "-1" selected, the
                // builder holds "12,30," and the extra becomes "12,30".
                if (sb.length > 1) {
                    sb.deleteCharAt(sb.length - 1)
                }
                sb.toString()
            } else adapter.getItem(adapter.mPos)?.id!!
            intent.putExtra("companyId", companys)
            // The name is always that of the selected entry, including when the "-1" entry stands
            // for all companies.
            intent.putExtra("companyName", adapter.getItem(adapter.mPos)?.shortName)
            setResult(RESULT_OK, intent)
            finish()
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }

    var defaultCompanyId = "-1"
    override fun initData() {
        isFromEdit = intent.getBooleanExtra("isFromEdit", false)
        if (!::mPresenter.isInitialized) {
            mPresenter = HomeMyToolKitPresenter(this)
        }
        defaultCompanyId = ViewUtils.getDefaultContent(intent.getStringExtra("defaultCompanyId"))

        // The edit flag is passed inverted to the query.
        mPresenter.queryTeacherCompanyList(!isFromEdit, object : OnResult3Listener<TeacherCompanyListData>() {
            override fun onSuccess(listData: TeacherCompanyListData?) {
                if (listData == null || listData.companys == null) return
                adapter = CompanySelectListAdapter()
                for (i in listData.companys.indices) {
                    if (defaultCompanyId == listData.companys[i].id) {
                        // If no id matches defaultCompanyId, mPos keeps whatever value the adapter
                        // starts with.
                        adapter.mPos = i
                        break
                    }
                }
                adapter.setNewData(listData.companys)
                recycler.adapter = adapter
            }
        })
    }

    override fun initView() {
        recycler.layoutManager = LinearLayoutManager(this)
        // The shared layout's course picker is not used on this screen.
        choice_view.visibility = View.GONE
    }

    override fun doGetLayoutResId(): Int  = R.layout.activity_course_note_video_list


}
