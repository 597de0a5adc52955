/*
 * Bottom sheet that lists more plugins in a four-column grid and offers an edit mode for choosing
 * up to three of them. A ClassroomViewMode scoped to the host activity supplies expandPlugins,
 * which fills the adapter. The same view model receives the chosen ids, joined by commas, when the
 * complete button is tapped. transformView switches the footer controls, the adapter's edit state
 * and the click listener together. The adapter gets the external listener in initView and again
 * each time edit mode is left.
 */
package com.cyvano.aries.module.classroomcenter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.utils.visible

/*
* 更多插件
* */
class ClassroomPluginBottomFragment : BaseBottomSheetDialogFragment() {

    private var viewMode: ClassroomViewMode? = null
    private var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener? = null

    private var iv_settings: View? = null
    private var iv_ctrl: View? = null

    private var mAdapter: ClassRoomPluginAdapter? = null

    // ===> 底部编辑栏 <===
    private var tv_cancel: View? = null
    private var tv_prompt: View? = null

    private var tv_complete: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is fetched from the activity, so this sheet shares one instance with
        // anything else that uses the same activity.
        viewMode =
                ViewModelProviders.of(activity as FragmentActivity).get(ClassroomViewMode::class.java)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_bottom_classroom_plugin
    }

    override fun measureWrapHeight(): Boolean {
        return true
    }

    override fun initView(view: View?) {
        view?.background = resources.getDrawable(R.drawable.shape_white_radius_top_8)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        iv_settings = view?.findViewById(R.id.iv_settings)
        tv_cancel = view?.findViewById(R.id.tv_cancel)
        tv_prompt = view?.findViewById(R.id.tv_prompt)
        iv_ctrl = view?.findViewById(R.id.iv_ctrl)
        tv_complete = view?.findViewById<TextView>(R.id.tv_complete)

        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.addItemDecoration(
                SpacesItemDecoration(
                        0,
                        DensityUtil.dip2px(36F),
                        0
                )
        )

        mAdapter = ClassRoomPluginAdapter()
        // The listener is copied once here. A listener set later reaches the adapter only after
        // transformView(false) runs.
        mAdapter?.onItemClickListener = mOnItemClickListener

        recyclerView?.adapter = mAdapter

        iv_settings?.setOnClickListener {
            // 编辑模式
            transformView(true)
        }

        tv_cancel?.setOnClickListener {
            // 退出编辑模式
            transformView(false)
        }

        iv_ctrl?.setOnClickListener {
            dismiss()
        }

        tv_complete?.setOnClickListener {
            // Leaving edit mode calls startOrder(false), which does not clear hit_set, so the
            // selection is still there to join below. For example, tapping ids 7 and then 3 sends
            // "7,3". With nothing selected, it sends an empty string.
            transformView(false)
            mAdapter?.orderPlugin()
            // 刷新置顶插件数据
            viewMode?.replacePluginsByOrder(
                mAdapter?.hit_set?.joinToString(
                    ",",
                    transform = { it.toString() }) ?: ""
            )
        }
    }

    /* 切换视图 */
    private fun transformView(editMode: Boolean) {
        // INVISIBLE, unlike GONE, keeps the settings icon's space in the layout while editing.
        iv_settings?.visibility = if (editMode) View.INVISIBLE else View.VISIBLE
        tv_cancel?.visible(editMode)
        tv_prompt?.visible(editMode)
        tv_complete?.visible(editMode)

        mAdapter?.startOrder(editMode)
        if (editMode)
            // While editing, taps toggle the selection and do not reach the external listener.
            mAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                        view: View,
                        i: Int
                ) {
                    mAdapter?.hit(i)
                }
            }
        else mAdapter?.onItemClickListener = mOnItemClickListener

        // A full refresh is needed because the marker's visibility in every cell depends on
        // editMode.
        mAdapter?.notifyDataSetChanged()
    }

    override fun initData() {
        // The fragment is the lifecycle owner here, and each emission replaces the adapter's whole
        // list.
        viewMode?.expandPlugins?.observe(this, Observer {
            mAdapter?.setNewData(it)
        })
    }

    fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener?) {
        this.mOnItemClickListener = onItemClickListener
    }
}
