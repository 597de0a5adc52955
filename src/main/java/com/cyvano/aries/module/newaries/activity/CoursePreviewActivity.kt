/*
 * Shows a course preview screen for one item id, which startAction passes in the intent. initData
 * fetches the course first. After that call succeeds it fills the activity's mutable fields and
 * chains further requests: the extra-tab flag, purchase state, like data, share info and a view
 * record. The fields (courseId, type, purchased, applyUrl and others) are read later by the tab
 * builder and the click handlers. Purchase state can be refreshed by a successful join, a
 * pay-success event, a login event or the pay presenter callback, and is pushed into the video
 * preview fragment found through the pager adapter. Rotation resizes the pager so it fills the
 * screen in landscape.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.aries.common.base.BaseActivity
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.event.PaySuccessEvent
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.xtablayout.XTabLayout
import com.umeng.socialize.UMShareAPI
import com.cyvano.aries.R
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment
import com.cyvano.aries.module.fragment.main.study.bean.CourseList
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.CourseShareData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.fragment.CourseVideoPreviewFragment
import com.cyvano.aries.module.newaries.fragment.home_course.CoursePreviewStudentsFragment
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.cyvano.pay.service.AbstractChatContract
import com.cyvano.pay.service.PayPresenter
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Views are looked up by id each time they are used, not cached, so every handler reads the
 * current layout state.
 */
class CoursePreviewActivity : BaseActivity() {
    /**
     * Set only when a like-data query succeeds. The like click checks isInitialized, so a tap
     * before the first successful query does nothing.
     */
    lateinit var dailyCourseCountBean: DailyCourseCountBean.CommonBusinessData

