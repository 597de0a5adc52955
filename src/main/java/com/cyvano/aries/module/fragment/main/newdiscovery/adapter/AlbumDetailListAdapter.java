/*
 * Lists photo albums grouped by creation time, each row showing its time label above a nested
 * three-column grid of that group's photos. Each bind builds a fresh AlbumPhotoItemAdapter for the
 * row's records, plus a parallel list of their URLs. Tapping a photo passes that list, the tapped
 * position and view data from the grid to ClassPhotoImageActivity's image pager.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.decoration.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.utils.ClickUtil;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

public class AlbumDetailListAdapter extends BaseQuickAdapter<SymbioClassroomPhotoList,BaseViewHolder> {
    public AlbumDetailListAdapter() {
        super(R.layout.adapter_company_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbioClassroomPhotoList item) {
        helper.setText(R.id.time,item.createTimeStr);
          // The nested RecyclerView is reused across rows, so its layout manager and adapter are
          // reset on every bind.
          RecyclerView mRecyclerView = helper.getView(R.id.recyclerView);
          mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
          mRecyclerView.setFocusable(false);
          // Decorations accumulate on a recycled view; the count check keeps the 3dp spacing from
          // being added again on each rebind.
          if (mRecyclerView.getItemDecorationCount() == 0) {
              mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(3), 0));
          }
        AlbumPhotoItemAdapter albumPhotoItemAdapter = new AlbumPhotoItemAdapter();
        albumPhotoItemAdapter.setNewData(item.records);
          mRecyclerView.setAdapter(albumPhotoItemAdapter);
        // URLs are collected in record order so the grid position indexes the same photo in the
        // pager.
        ArrayList<String> imgs = new ArrayList<>();
        for (SymbioClassroomPhotoList.SymbioClassroomPhoto img : item.records) {
            imgs.add(img.url);
        }
        albumPhotoItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Captures view data for the tapped cell of this row's grid so the pager can open
                // from that image.
                ViewData viewData = ClickUtil.getRecyclerViewBitmap(
                        position,
                        mRecyclerView);
                ClassPhotoImageActivity.startImagePagerActivity(mContext,imgs,position,true,viewData);

            }
        });
    }
}
