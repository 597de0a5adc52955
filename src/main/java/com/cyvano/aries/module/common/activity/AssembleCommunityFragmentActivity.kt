/*
 * Shows one fragment, whose class arrives in the launch Intent, under a title bar, after first
 * refreshing the course details from the server. The companion helpers pack the fragment class,
 * title, course bean and flags into the Intent. initView fetches course info through
 * SchoolBagPresenter, and its callback calls initContent, which instantiates the fragment and
 * builds its arguments from the course bean and Intent flags. A keyboard listener then closes the
 * comment input of the two classroom fragments when the soft keyboard hides.
 */
package com.cyvano.aries.module.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResultListener
import com.aries.common.widget.TitleView
import com.necer.R
import com.cyvano.aries.module.fragment.main.newdiscovery.util.AndroidBug5497Workaround
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList.SchoolbagCourseBean
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable

@Deprecated("use AssembleFragmentActivity", ReplaceWith("AssembleFragmentActivity"))
class AssembleCommunityFragmentActivity : BaseActivity() {
    /**
     * Fragment class read from the "fragment" extra; if it is still null when initContent runs,
     * the fragment is null and the !! assignment of its arguments throws.
     */
    var clazz = null as Class<*>?
    var title = ""
    private lateinit var mPresenter: SchoolBagPresenter

    override fun initData() {
        if (intent != null) {
            val serializable = intent.getSerializableExtra("fragment")
            title = intent.getStringExtra("title") ?: ""
            // Non-null cast, so a missing extra or a value that is not a Class throws here.
            clazz = serializable as Class<*>
        }
    }

