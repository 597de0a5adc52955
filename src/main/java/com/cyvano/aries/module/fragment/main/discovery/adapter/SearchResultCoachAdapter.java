/*
 * Renders coach search hits with keyword highlighting on the name, identity and description, a
 * follow toggle and an optional homepage link. The follow button calls focusUser, which posts to
 * focusOnCoach. On a SUCCESS status the callback rewrites searchCriteriaMsg2 on the list item and
 * calls notifyItemChanged, so convert redraws the button from that field. searchCriteriaMsg2 equal
 * to 1 means followed, and searchCriteria7 equal to 1 enables the homepage arrow, title and
 * click-through.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.edupage.api.EduHomeApi;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.TreeMap;

public class SearchResultCoachAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    public SearchResultCoachAdapter(String keyWord) {
        super(R.layout.item_search_coach_list);
        this.keyWord = keyWord;
    }

    private String keyWord;

    @Override
    protected void convert(final BaseViewHolder helper, final SearchResultListData.SearchResultBean item) {
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.iv_cover));
        // The name, identity and description each go through setHighLightText, which shares one
        // keyword and one highlight color.
        setHighLightText(((TextView) helper.getView(R.id.tv_author_name)), item.name);


        setHighLightText(((TextView) helper.getView(R.id.tv_identity)), item.searchCriteria4);
        setHighLightText(((TextView) helper.getView(R.id.tv_desc)), item.searchCriteria1);

        // Only the string 1 counts as followed; 2, null or any other value shows the unfollowed
        // label and color.
        if ("1".equals(item.searchCriteriaMsg2)) {
            ((TextView) helper.getView(R.id.tv_focus)).setText("已关注");
            ((TextView) helper.getView(R.id.tv_focus)).setBackgroundResource(R.drawable.bg_radius12_cccccc);
        } else {
            ((TextView) helper.getView(R.id.tv_focus)).setText("关注");
            ((TextView) helper.getView(R.id.tv_focus)).setBackgroundResource(R.drawable.bg_radius12_ffa421);
        }

        helper.getView(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注教练
                if ("1".equals(item.searchCriteriaMsg2)) {
                    // Reads the position at click time, so it reflects the row's current place in
                    // the list. The type sent is 2 to unfollow a followed coach and 1 otherwise.
                    focusUser(helper.getLayoutPosition(), item.searchCriteria6, 2);
                } else {
                    focusUser(helper.getLayoutPosition(), item.searchCriteria6, 1);
                }
            }
        });

        // The homepage arrow and title appear together only when searchCriteria7 is 1. The row
        // click below checks the same flag, so rows without a homepage ignore taps.
        if ("1".equals(item.searchCriteria7)) {
            helper.getView(R.id.iv_triangle).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_homepage_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_triangle).setVisibility(View.GONE);
            helper.getView(R.id.tv_homepage_title).setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转教练个人主页
                if ("1".equals(item.searchCriteria7)) {
                    mContext.startActivity(HtmlActivity.createIntent(mContext, item.url, item.name));
                }
            }
        });

    }

    /**
     * Uses the same prefix, colored match and suffix split as the other adapters, but showStr
     * simply stays strContent when the keyword is empty or index is -1. For Coach Li with keyword
     * li, index is 6 and the result is Coach followed by a colored Li.
     */
    private void setHighLightText(TextView textView, String strContent) {
        String showStr = strContent;
        int index = strContent.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase()); //不区分大小写
        if (!TextUtils.isEmpty(keyWord)) {
            if (index > 0) {
                showStr = strContent.substring(0, index) + "<font color='#fda12e'>" + strContent.substring(index, index + keyWord.length()) + "</font>" + strContent.substring(index + keyWord.length());
            } else if (index == 0) {
                showStr = "<font color='#fda12e'>" + strContent.substring(index, index + keyWord.length()) + "</font>" + strContent.substring(index + keyWord.length());
            }
        }
        textView.setText(Html.fromHtml(showStr));
    }

    /**
     * Builds request params, kept in key order by a TreeMap, from the current user's uid and
     * company id, the target's userId and the action type, and sends them asynchronously. focusPoi
     * is the adapter position captured at click and is used later to find the item to update.
     */
    private void focusUser(final int focusPoi, String userId, final int type) {
        TreeMap params = new TreeMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("companyId", UserManager.getInstance().getCompanyId());
        params.put("byConcernUid", userId); //被关注人id
        params.put("type", type + ""); //1关注 2取消关注
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                .create(EduHomeApi.class)
                .focusOnCoach(params), new PureJsonSubscriber<BaseEntity<Object>>() {
            @Override
            public void onSuccess(BaseEntity<Object> data) {
                //关注成功
                if (data != null && "SUCCESS".equals(data.status)) {
                    if (type == 1) { //关注
                        // Writing the same field that convert reads makes the redraw triggered
                        // below show the new follow state.
                        getData().get(focusPoi).searchCriteriaMsg2 = "1";
                    } else {
                        getData().get(focusPoi).searchCriteriaMsg2 = "2";
                    }
                    notifyItemChanged(focusPoi);
                }
            }

            @Override
            public void onError(String emsg) {

            }
        });
    }

}
