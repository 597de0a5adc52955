/*
 * Generic host that creates a fragment from the Class in the "fragment" extra, shows the "title"
 * extra in a TitleView, and puts the fragment into fl_content. All Intent extras become the
 * fragment's arguments, including the "fragment" and "title" keys themselves. The hosted fragment
 * can call setTitleImage and getRightTextView to change the title bar.
 */
package com.cyvano.aries.module.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.aries.common.base.BaseActivity
import com.aries.common.util.ViewUtils
import com.aries.common.widget.TitleView
import com.dordenex.uicomposelib.R
import com.lantalio.common.util.utils.LogCatUtil
import java.io.Serializable

class AssembleFragmentActivity : BaseActivity() {
    var clazz = null as Class<*>?
    var title = ""
    override fun doGetLayoutResId(): Int {
        return R.layout.activity_title_fragment
    }

    override fun initData() {
        if (intent != null) {
            val serializable = intent.getSerializableExtra("fragment")
            title = intent.getStringExtra("title") ?: ""
            // Throws if the extra is missing or is not a Class.
            clazz = serializable as Class<*>
        }
    }

    override fun initView() {
        findViewById<TitleView>(R.id.common_title_view).setTitle(title)
        // A null clazz yields a null fragment; the early return below then leaves the content area
        // empty.
        val fragment = clazz?.newInstance() as Fragment?
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null && fragment != null) {
                // The extras bundle is handed over as is. For example, start with "id" to "5"
                // gives arguments id="5", plus fragment and title.
                fragment.arguments = extras
            }
        }
        // commit, unlike commitAllowingStateLoss, throws if the activity state has already been
        // saved.
        if (fragment == null) return
        //手动插入
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment)
            .commit()
    }

    override fun initListener() {
    }

    /**
     * Passes the image string and the fallback resource to ViewUtils.intoImageDefault for the
     * title's ivTitle view.
     */
    fun setTitleImage(iconEduHeadlineTitle: String, defaultIcon: Int) {
        val titleView = findViewById<TitleView>(R.id.common_title_view)
        ViewUtils.intoImageDefault(iconEduHeadlineTitle, titleView.ivTitle, defaultIcon)
    }

    fun getRightTextView(): TextView {
        return findViewById<TitleView>(R.id.common_title_view).findViewById(R.id.tv_right)
    }


    companion object {
        /**
         * Each android.util.Pair becomes a String extra; when two pairs share a key, the later
         * value wins.
         */
        fun <T> startForJava(context: Context, title: String, fClass: Class<T>, vararg pair: Pair<String, String> = arrayOf()) {
            LogCatUtil.DLog("AssembleFragmentActivity", fClass.simpleName)
            val intent = Intent(context, AssembleFragmentActivity::class.java)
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
         * String values use putString, and other Serializable values such as Int use
         * putSerializable. Any other value type is skipped without error.
         */
        inline fun <reified T : Fragment> start(context: Context, title: String, vararg pair: kotlin.Pair<String, Any> = arrayOf()) {
            LogCatUtil.DLog("AssembleFragmentActivity", T::class.java.simpleName)
            val intent = Intent(context, AssembleFragmentActivity::class.java)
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
