/*
 * Shows the document materials of one course as a single, non-paged list. The course id and page
 * title come from the launching intent's "courseId" and "title" extras. Each refresh sends one
 * presenter request, parses the JSON string under the reply's "list" key and fills the adapter
 * with its records.
 */
package com.cyvano.aries.module.newaries.activity

import com.aries.chat.service.bean.ClassroomMediaInfo
import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.bean.recommd.BaseResponseListBean
import com.aries.common.service.OnResult3Listener
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.google.gson.reflect.TypeToken
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagCourseDocumentAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.dordenex.applib.util.ConvertUtils
import com.lantalio.net.netr.GsonFactory

class SchoolBagCourseDocumentListActivity : CommBaseListActivity<ClassroomMediaInfo, SchoolBagCourseDocumentAdapter>() {

    override fun createAdapter(): SchoolBagCourseDocumentAdapter {
        return SchoolBagCourseDocumentAdapter()
    }

    override fun initCustomView() {
        mAdapter.setEnableLoadMore(false)
        // 12dp is converted to pixels once and used for both the padding and the gap between
        // items.
        val space = ConvertUtils.dp2px(12f)
        mRecyclerView.setPadding(space, space, space, space)
        mRecyclerView.addItemDecoration(SpaceTopItemDecoration(space))
        mTitleView.setTitle(intent.getStringExtra("title"))
    }

    override fun refreshData() {
        currPageNum = 1
        // A new presenter is created on every refresh and bound to this activity's lifecycle.
        val schoolBagPresenter = SchoolBagPresenter()
        schoolBagPresenter.bindLifecycle(this)
        schoolBagPresenter.getMaterialsCourseList(
                intent.getStringExtra("courseId"),
                object : OnResult3Listener<Map<String, String>>() {
                    override fun onSuccess(o: Map<String, String>?) {
                        // TypeToken keeps the generic ClassroomMediaInfo argument, which Gson
                        // would otherwise lose to erasure.
                        val type = object : TypeToken<BaseResponseListBean<ClassroomMediaInfo>>() {
                        }.type
                        val bean = GsonFactory.DEFAULT
                                .fromJson<BaseResponseListBean<ClassroomMediaInfo>>(o?.get("list"), type)
                        fillLoadData(bean.records)
                        // Load-more is switched off again after filling, so the list stays a
                        // single page.
                        mAdapter.setEnableLoadMore(false)
                    }

                })
    }

    override fun loadMoreData() {}
}
