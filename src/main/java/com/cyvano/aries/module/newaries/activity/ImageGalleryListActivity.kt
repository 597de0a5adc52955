/*
 * Shows the selectable bag cover images in a three-column grid and opens a full-screen image pager
 * on tap. The base list activity drives loading through refreshData, and the whole list arrives in
 * one request, since the first page size is Int.MAX_VALUE and loadMoreData does nothing. The pager
 * receives every picture URL held by the adapter together with the tapped position.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.base.ui.CommBaseListFragment.ListConfig
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity
import com.cyvano.aries.module.newaries.adapter.schoolbag.GalleryPhotoItemAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.ImgeGalleryListData
import com.cyvano.aries.module.newaries.databean.ImgeGalleryListData.ImgeGalleryBean
import com.cyvano.aries.utils.ClickUtil
import com.lantalio.net.netr.bean.BaseEntity

import org.xutils.common.util.DensityUtil

/**
 * 图片画廊列表
 */
class ImageGalleryListActivity : CommBaseListActivity<ImgeGalleryBean, GalleryPhotoItemAdapter>() {
    companion object {
        //打开图片列表
        fun creatIntent(context: Context): Intent {
            // Returns a plain intent with no extras, since nothing in this screen reads intent
            // arguments.
            return Intent(context, ImageGalleryListActivity::class.java)
        }
    }

    val mPresenter: SchoolBagPresenter by lazy {
        SchoolBagPresenter()
    }

    override fun createAdapter(): GalleryPhotoItemAdapter {
        return GalleryPhotoItemAdapter()
    }

    override fun configListFragment(): ListConfig? {
        // Empty and error states are shown inside the adapter, and the maximal first page size
        // expects all images in a single page.
        return ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setFirstPageSize(Int.MAX_VALUE)
            .create()
    }

    override fun initCustomView() {
        mRecyclerView.layoutManager = GridLayoutManager(this@ImageGalleryListActivity, 3)
        mRecyclerView.isFocusable = false
        // Adding the spacing only when no decoration exists keeps the gaps from stacking if this
        // runs again on the same RecyclerView.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(
                SpacesItemDecoration(DensityUtil.dip2px(3f), 0)
            )
        }
        mTitleView.setTitle("更换书包封面")
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position -> // 查看大图
                val location =
                    ClickUtil.getRecyclerViewBitmap(position, this@ImageGalleryListActivity.mRecyclerView)
                ClassPhotoImageActivity.startImagePagerActivity(
                    this@ImageGalleryListActivity,
                    imageStringArray,
                    position,
                    true,
                    location
                )
            }

    }

    /**
     * 获取图片地址列表
     */

    val imageStringArray: ArrayList<String?>
        get() {
            // Rebuilt from the adapter data on each read, and null pictures are kept so that index
            // i still matches grid position i.
            val imagesList = ArrayList<String?>()
            for (bean in mAdapter.data) {
                imagesList.add(bean.picture)
            }
            return imagesList
        }


    override fun refreshData() {
        // Always restarts at page 1 because the whole list is one page.
        currPageNum = 1
        mPresenter.getSchoolBagHeadImgList(object : OnResultListener<ImgeGalleryListData> {
            override fun onResult(entity: BaseEntity<ImgeGalleryListData>?) {
                // SUCCESS fills the list and TOAST shows the server message, both only when rt is
                // non-null; any other status, a null entity or a null rt changes nothing.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    fillLoadData(entity.rt.bagImg)
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(
                        this@ImageGalleryListActivity, entity.message, Toast.LENGTH_SHORT
                    )
                }
            }
        })
    }

    /**
     * Left empty because every image already arrives in the first page.
     */
    override fun loadMoreData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mPresenter) {
            // Releases the presenter when the screen is destroyed.
            mPresenter.destroy()
        }
    }
}
