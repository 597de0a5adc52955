/*
 * Binds album groups. Each row shows a time header and a nested 3-column grid driven by
 * ImageViewAdapter over the group's photos. The adapter registers itself as every grid's
 * OnselectPhoto, so selections from all rows collect in one shared photoIdList, which is passed to
 * OnPickPhotoCallback after each change. Tapping a photo opens ClassPhotoImageActivity with the
 * group's URLs and ids and a per-position map of photos created by other users.
 * selectPhoto(boolean) stores its flag and rebinds every row.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.AlbumeBean;
import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.fragment.main.company.bean.DeleteBean;
import com.cyvano.aries.utils.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CompanyAlbumAdapter extends BaseQuickAdapter<AlbumeBean, BaseViewHolder> implements ImageViewAdapter.OnselectPhoto {
    private Context context;
    private boolean mIsLiveCompa = false;
    private boolean titleColored = false;
    OnPickPhotoCallback mOnPickPhotoCallback;
    private boolean isSlectPhoto;

    public void setTitleColor(boolean b) {
        titleColored = b;
    }

    public void setIsLiveCompa(boolean bb) {
        mIsLiveCompa = bb;
    }


    public void selectPhoto(boolean b) {
        this.isSlectPhoto = b;
        notifyDataSetChanged();

    }

    private boolean skipDel = true;

    /**
     * Shared across all rows; it outlives rebinds because only selection callbacks change it.
     */
    private List<DeleteBean> photoIdList = new ArrayList<>();//已选项的id集合

    public CompanyAlbumAdapter(List<AlbumeBean> data, Context context) {
        super(R.layout.adapter_company_album, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumeBean item) {
        helper.setText(R.id.time, item.time);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and inner adapter are created on every bind, so a recycled row gets
        // a fresh grid for its group.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));//创建布局管理
        // Passing this routes photo selection events to selectPhoto(boolean, DeleteBean).
        ImageViewAdapter mImageAdapter = new ImageViewAdapter(item.list, context, this);
        mImageAdapter.setIsLiveCompa(mIsLiveCompa);
        recyclerView.setAdapter(mImageAdapter);//设置Adapter
        ArrayList<String> picList = new ArrayList<String>();
        ArrayList<String> picIdList = new ArrayList<String>();
        HashMap<Integer, Boolean> deleteMap = new HashMap<Integer, Boolean>();

        // A null list returns after the grid is attached. The click listener and the title
        // background are then skipped for that row.
        if (item.list == null) {
            return;
        }
        for (int i = 0; i < item.list.size(); i++) {
            AlbumeBean.AlbumeBeanItem imageInfo = item.list.get(i);
            // True marks a photo created by someone other than the current user. For example, uid
            // "7" with creators "7" and "9" gives {0:false, 1:true}.
            deleteMap.put(i, !UserManager.getInstance().getUid().equals(imageInfo.create_uid));
            picList.add(imageInfo.url);
            picIdList.add(imageInfo.id);
        }

        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position-based, so it relies on picList and picIdList being filled in item.list
                // order.
                ViewData data = ClickUtil.getRecyclerViewBitmap(position, recyclerView);
                ClassPhotoImageActivity.startImagePagerActivity(context, picList, position, deleteMap, false, data, picIdList);

            }
        });
        // Applied on every bind while titleColored is true.
        if (titleColored) {
            helper.getView(R.id.time).setBackgroundColor(Color.parseColor("#EFF1F6"));
        }


    }


    @Override
    public void selectPhoto(boolean b, DeleteBean id) {
        // Adding does not check for duplicates. Removal drops every entry with a matching id, so
        // [a, b, a] becomes [b] after deselecting a.
        if (b) {
            photoIdList.add(id);
        } else {
            Iterator<DeleteBean> iterator = photoIdList.iterator();//移除已取消选中的图片
            while (iterator.hasNext()) {
                if (iterator.next().id.equals(id.id)) {
                    iterator.remove();
                }
            }

        }
        // The callback receives the shared list instance itself after each add or remove.
        mOnPickPhotoCallback.PickPhoto(photoIdList);
    }

    public void setSkipDel(boolean skipDel) {
        this.skipDel = skipDel;
    }

    public interface OnPickPhotoCallback {
        void PickPhoto(List<DeleteBean> ids);
    }

    public void setOnPickPhotoCallback(OnPickPhotoCallback mOnPickPhotoCallback) {
        this.mOnPickPhotoCallback = mOnPickPhotoCallback;
    }

    /**
     * Returns the same list instance that selections keep changing.
     */
    public List<DeleteBean> getPhtotoList() {
        return photoIdList;
    }
}
