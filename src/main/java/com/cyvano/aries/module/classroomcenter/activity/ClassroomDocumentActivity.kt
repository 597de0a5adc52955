/*
 * Shows a classroom's materials grouped into sections and lets the user switch into a selection
 * mode, check up to ten items and send their materialsClassRoomId values to a group through the
 * presenter. The classroom id, group id and coach flag come from intent extras written by
 * createIntent and read in initData, which also starts the first load; pull-to-refresh repeats
 * that load. The adapter's data holds the checked state: the selection listener, the send button
 * and changeSelectStatus each walk every section's list to count, collect or clear checks. The
 * presenter and adapter are created lazily on first access through their getters.
 */
package com.cyvano.aries.module.classroomcenter.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.TopEmptyView
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.adapter.ClassroomDocumentAdapter
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataListOuter
import com.lantalio.net.netr.bean.BaseEntity

class ClassroomDocumentActivity: BaseActivity(), View.OnClickListener {
    /**
     * Created on the first getMPresenter call, with this activity passed to the presenter.
     */
    private val mPresenter: Lazy<CommonClassroomPresenter> = lazy { CommonClassroomPresenter(this) }
    var isCoach:Boolean = false
    /**
     * True while selection mode is on; only changeSelectStatus flips it and passes it on to the
     * adapter.
     */
    var selected: Boolean = false
    private val mDocumentAdapter: Lazy<ClassroomDocumentAdapter> = lazy { ClassroomDocumentAdapter() }

    var mClassRoomId : String = ""
    var mGroupId : String = ""

