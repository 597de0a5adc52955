/*
 * Lets the user enter a homework title and send it, either as a new team homework or as an update
 * to an existing one, depending on the "isCreate" extra that createIntent packs along with the
 * ids. initView reads that flag and, in edit mode, fills in the title. Two popups set a submission
 * way, kept in selectCommitWay, and a place, kept only as the label text. The send button turns
 * these into numbers for CommonClassroomPresenter, which replies through OnResultListener; only a
 * SUCCESS reply sets RESULT_OK and closes the screen. Leaving with a non-empty title, by the
 * cancel button or the back key, goes through a confirm dialog first.
 */
package com.cyvano.aries.module.classroomcenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast
import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResultListener
import com.aries.common.util.ScreenUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.TeamworkCommitWayBottomPopup
import com.lantalio.net.netr.bean.BaseEntity
import kotlinx.android.synthetic.main.activity_team_homework_publish.*

/**
 * 发布作业
 */
class TeamHomeworkPublishActivity : BaseActivity() {

    // Submission way code sent with the request; it is 2 until the popup picks another value, and
    // only codes 1 to 4 also change the label.
    var selectCommitWay = 2
    // Set from the intent in initView; at send time it decides whether the create call or the
    // update call is made.
    var isCreate = false

    // Built on first access, and within this class that access happens only in the send handler.
    val mPresenter: CommonClassroomPresenter by lazy {
        CommonClassroomPresenter(this)
    }

