/*
 * Shows a classroom's scoreboard as a single ranked list and lets the host switch it into edit
 * mode and submit changed grades. newInstance packs the ids and the coach flag into arguments, and
 * initView copies them into the id fields. The coach flag also decides whether a header with a
 * visibility icon is added and which manage type refreshData requests. refreshData fetches the
 * list, numbers the ranks, then passes the rows to fillLoadData. doCommit sends only rows flagged
 * isUpdated and reports success through mResultListener.
 */
package com.cyvano.aries.module.classroomcenter.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.google.gson.Gson
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.adapter.PersonalScoreListAdapter
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.classroomcenter.bean.ScoreBoardDataBean
import com.cyvano.aries.module.classroomcenter.bean.ScoreBoardListData
import com.cyvano.aries.module.classroomcenter.bean.ScoreResultDataBean
import com.lantalio.net.netr.bean.BaseEntity

class PersonalScoreListFragment : CommBaseListFragment<ScoreBoardDataBean, PersonalScoreListAdapter>() {

    /**
     * Assigned only when the coach header is inflated, so refreshData checks isInitialized before
     * touching it.
     */
    lateinit var ivVisibilitySet: ImageView

    val mPresenter by lazy { CommonClassroomPresenter(activity) }

    /**
     * Set by the host; it is called when a commit succeeds or when there is nothing to commit.
     */
    var mResultListener: OnCommitOperateResultListener? = null

    var mGroupId = ""
    var mClassRoomId = ""
    var mSquadId = "-1"

    companion object {
        fun newInstance(isCoach: Boolean, classRoomId: String, groupId: String, squadId: String): PersonalScoreListFragment {
            val args = Bundle()
            args.putBoolean("isCoach", isCoach)
            args.putString("classRoomId", classRoomId)
            args.putString("groupId", groupId)
            args.putString("squadId", squadId)
            val fragment = PersonalScoreListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createAdapter(): PersonalScoreListAdapter = PersonalScoreListAdapter(false)

    override fun initView() {
        // Reading arguments needs them set, as newInstance does; a missing key yields the given
        // default.
        mGroupId = arguments?.getString("groupId", "")!!
        mClassRoomId = arguments?.getString("classRoomId", "")!!
        mSquadId = arguments?.getString("squadId", "-1")!!
        val isCoach = arguments!!.getBoolean("isCoach", false)
        if (isCoach) {
            val header = layoutInflater.inflate(R.layout.header_personal_score_board, mRecyclerView, false)
            header.findViewById<TextView>(com.necer.R.id.tv_title)
            ivVisibilitySet = header.findViewById<ImageView>(R.id.iv_visibility_set)
            mAdapter.addHeaderView(header)
        }
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * A first page of Int.MAX_VALUE together with the empty loadMoreData means the whole
     * scoreboard arrives as one page.
     */
    override fun configListFragment(): CommBaseListFragment.ListConfig = CommBaseListFragment.ListConfig.Builder()
            .setShowProgressDialog(true)
            .setEmptyMsg(R.string.has_no_score)
            .setFirstPageSize(Int.MAX_VALUE)
            .setShowEmptyErrorInAdapter(true)
            .create()


    override fun refreshData() {
        val isCoach = arguments!!.getBoolean("isCoach", false)
        // Coaches request manage type 1 and everyone else type 2.
        val manageType = if (isCoach) 1 else 2
        mPresenter.getScoreboardList(mClassRoomId, 1, manageType, object : OnResultListener<ScoreBoardListData> {
            override fun onResult(entity: BaseEntity<ScoreBoardListData>?) {
                if (entity?.status == "SUCCESS" && entity.rt?.data != null) {
                    if (::ivVisibilitySet.isInitialized) {
                        ivVisibilitySet.isSelected = entity.rt?.isShow!!
                    }

                    if (entity.rt?.data?.size!! > 0) {
                        // The first entry is taken as the highest grade, so this and the ranking
                        // below rely on the rows arriving in descending grade order.
                        mAdapter.highestScore = entity.rt?.data?.get(0)?.grade!!
                        // equal grades share a rank; the rank only advances when the grade drops
                        var maxScore = entity.rt?.data?.get(0)?.grade!!
                        var ranking = 1
                        entity.rt?.data?.forEach {
                            // For example, grades 95, 95, 90, 88 get ranks 1, 1, 2, 3.
                            if (maxScore > it.grade!!) {
                                ranking += 1
                                maxScore = it.grade!!
                            }
                            it.rankNum = ranking
                        }
                    }
                    fillLoadData(entity.rt?.data)
                } else if ("TOAST" == entity?.status) {
                    // A TOAST status ends the progress dialog here and shows the server message
                    // instead of filling the list.
                    cancelPd()
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun loadMoreData() {
    }

    /**
     * Turning edit mode on only redraws the rows, while turning it off fetches the list again from
     * the server.
     */
    fun setIsEditMode(editMode: Boolean) {
        mAdapter.isEditMode = editMode
        if (editMode)
            mAdapter.notifyDataSetChanged()
        else {
            refreshData()
        }
    }


    fun doCommit() {
        val list = mutableListOf<ScoreResultDataBean>()
        mAdapter.data.forEach {
            if (it.isUpdated) {
                list.add(ScoreResultDataBean(it.id, it.grade))
            }
        }
        // If no row changed, success is reported at once without a network call.
        if (list.isEmpty()) {
            mResultListener?.onCommitSucessed()
            return
        }
        val json = Gson().toJson(list)
        // Changes are committed against the group id rather than the classroom id. The listener is
        // told only on SUCCESS with a non-null rt.
        mPresenter.commitScoreboard(json, mGroupId, object : OnResultListener<MutableMap<String, String>> {
            override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                if (entity?.status == "SUCCESS" && entity.rt != null) {
                    mResultListener?.onCommitSucessed()
                }
            }
        })
    }

    interface OnCommitOperateResultListener {
        fun onCommitSucessed()
    }
}
