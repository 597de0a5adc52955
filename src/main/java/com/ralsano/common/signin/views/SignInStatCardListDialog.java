/*
 * Presents a list of sign-in statistics cards in a full-height panel on the left edge of the
 * screen. The constructor stores the ids and flag that each card needs. setData later builds a
 * SignInCardAdapter from them and fills the list and the count header.
 */
package com.ralsano.common.signin.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsano.common.signin.R;
import com.ralsano.common.signin.adapter.SignInCardAdapter;
import com.ralsano.common.signin.bean.CheckStatisticsBean;

import java.util.List;

public class SignInStatCardListDialog extends Dialog {

    private LinearLayout close_layout;
    private SignInCardAdapter adapter;
    private Context mContext;
    private ListView listview;
    private TextView sign_in_stat_count;
    private String mUuid;
    private String mGroupId;
    /**
     * Passed through the adapter to the cards unchanged.
     */
    private boolean isFromGroupChat;

    public SignInStatCardListDialog(Context context, String uuid, String groupId, boolean isFromGroupChat) {
        super(context, R.style.LeftShowDialog);
        this.setContentView(R.layout.signin_stat_list_dialog);
        mContext = context;
        mUuid = uuid;
        mGroupId = groupId;
        this.isFromGroupChat = isFromGroupChat;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Width wraps the content while height fills the parent; with LEFT gravity this forms a
        // side panel, which a touch outside it closes.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.LEFT);
        initView();
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.listview);
        sign_in_stat_count = (TextView) findViewById(R.id.sign_in_stat_count);
        close_layout = (LinearLayout) findViewById(R.id.close_layout);
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<CheckStatisticsBean.RtBean.CheckStatCard> dataList) {
        adapter = new SignInCardAdapter(mContext, dataList, mUuid, mGroupId, isFromGroupChat);
        // A null or empty list leaves the count text and any earlier adapter untouched; the new
        // adapter is built but not attached. With three entries the header reads 共有3次签到.
        if (null != dataList && dataList.size() > 0) {
            sign_in_stat_count.setText("共有" + dataList.size() + "次签到");
            listview.setAdapter(adapter);
        }
    }

}