    override fun initListener() {
        tv_cancel.setOnClickListener {
            // Any characters count as text here, spaces included, so a title of spaces still opens
            // the confirm dialog instead of closing at once.
            if (!TextUtils.isEmpty(et_work_publish.text)) {
                showEditTipsDialog()
            } else {
                finish()
            }
        }
        fl_commit_way.setOnClickListener {
            hideKeyBoard(et_work_publish)
            // Same popup class as the place picker but built with false; the chosen int is both
            // stored and shown as a label.
            TeamworkCommitWayBottomPopup(this,false).apply {
                setSelectListener(object : TeamworkCommitWayBottomPopup.OnCommitWaySelectListener {
                    override fun onCommitWaySelect(selectWayType: Int) {
                        // Stored before the label switch, so a value outside 1 to 4 is still sent
                        // while the label keeps its old text.
                        selectCommitWay = selectWayType
                        when (selectWayType) {
                            1 -> {
                                tv_select_way.text = "班级提交"
                            }
                            2 -> {
                                tv_select_way.text = "组长提交"
                            }
                            3 -> {
                                tv_select_way.text = "小组提交"
                            }
                            4 -> {
                                tv_select_way.text = "个人提交"
                            }
                        }
                    }
                })
                showPopupWindow()
            }
        }
        fl_commit_place.setOnClickListener {
            hideKeyBoard(et_work_publish)
            // Built with true for the place picker; the chosen int is not stored, only written
            // into tv_select_place, which the send handler reads back later.
            TeamworkCommitWayBottomPopup(this,true).apply {
                setSelectListener(object : TeamworkCommitWayBottomPopup.OnCommitWaySelectListener {
                    override fun onCommitWaySelect(selectWayType: Int) {

                        when (selectWayType) {
                            1 -> {
                                tv_select_place.text = "课前"
                            }
                            2 -> {
                                tv_select_place.text = "课中"
                            }
                            3 -> {
                                tv_select_place.text = "课后"
                            }
                        }
                    }
                })
                showPopupWindow()
            }
        }

        tv_send.setOnClickListener {

            // Only an empty title is refused; a title made only of spaces passes and is sent as it
            // is.
            if (TextUtils.isEmpty(et_work_publish.text.toString())) {
                ToastUtils.show(this, "请输入作业标题", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // 课前 67，课中 65，课后 66，其余 65
            var selectPlaceType = 65
            // The place code comes from the label text, not from a stored number, so any label
            // text other than the three listed keeps the default 65.
            when {
                "课前" == tv_select_place.text.toString() -> {
                    selectPlaceType = 67
                }
                "课中" == tv_select_place.text.toString() -> {
                    selectPlaceType = 65
                }
                "课后" == tv_select_place.text.toString() -> {
                    selectPlaceType = 66
                }
            }
            // The create path sends the class, course and course type ids; any missing extra
            // becomes an empty string rather than null.
            if (isCreate) {
                mPresenter.commitAndSendTeamWork(
                    et_work_publish.text.toString(),
                    intent.getStringExtra("classId") ?: "",
                    intent.getStringExtra("courseId") ?: "",
                    intent.getStringExtra("courseType") ?: "",
                    intent.getStringExtra("classroomId") ?: "",
                    intent.getStringExtra("groupId") ?: "",
                    selectCommitWay, selectPlaceType, object : OnResultListener<Map<String, Int>> {
                        override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                            when {
                                // Both a non-null rt and status SUCCESS are needed; status SUCCESS
                                // with a null rt, or any status other than SUCCESS and TOAST,
                                // leaves the screen open with no message.
                                entity?.rt != null && "SUCCESS" == entity.status -> {
                                    ToastUtils.show(this@TeamHomeworkPublishActivity, "发送成功", Toast.LENGTH_SHORT)
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                entity?.rt != null && "TOAST" == entity.status -> {
                                    ToastUtils.show(this@TeamHomeworkPublishActivity, entity.message, Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    })
            } else {
                // The update path identifies the homework by workId and sends neither courseId nor
                // courseType.
                mPresenter.updateAndSendTeamWork(
                    et_work_publish.text.toString(),
                    intent.getStringExtra("workId") ?: "",
                    intent.getStringExtra("classId") ?: "",
                    intent.getStringExtra("classroomId") ?: "",
                    intent.getStringExtra("groupId") ?: "",
                    selectCommitWay, selectPlaceType, object : OnResultListener<Map<String, Int>> {
                        override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                            when {
                                entity?.rt != null && "SUCCESS" == entity.status -> {
                                    ToastUtils.show(this@TeamHomeworkPublishActivity, "发送成功", Toast.LENGTH_SHORT)
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                entity?.rt != null && "TOAST" == entity.status -> {
                                    ToastUtils.show(this@TeamHomeworkPublishActivity, entity.message, Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    })
            }
        }
    }

    override fun initView() {
        // Defaults to false, so an intent without this extra opens in edit mode.
        isCreate = intent.getBooleanExtra("isCreate", false)
        if (!isCreate) {
            val title = intent.getStringExtra("title") ?:""
            // The title is filled in with the cursor placed at its end.
            et_work_publish.setText(title)
            et_work_publish.setSelection(title.length)
        }
        // Caps the editor at half the screen height, e.g. 960 px on a 1920 px tall screen.
        et_work_publish.maxHeight = ScreenUtils.getScreenHeight(this) / 2
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_team_homework_publish
    }

    override fun initData() {

    }

    /**
     * @param context Context
     * @param classroomId String
     * @param groupId String
     * @param isCreate Boolean
     * @param title String
     * @param workId String
     * @param classId String
     * @param courseId String
     * @param courseType String
     * @return Intent
     */
    companion object {
        /**
         * The extra keys must match the keys the activity reads; title and workId are used only
         * when isCreate is false, and courseId and courseType only when it is true.
         */
        fun createIntent(
            context: Context,
            classroomId: String,
            groupId: String,
            isCreate: Boolean,
            title: String,
            workId: String,
            classId: String,
            courseId: String,
            courseType: String
        ): Intent {

            val intent = Intent(context, TeamHomeworkPublishActivity::class.java)
            intent.putExtra("classroomId", classroomId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("isCreate", isCreate)
            intent.putExtra("title", title)
            intent.putExtra("workId", workId)
            intent.putExtra("classId", classId)
            intent.putExtra("courseId", courseId)
            intent.putExtra("courseType", courseType)
            return intent
        }
    }

    /**
     * 重写OnKeyDown函数 监听返回按钮事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //按下BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With text present, back is consumed by returning true and opens the dialog; with an
            // empty title, or for any other key, the default handling runs.
            if (!TextUtils.isEmpty(et_work_publish.text)) {
                showEditTipsDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 弹出点击返回框
     */
    private fun showEditTipsDialog() {
        val dialog: PublicEditTipsDialog
        dialog = PublicEditTipsDialog(this)
        // The dialog is three quarters of the screen width, e.g. 810 px on a 1080 px wide screen,
        // and its height wraps the content.
        val width = ScreenUtils.getScreenWidth(this) * 3 / 4
        ScreenUtils.getScreenHeight(this)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // The listeners are attached after show; cancel only closes the dialog and keeps the
        // draft, while exit closes both the dialog and the activity without setting a result.
        dialog.setonCancelListener(object : PublicEditTipsDialog.onCancelListener {
            override fun onCancelClick() {
                dialog.dismiss()
            }
        })
        dialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                dialog.dismiss()
                finish()
            }
        })
    }

}
