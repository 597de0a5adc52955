/*
 * Builds a two-page pager of vote lists for one group from the launching intent, and sends the
 * filter popup, the create button and bus messages to the pages or to vote creation. initData
 * reads groupIds and uuid, gives one set of arguments to both page fragments, wires the tabs and
 * may open vote creation at once. The two fragment fields keep the same instances for the
 * activity's life, so refreshLists and the pager act on the same pages.
 */
package com.aries.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aries.chat.R;
import com.aries.chat.adapter.TypeFragmentAdapter;
import com.aries.chat.view.CreateVoteDialog;
import com.aries.chat.view.VoteListPopup;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.chat.utils.VoteConstantKey;
import com.aries.common.manager.UserManager;
import com.google.android.material.tabs.TabLayout;
import com.lantalio.common.util.base.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 群投票列表：已发布（VoteListFragment）与未发布（PreparePublishListFragment）两页，
 * 右上角筛选全部/我创建的，底部按钮发起投票。
 * isVoteType 1 进入时弹出发起投票的选择框，2 直接进入自定义投票。
 * 投票页发布后通知本页关闭，存为草稿后通知本页切到未发布。
 */
public class VoteListTabActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * The order matches the fragment list built in initData, so index 0 is the published page and
     * 1 the unpublished one, which onVoteListEvent relies on.
     */
    private static final String[] TITLES = {"已发布", "未发布"};

    private ImageView backImg;
    private TextView titleText;
    private TextView rightText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private VoteListPopup voteListPopup;
    private TextView tvCreateVote;

    private String mGroupId;
    private String mUuid;
    private VoteListFragment voteListFragment;
    private PreparePublishListFragment preparePublishListFragment;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_vote_list_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because initListener and initData use the views it looks up.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        backImg = $(R.id.back_img);
        titleText = $(R.id.title_text);
        rightText = $(R.id.right_text);
        tabLayout = $(R.id.tab_layout);
        viewPager = $(R.id.view_pager);
        voteListPopup = $(R.id.vote_list_popup);
        tvCreateVote = $(R.id.tv_create_vote);
        titleText.setText(R.string.chat_vote);
        // The filter popup starts hidden and is toggled by right_text in onClick.
        voteListPopup.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        backImg.setOnClickListener(this);
        rightText.setOnClickListener(this);
        tvCreateVote.setOnClickListener(this);
        // 全部 is type 1 and 本人创建 type 2, for both pages.
        voteListPopup.setOnPopupClickListener(new VoteListPopup.OnPopupClickListener() {
            @Override
            public void onAllChecked() {
                refreshLists(1);
            }

            @Override
            public void onICreateChecked() {
                refreshLists(2);
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupIds");
        mUuid = intent.getStringExtra("uuid");
        // Without a uuid extra the current user's id is used, so the dialog and the custom vote
        // screen still get a creator id.
        if (mUuid == null) {
            mUuid = UserManager.getInstance().getUid();
        }
        Bundle args = new Bundle();
        args.putString("groupIds", mGroupId);
        args.putString("group_manager_uuid", intent.getStringExtra("group_manager_uuid"));
        args.putString("user_name", UserManager.getInstance().getUserName());
        // A missing vote_create_no_save_type extra arrives here as -1.
        args.putInt("vote_create_no_save_type", intent.getIntExtra("vote_create_no_save_type", -1));

        voteListFragment = new VoteListFragment();
        // Each fragment gets its own copy of args, so changing one fragment's arguments does not
        // touch the other's.
        voteListFragment.setArguments(new Bundle(args));
        preparePublishListFragment = new PreparePublishListFragment();
        preparePublishListFragment.setArguments(new Bundle(args));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(voteListFragment);
        fragments.add(preparePublishListFragment);
        viewPager.setAdapter(new TypeFragmentAdapter(getSupportFragmentManager(), TITLES, fragments));
        // With a limit equal to the page count, both fragments stay created while the user
        // switches tabs, so refreshLists can also reach the page that is not shown.
        viewPager.setOffscreenPageLimit(TITLES.length);
        tabLayout.setupWithViewPager(viewPager);

        // 1 opens the choice dialog and 2 opens the custom vote screen; -1 or any other value
        // opens nothing.
        int isVoteType = intent.getIntExtra("isVoteType", -1);
        if (isVoteType == 1) {
            showCreateVoteDialog();
        } else if (isVoteType == 2) {
            startCustomVote();
        }
    }

    /**
     * type is 1 for all votes and 2 for the user's own. A page that is not attached yet is
     * skipped, because the pager may not have added it.
     */
    private void refreshLists(int type) {
        if (voteListFragment.isAdded()) {
            voteListFragment.setRefreshList(type);
        }
        if (preparePublishListFragment.isAdded()) {
            preparePublishListFragment.setRefreshList(type);
        }
    }

    private void showCreateVoteDialog() {
        CreateVoteDialog dialog = new CreateVoteDialog(this);
        dialog.setArguments(mGroupId, mUuid, UserManager.getInstance().getUserName());
        dialog.show();
    }

    /**
     * Passes the same group, creator id and user name that showCreateVoteDialog gives the dialog.
     */
    private void startCustomVote() {
        Intent intent = new Intent(this, CreateVoteActivity.class);
        intent.putExtra("groupIds", mGroupId);
        intent.putExtra("uuid", mUuid);
        intent.putExtra("user_name", UserManager.getInstance().getUserName());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.right_text) {
            // A visible popup is hidden; any other state shows it.
            voteListPopup.setVisibility(voteListPopup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tv_create_vote) {
            showCreateVoteDialog();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the pager can be changed here.
     * Messages other than the three keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteListEvent(MessageEvent event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        if (VoteConstantKey.VOTE_LIST_TAB_FINISH.equals(event.getMessage())) {
            finish();
        } else if (VoteConstantKey.VOTE_LIST_TAB_SHOW_PRE_VOTE.equals(event.getMessage())) {
            viewPager.setCurrentItem(1);
        } else if (VoteConstantKey.VOTE_LIST_TAB_SHOW_VOTE_LIST.equals(event.getMessage())) {
            viewPager.setCurrentItem(0);
        }
    }
}
