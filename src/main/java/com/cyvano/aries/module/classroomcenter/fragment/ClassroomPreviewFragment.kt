/*
 * Shows a classroom preview page with three sections: documents, video chapters and homework. Each
 * section has its own request to SchoolBagApi, keyed by the current user's uid and the classRoomId
 * argument. newInstance packs its parameters into the fragment's Bundle, and initView starts all
 * three requests. Each callback shows its list and heading only when data came back, and hides the
 * shared empty view in that case. initView runs again from onRestart and when the fragment becomes
 * visible, so each callback builds a fresh adapter and adds an item decoration only once.
 */
package com.cyvano.aries.module.classroomcenter.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.model.TeamworkDetailsBean
import com.aries.common.base.BaseFragment
import com.aries.common.bean.recommd.BaseResponseListBean
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.widget.EmptyView
import com.necer.R
import com.cyvano.aries.module.newaries.adapter.schoolbag.ClassroomPreviewWorkAdapter
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagPreviewVideoAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagApi
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagPreviewDocumentAdapter
import com.cyvano.aries.module.newaries.databean.SchoolbagPreviewDocumentInfo
import com.cyvano.aries.module.newaries.databean.SchoolbagPreviewVideoInfo
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.ConvertUtils

class ClassroomPreviewFragment : BaseFragment() {

    /**
     * A single HttpExplorer serves all three section requests and also the browse-record call made
     * when a document is clicked.
     */
    private val httpExplorer = HttpExplorer()

    companion object {
        // Every parameter is stored under a key of the same name, but this class only reads
        // "classRoomId" back; a missing value falls back to an empty string at each call.
        @JvmStatic
        fun newInstance(isCoach: Boolean, classRoomId: String, groupId: String, classId: String,
                        courseId: String, courseType: String, userLongId: String, classroomName: String): ClassroomPreviewFragment {
            val fragment = ClassroomPreviewFragment()
            val args = Bundle()
            args.putBoolean("isCoach", isCoach)
            args.putString("classRoomId", classRoomId)
            args.putString("groupId", groupId)
            args.putString("classId", classId)
            args.putString("courseId", courseId)
            args.putString("courseType", courseType)
            args.putString("userLongId", userLongId)
            args.putString("classroomName", classroomName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun doGetLayoutResId(): Int = com.cyvano.aries.R.layout.fragment_classroom_preview

    override fun initData() {
    }

    override fun initView() {
        // The waiting message is set on every initView run; the empty view stays visible unless
        // some section's callback hides it.
        val emptyView = mContentView.findViewById<EmptyView>(R.id.empty_view)
        emptyView.setEmptyMsg("暂无数据，等待老师发布")

        httpExplorer.getApiService(this, SchoolBagApi::class.java,
                object : OnResult3Listener<SchoolbagPreviewDocumentInfo>() {
                    override fun onSuccess(t: SchoolbagPreviewDocumentInfo?) {
                        val recyclerView = mContentView.findViewById<RecyclerView>(com.cyvano.aries.R.id.fy_recycle)
                        val tv1 = mContentView.findViewById<View>(com.dordenex.college.R.id.tv_1)
                        // A null response, null totalRecords or an empty list all hide the list
                        // and its heading; for example, three records show both.
                        recyclerView.visible(t?.totalRecords?.isNotEmpty() == true)
                        tv1.visible(t?.totalRecords?.isNotEmpty() == true)
                        // This callback, like the other two, only ever hides the empty view and
                        // never shows it again.
                        if (t?.totalRecords?.isNotEmpty() == true) mContentView.findViewById<View>(R.id.empty_view).visible(false)
                        val adapter = SchoolbagPreviewDocumentAdapter()
                        // The two values from a clicked item are passed with the fixed "1" and
                        // "100" to insertClassRoomDataBrowse, whose response is ignored; the
                        // lambda then returns null.
                        adapter.setOnClickListener { first, second ->
                            httpExplorer.getApiService(this@ClassroomPreviewFragment, SchoolBagApi::class.java,
                                    object : OnResult3Listener<Any>() {
                                        override fun onSuccess(t: Any?) {}
                                    }
                            ).insertClassRoomDataBrowse(UserManager.getInstance().uid, arguments?.getString("classRoomId") ?: "", "1", first, second, "100")
                            null
                        }
                        adapter.setNewData(t?.totalRecords)
                        // Because initView can run several times on the same RecyclerView, adding
                        // the decoration without this check would stack extra spacing on each
                        // reload.
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(SpacesItemDecoration(0, ConvertUtils.dp2px(1f), 0, 1))
                        }
                        recyclerView.adapter = adapter
                    }
                }
        ).getClassRoomPreviewMaterials(UserManager.getInstance().uid, arguments?.getString("classRoomId")
                ?: "")

        httpExplorer.getApiService(this, SchoolBagApi::class.java,
                object : OnResult3Listener<SchoolbagPreviewVideoInfo>() {
                    override fun onSuccess(t: SchoolbagPreviewVideoInfo?) {
                        val recyclerView = mContentView.findViewById<RecyclerView>(com.cyvano.aries.R.id.god_recycler)
                        val tv2 = mContentView.findViewById<View>(com.cyvano.aries.R.id.tv_2)
                        // The visibility check uses the chapterMaps of every entry.
                        recyclerView.visible(t?.data?.any { it.chapterMaps.isNotEmpty() } == true)
                        tv2.visible(t?.data?.any { it.chapterMaps.isNotEmpty() } == true)
                        if (t?.data?.any { it.chapterMaps.isNotEmpty() } == true) mContentView.findViewById<View>(R.id.empty_view).visible(false)
                        val adapter = SchoolbagPreviewVideoAdapter()
                        // Flattens the chapters of all entries into one list; for example, entries
                        // with 2 and 3 chapterMaps give 5 items in their original order.
                        val list = arrayListOf<SchoolbagPreviewVideoInfo.SchoolbagPreviewVideoBean.SchoolbagPreviewVideoItem>()
                        t?.data?.forEach { item ->
                            item.chapterMaps.forEach { it ->
                                list.add(it)
                            }
                        }
                        adapter.setNewData(list)
                        // A new two-column grid layout manager is set on each callback.
                        recyclerView.layoutManager = GridLayoutManager(context, 2)
                        // The guard matches the document section: only the first load adds the
                        // 12dp spacing decoration.
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(12f), 0, -1, 1))
                        }
                        recyclerView.adapter = adapter
                    }
                }
        ).classRoomPreviewChapterList(UserManager.getInstance().uid, arguments?.getString("classRoomId")
                ?: "")


