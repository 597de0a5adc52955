/*
 * Shows a course class's community feed in a fragment, configured from the launch extras, with
 * extra controls for teachers. startAction packs course, class and role values into the intent.
 * initFragment copies them into the fragment's arguments and places it in the content container.
 * For teachers, the class name comes from the extra, or is fetched when the extra is empty. The
 * add button opens an edit screen, and a successful return refreshes the fragment's list. When the
 * soft keyboard hides, the fragment's comment input is closed.
 */
package com.cyvano.aries.module.newaries.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.ViewUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.course_classroom.CollegeCommunityFragment
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.CourseClassBasicInfoData

class CollegeTeacherCommunityActivity : BaseActivity() {
    val schoolBagPresenter by lazy { SchoolBagPresenter().apply { bindLifecycle(this@CollegeTeacherCommunityActivity) } }
    /**
     * Created on first use and bound to this activity's lifecycle.
     */
    val mPresenter by lazy { CourseStudyPresenter().apply { bindLifecycle(this@CollegeTeacherCommunityActivity) } }
    override fun doGetLayoutResId(): Int {
        return R.layout.activity_college_teach_community
    }

    var mCourseId: String = ""
    var courseType = 0
    var mClassName: String = ""
    var busiType = 1

    override fun initListener() {
    }

    var isFromTeaching = false //是否是老师端进来的

    override fun initData() {
        // Only the exact string "1" marks a teacher; a missing or other role value is treated as a
        // student.
        isFromTeaching = "1" == intent.getStringExtra("role")//角色，1老师，其余学生
        // The add button and class name label appear together for teachers and are both removed
        // from layout otherwise.
        if (isFromTeaching) {
            findViewById<ImageView>(R.id.iv_add)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_classname)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_add)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_classname)?.visibility = View.GONE
        }
        initFragment()

    }


    override fun initView() {
        findViewById<RelativeLayout>(R.id.rl_back)?.setOnClickListener {
            finish()
        }
        // Falls back to an empty string when the extra is absent; a name fetched later replaces
        // it.
        mClassName = intent.getStringExtra("className") ?: ""//默认先用老的，如果实时获取到了，就用新的
        findViewById<ImageView>(R.id.iv_add)?.setOnClickListener {
            // Passes the current mClassName, so a fetched name is used once it has arrived; 6688
            // is the request code checked in onActivityResult.
            startActivityForResult(EditCollegeCommunityActivity.createIntent(this@CollegeTeacherCommunityActivity, intent.getStringExtra("courseId"), intent.getStringExtra("courseType"), intent.getStringExtra("classId"), mClassName, isFromTeaching), 6688)
        }
        if (isFromTeaching) {//如果老师真实接口返回班级名
            // Fetches the class info only when no name came with the intent; a null result leaves
            // the name and label unchanged.
            if (TextUtils.isEmpty(mClassName)) {
                mPresenter.getCourseClassInfo(intent.getStringExtra("classId"), object : OnResult3Listener<CourseClassBasicInfoData?>() {
                    override fun onSuccess(data: CourseClassBasicInfoData?) {
                        if (data != null) {
                            mClassName = ViewUtils.getContent(data.className)
                            findViewById<TextView>(R.id.tv_classname)?.text = mClassName
                        }
                    }

                })
            } else {
                findViewById<TextView>(R.id.tv_classname)?.text = mClassName
            }
        }
    }


    var communityFragment: CollegeCommunityFragment? = null


    /**
     * Builds the fragment's arguments from the intent extras plus fixed values, then registers the
     * keyboard listener and attaches the fragment.
     */
    private fun initFragment() {
        val bundle = Bundle()
        bundle.putString("courseId", intent.getStringExtra("courseId"))
        bundle.putString("courseType", intent.getStringExtra("courseType"))
        bundle.putString("classId", intent.getStringExtra("classId"))
        bundle.putString("className", intent.getStringExtra("className"))
        bundle.putString("classIds", "")
        bundle.putString("groupId", "")
        bundle.putString("singlePage", "2")
        bundle.putBoolean("isFromTeaching", isFromTeaching)
        bundle.putBoolean("isBook", false)
        bundle.putInt("isStar", 0)
        bundle.putBoolean("hideBottomView", true)
        // Kept in a field so the keyboard listener and onActivityResult can reach the same
        // instance.
        communityFragment = CollegeCommunityFragment().apply {
            arguments = bundle
        }
        //键盘隐藏监听
        SoftKeyBoardChangeListener.setListener(this, object : SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                //键盘显示
            }

            override fun keyBoardHide(height: Int) {
                //键盘隐藏
                communityFragment?.hideCommentInput()
            }
        })
        val beginTransaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved, at the cost of it not being restored.
        beginTransaction.replace(com.necer.R.id.fl_content, communityFragment!!).commitAllowingStateLoss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the edit screen reloads the list; cancelling leaves it as
        // is.
        if (requestCode == 6688 && resultCode == Activity.RESULT_OK) {
            communityFragment?.refreshListData()
        }
    }

    companion object {
        fun startAction(context: Context?, courseId: String?, courseType: String?, classId: String?, className: String?, role: String?) {
            val intent = Intent(context, CollegeTeacherCommunityActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("courseType", courseType)
            intent.putExtra("classId", classId)
            intent.putExtra("className", className)
            intent.putExtra("role", role)
            // With a null context the intent is built but nothing is started.
            if (context != null) {
                context.startActivity(intent)
            }
        }

    }

}
