/*
 * Binds article beans into item_stu_study_report rows: the image is loaded into the head view with
 * the horizontal loader, and the title and introduction fill the name and description texts. No
 * click handling is added in this adapter.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class StuStudyReportAdapter extends BaseQuickAdapter<CommonArticleBean.DailyBoutique, BaseViewHolder> {

    public StuStudyReportAdapter() {
        super(R.layout.item_stu_study_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonArticleBean.DailyBoutique item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        ViewUtils.intoListIvHorizontal(item.img,imageView);
        helper.setText(R.id.tv_name, item.title);
        helper.setText(R.id.tv_desc, item.introduction);
    }
}
