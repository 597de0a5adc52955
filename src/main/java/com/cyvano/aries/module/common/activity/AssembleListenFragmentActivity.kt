/*
 * Hosts one EduHomeListenArticleFragment whose concrete class, title and arguments arrive in the
 * launching intent. The companion launchers write the class, title and a Bundle of values into the
 * intent. initData reads the class and title back, and initView depends on both. initView creates
 * the fragment by reflection, gives it the intent extras and commits it into the content
 * container. It then registers a callback through which the fragment updates the date label and
 * sort arrow, and both of those views call the fragment's toggleSort.
 */
package com.cyvano.aries.module.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.aries.common.base.BaseActivity
import com.aries.common.util.ViewUtils
import com.aries.common.widget.TitleView
import com.cyvano.aries.R
import com.cyvano.aries.edupage.fragment.sub.EduHomeListenArticleFragment
import com.lantalio.common.util.utils.LogCatUtil

import java.io.Serializable

class AssembleListenFragmentActivity : BaseActivity() {
    var clazz: Class<*>? = null
    var title : String = ""
    var fragment: EduHomeListenArticleFragment? = null
    override fun initData() {
        intent?.apply {
            val aClass = getSerializableExtra("fragment")
            title = getStringExtra("title") ?: ""
            clazz = aClass as Class<*>
        }
    }


    /**
     * A sort value of 0 leaves the arrow at 0°, and any other value turns it to 180°.
     */
    private val callback = { time: String, sort: Int ->
        findViewById<TextView>(R.id.tv_date)?.text = time
        findViewById<View>(R.id.sort_arrow)?.rotation = if (sort == 0) 0f else 180f
    }

    override fun initView() {
        findViewById<TitleView>(R.id.common_title_view).setTitle(title)
        // newInstance needs a no-argument constructor, and the class must be
        // EduHomeListenArticleFragment or a subclass for this cast to hold.
        fragment = clazz?.newInstance() as EduHomeListenArticleFragment?
        if (intent != null && intent.extras != null) fragment?.arguments = intent.extras
        // Without a fragment, the transaction, the callback and the click listeners are all
        // skipped.
        if (fragment == null) return
        supportFragmentManager.beginTransaction().replace(com.necer.R.id.fl_content, fragment!!).commit()
        (fragment as EduHomeListenArticleFragment).registerCallbackTimeAction(callback)
        findViewById<TextView>(R.id.tv_date)?.setOnClickListener { sortCurrentFragmentSort() }
        findViewById<View>(R.id.sort_arrow)?.setOnClickListener { sortCurrentFragmentSort() }
    }

    private fun sortCurrentFragmentSort() {
        fragment!!.toggleSort()
    }

    fun setTitleImage(iconEduHeadlineTitle: String, defaultIcon: Int) {
        ViewUtils.intoImageDefault(iconEduHeadlineTitle, findViewById<TitleView>(R.id.common_title_view).ivTitle, defaultIcon)
    }

    override fun initListener() {
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.college_listen_list
    }

    companion object {
        /**
         * reified T supplies the class at the call site. Strings go through putString, other
         * Serializable values such as an Int 5 go through putSerializable, and any other value is
         * dropped.
         */
        inline fun <reified T : Fragment> start(context: Context, title: String, vararg pair: kotlin.Pair<String, *>) {
            LogCatUtil.DLog("AssembleFragmentActivity", T::class.java.simpleName)
            val intent = Intent(context, AssembleListenFragmentActivity::class.java)
            intent.putExtra("fragment", T::class.java as Serializable) // 传递 Fragment 类
            intent.putExtra("title", title)
            val bundle = Bundle()
            for (p in pair) {
                val value = p.second
                if (value is String) {
                    bundle.putString(p.first, value)
                } else if (value is Serializable) {
                    bundle.putSerializable(p.first, value)
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        /**
         * Java callers pass the class explicitly, and every value is stored as a String.
         */
        fun <T> startForJava(context: Context, title: String, fClass: Class<T>, vararg pair: Pair<String, String>?) {
            LogCatUtil.DLog("AssembleFragmentActivity", fClass.simpleName)
            val intent = Intent(context, AssembleListenFragmentActivity::class.java)
            intent.putExtra("fragment", fClass as Serializable) // 传递 Fragment 类
            intent.putExtra("title", title)
            val bundle = Bundle()
            for (p in pair) {

                bundle.putString(p?.first, p?.second)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
