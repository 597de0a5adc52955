/*
 * The activity shows one WaterFlowVideoFragment under a title bar and fills it page by page from
 * the presenter's knowledge-video list. The companion launchers put the fragment class, the title
 * and extra values into the intent. initData reads the class and title back, and initView then
 * sets the title, creates the fragment, hands it every intent extra as arguments, attaches it and
 * starts the first load. Each successful result either replaces the fragment's data (page 0) or
 * appends to it, and pageNum then moves to the server's nextId.
 */
package com.cyvano.aries.module.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.widget.TitleView
import com.necer.R
import com.cyvano.aries.module.newaries.api.HomeClubPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.fragment.homeclub.WaterFlowVideoFragment
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.Serializable

/**
 * 功能描述：Fragment组装Activity
 * 使用时需要被包裹的Fragment必须是WaterFlowVideoFragment
 */
@Deprecated("use AssembleFragmentActivity", ReplaceWith("AssembleFragmentActivity"))
class AssembleVideoListFragmentActivity : BaseActivity() {

    var clazz: Class<*>? = null
    var title: String = ""

    /**
     * Lazy, so the presenter is only created when loadList first runs.
     */
    val mPresenter by lazy { HomeClubPresenter() }

    override fun initData() {
        if (intent != null) {
            // The fragment class arrives as a Serializable extra, set by either companion
            // launcher.
            clazz = intent.getSerializableExtra("fragment") as Class<*>
            title = intent.getStringExtra("title") ?: ""
        }

    }

    override fun initView() {
        findViewById<TitleView>(R.id.common_title_view).setTitle(title)
        // newInstance needs a public no-argument constructor, and the cast requires the class to
        // be WaterFlowVideoFragment or a subclass.
        fragment = clazz?.newInstance() as WaterFlowVideoFragment
        // 把给Activity传入的数据直接塞给被组装的Fragment，不用在Activity编写代码进行额外的传值等
        intent?.extras?.let { fragment.setArguments(it) }
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
        loadList()
    }

    override fun initListener() {
    }

    override fun doGetLayoutResId(): Int {
        return com.cyvano.aries.R.layout.activity_title_fragment
    }

    lateinit var fragment: WaterFlowVideoFragment
    /**
     * Holds the id sent with the next request: 0 asks for the first page, and afterwards it is
     * whatever nextId the server last returned.
     */
    var pageNum = 0
    /**
     * Makes sure the load-more and refresh listeners are registered only once, even though a
     * refresh reloads page 0 again.
     */
    var inited = false

    private fun loadList() {
        mPresenter.getKnowledgementVideoList(pageNum, object : OnResultListener<HomeCourseDataBean.TodayKnowledgementListData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>?) {
                entity?.let {
                    if (it.rt != null && "SUCCESS" == it.status) {
                        // For example, the first response with nextId 2 fills the list and sets
                        // pageNum to 2. Load-more then requests 2, and that result goes through
                        // the append branch.
                        if (pageNum == 0) {
                            fragment.setData(it.rt.records)

                            fragment.setDetaultPlayPosition(0)
                            if (!inited) {

                                inited = true
                                fragment.setLoadMoreEnable(true) {
                                    loadList()
                                }
                                fragment.setRefreshListener {
                                    // Resetting to 0 makes the next result replace the list
                                    // instead of appending to it.
                                    pageNum = 0
                                    loadList()
                                }
                            }
                        } else {
                            fragment.addData(it.rt.records)
                        }
                        pageNum = it.rt.nextId

                        // nextId 为 -1 表示没有更多数据
                        if (pageNum == -1) {
                            fragment.setLoadFinish(false)
                        }
                    } else if (it.rt != null && "TOAST" == it.status) {
                        ToastUtils.show(this@AssembleVideoListFragmentActivity, it.message, Toast.LENGTH_SHORT)
                    }

                }
            }
        })

    }

    companion object {
        /**
         * This launcher uses android.util.Pair for Java callers, so only String values can be
         * passed.
         */
        fun <T> startForJava(context: Context, title: String, fClass: Class<T>, vararg pair: Pair<String, String>?) {
            LogCatUtil.DLog("AssembleFragmentActivity", fClass.simpleName)
            val intent = Intent(context, AssembleVideoListFragmentActivity::class.java)
            intent.putExtra("fragment", fClass)
            intent.putExtra("title", title)
            val bundle = Bundle()
            for (p in pair) {
                bundle.putString(p?.first, p?.second)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Reified T lets the fragment class come from the type argument. String is checked before
         * Serializable, so strings are stored with putString. Values that are neither are dropped
         * without notice.
         */
        inline fun <reified T : Fragment> start(context: Context, title: String, vararg pair: kotlin.Pair<String, Any>) {
            LogCatUtil.DLog("AssembleFragmentActivity", T::class.java.simpleName)
            val intent = Intent(context, AssembleVideoListFragmentActivity::class.java)
            intent.putExtra("fragment", T::class.java)
            intent.putExtra("title", title)
            val bundle = Bundle()
            for (p in pair) {
                val obj: Any? = p.second
                if (obj is String) {
                    bundle.putString(p.first, obj)
                } else if (obj is Serializable) {
                    bundle.putSerializable(p.first, obj)
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