    override fun initListener() {
        findViewById<ImageView>(R.id.common_rl_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_document).setOnClickListener(this)

        getMDocumentAdapter().docSelectListener = (object:ClassroomDocumentAdapter.ClassroomDocumentResultListener{
            // Recounts every checked item across all sections on each callback rather than keeping
            // a running total. When an eleventh item is checked the count is 11, so the item at
            // listPoi and docPoi is unchecked again and a toast is shown; the button still turns
            // orange because other items remain checked.
            override fun onDocumentResult(listPoi: Int, docPoi:Int) {
                var documentSize = 0
                getMDocumentAdapter().data.forEach {dataList ->
                    dataList.list.forEach {
                        if (it.isCheckSelected){
                            documentSize ++
                        }
                    }
                }
                if (documentSize > 0){
                    if (documentSize > 10){
                        // Only the section index is bounds-checked here, and notifyItemChanged
                        // uses listPoi as the adapter position of that section.
                        if (getMDocumentAdapter().data.size > listPoi){
                            getMDocumentAdapter().data[listPoi].list[docPoi].isCheckSelected = false
                            getMDocumentAdapter().notifyItemChanged(listPoi)
                        }
                        ToastUtils.show(this@ClassroomDocumentActivity, "最多选择10项", Toast.LENGTH_SHORT)
                    }
                    // The send button is orange while at least one item is checked and grey
                    // otherwise.
                    findViewById<TextView>(R.id.tv_send_document).setBackgroundColor(resources.getColor(R.color.color_FFA421))
                }else{
                    findViewById<TextView>(R.id.tv_send_document).setBackgroundColor(resources.getColor(R.color.color_CCCCCC))
                }
            }
        })

        findViewById<SwipeRefreshLayout>(R.id.srl_classroom_document).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                loadListData()
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.common_rl_back->{
                finish()
            }
            R.id.tv_right->{
                changeSelectStatus()
            }
            R.id.tv_send_document->{
                // Ids are collected section by section, then item by item, so the sent string
                // follows the order of the adapter's data.
                val materialsClassRoomId = ArrayList<String>()
                getMDocumentAdapter().data.forEach {dataList ->
                    dataList.list.forEach {
                        if (it.isCheckSelected){
                            materialsClassRoomId.add(ViewUtils.getContent(it.materialsClassRoomId))
                        }
                    }
                }
                if (materialsClassRoomId.isNotEmpty()){
                    this.sendMaterialsListToGroup(materialsClassRoomId)
                }else{
                    ToastUtils.show(this@ClassroomDocumentActivity, "请选择发送内容", Toast.LENGTH_SHORT)
                }
            }
        }
    }

    private fun changeSelectStatus(){
        // Both branches grey the send button: entering the mode starts with it grey, and leaving
        // the mode clears every check so nothing remains to send.
        selected = !selected
        if (selected){
            findViewById<TextView>(R.id.tv_right).text = "取消"
            findViewById<TextView>(R.id.tv_send_document).setBackgroundColor(resources.getColor(R.color.color_CCCCCC))
        }else{
            findViewById<TextView>(R.id.tv_right).text = "选择"
            findViewById<TextView>(R.id.tv_send_document).setBackgroundColor(resources.getColor(R.color.color_CCCCCC))
            getMDocumentAdapter().data.forEach {dataList ->
                dataList.list.forEach {
                    it.isCheckSelected = false
                }
            }
        }
        // The adapter receives the new mode only after the checks are cleared, so on leaving
        // selection mode it sees data with nothing checked.
        getMDocumentAdapter().setSelect(selected)
    }

    /**
     * 发送内容到班级群
     */
    private fun sendMaterialsListToGroup(materialsClassRoomId:ArrayList<String>){
        // The loading dialog is dismissed in the callback for every result, including a null
        // entity or an unknown status.
        showLoadingDialog()
        val materialsStr:StringBuilder= StringBuilder("")

        // Joins ids with commas and no trailing separator; for example a, b and c give "a,b,c",
        // and a single id gives just that id.
        for(i in materialsClassRoomId.indices){
            if(i == materialsClassRoomId.size - 1){
                materialsStr.append(materialsClassRoomId[i])
            }else{
                materialsStr.append(materialsClassRoomId[i]).append(",")
            }
        }
        getMPresenter().sendMaterialsListToGroup(mClassRoomId, mGroupId, materialsStr.toString(), object:OnResultListener<MutableMap<String, String>>{
            override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                // On success, changeSelectStatus toggles selection mode, which from selection mode
                // leaves it and clears all checks; a toast appears only when rt contains a
                // "message" key.
                if (entity != null && entity.rt != null && "SUCCESS"==entity.status) {
                    changeSelectStatus()
                    if ((entity.rt as Map<*, *>).containsKey("message")){
                        ToastUtils.show(this@ClassroomDocumentActivity, (entity.rt as Map<*, *>)["message"] as CharSequence?, Toast.LENGTH_SHORT)
                    }
                }else if(entity != null && entity.rt != null && "TOAST"==entity.status){
                    ToastUtils.show(this@ClassroomDocumentActivity,entity.message, Toast.LENGTH_SHORT)
                }
                dismissLoadingDialog()
            }
        })
    }

    override fun initData() {
        // Missing extras fall back to false and empty strings, so a null passed to createIntent
        // reads back the same way.
        isCoach = intent.getBooleanExtra("isCoach", false)
        mClassRoomId = intent.getStringExtra("classRoomId")?:""
        mGroupId = intent.getStringExtra("groupId")?:""

        showLoadingDialog()
        // The dialog shown here is dismissed in the load callback, whereas pull-to-refresh calls
        // loadListData without showing it.
        loadListData()
    }

    private fun loadListData(){
        getMPresenter().getDocumentListData(mClassRoomId, object : OnResultListener<ClassroomDocumentDataListOuter> {
            override fun onResult(entity: BaseEntity<ClassroomDocumentDataListOuter>?) {
                // The refresh indicator and loading dialog are stopped before the result is
                // checked, so they also end on failure and on a null entity.
                val findViewById = findViewById<SwipeRefreshLayout>(R.id.srl_classroom_document)
                findViewById.isRefreshing = false
                dismissLoadingDialog()
                if (entity != null && entity.rt != null && "SUCCESS"==entity.status) {
                    val list = entity.rt.records
                    // A null or empty records list shows the empty view, and replaceData still
                    // receives records as they are; on TOAST or any other status the previous list
                    // stays.
                    if (list == null || list.isEmpty()){
                        findViewById<TopEmptyView>(R.id.empty_view).visibility = View.VISIBLE
                    }else{
                        findViewById<TopEmptyView>(R.id.empty_view).visibility = View.GONE
                    }
                    getMDocumentAdapter().replaceData(entity.rt.records)
                }else if(entity != null && entity.rt != null && "TOAST"==entity.status){
                    ToastUtils.show(this@ClassroomDocumentActivity,entity.message, Toast.LENGTH_SHORT)
                }
            }
        })

    }

    override fun initView() {
        // These copy isCoach and mClassRoomId into the adapter, so it gets the intent values only
        // if initData has already run.
        getMDocumentAdapter().isCoach = isCoach
        getMDocumentAdapter().classroomId = mClassRoomId
        findViewById<RecyclerView>(R.id.rv_classroom_document).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_classroom_document).adapter = getMDocumentAdapter()
        findViewById<TopEmptyView>(R.id.empty_view).setEmptyMsg("暂无资料，请先去「我来教学」新增")
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_classroom_document
    }

    companion object{
        /**
         * The extra keys here must match those read in initData: "isCoach", "classRoomId" and
         * "groupId".
         */
        fun createIntent(context: Context, isCoach : Boolean?,classRoomId:String?,groupId:String?): Intent {
            val intent = Intent(context, ClassroomDocumentActivity::class.java)
            intent.putExtra("isCoach", isCoach)
            intent.putExtra("classRoomId", classRoomId)
            intent.putExtra("groupId", groupId)
            return intent
        }
    }

    /**
     * Both getters return the same lazily created instance on every call.
     */
    fun getMPresenter(): CommonClassroomPresenter {
        return mPresenter.value
    }
    fun getMDocumentAdapter(): ClassroomDocumentAdapter {
        return mDocumentAdapter.value
    }

}
