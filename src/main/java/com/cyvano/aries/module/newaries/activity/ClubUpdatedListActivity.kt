/*
 * Shows club content updated since the user last left this screen. initCustomView reads the stored
 * time under "main_club_bottom_update_time", with "0" as the default. refreshData sends that time
 * to HomeClubPresenter. On a SUCCESS status it records when the request started and fills the
 * list; on a TOAST status it only shows the message. onDestroy writes the recorded time back only
 * when the activity is finishing, so the next visit asks for items newer than this load. The whole
 * list comes as one page, and lifecycle events are forwarded to the adapter.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.widget.EmptyView
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.home_club.ClubUpdatedAdapter
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.ClubUpdatedOuterData
import com.cyvano.aries.module.newaries.databean.ClubUpdatedWrapListData
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity

/**
 * Description: 近期更新的内容列表
 */
class ClubUpdatedListActivity :
    CommBaseListActivity<ClubUpdatedOuterData, ClubUpdatedAdapter>() {
    companion object {
        fun createIntent(context: Context?): Intent {
            val intent = Intent(context, ClubUpdatedListActivity::class.java)
            return intent
        }
    }

    val mPresenter: HomeClubPresenter by lazy { HomeClubPresenter() }

    /**
     * This is the "since" time sent with each request. It stays "0" until initCustomView replaces
     * it with the stored value.
     */
    var lastUpdateTime = "0"

    /**
     * This stays null until a load succeeds. If every load fails, the stored time is left
     * unchanged.
     */
    private var fetchedUpdateTime: String? = null

    override fun createAdapter(): ClubUpdatedAdapter {
        return ClubUpdatedAdapter()
    }

    override fun configListFragment(): CommBaseListFragment.ListConfig {
        val config = CommBaseListFragment.ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setShowProgressDialog(true)
            .setFirstPageSize(Int.MAX_VALUE)
            .create()
        return config
    }

    override fun initCustomView() {

        mTitleView.setTitle("更新内容")

        mRecyclerView.setBackgroundColor(resources.getColor(R.color.color_F9F6F0))

        val emptyView = EmptyView(this)
        emptyView.setEmptyMsg("暂无内容")
        mAdapter.setEmptyView(emptyView)

        lastUpdateTime = PreferenceHelper.getString("main_club_bottom_update_time", "0")
    }


    override fun refreshData() {
        // The time is taken before the request goes out. Items updated while the request is in
        // flight then fall after the saved time and still appear on the next visit.
        val requestTime = System.currentTimeMillis().toString()
        mPresenter.getUpdateContentList(
            lastUpdateTime,
            object : OnResultListener<ClubUpdatedWrapListData> {
                override fun onResult(entity: BaseEntity<ClubUpdatedWrapListData>?) {
                    // Any other status, or a null rt, is ignored and leaves the list unfilled.
                    if (entity?.rt != null && "SUCCESS".equals(entity?.status)) {
                        fetchedUpdateTime = requestTime
                        fillLoadData(entity?.rt?.data)
                    } else if (entity?.rt != null && "TOAST".equals(entity?.status)) {
                        ToastUtils.show(this@ClubUpdatedListActivity, entity?.message, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    override fun loadMoreData() {
    }

    override fun onResume() {
        mAdapter.onResume()
        super.onResume()

    }

    override fun onStop() {
        mAdapter.onStop()
        super.onStop()

    }

    override fun onDestroy() {
        // isFinishing is false when the activity is recreated, for example on rotation. In that
        // case the saved time does not advance.
        if (isFinishing) {
            fetchedUpdateTime?.let {
                PreferenceHelper.setString("main_club_bottom_update_time", it)
            }
        }
        mAdapter.onDestroy()
        super.onDestroy()

    }
}
