/*
 * Shows each study group as a card with its name, member count and a nested vertical list of
 * members built by MyAdapter. Member rows show name and avatar, and a tap on the avatar opens that
 * user's home page.
 */
package com.cyvano.aries.module.classes.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.ClassTeamBean;

import java.util.Collections;
import java.util.List;

public class ClassStudyTeamAdapter extends BaseQuickAdapter<ClassTeamBean.ClassTeamItem, BaseViewHolder> {

    public ClassStudyTeamAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeamBean.ClassTeamItem item) {
        List<ClassTeamBean.ClassTeamItem.TeamInfo> data = item.groupMembers;
        RecyclerView rvStudent = helper.getView(R.id.rv_student);
        rvStudent.setFocusable(false);
        // An empty group hides both the count and the member list.
        if (data.size() > 0) {
            helper.setVisible(R.id.tv_team_num, true);
            helper.setText(R.id.tv_team_num, data.size() + "人");
            // Sorts the bean's own member list in place, by TeamInfo's natural order, before the
            // nested adapter gets it.
            Collections.sort(data);
            // A new layout manager and adapter are made on every bind, so a recycled card never
            // shows the members of the group it held before.
            rvStudent.setLayoutManager(new LinearLayoutManager(mContext));
            MyAdapter adapter = new MyAdapter(R.layout.adapter_item_class_team, data);
            rvStudent.setAdapter(adapter);
            rvStudent.setVisibility(View.VISIBLE);
        } else {
            helper.setVisible(R.id.tv_team_num, false);
            rvStudent.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_team_name, item.groupName);

    }

    public static class MyAdapter extends BaseQuickAdapter<ClassTeamBean.ClassTeamItem.TeamInfo, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ClassTeamBean.ClassTeamItem.TeamInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ClassTeamBean.ClassTeamItem.TeamInfo item) {
            // The name id comes from the share module's R, while the avatar id comes from this
            // module's R.
            helper.setText(com.lantalio.share.R.id.tv_name, item.userName);
            ImageView ivHeader = helper.getView(R.id.iv_avatar);
            ivHeader.setOnClickListener(v -> AManager.getInstance().startUserHomePage(mContext, item.userId));
            ViewUtils.intoUserIv(item.userAvatar, ivHeader);
        }
    }

}
