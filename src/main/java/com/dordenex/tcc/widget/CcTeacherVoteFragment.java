/*
 * Shows a dialog with two tabbed vote-list pages and a button that opens the vote creation screen
 * for the current class group and user. Public insert, update and delete calls go to the fragment
 * on the first page, and only when that fragment exists. An EventBus subscription lets other code
 * switch the pager to the second page. The subscription is registered when the view is created and
 * removed when the view is destroyed.
 */
package com.dordenex.tcc.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.chat.activity.CcCreateVoteActivity;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.common.base.ui.CommonFragmentPagerAdapter2;
import com.aries.common.manager.UserManager;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.classtools.CcTeacherPublishVoteListFragment;
import com.dordenex.tcc.widget.classtools.CcTeacherUnPublishVoteListFragment;
import com.lantalio.common.util.base.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CcTeacherVoteFragment extends BaseToolsDialogFragment {
    private ViewPager2 viewPager2;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cc_teacher_vote, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each view lifetime registers once; the
        // default EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected float getHeight() {
        return 0.9f;
    }

    @Override
    protected int getWidth() {
        // Fixed width of 380dp, converted to pixels for the screen density.
        return ConvertUtils.dp2px(380);
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        viewPager2 = view.findViewById(R.id.viewpager);

        List<Class<? extends Fragment>> fragments = new ArrayList<>();
        fragments.add(CcTeacherPublishVoteListFragment.class);
        fragments.add(CcTeacherUnPublishVoteListFragment.class);

        commonFragmentPagerAdapter2 = new CommonFragmentPagerAdapter2(this);
        commonFragmentPagerAdapter2.setFragments(fragments);
        // With two pages the limit is 1, so the hidden page is still created and kept. This lets
        // findCcTeacherPublishVoteListFragment reach the first page while the second is on screen.
        viewPager2.setOffscreenPageLimit(fragments.size() - 1);
        viewPager2.setAdapter(commonFragmentPagerAdapter2);
        // Position 0 gets the first label and every other position the second. attach() syncs tab
        // selection and pager swipes in both directions.
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText((position == 0) ? "\u5df2\u53d1\u5e03" : "\u672a\u53d1\u5e03")).attach();

        view.findViewById(R.id.tv_do_vote).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CcCreateVoteActivity.class);
            // Group id, user id and user name go to the creation screen as extras under these
            // keys.
            intent.putExtra("groupIds", CloudClassManager.Companion.getGroupId());
            intent.putExtra("uuid", UserManager.getInstance().getUid());
            intent.putExtra("user_name", UserManager.getInstance().getUserName());

            getActivity().startActivity(intent);
        });
    }

    /**
     * Created in initView. findCcTeacherPublishVoteListFragment dereferences it, so the vote
     * methods need initView to have run.
     */
    private CommonFragmentPagerAdapter2 commonFragmentPagerAdapter2;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only this one message is acted on; null events, null messages and other messages are
        // ignored. Index 1 is the second page.
        if (event != null && event.getMessage() != null) {
            if ("vote_list_tab_show_pre_vote".equals(event.getMessage())) {
                viewPager2.setCurrentItem(1);
            }
        }
    }

    public void insertVoteItem(VotesDetailsBean votesDetailsBean) {
        CcTeacherPublishVoteListFragment ccTeacherPublishVoteListFragment = findCcTeacherPublishVoteListFragment();
        if (ccTeacherPublishVoteListFragment == null) {
            return;
        }
        ccTeacherPublishVoteListFragment.insertVoteItem(votesDetailsBean);
        // Moves to the first page so the newly inserted vote is visible.
        viewPager2.setCurrentItem(0);
    }

    public void updateVoteItem(VotesDetailsBean votesDetailsBean) {
        CcTeacherPublishVoteListFragment ccTeacherPublishVoteListFragment = findCcTeacherPublishVoteListFragment();
        if (ccTeacherPublishVoteListFragment == null) {
            return;
        }
        ccTeacherPublishVoteListFragment.updateVoteItem(votesDetailsBean);
    }

    public void deleteVoteItem(VotesDetailsBean votesDetailsBean) {
        CcTeacherPublishVoteListFragment ccTeacherPublishVoteListFragment = findCcTeacherPublishVoteListFragment();
        if (ccTeacherPublishVoteListFragment == null) {
            return;
        }
        ccTeacherPublishVoteListFragment.deleteVoteItem(votesDetailsBean);
    }

    // ViewPager2 tags its fragments as "f" + item id
    private CcTeacherPublishVoteListFragment findCcTeacherPublishVoteListFragment() {
        // Returns null when the first page is not created yet or holds another fragment type.
        // Callers then drop the change without notice.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentByTag("f" + commonFragmentPagerAdapter2.getItemId(0));
        if (fragment instanceof CcTeacherPublishVoteListFragment) {
            return (CcTeacherPublishVoteListFragment) fragment;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
    }

}
