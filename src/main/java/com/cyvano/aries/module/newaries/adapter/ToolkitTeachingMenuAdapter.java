/*
 * Binds each teaching-tool menu entry to one row layout: its title, a remote icon loaded with
 * Glide over a placeholder picked from the entry's numeric code, and a click handler. A click
 * opens the entry's web page when it has one; only when h5Url is empty does the code choose a
 * native screen, and codes without a native target do nothing.
 */
package com.cyvano.aries.module.newaries.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.recommd.TeachingJobsBean;
import com.aries.common.manager.AManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.activity.CourseCommunityActivity;
import com.cyvano.aries.module.newaries.activity.titbits.TitbitsPublishListActivity;

/**
 * 教学工具
 */
public class ToolkitTeachingMenuAdapter extends BaseQuickAdapter<TeachingJobsBean.TeachingJobsBeanItem, BaseViewHolder> {

    public ToolkitTeachingMenuAdapter() {
        super(R.layout.item_toolkit_menu_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeachingJobsBean.TeachingJobsBeanItem item) {
        ImageView img = helper.getView(R.id.img);
        helper.setText(R.id.tv_title, item.moduleName);
        // The default icon stays as the placeholder for any code outside 1 to 8.
        int placeholder = R.mipmap.btn_edu_home_default_icon;
        switch (item.code) {
            case 1:
                placeholder = R.mipmap.toolkit_classroom;
                break;
            case 2:
                placeholder = R.mipmap.toolkit_studyplan;
                break;
            case 3:
                placeholder = R.mipmap.toolkit_peronal_work;
                break;
            case 4:
                placeholder = R.mipmap.toolkit_teamwork;
                break;
            case 5:
                placeholder = R.mipmap.toolkit_studyprogress;
                break;
            case 6:
                placeholder = R.mipmap.toolkit_classroom_teaching;
                break;
            case 7:
                placeholder = R.mipmap.toolkit_community;
                break;
            case 8:
                placeholder = R.mipmap.toolkit_trivia_publish;
                break;
        }
        // The icon URL loads asynchronously, and the code-specific placeholder is shown until the
        // image arrives.
        Glide.with(mContext).load(item.icon).placeholder(placeholder).into(img);
        // The listener is attached to the whole row and replaced on every bind, so a recycled row
        // always acts on the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不为空的时候走h5
                //如果没有h5地址
                if (!TextUtils.isEmpty(item.h5Url)) {
                    // The module name is passed as the page title. A non-empty h5Url takes
                    // priority over every code, including 1, 7 and 8.
                    AManager.getInstance().startHtmlActivity(mContext, item.h5Url, item.moduleName, false);
                } else {
                    // Only codes 1, 7 and 8 have native targets. Codes 2 to 6, or any other code
                    // with no h5Url, make the click a no-op.
                    if (item.code == 1) {
                        AManager.getInstance().startCourseGroupListActivity(mContext, item.moduleName, "", "", "", "", "", "", "1");
                    } else if (item.code == 7) {
                        // The module name is passed into the community screen's intent along with
                        // the true flag.
                        mContext.startActivity(CourseCommunityActivity.Companion.createIntent(mContext, true, item.moduleName));
                    } else if (item.code == 8) {
                        mContext.startActivity(new Intent(mContext, TitbitsPublishListActivity.class));
                    }
                }
            }
        });
    }
}
