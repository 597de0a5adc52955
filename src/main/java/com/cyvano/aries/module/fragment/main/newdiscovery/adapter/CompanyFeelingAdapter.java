/*
 * Shows one company learning reflection per row: the author's avatar and name, the company name
 * set on the adapter, the reflection text, and the course and chapter it came from. Tapping the
 * avatar opens that author's home page by uid.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.CompanyPerceptionList;
import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class CompanyFeelingAdapter extends BaseQuickAdapter<CompanyPerceptionList.CompanyPerceptionBean, BaseViewHolder> {
    /**
     * Shared by every row. Set it before the list binds, because a later change only shows once
     * rows bind again.
     */
    private String companyName;

    public CompanyFeelingAdapter(int layoutResId) {
        super(layoutResId);

    }

    public void setCompanyName(String companyName){
        this.companyName = companyName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyPerceptionList.CompanyPerceptionBean item) {

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);

        ViewUtils.intoUserIv(item.userAvator,ivAvatar);

        helper.setText(com.lantalio.share.R.id.tv_name, item.userName);
        helper.setText(R.id.tv_post, companyName);
        helper.setText(com.necer.R.id.tv_content,item.perceptionDesc);
        // The course name is wrapped as 来自 《name》, so a course "Sales" shows 来自 《Sales》.
        helper.setText(com.dordenex.college.R.id.tv_course_name,"来自 "+"《"+item.courseName+"》");
        // Chapter number and title are joined with a space, so 3 and "Intro" give "3 Intro".
        helper.setText(R.id.tv_chapter,item.chapterSort+" "+item.chapterTitle);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AManager.getInstance().startUserHomePage(mContext, item.uid);
            }
        });

    }


}
