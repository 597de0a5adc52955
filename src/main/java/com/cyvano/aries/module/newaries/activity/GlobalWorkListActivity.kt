/*
 * Shows every question of one global assignment as a list under a header carrying the title and
 * description from the launching intent, and opens an editing screen for the tapped question. The
 * loaded answers, the index being edited and the pendingCommit flag live in the companion object,
 * so code outside this instance can read and replace the current question's reports. On return
 * (onRestart), if pendingCommit is set and every question has at least one report, all reports are
 * flattened into one JSON array and submitted. A successful submit reloads the list and clears
 * that state, while leaving with an unanswered question asks for confirmation first.
 */
package com.cyvano.aries.module.newaries.activity

import android.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.widget.TitleView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonArray
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.newaries.adapter.GlobalWorkListAdapter
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp2
import com.dordenex.applib.util.ToastUtils
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 全局作业列表
 */
class GlobalWorkListActivity : BaseActivity() {
    /**
     * Static state that outlives any one instance of this activity, which is why refreshData
     * resets pos and pendingCommit before each load.
     */
    companion object {
        private var workResultList: List<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList>? =
            null // 作业结果列表


        /**
         * Index into workResultList of the question being edited, set from the tapped row in
         * onItemClick; -1 means no question is selected.
         */
        var pos = -1 // 哪个题目的答案

        /**
         * Nothing in this class sets it to true, and only refreshData clears it, so it stays set
         * after a failed or refused submit.
         */
        var pendingCommit = false // 返回本页时是否需要刷新并提交

        /**
         * Returns null when no question is selected or the list is null or empty; otherwise the
         * entry at pos, so pos 2 gives the third question.
         */
        fun getCurrentWorkResultList(): SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList? {
            return if (pos != -1 && !workResultList.isNullOrEmpty()) workResultList?.get(pos) else null
        }

        /**
         * Replaces the selected question's report list in place; with pos -1 or no list the call
         * does nothing. The adapter rows hold these same item objects, so onRestart's
         * notifyDataSetChanged shows the change.
         */
        fun setCurrentWorkResultList(taskReportList: MutableList<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem>) {
            if (pos != -1 && !workResultList.isNullOrEmpty()) workResultList?.get(pos)
                ?.apply {
                    this.taskReportList = taskReportList
                }
        }
    }

    private val mPresenter: CourseStudyPresenter by lazy { CourseStudyPresenter() }
    val adapter: GlobalWorkListAdapter = GlobalWorkListAdapter(R.layout.item_global_work)
    override fun doGetLayoutResId(): Int {
        return R.layout.common_list_activity
    }

    override fun initView() {
        val swipeLayout: SwipeRefreshLayout = findViewById(R.id.common_swipeRefreshLayout)
        // Pull-to-refresh is turned off; the list reloads only through refreshData.
        swipeLayout.isEnabled = false

        val titleView: TitleView = findViewById(R.id.common_title_view)
        // Only the exact businessType "4" picks the first title; any other value, including a
        // missing extra, picks the second.
        titleView.setTitle(if ("4" == intent.getStringExtra("businessType")) "个人作业" else "小组报告")


        val mRecyclerView: RecyclerView = findViewById(R.id.common_recycleView)
        // Passing decorView with attachToRoot false gives the header layout params without
        // attaching it to the window.
        val headerView = layoutInflater.inflate(
            R.layout.header_global_work,
            window.decorView as ViewGroup,
            false
        )
        headerView.findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        headerView.findViewById<TextView>(R.id.tv_text).text = intent.getStringExtra("desc")
        adapter.setHeaderView(
            headerView
        )
        mRecyclerView.adapter = adapter

        refreshData()

    }

    private fun refreshData() {
        // Clearing both before the request keeps a stale selection or pending submit from acting
        // on the newly loaded list.
        pos = -1
        pendingCommit = false
        // 获取全局作业答案
        mPresenter.queryStudentAllTaskListWithType(
            intent.getStringExtra("projectId"), // projectId（项目ID）
            intent.getStringExtra("taskId"),// taskId（任务ID）
            intent.getStringExtra("businessType"),//  businessType（产品类型）
            intent.getStringExtra("classId"), //  classId（班级id）
            object : OnResult3Listener<SchoolbagStudentTaskListTemp2>() {
                override fun onSuccess(t: SchoolbagStudentTaskListTemp2?) {
                    // A null response stores null, which makes allFinish return false and
                    // getCurrentWorkResultList return null.
                    workResultList = t?.list
                    adapter.setNewData(workResultList)
                }
            })
    }