    companion object {
        @JvmStatic
        fun startAction(context: Context, itemId: Int) {
            val intent = Intent(context, CoursePreviewActivity::class.java)
            intent.putExtra("itemId", itemId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays false until a purchase query or the pay presenter callback sets it. It is copied into
     * the fragment bundle when the tabs are built, so later changes reach the video fragment only
     * through updatePreViewFragmentPurchaseState.
     */
    private var purchased = false
    var courseId = ""
    var goodsId = ""
    /**
     * Keeps -1 when the extra is missing, and that value is still sent to findCourseByItemId.
     */
    private var itemId = -1
    var courseName = ""
    var verticalCourseImage = ""
    var acrossCourseImage = ""
    /**
     * Chosen in initData. If isFree is 0 it becomes "3". Otherwise, with no goods it becomes "2"
     * when applyUrl is empty and "1" when it is not. With goods it stays "0".
     */
    var type = "0" // 0 购买 1 报名 2 试看 3 加入书包
    var courseType = ""
    var applyUrl = ""
    var hasH5Introduce = false
    var h5Introduce = ""
    var hasGoods = false
    /**
     * Filled only by a successful queryCourseInfoAndPurchase. Until then startStudy passes a null
     * id.
     */
    private var convertCourseInfo: CourseList.RT.CourseRT? = null
    var shareUtil: ShareUtil? = null
    /**
     * The pager's top offset, measured once after the first layout. Landscape mode scrolls the
     * pager's parent by this amount.
     */
    private var playerOffsetTop=0
    val mPresenter: HomeCoursePresenter by lazy { HomeCoursePresenter() }
    val mCommonPresenter: CommonCommentPresenter by lazy { CommonCommentPresenter() }
    private var mPayPresenter: PayPresenter? = null
    override fun initData() {
        // -1 if the extra is absent.
        itemId = intent.getIntExtra("itemId", -1)
        mPresenter.findCourseByItemId(itemId, object : OnResultListener<HomeCourseDataBean.CourseInfo> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.CourseInfo>?) {
                // Both a non-null rt and status "SUCCESS" are required. "TOAST" only shows the
                // server message. Any other outcome leaves every field at its default and builds
                // no tabs.
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    entity.rt.data.let {
                        courseId = it.baseCourseOpenDto.courseId
                        courseName = it.baseCourseOpenDto.courseName
                        verticalCourseImage = it.baseCourseOpenDto.verticalCourseImage
                        acrossCourseImage = it.baseCourseOpenDto.acrossCourseImage
                        courseType = it.baseCourseOpenDto.courseType.toString()
                        applyUrl = it.courseStatus.applyURl
                        hasH5Introduce = it.courseStatus.contentSwitch
                        h5Introduce = it.courseStatus.h5Url
                        hasGoods = it.baseCourseOpenDto.hasGoods
                        goodsId = it.baseCourseOpenDto.goodsId
                        goodsId = it.baseCourseOpenDto.goodsId
                        // Example: isFree 1, hasGoods false, applyURl "" gives type "2" and the
                        // trial label. isFree 1 with hasGoods true matches neither inner branch,
                        // so type stays "0" and tv_buy keeps its layout text.
                        when (it.courseStatus.isFree) {
                            0 -> {
                                type = "3"
                                findViewById<TextView>(R.id.tv_buy).text = "加入书包"
                                findViewById<TextView>(R.id.tv_buy).setBackgroundColor(Color.parseColor("#A69A62"))
                            }
                            else ->{
                                if (!it.baseCourseOpenDto.hasGoods && it.courseStatus.applyURl.isNullOrEmpty()) {
                                    type = "2"
                                    findViewById<TextView>(R.id.tv_buy).text = "试看"
                                    findViewById<TextView>(R.id.tv_buy).setBackgroundColor(Color.parseColor("#FFA421"))
                                } else if (!it.baseCourseOpenDto.hasGoods && it.courseStatus.applyURl.isNotNullOrEmpty()) {
                                    type = "1"
                                    findViewById<TextView>(R.id.tv_buy).text = "企业团队报名"
                                    findViewById<TextView>(R.id.tv_buy).setBackgroundColor(Color.parseColor("#FFA421"))
                                }
                            }
                        }
                    }
                    // Sent only after courseId is known from the first response. Its answer
                    // decides whether the third tab exists, and the tabs are built only from
                    // inside this callback.
                    mPresenter.whetherSeniorSaid(courseId, object : OnResultListener<Map<String, Int>> {
                        override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                            if (entity?.rt != null && "SUCCESS" == entity.status) {
                                entity.rt.let {
                                    // rt is read as a raw map. A "data" value of 1 adds the extra
                                    // tab, and any other number gives false. A missing key also
                                    // gives false.
                                    val m = it as Map<*, *>
                                    m["data"]?.let {
                                        initViewPagerFragments(it as Int == 1)
                                    } ?: let {
                                        initViewPagerFragments(false)
                                    }
                                }
                            } else if (entity?.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                            } else {// 默认false
                                initViewPagerFragments(false)
                            }
                        }
                    })
                    findViewById<ImageView>(R.id.img_add).setBackgroundResource(R.mipmap.flower_share)
                    findViewById<TextView>(R.id.common_tv_title).text = courseName
                    // The purchase query runs only when mUid is non-empty. A logged-out user keeps
                    // purchased false until the login event triggers the query.
                    if (mUid.isNotNullOrEmpty()) queryCourseInfoAndPurchase()
                    queryBusinessBehaviorLikeData()
                    // Records a view of this course with the business code "11", the same code the
                    // like and share calls use.
                    CommonCommentPresenter().viewBusiness(UserManager.getInstance().uid, "11", courseId, null)
                }  else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        // This callback repeats the purchase handling of queryCourseInfoAndPurchase. A response
        // without rt leaves the current state unchanged.
        mPayPresenter =PayPresenter(object : AbstractChatContract() {
            override fun onhasPurchase(response: BaseEntity<Boolean?>?, error: String?) {
                response?.rt?.let {
                    purchased =it
                    updatePreViewFragmentPurchaseState()
                    if (!purchased) {
                        findViewById<LinearLayout>(R.id.ll_unPurchased).visible(true)
                        findViewById<TextView>(R.id.tv_start).visible(false)
                    } else {
                        findViewById<LinearLayout>(R.id.ll_unPurchased).visible(false)
                        findViewById<TextView>(R.id.tv_start).visible(true)
                    }
                }
            }
        })
    }

    /**
     * Builds the pages in a fixed order: the optional intro page, then the video page every time,
     * then the optional extras page. Example: hasH5Introduce false and hasExtras true gives two
     * tabs, with the video page at index 0 and the extras page at index 1.
     */
    fun initViewPagerFragments(hasExtras: Boolean) {
        var titles = arrayOf<String>()
        // One bundle object is shared by the video and extras fragments. It holds the field values
        // as they are when this runs, so later changes to purchased or type are not reflected in
        // it.
        var bundle: Bundle? = Bundle()
        bundle?.run { putString("courseId",courseId) }
        bundle?.run { putString("courseType",courseType) }
        bundle?.run { putBoolean("purchased",purchased) }
        bundle?.run { putString("type",type) }
        bundle?.run { putInt("itemId",itemId) }
        bundle?.run { putString("applyUrl",applyUrl) }
        bundle?.run { putString("acrossCourseImage",acrossCourseImage) }
        bundle?.run { putBoolean("hasGoods",hasGoods) }
        val fagments = arrayListOf<Fragment>()
        if (hasH5Introduce) {
            titles = titles.plus("课程介绍")
            val htmlFragment = HtmlFragment()
            // The intro page address is built from courseId, courseType and itemId as path
            // segments, so those fields must already be filled.
            htmlFragment.setWebLoadUrl("https://course.example/aries_h5_app/transferItem.html#/CourseIntroduction/" + courseId + "/" + courseType + "/" + itemId)
            fagments.add(htmlFragment)
        }
        titles = titles.plus("视频教程")
        val videoFragment = CourseVideoPreviewFragment()
        videoFragment.arguments = bundle
        fagments.add(videoFragment)
        if (hasExtras) {
            titles = titles.plus("学长说")
            val studentsFragment = CoursePreviewStudentsFragment()
            studentsFragment.arguments = bundle
            fagments.add(studentsFragment)
        }
        val mAdapter = CommonFragmentPagerAdapterPro(supportFragmentManager, titles, fagments)
        findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter = mAdapter
        // Keeps every page alive. For example, 3 tabs give a limit of 2, so switching tabs does
        // not recreate the video fragment that preViewFragment searches for.
        findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).offscreenPageLimit = titles.size - 1
        // Swiping is turned off, so pages change only through the tab layout or setCurrentItem.
        findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).setScroll(false)
        findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager))
    }

    /**
     * Does nothing while preViewFragment is null, for example before the tabs exist. In that case
     * the fragment later gets the purchased value from its bundle.
     */
    private fun updatePreViewFragmentPurchaseState() {
        val fragment = preViewFragment
        fragment?.updatePurchaseState(purchased)
    }

    override fun initView() {
        // The share button starts hidden. Only the share query makes it visible again, and only
        // when shareflag is set.
        findViewById<View>(R.id.rl_right_view).visible(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is cleared before super.onCreate runs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onCreate(savedInstanceState)
    }
    fun queryBusinessBehaviorLikeData() {
        // Refreshes the like count and icon. It runs on load and again after each successful like
        // toggle, and each run also re-queries the share info.
        mCommonPresenter.queryBusinessBehaviorLikeData(mUid, "11", courseId, object : OnResultListener<DailyCourseCountBean.CommonBusinessData> {

            override fun onResult(entity: BaseEntity<DailyCourseCountBean.CommonBusinessData>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    dailyCourseCountBean = entity.rt
                    findViewById<TextView>(R.id.tv_like).text =
                        if (dailyCourseCountBean.likeNum > 0) dailyCourseCountBean.likeNum.toString() else "点赞"
                    findViewById<ImageView>(R.id.iv_like).setImageResource(if (dailyCourseCountBean.isLike) R.mipmap.course_like_ok else R.mipmap.iv_course_unlike)
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        //查询课程分享
        mPresenter.shareBaseCourse(courseId, itemId.toString(), UserManager.getInstance().uid, object : OnResultListener<CourseShareData> {
            override fun onResult(entity: BaseEntity<CourseShareData>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    // A null course, or shareflag false, leaves the button hidden and
                    // courseShareInfo null.
                    entity.rt.course?.run{
                        if (shareflag){
                            findViewById<View>(R.id.rl_right_view).visible(true)
                            courseShareInfo=entity.rt.course
                        }
                    }
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }
    /**
     * Read only by the share click. Fields that are null here are passed to ShareUtil as null.
     */
    private var courseShareInfo: CourseShareData.CourseShareInfo?=null
    /**
     * Reloads the user's course record. It updates convertCourseInfo, the purchased flag, the
     * video fragment and the bottom bar together.
     */
    fun queryCourseInfoAndPurchase() {
        mPresenter.courseInfoByUserIdAndCourseId(courseId, courseType, object : OnResultListener<HomeCourseDataBean.HomeCourseInfo> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseInfo>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    entity.rt.let {
                        convertCourseInfo =it.courseInfo.convertCourseInfo()
                        // isHaveClass 1 means purchased. Any other value means not purchased.
                        purchased= it.isHaveClass == 1
                        updatePreViewFragmentPurchaseState()
                        if (!purchased) {
                            findViewById<LinearLayout>(R.id.ll_unPurchased).visible(true)
                            findViewById<TextView>(R.id.tv_start).visible(false)
                        } else {
                            findViewById<LinearLayout>(R.id.ll_unPurchased).visible(false)
                            findViewById<TextView>(R.id.tv_start).visible(true)
                        }
                    }
                }  else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }
    //添加课程 成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        queryCourseInfoAndPurchase()
    }

    @Subscribe
    fun onEvent(event: MessageEvent<*>) {
        when (event.message) {
            "USER_LOGIN_SUCCESS" -> {
                // mUid is refreshed first so that this query and later like calls use the
                // logged-in user.
                mUid = UserManager.getInstance().uid
                queryCourseInfoAndPurchase()
            }
        }
    }

    override fun initListener() {
        findViewById<View>(R.id.rl_right_view).setOnClickListener {
            shareUtil = ShareUtil(this, courseShareInfo?.h5Url, courseShareInfo?.courseName,
                    courseShareInfo?.acrossCourseImage, courseShareInfo?.suggestWord, 11)
            shareUtil?.setId(courseId)
            shareUtil?.showShareDialog(window?.decorView)
        }
        findViewById<ImageView>(R.id.common_rl_back).setOnClickListener { finish() }
        //监听viewPager的位置
        var vto = findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).viewTreeObserver
        var onGlobalLayoutListener1 = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The top is read after the first global layout. The listener then removes itself,
                // so the value is fixed at that first measurement.
                playerOffsetTop = findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).top
                findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        };
        vto.addOnGlobalLayoutListener(onGlobalLayoutListener1)
        findViewById<LinearLayout>(R.id.tv_try_see).setOnClickListener {
            // Switches to page index 1 and asks the video fragment, if one is found, to start
            // playing.
            findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).setCurrentItem(1, true)
            preViewFragment?.autoPlay()
        }
        findViewById<LinearLayout>(R.id.ll_like).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(this@CoursePreviewActivity, "")
                return@setOnClickListener
            }
            // Sends "1" when the course is currently liked and "0" when it is not. On success the
            // screen re-queries instead of flipping the state locally.
            if (::dailyCourseCountBean.isInitialized) {
                mCommonPresenter.likeBusiness(mUid, if (dailyCourseCountBean.isLike) "1" else "0", "11", courseId,
                    object : OnResultListener<Any> {
                        override fun onResult(entity: BaseEntity<Any>?) {
                            if (entity?.rt != null && "SUCCESS" == entity.status) {
                                queryBusinessBehaviorLikeData()
                            }  else if (entity?.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                            }
                        }

                    })
            }
        }
        // Dispatches on type as set in initData. Any other value does nothing.
        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            when (type) {
                "0" ->startPayActivity()
                "1" ->goSignUp()
                "2" -> { // 试看
                    findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).setCurrentItem(1, true) // 跳转
                    preViewFragment?.autoPlay()
                }
                "3" -> { // 加入书包
                    joinCourse()
                }
            }
        }
        findViewById<TextView>(R.id.tv_start).setOnClickListener {
            startStudy()
        }
    }

    fun joinCourse() {
        if (UserManager.getInstance().isLogin) {
            // Needs a login. On success it re-queries purchase state so the bottom bar updates.
            mPresenter.joinBagCourse(UserManager.getInstance().uid, itemId.toString(), object : OnResultListener<Any> {
                override fun onResult(entity: BaseEntity<Any>?) {
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        ToastUtils.show(this@CoursePreviewActivity, "加入成功", Toast.LENGTH_SHORT)
                        queryCourseInfoAndPurchase()
                    } else if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(this@CoursePreviewActivity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
        } else {
            AManager.getInstance().startLoginActivity(this, "")
        }
    }

    fun goSignUp() {
        // Opens applyUrl, which is the value type "1" depends on being non-empty.
        AManager.getInstance().startHtmlActivity(this, applyUrl, "", false)
    }

    //开始支付
    fun startPayActivity() {
        if (UserManager.getInstance().isLogin) {
            // The last argument is "8" when courseType is "1" and "2" otherwise. A logged-out user
            // is sent to login instead.
            AManager.getInstance().startGidPayActivity(this, goodsId, if (courseType == "1") "8" else "2")
        } else {
            AManager.getInstance().startLoginActivity(this, "")
        }
    }

    //开始学习
    fun startStudy() {
        // Uses the id from convertCourseInfo, not the courseId field.
        StudyDetailsActivity.startAction(this, convertCourseInfo?.courseId)
    }

    /**
     * Walks the adapter's items and returns the first CourseVideoPreviewFragment. It returns null
     * when the pager has no adapter or the adapter is empty.
     */
    private val preViewFragment: CourseVideoPreviewFragment?
        get() {
            if (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter != null && (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter?.count != 0)) {
                val count = (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter as CommonFragmentPagerAdapterPro?)?.count
                var i = 0
                while (i <= count!!) {
                    val fragment = (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter as CommonFragmentPagerAdapterPro?)?.getItem(i)
                    i++
                    if (fragment == null || fragment is CourseVideoPreviewFragment) {
                        return (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter as CommonFragmentPagerAdapterPro?)?.getItem(i - 1) as CourseVideoPreviewFragment?
                    }

                }
            }
            return null
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape the title bar and tabs are hidden, the parent is scrolled by
        // playerOffsetTop, the pager's minimum height is set to the screen width, and the bottom
        // bar is hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            findViewById<View>(R.id.include10).visibility=View.INVISIBLE
            findViewById<XTabLayout>(R.id.tab_layout).visibility=View.INVISIBLE
            ((findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).getParent() as ViewGroup).scrollTo(0, playerOffsetTop))
            val constraintSet = ConstraintSet()
            val constraintLayout = (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).parent as ConstraintLayout)
            constraintSet.clone(constraintLayout)
            constraintSet.constrainMinHeight(findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).id, DensityUtil.getScreenWidth())
            constraintSet.applyTo(findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).parent as ConstraintLayout?)
            findViewById<FrameLayout>(R.id.ll_bottom).visible(false)
        } else { // 竖屏
            findViewById<View>(R.id.include10).visible(true)
            findViewById<XTabLayout>(R.id.tab_layout).visible(true)
            ((findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).getParent() as ViewGroup).scrollTo(0, 0))
            BarUtils.StatusBarDarkMode(this)
            val constraintSet = ConstraintSet()
            val constraintLayout = (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).parent as ConstraintLayout)
            constraintSet.clone(constraintLayout)
            constraintSet.constrainMinHeight(findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).id, 0)
            constraintSet.applyTo(findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).parent as ConstraintLayout?)
            findViewById<FrameLayout>(R.id.ll_bottom).visible(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarded only if a share dialog has been created.
        shareUtil?.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Umeng share callbacks need the activity result passed on to them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun doGetLayoutResId(): Int = R.layout.activity_course_preview

    override fun onBackPressed() {
        // The video fragment handles back first. A true return means it consumed the press, and
        // the activity stays open.
        if (findViewById<com.cyvano.aries.view.NoScrollViewPager>(R.id.viewPager).adapter != null) {
            preViewFragment?.let {
                if (it.onBackPressed()) return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the course presenter is destroyed here.
        mPresenter.destroy()
    }
}
