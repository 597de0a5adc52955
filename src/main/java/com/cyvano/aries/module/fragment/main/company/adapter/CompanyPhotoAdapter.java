/*
 * Lists albums as rows with a thumbnail, the album name and its picture count. A tap opens
 * CompanyAlbumAndVideoActivity with the album id, the album name and the classId given at
 * construction. The thumbnail URL is derived from frontCover by inserting "_s2" before its
 * extension.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.AlbumeBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.CompanyAlbumAndVideoActivity;

import java.util.List;

/**
 * 图集列表
 */
public class CompanyPhotoAdapter extends BaseQuickAdapter<AlbumeBean.AlbumeBeanItem, BaseViewHolder> {

    private Context context;
    private String classId;

    public CompanyPhotoAdapter(List<AlbumeBean.AlbumeBeanItem> data, Context context, String classId) {
        super(R.layout.adapter_company_photo_item, data);
        this.context = context;
        this.classId = classId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumeBean.AlbumeBeanItem item) {
        // With an empty or null cover no image load starts, and the view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(item.frontCover)) {
            // Builds the thumbnail URL by inserting "_s2" before the last extension: "a/b.jpg"
            // becomes "a/b_s2.jpg"; without an extension after the last '/', "_s2" goes at the end.
            int i = item.frontCover.lastIndexOf(".");
            // When there is no dot at all, both lastIndexOf calls can be -1, so i moves to the
            // end. A dot only in a directory, as in "a.b/c", sits at 1 before the '/' at 3, which
            // gives "a.b/c_s2".
            if (i <= item.frontCover.lastIndexOf("/")) {
                i = item.frontCover.length();
            }
            String substring = item.frontCover.substring(i, item.frontCover.length());
            ImageView iv = helper.getView(R.id.img_course_cover);
            ViewUtils.intoListIv(item.frontCover.substring(0, i) + "_s2" + substring, iv);
        }
        helper.setText(R.id.tv_course_name, item.name);
        // The picture count is followed by a fixed unit character.
        helper.setText(R.id.tv_time_people, item.resourceCount + "张");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The album screen is started from the context passed at construction, with ids
                // read from the tapped item.
                Intent intent = new Intent(context, CompanyAlbumAndVideoActivity.class);
                intent.putExtra("albumId", item.album_id);
                intent.putExtra("albumName", item.name);
                intent.putExtra("classId", classId);
                context.startActivity(intent);
            }
        });
    }
}
