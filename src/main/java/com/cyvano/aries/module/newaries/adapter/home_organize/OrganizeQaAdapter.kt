/*
 * Binds question items into rows that show the question text and its answer count, and opens the
 * question detail screen for a row's topic when that row is tapped.
 */
package com.cyvano.aries.module.newaries.adapter.home_organize

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean

class OrganizeQaAdapter : BaseQuickAdapter<CompanyGodQuestionBean,BaseViewHolder>(R.layout.adapter_item_qa) {
    override fun convert(helper: BaseViewHolder?, item: CompanyGodQuestionBean?) {
        helper?.setText(R.id.tv_title,item?.content)
        helper?.setText(R.id.tv_count,"${item?.discussCount ?: null}个回答")
        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only topicId is passed, turned into a string, with empty strings for the other
                // two arguments.
                QuestionDetailActivity.startAction(mContext,"",item?.topicId.toString(),"")
            }
        })
    }
}
