/*
 * Binds each CcSignItem row of a sign-in statistics grid, showing the member's name and position
 * and a sign button whose visibility depends on signFlg. Tapping the button sends
 * commitStudentAttend for that member in the current classroom through an HttpExplorer-built
 * LiveClassroomApi. On success it posts an event on the default EventBus.
 */
package com.dordenex.tcc.adapter

import android.view.View
import android.widget.TextView
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.tcc.R
import com.dordenex.tcc.api.LiveClassroomApi
import com.dordenex.tcc.bean.CcSignInfo.CcSignList.CcSignItem
import com.dordenex.tcc.manager.CloudClassManager
import com.dordenex.tcc.widget.classtools.CcStatisticsFragment
import org.greenrobot.eventbus.EventBus

class CcStatisticsItemAdapter : BaseQuickAdapter<CcSignItem, BaseViewHolder>(R.layout.item_cc_statistics_item) {

    private var httpExplorer = HttpExplorer()

    override fun convert(helper: BaseViewHolder?, item: CcSignItem?) {
        helper?.setText(R.id.tv_name, item?.userName)
        helper?.setText(R.id.tv_group_name, item?.position)
        val tvSign = helper?.getView<TextView>(R.id.tv_sign)
        // The button's visibility is switched on whether signFlg equals 0. The list adapter counts
        // signFlg == 1 as signed.
        helper?.setGone(R.id.tv_sign, item?.signFlg == 0)
        tvSign?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // A new service and result listener are built on every tap. The adapter itself is
                // passed as the first argument. The listener is set again on every bind, so it
                // always uses the item currently bound to this row.
                val apiService = httpExplorer.getApiService(
                    this@CcStatisticsItemAdapter,
                    LiveClassroomApi::class.java,
                    object : OnResult3Listener<Any>() {
                        override fun onSuccess(t: Any?) {
                            // Ask the statistics screen to refresh after signing in the student
                            EventBus.getDefault().post(CcStatisticsFragment())
                        }
                    }
                )

                apiService.commitStudentAttend(item?.memberUserId, CloudClassManager.classRoomId)
            }
        })

    }

}
