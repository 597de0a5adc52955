/*
 * Loads a classroom's group scoreboard into a list, ranks the entries and, in edit mode, submits
 * changed grades. newInstance packs the coach flag and ids into arguments, and initView reads them
 * back; for coaches only, it adds a header whose icon shows the server's visibility flag.
 * refreshData fetches and ranks the list before handing it to the base list. doCommit gathers
 * edited rows and reports through mResultListener. refreshData and doCommit read the ids that
 * initView sets, so they rely on it running first.
 */
package com.cyvano.aries.module.classroomcenter.fragment

import android.os.Bundle
import android.view.ViewGroup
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

class TeamScoreListFragment : CommBaseListFragment<ScoreBoardDataBean, PersonalScoreListAdapter>() {

    companion object {
        /**
         * These bundle keys must match the ones read in initView and refreshData.
         */
        fun newInstance(isCoach: Boolean, classRoomId: String, groupId: String, squadId: String): TeamScoreListFragment {
            val bundle = Bundle()
            bundle.putBoolean("isCoach", isCoach)
            bundle.putString("classRoomId", classRoomId)
            bundle.putString("groupId", groupId)
            bundle.putString("squadId",squadId)
            return TeamScoreListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Lazy, so activity is read on first use rather than at construction.
     */
    val mPresenter:CommonClassroomPresenter by lazy { CommonClassroomPresenter(activity) }

    var mGroupId = ""

    var mClassRoomId = ""

    /**
     * Assigned only for coaches, so any access must first check isInitialized, as refreshData
     * does.
     */
    lateinit var ivVisibilitySet: ImageView
    var mSquadId = ""

    interface OnCommitOperateResultListener {
        fun onCommitSucessed()
    }

    /**
     * Fired after a successful commit, or at once when no row was edited.
     */
    var mResultListener: OnCommitOperateResultListener? = null

    override fun createAdapter() = PersonalScoreListAdapter(true)

    override fun initView() {
        // The default covers a missing key, so the !! throws only when arguments is null.
        mGroupId = arguments?.getString("groupId","")!!
        mClassRoomId = arguments?.getString("classRoomId","")!!
        mSquadId= arguments?.getString("squadId","")!!
        val isCoach = arguments?.getBoolean("isCoach",false)!!
        if(isCoach){
            // Inflated against the list but not attached, so the adapter alone owns the header.
            val view = layoutInflater.inflate(R.layout.header_personal_score_board, mRecyclerView as ViewGroup, false)
            view.findViewById<TextView>(R.id.tv_title).text = "展示小组分数"
            ivVisibilitySet = view.findViewById(R.id.iv_visibility_set)
            mAdapter.addHeaderView(view)
        }
    }

    override fun configListFragment(): ListConfig {
        // A first page of Int.MAX_VALUE asks for the whole list at once, which is why loadMoreData
        // does nothing.
        return ListConfig.Builder()
                .setShowProgressDialog(true)
                .setEmptyMsg(R.string.has_no_score)
                .setFirstPageSize(Int.MAX_VALUE)
                .setShowEmptyErrorInAdapter(true)
                .create()
    }

    override fun refreshData() {
        val isCoach = arguments?.getBoolean("isCoach",false)!!
        // The coach flag maps to request type 1; anyone else gets 2.
        val type = if(isCoach) 1 else 2
        mPresenter.getGroupScoreboardList(mClassRoomId,type,object : OnResultListener<ScoreBoardListData> {
            override fun onResult(entity: BaseEntity<ScoreBoardListData>?) {
                if (entity == null) return
                if (entity.status == "SUCCESS") {
                    if (entity.rt != null) {
                        // the header view only exists for coaches
                        if (::ivVisibilitySet.isInitialized) {
                            ivVisibilitySet.isSelected = entity.rt?.isShow!!
                        }
                        //设置数据
                        if (entity.rt?.data?.size!! > 0) {
                            // The first entry is taken as the highest, so this and the ranking
                            // assume the list arrives sorted by grade, highest first.
                            mAdapter.highestScore = entity.rt?.data?.get(0)?.grade!!
                            var max = entity.rt?.data?.get(0)?.grade!!
                            var num = 1
                            // equal grades share a rank; each lower grade moves the rank down by one
                            for (dataBean in entity.rt?.data!!) {
                                // With grades 90, 90, 85, 80 the ranks come out 1, 1, 2, 3.
                                if (max > dataBean?.grade!!) {
                                    max = dataBean?.grade!!
                                    num++
                                }
                                dataBean.rankNum = num
                            }
                        }
                        // An empty list still goes through, so the base list can show its empty
                        // message.
                        fillLoadData(entity.rt?.data)
                    }
                } else if ("TOAST" == entity.status) {
                    // This branch never calls fillLoadData, so the progress dialog is dismissed
                    // here; statuses other than SUCCESS and TOAST are ignored.
                    cancelPd()
                    ToastUtils.show(activity,entity.message,Toast.LENGTH_SHORT)
                }
            }
        })
    }

    fun setIsEditMode(isEdit:Boolean){
        mAdapter.isEditMode = isEdit
        // The list is fetched again after the mode switch, so rows are rebuilt from server data.
        refreshData()
    }

    fun doCommit(){
        val results = mutableListOf<ScoreResultDataBean>()
        mAdapter.data.forEach {
            if(it.isUpdated){
                // Only rows flagged isUpdated are sent, serialized to JSON.
                results.add(ScoreResultDataBean((it.id),it.grade))
            }
        }
        if(results.isEmpty()){
            // With nothing edited, the commit counts as done without a request.
            mResultListener?.onCommitSucessed()
            return
        }
        mPresenter.commitScoreboard(Gson().toJson(results),mGroupId,object : OnResultListener<MutableMap<String, String>>{
            override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                if (entity == null) return
                if (entity.status == "SUCCESS") {
                    if (entity.rt != null) {
                        // The listener fires only for SUCCESS with a non-null body; in every other
                        // case the caller is never notified.
                        mResultListener?.onCommitSucessed()
                    }
                }
            }
        })
    }

    override fun loadMoreData() {

    }
}