    override fun doGetLayoutResId(): Int {
        return com.cyvano.aries.R.layout.activity_title_fragment
    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        findViewById<TitleView>(R.id.common_title_view).setTitle(title)
        mPresenter = SchoolBagPresenter()
        // Every helper except the inline start puts this extra; start supplies it only if a pair
        // with the key "courseData" is passed, otherwise this cast throws.
        courseData = intent.getSerializableExtra("courseData") as SchoolbagCourseBean
        val courseId = courseData.courseId

        // The fragment is not created until this request answers, so the screen below the title
        // stays empty while it is pending.
        mPresenter.getCourseSimpleInfo(mUid, courseId, courseData.courseType, object :
            OnResultListener<Map<String, Any>> {
            override fun onResult(entity: BaseEntity<Map<String, Any>>?) {
                // Only a successful response with a non-null rt map overwrites the bean; any other
                // outcome keeps the values passed in the Intent.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    entity.rt?.run {
                        // Unchecked casts: a key missing from rt, or holding another type, makes
                        // the callback throw before initContent is reached.
                        courseData.teacherNames = this["teacherNames"] as MutableList<String>
                        courseData.courseName = this["courseName"] as String
                        courseData.acrossCourseImage = this["acrossCourseImage"] as String
                    }

                }
                // Runs on success and failure alike, so the fragment is always shown, with
                // refreshed or original course data.
                initContent()
            }
        })
    }

    private fun initContent() {
        // newInstance needs a public no-argument constructor on the fragment class.
        val fragment = clazz?.newInstance() as Fragment?
        val bundle = Bundle()
        bundle.putSerializable("courseData", courseData)
        bundle.putString("courseId", courseData.courseId)
        // courseType goes in as text, e.g. 3 becomes "3".
        bundle.putString("courseType", courseData.courseType.toString())
        bundle.putString("classId", courseData.classId)
        bundle.putString("classIds", courseData.classIds)
        bundle.putString("groupId", "")
        bundle.putString("singlePage", "1")
        bundle.putBoolean("showStaticsHead", true)
        // Flags not set by the chosen start helper fall back to false and 0. bookId stays null
        // unless the isBook overload was used.
        bundle.putBoolean("isCoach", intent.getBooleanExtra("isCoach", false))
        bundle.putBoolean("isBook", intent.getBooleanExtra("isBook", false))
        bundle.putString("bookId", intent.getStringExtra("bookId"))
        bundle.putInt("isStar", intent.getIntExtra("isStar", 0))
        fragment!!.arguments = bundle
        //手动插入
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()

        //软键盘监听
        SoftKeyBoardChangeListener.setListener(this,
            object : SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {

                }

                // The fragment captured here is the instance placed in fl_content; other fragment
                // types ignore keyboard hiding.
                override fun keyBoardHide(height: Int) {
                    if (fragment is ClassroomCommunityFragment) {
                        fragment.hideCommentInput()
                    }
                    if (fragment is ClassroomAriescoachFragment) {
                        fragment.hideCommentInput()
                    }
                }
            })
    }

    override fun initListener() {
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var courseData: SchoolbagCourseBean

    companion object {
        /**
         * Sets no isCoach, isBook, bookId or isStar extras, so the fragment gets false, false,
         * null and 0.
         */
        fun <T> startForJava(
            context: Context,
            title: String,
            fClass: Class<T>,
            courseData: HomeSchoolbagCourseList.SchoolbagCourseBean
        ) {
            LogCatUtil.DLog("AssembleFragmentActivity", fClass.simpleName)
            val intent = Intent(context, AssembleCommunityFragmentActivity::class.java)
            intent.putExtra("fragment", fClass)
            intent.putExtra("title", title)
            intent.putExtra("courseData", courseData)
            context.startActivity(intent)
        }

        fun <T> startAction(
            context: Context,
            title: String,
            fClass: Class<T>,
            courseData: HomeSchoolbagCourseList.SchoolbagCourseBean,
            isCoach: Boolean
        ) {
            // The literal 0 is an Int, so this resolves to the isCoach/isStar overload with isStar
            // = 0, not to the isBook one.
            startAction(context, title, fClass, courseData, isCoach, 0)
        }

        /**
         * Unlike the other overloads, this one logs nothing and leaves isStar at its default of 0.
         */
        fun <T> startAction(
            context: Context,
            title: String,
            fClass: Class<T>,
            courseData: HomeSchoolbagCourseList.SchoolbagCourseBean,
            isCoach: Boolean, isBook: Boolean, bookId: String
        ) {
            val intent = Intent(context, AssembleCommunityFragmentActivity::class.java)
            intent.putExtra("fragment", fClass)
            intent.putExtra("title", title)
            intent.putExtra("courseData", courseData)
            intent.putExtra("isCoach", isCoach)
            intent.putExtra("isBook", isBook)
            intent.putExtra("bookId", bookId)
            context.startActivity(intent)
        }

        fun <T> startAction(
            context: Context,
            title: String,
            fClass: Class<T>,
            courseData: HomeSchoolbagCourseList.SchoolbagCourseBean,
            isCoach: Boolean, isStar: Int
        ) {
            LogCatUtil.DLog("AssembleFragmentActivity", fClass.simpleName)
            val intent = Intent(context, AssembleCommunityFragmentActivity::class.java)
            intent.putExtra("fragment", fClass)
            intent.putExtra("title", title)
            intent.putExtra("courseData", courseData)
            intent.putExtra("isCoach", isCoach)
            intent.putExtra("isStar", isStar)
            context.startActivity(intent)
        }

        /**
         * Pairs whose value is neither a String nor Serializable are dropped silently. This
         * activity builds its own argument bundle, so pair extras reach the fragment only under
         * the keys initContent reads, such as courseData or isCoach.
         */
        inline fun <reified T : Fragment> start(
            context: Context,
            title: String,
            vararg pair: kotlin.Pair<String, Any> = arrayOf()
        ) {
            LogCatUtil.DLog("AssembleFragmentActivity", T::class.java.simpleName)
            val intent = Intent(context, AssembleCommunityFragmentActivity::class.java)
            intent.putExtra("fragment", T::class.java)
            intent.putExtra("title", title)
            val bundle = Bundle().apply {
                for (p in pair) {
                    when (p.second) {
                        is String -> putString(p.first, p.second as String)
                        is Serializable -> putSerializable(p.first, p.second as Serializable)
                    }
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
