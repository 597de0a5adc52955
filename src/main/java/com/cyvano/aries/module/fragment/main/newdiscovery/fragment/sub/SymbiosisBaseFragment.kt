/*
 * Base for discovery list fragments. It builds one header view, attaches it to the list adapter,
 * and lets subclasses fill parts of that header by inflating ViewStubs on demand through
 * inflateView, which caches each result by stub id. It also holds a lazily created presenter for
 * the subclasses' requests and the pageNum cursor they page with. The presenter is released when
 * the view is destroyed.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.util.SparseArray
import android.view.View
import android.view.ViewStub

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.util.DensityUtil
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.api.SymbiosisPresenter

/**
 * 说明 ：发现共生模块 基类
 */
abstract class SymbiosisBaseFragment <V, A : BaseQuickAdapter<V, out BaseViewHolder>> : CommBaseListFragment<V, A>() {
    /**
     * Paging cursor that subclasses send with requests and overwrite from each response.
     */
    var pageNum = 0
    /**
     * Maps a ViewStub id to the view that stub inflated.
     */
    private val sparseArray = SparseArray<View>() //缓存的布局
    val mPresenter by lazy { SymbiosisPresenter() }
    /**
     * Created on first access and inflated without a parent. initView adds this same instance to
     * the adapter, and inflateView searches it; subclasses change its layout by overriding
     * getHeaderId.
     */
    val header by lazy { layoutInflater.inflate(getHeaderId(), null) }

    override fun initView() {
        val padding = DensityUtil.dip2px(12F)
        mAdapter?.addHeaderView(header)
        // Keeps the header visible while the empty view is shown.
        mAdapter?.setHeaderAndEmpty(true)
        mRecyclerView.addItemDecoration(SpaceTopItemDecoration(DensityUtil.dip2px(6f)))
        mRecyclerView.setPadding(padding, padding, padding, padding)
    }


    override fun setEmptyView(): Boolean {
        return true
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder().setShowProgressDialog(false).setShowEmptyErrorInAdapter(true).create()
    }

    open fun getHeaderId() = R.layout.header_discovery_coach

    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, so a second findViewById
     * for it would fail; the cache returns the first inflated view instead. layoutId must be the
     * id of a ViewStub inside header.
     */
    fun inflateView(@IdRes layoutId: Int): View {
        if (sparseArray.get(layoutId) != null) {
            return sparseArray.get(layoutId)
        }
        val view = header.findViewById<ViewStub>(layoutId).inflate()
        sparseArray.put(layoutId, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released together with the view whose header its callbacks update.
        mPresenter.destroy()
    }

}
