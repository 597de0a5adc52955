/*
 * Binds live sessions into the shared course item layout. Each cell shows the title, the anchor
 * name, the start time and the cover, plus a status area that shows either a live indicator or a
 * preview label. A tap starts the live screen through LiveUtil with the item id, a flag for ended
 * sessions and the companyId set through setCompanyId. sectionId is stored at construction.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.live.LiveBean;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.util.LiveUtil;

import java.util.Date;
import java.util.List;

public class CommonLiveCourseAdapter  extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public Context context;

    private String companyId;

    private int sectionId;

    public CommonLiveCourseAdapter(Context context, List<LiveBean> data,int sectionId) {
        super(R.layout.common_course_item, data);
        this.context=context;
        this.sectionId =sectionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveBean item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.anchorMame);
        helper.setVisible(R.id.tv_location, true);
        // item.time is read as milliseconds since the epoch by the Date constructor.
        Date start = new Date(item.time);
        helper.setText(R.id.tv_location, DateUtils.generateDayTimeNoPrefix(start));

        helper.setVisible(R.id.yugao, true);
        helper.setVisible(R.id.rl_living_status, false);
        TextView yugao = helper.getView(R.id.yugao);
        // On the first bind of this view, the label's layout text is saved in its tag. Later binds
        // restore it from there because status 2 overwrites the text and holders are recycled.
        if (yugao.getTag() == null) {
            yugao.setTag(yugao.getText());
        }
        // Status 1 shows the live indicator and hides the label. Status 2 keeps the label with the
        // ended text. Any other status restores the saved original text.
        if (item.status == 1) {
            helper.setVisible(R.id.rl_living_status, true);
            helper.setVisible(R.id.yugao, false);
        }else if (item.status == 2){
            helper.setText(R.id.yugao, "直播已结束");
        } else {
            yugao.setText((CharSequence) yugao.getTag());
        }

        ImageView cover=helper.getView(R.id.iv_logo);
        ViewUtils.intoListIv(item.cover, cover);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context and passes item.status == 2 as a boolean for an
                // ended session.
                LiveUtil.getInstance().startLiveActivty(v.getContext()
                        , item.id, item.status == 2, false, companyId,"-1");
            }
        });
    }

    public void setCompanyId(String companyId){
        this.companyId = companyId;
    }
}