        httpExplorer.getApiService(this, SchoolBagApi::class.java,
                object : OnResult3Listener<BaseResponseListBean<TeamworkDetailsBean.TeamworkDetailsBeanV2>>() {
                    override fun onSuccess(t: BaseResponseListBean<TeamworkDetailsBean.TeamworkDetailsBeanV2>?) {
                        val recyclerView = mContentView.findViewById<RecyclerView>(com.cyvano.aries.R.id.module_recycler)
                        val tv3 = mContentView.findViewById<View>(com.cyvano.aries.R.id.tv_3)
                        // The same rule as the other sections applies here: null or empty records
                        // hide the list and heading.
                        recyclerView.visible(t?.records?.isNotEmpty() == true)
                        tv3.visible(t?.records?.isNotEmpty() == true)
                        if (t?.records?.isNotEmpty() == true) mContentView.findViewById<View>(R.id.empty_view).visible(false)
                        val adapter = ClassroomPreviewWorkAdapter()
                        adapter.setNewData(t?.records)
                        // The adapter receives the classRoomId, or an empty string when the
                        // argument is absent.
                        adapter.setClassRoomId(arguments?.getString("classRoomId") ?: "")
                        recyclerView.layoutManager = LinearLayoutManager(context)
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(SpacesItemDecoration(0, ConvertUtils.dp2px(12f), -1, 0))
                        }
                        recyclerView.adapter = adapter
                    }
                }
        ).getStudentHomeworkListBySearch(UserManager.getInstance().uid, "3"
                , arguments?.getString("classRoomId")
                ?: "", "0", "1000")
    }

    override fun initListener() {
    }

    /**
     * Reloads all three sections whenever BaseFragment reports a restart.
     */
    override fun onRestart() {
        super.onRestart()
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the fragment is shown. isVisible also requires the fragment
        // to be added, not hidden, and its view attached and visible, so requests start only on a
        // real show.
        if (isVisibleToUser && this.isVisible) {
            initView()
        }
    }
}