    override fun initListener() {
        findViewById<View>(R.id.common_rl_back).setOnClickListener(object : View.OnClickListener {
            // The title-bar back button follows the same rule as the hardware back key in
            // onKeyDown.
            override fun onClick(v: View?) {
                //判断是否都答完，没完则弹窗
                if (!allFinish()) {
                    showEditTipsDialog()
                } else {
                    finish()
                }
            }

        })
        adapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // 记住编辑的位置
                pos = position
                // Because pos was just set, this returns the tapped entry. The ids are put into
                // string templates, so a null entry or field is passed on as the text "null".
                val taskList = getCurrentWorkResultList()
                // 编辑的作答
                EditGlobalWork3Activity.start(
                    this@GlobalWorkListActivity,
                    intent.getStringExtra("title"),
                    // 描述
                    taskList?.description
                    ,
                    // 项目Id
                    "${taskList?.projectId}",
                    // 任务Id
                    "${taskList?.taskId}",
                    // 题目Id
                    "${taskList?.questionId}",
                    // 产品类型
                    intent.getStringExtra("businessType"),
                    // 班级Id
                    intent.getStringExtra("classId")
                )
            }

        })
    }


    override fun onRestart() {
        super.onRestart()
        // 刷新界面，补充状态
        if (pendingCommit) {
            // Redraws the rows so reports stored through setCurrentWorkResultList appear, then
            // submits only when every question has an answer.
            adapter.notifyDataSetChanged()
            // 检查数据
            if (allFinish()) {
                commitGlobalworkAnswer2()// 立即提交数据
            }
        }

    }

    /**
     * 是否全部完成，列表未加载时视为未完成
     */
    private fun allFinish(): Boolean {
        // An unloaded list counts as unfinished, while a loaded empty list counts as finished
        // because the loop has nothing to reject. With report counts 2, 0, 1 the method returns
        // false at the second entry.
        val list = workResultList ?: return false
        list.forEach {
            if (it.taskReportList.isEmpty()) return false
        }
        return true
    }


    private fun commitGlobalworkAnswer2() {
        // An IllegalArgumentException while building the JSON is shown as a toast and the submit
        // is skipped, leaving pendingCommit set.
        val reportArray: String = try {
            composeReportArrayJson()
        } catch (e: IllegalArgumentException) {
            ToastUtils.showShort(e.message)
            return
        }

        LogCatUtil.DLog("commitGlobalworkAnswer2", reportArray)

        // The third argument is always passed as an empty string.
        mPresenter.commitGlobalworkAnswer2(
            intent.getStringExtra("projectId"),
            intent.getStringExtra("taskId"),
            "",
            intent.getStringExtra("businessType"), //  businessType（产品类型）
            intent.getStringExtra("classId"), //  classId（班级id）
            reportArray,
            object : OnResultListener<Map<String, Any>> {
                override fun onResult(entity: BaseEntity<Map<String, Any>>?) {
                    // A failed or refused submit keeps pendingCommit, so the answers are submitted
                    // again on the next return to this screen.
                    if (entity?.isSuccess != true) return
                    ToastUtils.showShort("提交成功")
                    // Reloading after success also resets pos and pendingCommit.
                    refreshData()
                }

            })

    }

    /**
     * Any IllegalArgumentException raised while converting an item propagates to
     * commitGlobalworkAnswer2, which catches it.
     */
    @Throws(IllegalArgumentException::class)
    private fun composeReportArrayJson(): String {
        // Flattens every question's reports into one array in list order; two questions with 2 and
        // 1 reports give 3 elements, and a null list gives an empty array.
        val taskReportArray = JsonArray()

        workResultList?.forEach {
            it.taskReportList.forEach { taskItem ->
                taskReportArray.add(taskItem.toPostJson())
            }
        }

        return taskReportArray.toString()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key while any question lacks an answer and shows the dialog instead;
        // once all are answered, the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !allFinish()) {
            showEditTipsDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * 编辑时的提示弹窗
     */
    private fun showEditTipsDialog() {
        // "确认退出" finishes without submitting anything, and "继续答题" only dismisses the dialog.
        AlertDialog.Builder(this)
            .setMessage(
                "请回答完所有创智问题后退出，" +
                        " 否则已提交信息会丢失"
            )
            .setPositiveButton("确认退出") { dialog, _ ->
                dialog.dismiss()
                finish()
            }.setNegativeButton("继续答题") { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    /**
     * Left empty because loading already starts from initView through refreshData.
     */
    override fun initData() {}

}
