/*
 * Lists a class's study groups with a sticky title above the list that names the group of the
 * first visible row and its member count. refreshData creates the presenter on first use and
 * requests the groups for the class id taken from the arguments. The load callback fills the list
 * and rebinds the title. The scroll listener slides the title up as the next group's row reaches
 * it, and rebinds it when the first visible row changes. When the list is empty, the empty view's
 * text, margin and create link depend on whether the user is class president.
 */
package com.cyvano.aries.module.classes.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.ui.BaseListFragment;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.adapter.ClassStudyTeamAdapter;
import com.cyvano.aries.module.classes.bean.ClassTeamBean;
import com.cyvano.aries.module.classes.mvp.AbstractClassContract;
import com.cyvano.aries.module.classes.mvp.ClassContract;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.view.StudyTeamStickyTitleView;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

public class ClassStudyTeamFragment extends BaseListFragment<ClassTeamBean.ClassTeamItem> {

    private TextView noticeTv;
    private TextView createTv;
    private View createIv;
    private ClassContract.IPresenter mPresenter;

    @Override
    protected BaseQuickAdapter<ClassTeamBean.ClassTeamItem, ? extends BaseViewHolder> createAdapter() {
        return new ClassStudyTeamAdapter(R.layout.adapter_class_study_team_item);
    }

    @Override
    public void refreshData() {
        // The presenter is built on the first refresh and reused afterwards.
        if (mPresenter == null) {
            initPresenter();
        }
        // Without a class id no request is made, and the list is filled with no data.
        if(!StringUtils.isEmpty(classId)) {
            mPresenter.getClassGroupList(classId);
        } else{
            fillLoadData(null);
        }
    }

    private void initPresenter() {
        mPresenter = new ClassPresenter(new AbstractClassContract() {
            @Override
            public void onGetClassGroupList(BaseEntity<ClassTeamBean> classTeamBean, String error) {
                // Only a SUCCESS status fills the list, and only when a payload is present. Any
                // other status or a null response goes to the error state, and a null payload goes
                // to the empty state.
                if (classTeamBean != null && "SUCCESS".equals(classTeamBean.status)) {
                    ClassTeamBean rt = classTeamBean.getRt();
                    if (rt != null) {
                        List<ClassTeamBean.ClassTeamItem> groupList = rt.groupList;
                        fillLoadData(groupList);
                        // The first visible row may keep its position, so the title is bound again here.
                        mCurrentPosition = -1;
                        // The title is rebound from the first visible row after the new data is
                        // in. A position outside the data, such as NO_POSITION for an empty list,
                        // leaves the title untouched and mCurrentPosition at -1.
                        int position = linearLayoutManager.findFirstVisibleItemPosition();
                        if (position >= 0 && position < mAdapter.getData().size()) {
                            mCurrentPosition = position;
                            // Clear any upward offset left from scrolling, since the title now
                            // names the top row.
                            mHeadView.setY(0);
                            ClassTeamBean.ClassTeamItem item = mAdapter.getData().get(position);
                            mHeadView.setTextData(item.groupName, item.groupMembers.size());
                        }
                    } else {
                        fillLoadData(null);
                    }
                } else {
                    loadDataError();
                }
            }
        });
    }

    private boolean isClassPresident;
    private String classId;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // The arguments come from newInstance; isClassPresident defaults to false.
        classId = bundle.getString("classId");
        isClassPresident = bundle.getBoolean("isClassPresident",false);
        // These views live in the empty view, not the list, and updateEmptyView configures them
        // below.
        noticeTv = mEmptyView.findViewById(R.id.tv_timetable_empty_notice);
        createTv = mEmptyView.findViewById(R.id.tv_timetable_create);
        createIv = mEmptyView.findViewById(R.id.iv_timetable_more);
        createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an HTML page titled with the study team string; the link is passed inside
                // the share_info extra.
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                DiscoveryShareDailyParams shareDailyParams = new DiscoveryShareDailyParams();
                shareDailyParams.shareLink = "http://m.app.example/globalSdk/h5Share?modelName=learn&h5Name=groupManag";
                shareDailyParams.shareTitle = getString(R.string.class_study_team);
                intent.putExtra("share_info", shareDailyParams);
                startActivity(intent);
            }
        });

        // The sticky title and the layout manager are stored here for the scroll listener and the
        // load callback.
        mHeadView = mContentView.findViewById(R.id.title_study_team);
        linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        updateEmptyView(isClassPresident);
    }

    /**
     * The initial -1 equals RecyclerView's NO_POSITION. A data lookup only happens for a position
     * inside the data list. The first visible row of a non-empty list always differs and binds the title.
     */
    private int mCurrentPosition = -1;
    private LinearLayoutManager linearLayoutManager;
    private StudyTeamStickyTitleView mHeadView;
    /**
     * Height of the sticky title, measured on each scroll state change; it stays 0 until the first
     * such change.
     */
    private int headHeight;

    @Override
    public void initListener() {
        super.initListener();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取吸顶标题的高度
                headHeight = mHeadView.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks at the row after the one the title names, which is the next group's row.
                // With headHeight 60 and that row's top at 20, setY(-40) makes the title's bottom
                // meet the row's top. Once the row's top is below 60, the title sits at 0.
                View itemView = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                // The next row may not be laid out, for example at the end of the list; then the
                // offset is left alone.
                if (itemView != null) {
                    if (itemView.getTop() <= headHeight) {
                        mHeadView.setY(-(headHeight - itemView.getTop()));
                    } else {
                        mHeadView.setY(0);
                    }
                }
                //获取正在展示的第一条在数据在集合中的位置
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // When the first visible row changes to a valid data index, the title is rebound
                // to it and moved back to 0.
                if (mCurrentPosition != position && position >= 0 && position < mAdapter.getData().size()) {
                    mCurrentPosition = position;
                    mHeadView.setY(0);
                    ClassTeamBean.ClassTeamItem item = mAdapter.getData().get(mCurrentPosition);
                    mHeadView.setTextData(item.groupName, item.groupMembers.size());
                }
            }
        });
    }

    private void updateEmptyView(boolean isPresident) {
        // The margins are written into the notice's existing layout params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        // Presidents get a one-line notice, the presenter text and margin, and the create text and
        // arrow. Other users get a two-line notice, the student margin and no create controls.
        if (isPresident) {
            noticeTv.setMaxLines(1);
            noticeTv.setText(R.string.non_team_presenter);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.timetable_empty_margin_top), 0, 0);
            createTv.setText(R.string.click_create_team);
            createTv.setVisibility(View.VISIBLE);
            createIv.setVisibility(View.VISIBLE);
        } else {
            noticeTv.setMaxLines(2);
            noticeTv.setText(R.string.non_team_student);
            params.setMargins(0, (int) getResources().getDimension(R.dimen.timetable_empty_margin_top_student), 0, 0);
            createTv.setVisibility(View.GONE);
            createIv.setVisibility(View.GONE);
        }
    }

    public static Fragment newInstance(String classId, boolean isClassPresident){
        ClassStudyTeamFragment studyTeamFragment = new ClassStudyTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classId",classId);
        bundle.putBoolean("isClassPresident",isClassPresident);
        studyTeamFragment.setArguments(bundle);
        return studyTeamFragment;
    }

    @Override
    public int doGetLayoutResId() {
        // This layout must contain the title_study_team view that initView looks up.
        return R.layout.fragment_study_team;
    }

}
