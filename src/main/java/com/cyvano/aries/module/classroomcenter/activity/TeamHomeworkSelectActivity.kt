/*
 * Shows a paged list of team homework records for one classroom and class, and lets the user pick
 * one to edit or tap "新建" to create a new one. Both paths open TeamHomeworkPublishActivity for a
 * result under the same request code, and an OK result closes this screen too. The ids the screen
 * needs arrive as intent extras, which createIntent writes and initCustomView reads. Paging works
 * through a cursor string: each successful response stores the server's nextId, and "-1" stops
 * further loading.
 */
package com.cyvano.aries.module.classroomcenter.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.aries.chat.model.TeamHomeworkDataBean
import com.aries.chat.model.TeamworkDetailsBean
import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.adapter.HomeworkSelectListAdapter
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 分组讨论--选择课堂作业
 **/
class TeamHomeworkSelectActivity: CommBaseListActivity<TeamworkDetailsBean, HomeworkSelectListAdapter>() {
    /**
     * Both the edit and the create launches use this one code, so onActivityResult cannot tell
     * them apart.
     */
    val REQUEST_EDIT_HOMEWORK: Int = 5555   //编辑作业
    val mPresenter: CommonClassroomPresenter by lazy { CommonClassroomPresenter(this) }
    /**
     * Passed through toInt() on each request, so it must always hold a numeric string. "0"
     * requests the first page.
     */
    private var pageIndex = "0"
    /**
     * These ids stay empty strings when an extra is missing, and are then sent to the presenter
     * and the publish screen unchanged.
     */
    private var mClassId = ""
    private var mCourseId = ""
    private var mCourseType = ""
    private var mClassroomId = ""

    override fun configListFragment(): CommBaseListFragment.ListConfig {
        return CommBaseListFragment.ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(20)
                .create()
    }

    override fun initListener() {
        super.initListener()
        // Opens the tapped record in the publish screen with the flag false, passing its title and
        // discussId. The "新建" button passes true with empty values instead. groupId is read from
        // the intent on every tap.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            startActivityForResult(TeamHomeworkPublishActivity.createIntent(
                    this,
                    mClassroomId,
                    intent.getStringExtra("groupId") ?: "",
                    false,
                    mAdapter.data[i].title,
                    mAdapter.data[i].discussId,
                    mClassId,
                    mCourseId,
                    mCourseType), REQUEST_EDIT_HOMEWORK)
        }
    }

    override fun createAdapter(): HomeworkSelectListAdapter {
        return HomeworkSelectListAdapter()
    }

    override fun initCustomView() {
        mClassId = intent.getStringExtra("classId") ?: ""
        mCourseId = intent.getStringExtra("courseId") ?: ""
        mCourseType = intent.getStringExtra("courseType") ?: ""
        mClassroomId = intent.getStringExtra("classroomId") ?: ""
        mTitleView.setTitle("选择课堂作业")
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.color_F9F6F0))

        // The title bar's right-hand text is turned into the "新建" button.
        val tvRight = findViewById<TextView>(com.necer.R.id.tv_right)
        tvRight.visibility = View.VISIBLE
        tvRight.text = "新建"
        tvRight.setTextColor(resources.getColor(R.color.color_FFA421))
        tvRight.setOnClickListener {
            startActivityForResult(TeamHomeworkPublishActivity.createIntent(
                    this,
                    mClassroomId,
                    intent.getStringExtra("groupId") ?: "",
                    true,
                    "",
                    "",
                    mClassId,
                    mCourseId,
                    mCourseType), REQUEST_EDIT_HOMEWORK
            )
        }
    }

    /**
     * Resets both the base class page counter and the cursor, so the next request starts again
     * from the first page.
     */
    override fun refreshData() {
        currPageNum = 1
        pageIndex = "0"
        loadMoreData()
    }

    /**
     * Each call asks for the page at the current cursor. For example, "0" returns records with
     * nextId 37, so the next call sends 37. A later nextId of -1 disables load-more.
     */
    override fun loadMoreData() {
        mPresenter.getTeamHomeworkList(
                "",
                mClassroomId,
                mClassId,
                pageIndex.toInt(),
                object : OnResultListener<TeamHomeworkDataBean> {
                    override fun onResult(entity: BaseEntity<TeamHomeworkDataBean>?) {
                        // Records are appended only for SUCCESS with a non-null body. TOAST shows
                        // the server message, and any other outcome is ignored here.
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            val data = entity.rt
                            pageIndex = data.nextId.toString()
                            fillLoadData(data.records)
                            // This check runs after fillLoadData, so the records of the last page
                            // are still shown before load-more is turned off.
                            if ("-1" == pageIndex) {
                                mAdapter.setEnableLoadMore(false)
                            }
                        } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@TeamHomeworkSelectActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result from either launch also closes this screen. Any other result, such as
        // backing out, keeps the list open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_HOMEWORK) {
            finish()
        }
    }

    companion object {
        /**
         * These extra keys must match the ones read in initCustomView and in the item click
         * handler.
         */
        fun createIntent(context: Context, classroomId: String, groupId: String, classId: String, courseId: String, courseType: String): Intent {
            return Intent(context, TeamHomeworkSelectActivity::class.java).apply {
                putExtra("classroomId", classroomId)
                putExtra("groupId", groupId)
                putExtra("classId", classId)
                putExtra("courseId", courseId)
                putExtra("courseType", courseType)
            }
        }
    }
}
