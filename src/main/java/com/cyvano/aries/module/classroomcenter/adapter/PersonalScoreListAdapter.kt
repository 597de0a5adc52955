/*
 * Binds scoreboard entries for students or teams, showing rank, name and grade, and lets the user
 * change grades in edit mode. Taps on plus or minus change the bean's grade in place, set
 * isUpdated and rebind only that row, so the edits stay in the list data for the caller to read.
 * isTeam is fixed at construction. It picks team name and leader over student name, and outside
 * edit mode it makes a row tap open the entry's h5Url page. The caller sets highestScore and
 * isEditMode, and both steer how rank is shown.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.bean.ScoreBoardDataBean
import com.cyvano.aries.module.common.activity.HtmlActivity

class PersonalScoreListAdapter(val isTeam: Boolean) :
    BaseQuickAdapter<ScoreBoardDataBean, BaseViewHolder>(R.layout.item_personal_score_list) {
    var isEditMode = false
    var highestScore = 0

    override fun convert(h: BaseViewHolder?, t: ScoreBoardDataBean?) {
        // When highestScore is 0, the rank is the row position minus headers plus one; for
        // example, one header and layoutPosition 3 give rank 3.
        if (highestScore == 0) {
            h?.setGone(R.id.iv_rank_symbol, false)
            h?.setGone(R.id.tv_rank_num, true)
            h?.setText(
                R.id.tv_rank_num,
                "${h.layoutPosition - this.headerLayoutCount + 1}"
            )
        } else {
            // Ranks above 3 show as a number. The top three get a cup image only when their grade
            // is nonzero and edit mode is off.
            if (t!!.rankNum > 3) {
                h?.setGone(R.id.iv_rank_symbol, false)
                h?.setGone(R.id.tv_rank_num, true)
                h?.setText(R.id.tv_rank_num, t.rankNum.toString())
            } else if (t.grade == 0 || isEditMode) {
                h?.setGone(R.id.iv_rank_symbol, false)
                h?.setGone(R.id.tv_rank_num, true)
                h?.setText(R.id.tv_rank_num, t.rankNum.toString())
            } else {
                h?.setGone(R.id.iv_rank_symbol, true)
                h?.setGone(R.id.tv_rank_num, false)
                if (t.rankNum == 1)
                    h?.getView<ImageView>(R.id.iv_rank_symbol)?.setImageResource(R.mipmap.cup_rank_num_one)
                else if (t.rankNum == 2)
                    h?.getView<ImageView>(R.id.iv_rank_symbol)?.setImageResource(R.mipmap.cup_rank_num_two)
                else if (t.rankNum == 3)
                    h?.getView<ImageView>(R.id.iv_rank_symbol)?.setImageResource(R.mipmap.cup_rank_num_three)
            }
        }

        if (isTeam) {
            h?.setGone(R.id.ll_team, true)
            h?.setGone(R.id.tv_student_name, false)
            h?.setText(R.id.tv_team_name, t?.groupTitle)
            // The leader line is hidden when groupUserName is empty.
            if (TextUtils.isEmpty(t?.groupUserName)) {
                h?.setGone(R.id.tv_team_leader, false)
            } else {
                h?.setGone(R.id.tv_team_leader, true)
                h?.setText(R.id.tv_team_leader, t?.groupUserName)
            }
        } else {
            h?.setGone(R.id.ll_team, false)
            h?.setGone(R.id.tv_student_name, true)
            h?.setText(R.id.tv_student_name, t?.scoreboardName)
        }
        h?.setText(R.id.tv_score_count, t?.grade.toString())

        // setGone with true shows the view, so plus and minus appear only in edit mode.
        if (isEditMode) {
            h?.setGone(R.id.tv_minus, true)
            h?.setGone(R.id.tv_add, true)
        } else {
            h?.setGone(R.id.tv_minus, false)
            h?.setGone(R.id.tv_add, false)
        }

        val minusIcon = h?.getView<ImageView>(R.id.tv_minus)

        val mCount = t?.grade
        // At grade 0 the minus icon uses its disabled image, matching the handler's refusal to go
        // lower.
        if (mCount!! > 0)
            minusIcon?.setImageResource(R.mipmap.icon_score_minus)
        else
            minusIcon?.setImageResource(R.mipmap.icon_score_minus_unable)

        minusIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The grade never drops below 0; for example, 1 becomes 0, and further taps do
                // nothing.
                if (t?.grade!! > 0) {
                    t.grade -= 1
                    t.isUpdated = true
                    notifyItemChanged(h!!.layoutPosition)
                }
            }
        })

        h?.getView<ImageView>(R.id.tv_add)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Adding has no upper bound.
                t?.grade =
                    t?.grade!! + 1
                t.isUpdated = true
                notifyItemChanged(h.layoutPosition)
            }
        })

        // The tap acts only for teams outside edit mode, passing the entry's h5Url and groupTitle
        // to HtmlActivity.
        h.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isTeam && !isEditMode) {
                    mContext.startActivity(HtmlActivity.createIntent(mContext, t?.h5Url, t?.groupTitle))
                }
            }
        })
    }
}
