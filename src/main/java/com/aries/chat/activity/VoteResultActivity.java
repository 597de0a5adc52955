/*
 * Shows one group vote's details, lets the current user cast a vote when the server allows it, and
 * shows per-option results, voter lists and non-voter counts afterwards. Control starts in
 * onCreate, which reads the intent extras and then fetches the vote details. Each response
 * rebuilds the header and one row per option in options_container and wires the row clicks. When
 * the user has already voted, two more requests fill the voter data for the detail pager and the
 * non-voter line. Rows are matched to options by child index, and the visibility of each row's
 * checked_icon is the selection that requestDoVote submits.
 */
package com.aries.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.aries.chat.R;
import com.aries.chat.adapter.DetailOptionVotersAdapter;
import com.aries.chat.adapter.OneViewPagerAdapter;
import com.aries.chat.adapter.ScaleTransformer;
import com.aries.chat.adapter.VoteImgAdapter;
import com.aries.chat.message.provider.VoteStateMessage;
import com.aries.chat.model.OptionVotersBean;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.UnVotersBean;
import com.aries.chat.model.VoteNumBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.chat.service.ChatApi;
import com.aries.chat.view.MeasureGridView;
import com.aries.chat.view.VoteProgressView;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ScreenUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class VoteResultActivity extends CommonBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last vote-details response. getTakeVoteParam reads its options by index, so it must hold the
     * same list that built the rows in options_container.
     */
    private VotesDetailsBean voteOption;
    private String mVoteId = "";
    private String mGroupId = "";
    /**
     * Starts as the "uuid" intent extra and is replaced by the creator's uid whenever a details
     * response carries a creator. sendVoteMessage uses it as the second recipient.
     */
    private String mVoteUid = "";

    private LayoutInflater mInflater;
    private LinearLayout options_container;
    private RelativeLayout mVoteTitleLayout;
    private TextView vote_title_text;
    private TextView mVoteContent;
    private TextView tvDeleteTip;
    private TextView mTvNovotePeople;
    private RelativeLayout right_text;
    private TextView mTypeName;
    private TextView mTvDoVote;

    private SwipeRefreshLayout refreshLayout;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_vote_result_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run first: initView starts the details request, and that request sends
        // mGroupId and mVoteId. The row building that follows also needs mInflater.
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void initData() {
        // getStringExtra yields null for a missing extra, so the "" defaults only hold until this
        // runs.
        mVoteId = getIntent().getStringExtra("voteid");
        mGroupId = getIntent().getStringExtra("groupIds");
        mVoteUid = getIntent().getStringExtra("uuid");
        // Shared inflater for the option rows and the result cards in the detail dialog.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVoteContent = (TextView) findViewById(R.id.vote_content);
        mTvNovotePeople = (TextView) findViewById(R.id.tv_novote_people);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        right_text = (RelativeLayout) findViewById(R.id.right_img);
        mVoteTitleLayout = (RelativeLayout) findViewById(R.id.vote_title_layout);
        options_container = (LinearLayout) findViewById(R.id.options_container);
        vote_title_text = (TextView) findViewById(R.id.vote_title_text);
        tvDeleteTip = (TextView) findViewById(R.id.tv_delete_tip);
        mTvDoVote = (TextView) findViewById(R.id.tv_do_vote);
        mHorPhotoContainer = (MeasureGridView) findViewById(R.id.gr_photo_container);
        // A pull to refresh reruns the same details request. The response handler stops the
        // spinner on both paths.
        refreshLayout.setOnRefreshListener(this);
        right_text.setOnClickListener(this);
        // The first load happens as soon as the views are bound. The screen stays mostly hidden
        // until perfromMainUi makes sections visible.
        requestVoteDetails();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onRefresh() {
        requestVoteDetails();
    }

    /**
     * Sends uid, groupId and voteId in a TreeMap, so the parameters are in key order. On success
     * it rebuilds the UI from the response. When the user can no longer vote, it also starts the
     * follow-up requests, which run asynchronously and independently of each other.
     */
    private void requestVoteDetails() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupId);
        map.put("voteId", mVoteId);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestVoteDetails(map),
                new PureJsonSubscriber<BaseEntity<VotesDetailsBean>>() {
                    @Override
                    public void onSuccess(final BaseEntity<VotesDetailsBean> data) {
                        // A response without a body goes to onError, which only stops the refresh
                        // spinner and leaves the previous UI in place.
                        if (data.getRt() != null) {
                            refreshLayout.setRefreshing(false);
                            if (data.getRt().creator != null) {
                                mVoteUid = data.getRt().creator.uid;
                            }
                            // perfromMainUi does not read voteOption. Storing the response right
                            // after it is enough, because getTakeVoteParam only runs later on a
                            // button click.
                            perfromMainUi(data.getRt());
                            // Follow-up data is loaded only when the user cannot vote and the vote
                            // is not deleted. Option voters are always loaded in that case.
                            // Non-voter statistics are skipped only when the vote is anonymous and
                            // the user cannot delete it.
                            voteOption = data.getRt();
                            //是否已经投票
                            if (!data.getRt().canVote && data.getRt().isDeleted != 1) {
                                //查询详情
                                requestOptionVoters();
                                //是否是匿名
                                if (data.getRt().isAnoymous != 1 || data.getRt().canDeleted) {
                                    //查询未投票人数等
                                    requestNoVotePeople();
                                }
                            }
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * For a deleted vote, shows only the delete tip and closes the screen when its animation ends.
     * The early return keeps the header and options hidden. Otherwise it reveals the header, shows
     * the delete menu and vote button by permission, and builds the option rows and images.
     */
    public void perfromMainUi(VotesDetailsBean vo) {
        if (vo.isDeleted == 1) {
            tvDeleteTip.setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.delete_view_trans);
            tvDeleteTip.setAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    finish();
                }
            });
            return;
        }
        mVoteTitleLayout.setVisibility(View.VISIBLE);
        //权限判断
        if (vo.canDeleted) {
            right_text.setVisibility(View.VISIBLE);
        }
        // While voting is possible, the vote button is shown and the refresh area gets a 55dp
        // bottom margin, so the list ends above the button instead of under it.
        if (vo.canVote) {
            mTvDoVote.setOnClickListener(this);
            mTvDoVote.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams voteInsLayoutParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
            voteInsLayoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 55));
            refreshLayout.setLayoutParams(voteInsLayoutParams);
        }
        // This view is looked up here rather than in initView and is assigned again on every
        // refresh.
        mTypeName = (TextView) findViewById(R.id.tip_type);
        mTypeName.setVisibility(View.VISIBLE);
        options_container.setVisibility(View.VISIBLE);
        vote_title_text.setText(vo.title);
        mVoteContent.setText(vo.content);

        initOptionItems(vo);
        // Type 2 votes carry images and a text body per option. For other types the image grid
        // keeps its layout visibility.
        if (vo.type == 2) {
            addPicItems(vo.imgs);
        }
        mTypeName.setText(vo.checkTypeName);
        // checkType 1 means multiple choice. Only onChooseOptionItemClicked reads this, at click
        // time, so setting it after the rows are built is enough.
        bMultiChoose = vo.checkType == 1;
    }

    private MeasureGridView mHorPhotoContainer;

    /**
     * A null or empty list hides the grid, so a refresh that drops the images also removes the old
     * ones.
     */
    private void addPicItems(final List<String> imgs) {

        // 将集合数据显示到界面上
        if (imgs == null || imgs.isEmpty()) {
            mHorPhotoContainer.setVisibility(View.GONE);
            return;
        }
        mHorPhotoContainer.setVisibility(View.VISIBLE);
        VoteImgAdapter adapter = new VoteImgAdapter(imgs, VoteResultActivity.this);
        mHorPhotoContainer.setAdapter(adapter);
    }

    private boolean bMultiChoose;

    /**
     * Rebuilds every row from scratch, so a refresh never duplicates rows. Row i always belongs to
     * options.get(i), and the click binding, selection and getTakeVoteParam all depend on that.
     * Any exception is caught and printed, which can leave the container partly filled and the
     * clicks unbound.
     */
    private void initOptionItems(VotesDetailsBean data) {
        try {
            options_container.removeAllViews();
            for (int i = 0; i < data.options.size(); i++) {
                // Inflated without a parent, so the row's size comes from the params below: 65dp
                // high with a 15dp gap above each row.
                View view = mInflater.inflate(R.layout.vote_option_checked_item, null);
                TextView tv_people_num = (TextView) view.findViewById(R.id.tv_people_num);
                ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
                ImageView checked_icon = (ImageView) view.findViewById(R.id.checked_icon);
                LinearLayout.LayoutParams X_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getApplicationContext(), 65f));
                X_params.topMargin = ScreenUtils.dip2px(getApplicationContext(), 15f);
                options_container.addView(view, X_params);
                TextView option_letter = (TextView) view.findViewById(R.id.option_letter);
                option_letter.setText(data.options.get(i).title);
                option_letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                RelativeLayout.LayoutParams option_letter_params = (RelativeLayout.LayoutParams) option_letter.getLayoutParams();
                option_letter_params.addRule(RelativeLayout.CENTER_VERTICAL);
                //文本选项
                TextView option_text = (TextView) view.findViewById(R.id.option_text);
                VoteProgressView vote_pb = (VoteProgressView) view.findViewById(R.id.vote_pb);
                // The progress view starts visible and is then adjusted. A votable type 1 row
                // hides it with an empty zero value. A votable type 2 row swaps it for the
                // option's text.
                vote_pb.setViewVisible(View.VISIBLE);
                if (data.canVote) {
                    if (data.type == 1) {
                        vote_pb.setViewVisible(View.INVISIBLE);
                        vote_pb.setUp(0, "", true);
                    } else if (data.type == 2) {
                        option_text.setVisibility(View.VISIBLE);
                        vote_pb.setVisibility(View.GONE);
                        option_text.setText(data.options.get(i).content);
                    }
                } else {
                    //投票过的背景
                    if (data.options.get(i).userChecked) {
                        // Marks the option this user picked. Rows the user did not pick keep the
                        // layout's icon visibility.
                        checked_icon.setVisibility(View.VISIBLE);
                        checked_icon.setImageResource(R.drawable.vote_icon_option_student_selected);
                    }
                    // Results mode fills the bar with the option's percentage and shows its raw
                    // vote count as the label.
                    vote_pb.setUp(data.options.get(i).voteCountPercent, "" + data.options.get(i).voteCount, false);
                    if (data.type == 2) {
                        option_text.setVisibility(View.VISIBLE);
                        option_text.setText(data.options.get(i).content);
                        // Anonymous votes hide counts and the detail arrow from anyone who cannot
                        // delete the vote. Those rows still open the detail dialog when tapped.
                        if (data.isAnoymous == 1 && !data.canDeleted) {
                            vote_pb.setVisibility(View.GONE);
                            tv_people_num.setVisibility(View.GONE);
                            img_arrow.setVisibility(View.GONE);
                        } else {
                            vote_pb.setRigthViewVisible(View.INVISIBLE);
                            tv_people_num.setVisibility(View.VISIBLE);
                            img_arrow.setVisibility(View.VISIBLE);

                            // The count gets a different unit suffix for multiple choice
                            // (checkType 1) than for single choice.
                            tv_people_num.setText(data.options.get(i).voteCount + (data.checkType == 1 ? "票" : "人"));
                        }
                    }
                }
            }
            // Cached for the single-choice loop, which clears every row but the tapped one.
            optionsSize = data.options.size();
            bindOptionItemsClickAction(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int optionsSize;

    /**
     * Votable rows toggle selection on every tap with no throttling. Result rows open the detail
     * dialog, with repeat taps within one second dropped. Each binding captures its index in
     * tempI, so row i always acts on option i.
     */
    private void bindOptionItemsClickAction(final VotesDetailsBean data) {
        if (data.canVote) {
            for (int i = 0; i < data.options.size(); i++) {
                final int tempI = i;
                RxView.clicks(options_container.getChildAt(i))
                        .subscribe(new io.reactivex.functions.Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The child is looked up again at click time, so the view passed
                                // is the one currently at that index.
                                onChooseOptionItemClicked(tempI, options_container.getChildAt(tempI));
                            }
                        });
            }
        } else {
            for (int i = 0; i < data.options.size(); i++) {
                final int tempI = i;
                RxView.clicks(options_container.getChildAt(i)).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                        .subscribe(new io.reactivex.functions.Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onResultOptionItemClicked(tempI);
                            }
                        });
            }
        }

    }

    private void onResultOptionItemClicked(final int postion) {
        //弹出详情dialog
        showDetailDialog(postion);
    }

    /**
     * Selection state is only the visibility of each row's checked_icon. In multiple choice a tap
     * flips the tapped row. In single choice every row is rewritten: with 3 options and a tap on
     * index 1, rows 0 and 2 are cleared and row 1 is checked, so at most one stays selected.
     */
    private void onChooseOptionItemClicked(int postion, View view) {
        //选择投票项
        ImageView checked_icon = (ImageView) view.findViewById(R.id.checked_icon);
        if (bMultiChoose) {
            //多选
            if (checked_icon.getVisibility() == View.VISIBLE) {//状态切换
                // Passing false for both flags hides the icon, which removes the row from
                // getTakeVoteParam's result.
                setOptionItemChecked(postion, false, false);
            } else {
                setOptionItemChecked(postion, true, true);
            }

        } else {
            //单选
            for (int i = 0; i < optionsSize; i++) {
                if (i == postion) {
                    setOptionItemChecked(i, true, true);
                } else {
                    setOptionItemChecked(i, false, false);
                }
            }
        }

    }


    /**
     * When checked, the letter and text turn green and the icon shows, with the selected image if
     * isCorrect and the wrong image if not. When unchecked, the text goes back to the default
     * color and the icon stays only if isCorrect. Callers here pass (true, true) or (false,
     * false), so selection and icon visibility always move together.
     */
    private void setOptionItemChecked(int i, boolean isChecked, boolean isCorrect) {
        View view = options_container.getChildAt(i);
        TextView option_letter = (TextView) view.findViewById(R.id.option_letter);
        TextView option_text = (TextView) view.findViewById(R.id.option_text);
        ImageView checked_icon = (ImageView) view.findViewById(R.id.checked_icon);
        if (isChecked) {
            checked_icon.setVisibility(View.VISIBLE);
            option_letter.setTextColor(getResources().getColor(R.color.color_03C37D));
            option_text.setTextColor(getResources().getColor(R.color.color_03C37D));
            if (isCorrect) {
                checked_icon.setImageResource(R.mipmap.vote_icon_option_student_selected);
            } else {
                checked_icon.setImageResource(R.mipmap.vote_icon_option_selected_wrong);
            }
        } else {
            //如果是选择了，背景变回来
            //设置文本颜色
            option_letter.setTextColor(getResources().getColor(R.color.color_333333));
            option_text.setTextColor(getResources().getColor(R.color.color_333333));
            if (isCorrect) {
                checked_icon.setVisibility(View.VISIBLE);
                checked_icon.setImageResource(R.mipmap.vote_icon_option_student_selected);
            } else {
                checked_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Per-option voter lists from requestOptionVoters. They stay null until that asynchronous call
     * succeeds, so an early tap on a result row does nothing.
     */
    private OptionVotersBean mVotersListBean;
    private Dialog detailDialog;
    private TextView page_text;
    private ViewPager mViewpager;
    /**
     * One card view per entry in mVotersListBean.list, reused across dialog openings and shared
     * with the pager adapter.
     */
    private ArrayList<View> mViewsList;

    /**
     * Opens a full-screen dialog with a paging carousel of one card per option, starting on the
     * tapped option. It needs mVotersListBean and returns silently without it. A new Dialog
     * replaces the field on every call.
     */
    private void showDetailDialog(int index) {
        //弹出详情dialog
        if (mVotersListBean == null || mVotersListBean.list == null) {
            return;
        }
        detailDialog = new Dialog(this);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches do not close this dialog. Only the close image dismisses it, with taps
        // throttled to one per second.
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.setContentView(R.layout.vote_result_detail_dialog);
        WindowManager.LayoutParams layoutParams = detailDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        detailDialog.getWindow().setAttributes(layoutParams);
        detailDialog.getWindow().setWindowAnimations(R.style.DialogAlphaIn);
        detailDialog.show();
        page_text = (TextView) detailDialog.findViewById(R.id.page_text);
        ImageView close_img = (ImageView) detailDialog.findViewById(R.id.close_img);
        RxView.clicks(close_img).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        detailDialog.dismiss();
                    }
                });
        // Must come before the adapter is set, because it fills mViewsList, which the adapter
        // receives.
        initResultDialogViews();
        mViewpager = (ViewPager) detailDialog.findViewById(R.id.viewpager);
        mViewpager.setOffscreenPageLimit(2); //同时缓存2页面
        //设置page之间的距离
        mViewpager.setPageMargin(DisplayUtil.dip2px(getApplicationContext(), -5));
        //透视切换_画廊效果
        mViewpager.setPageTransformer(false, new ScaleTransformer());
        mViewpager.setAdapter(new OneViewPagerAdapter(mViewsList));
        mViewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        mViewpager.setCurrentItem(index);
        // setCurrentItem on a freshly set adapter reports onPageSelected only when the index
        // differs from the current one. With index 0 nothing is reported, so this call fills the
        // first visible card directly. Cards are filled only when selected, so cached neighbours
        // show the bare template until the user swipes to them.
        setViewPagerPage(index, mVotersListBean.list);


    }

    /**
     * Only the delete menu and the vote button register this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_img) {
            showMoreDialog();
        } else if (id == R.id.tv_do_vote) {
            requestDoVote();
        }
    }

    /**
     * Clears the shared list so that reopening the dialog does not add cards. Each card gets a
     * plain colored header drawable.
     */
    private void initResultDialogViews() {
        if (mViewsList == null) {
            mViewsList = new ArrayList<>();
        }
        mViewsList.clear();
        for (int i = 0; i < mVotersListBean.list.size(); i++) {
            View view = mInflater.inflate(R.layout.vote_detail_card_layout, null);
            mViewsList.add(view);
            RelativeLayout head_layout = (RelativeLayout) view.findViewById(R.id.head_layout);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.color_66D8BB));
            head_layout.setBackgroundDrawable(gradientDrawable);
        }
    }

    /**
     * Fills the card at index from the matching voter entry. An index outside mViewsList is
     * ignored. The counter shows a 1-based position, for example index 2 of 5 entries gives "3/5".
     * A null voter list counts as 0 people and shows the empty text. A new adapter is set on each
     * selection, so revisiting a card rebuilds its list.
     */
    private void setViewPagerPage(int index, List<OptionVotersBean.OptionLists> VoterList) {
        try {
            if (index < 0 || index > mViewsList.size() - 1) {
                return;
            }
            OptionVotersBean.OptionLists vo = VoterList.get(index);
            if (page_text != null) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(index + 1);
                buffer.append("/");
                buffer.append(VoterList.size());//allpage
                page_text.setText(buffer.toString());
            }
            View view = mViewsList.get(index);
            RelativeLayout head_layout = (RelativeLayout) view.findViewById(R.id.head_layout);
            TextView letter_text = (TextView) view.findViewById(R.id.letter_text);
            TextView person_text = (TextView) view.findViewById(R.id.person_text);
            ListView listview = (ListView) view.findViewById(R.id.listview);
            TextView tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);

            letter_text.setText(vo.title + "选项");
            person_text.setText("(" + (vo.voters == null ? 0 : vo.voters.size()) + " 人)");
            if (vo.voters == null || vo.voters.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                DetailOptionVotersAdapter adapter = new DetailOptionVotersAdapter(this, vo.voters);
                listview.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            try {
                if (mVotersListBean == null || mVotersListBean.list == null) {
                    return;
                }
                setViewPagerPage(i, mVotersListBean.list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Shows a bottom sheet with delete and cancel actions. Both are throttled to one tap per
     * second, and a touch outside closes it.
     */
    private void showMoreDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final Dialog moreDialog = new Dialog(this);
        moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setContentView(R.layout.vote_vote_result_more_dialog);
        WindowManager.LayoutParams layoutParams = moreDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        moreDialog.getWindow().setAttributes(layoutParams);
        moreDialog.getWindow().setWindowAnimations(R.style.DialogBottom);
        moreDialog.show();
        TextView delete_text = (TextView) moreDialog.findViewById(R.id.delete_text);
        TextView cancel_text = (TextView) moreDialog.findViewById(R.id.cancel_text);
        RxView.clicks(delete_text).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onDialogDeleteClicked(moreDialog);
                    }
                });

        RxView.clicks(cancel_text).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        moreDialog.dismiss();
                    }
                });

    }

    /**
     * Closes the sheet first, then asks the server to delete the vote. Only result code 0 shows a
     * toast and closes the screen. Every other outcome ends in an empty onError, so the user sees
     * no feedback.
     */
    public void onDialogDeleteClicked(Dialog moreDialog) {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupId);
        map.put("voteId", mVoteId);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).deleteVote(map),
                new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(final BaseEntity<SucessBean> data) {
                        if (data.getRt() != null && data.getRt().code == 0) {
                            Toast.makeText(VoteResultActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {

                    }
                });
    }

    /**
     * Submits the selected option ids as one comma-separated string. With nothing selected it only
     * shows a toast and sends no request. getTakeVoteParam is evaluated twice, and each call reads
     * the rows' current icon state.
     */
    public void requestDoVote() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupId);
        map.put("voteId", mVoteId);
        if (!TextUtils.isEmpty(getTakeVoteParam())) {
            map.put("optionIds", getTakeVoteParam());
            AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestDoVote(map),
                    new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                        @Override
                        public void onSuccess(final BaseEntity<SucessBean> data) {
                            // Code 0 is a successful vote. Codes 1, 3 and 4 show the server's
                            // message and close the screen. Anything else reaches the empty
                            // onError and nothing visible happens.
                            if (data.getRt() != null && data.getRt().code == 0) {
                                Toast.makeText(VoteResultActivity.this, "投票成功", Toast.LENGTH_SHORT).show();
                                //发送消息

                                sendVoteMessage();
                                // Reopens this same screen for the vote without the "uuid" extra.
                                // The new instance reloads the details, where canVote is now
                                // expected to be false, so it shows results. It then takes the
                                // creator uid from that response.
                                Intent intent = new Intent();
                                intent.putExtra("voteid", mVoteId);
                                intent.putExtra("groupIds", mGroupId);
                                intent.setClass(VoteResultActivity.this, VoteResultActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (data.getRt() != null && (data.getRt().code == 1 || data.getRt().code == 3 || data.getRt().code == 4)) {
                                Toast.makeText(VoteResultActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                onError(data == null ? "null" : data.msg);
                            }
                        }

                        @Override
                        public void onError(String emsg) {

                        }

                    });
        } else {
            Toast.makeText(this, "投票选项不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a VoteStateMessage into the group that only the current user and the vote creator
     * receive. The name in the message is the user name, unless it is empty or contains '*'. In
     * that case it is "zs" plus the first six characters of the uid, which requires a uid of at
     * least six characters. The push text uses the raw user name from the string resource. All
     * send callbacks are empty, so a failure is not reported.
     */
    public void sendVoteMessage() {
        String userId = UserManager.getInstance().getUid();
        String username = UserManager.getInstance().getUserName();
        VoteStateMessage vote_notification =
                new VoteStateMessage(mVoteId, TextUtils.isEmpty(username) || username.contains("*") ? "zs" + userId.substring(0, 6) : username);
        SpannableString spannableString = new SpannableString(getString(R.string.chat_vote_someone_vote, UserManager.getInstance().getUserName()));
        RongIM.getInstance().sendDirectionalMessage(Conversation.ConversationType.GROUP, mGroupId, vote_notification,
                new String[]{UserManager.getInstance().getUid(), mVoteUid}, spannableString.toString(), null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * Only stores the result. Nothing is redrawn, so the data takes effect the next time a result
     * row opens the detail dialog. Failures are ignored.
     */
    public void requestOptionVoters() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupId);
        map.put("voteId", mVoteId);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestOptionVoters(map),
                new PureJsonSubscriber<BaseEntity<OptionVotersBean>>() {
                    @Override
                    public void onSuccess(final BaseEntity<OptionVotersBean> data) {
                        if (data.getRt() != null) {
                            mVotersListBean = data.getRt();
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {

                    }
                });
    }

    /**
     * Loads the vote's group statistics and shows the non-voter line from them. Failures are
     * ignored and leave the line hidden.
     */
    public void requestNoVotePeople() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupId);
        map.put("voteId", mVoteId);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestGroupStatistics(map),
                new PureJsonSubscriber<BaseEntity<VoteNumBean>>() {
                    @Override
                    public void onSuccess(final BaseEntity<VoteNumBean> data) {
                        if (data.getRt() != null) {
                            setNoVotePeopleNum(data.getRt());
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {

                    }
                });
    }


    /**
     * Asks for non-voters as a single page of up to 1000 records, starting at page 0, and shows
     * them in a dialog.
     */
    public void requestUnvoters() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupId);
        map.put("voteId", mVoteId);
        map.put("pageSize", "1000");
        map.put("pageNum", "0");
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestUnvoters(map)
                , new PureJsonSubscriber<BaseEntity<UnVotersBean>>() {
                    @Override
                    public void onSuccess(final BaseEntity<UnVotersBean> data) {
                        if (data.getRt() != null) {

                            perfromUnvotersDialog(data.getRt());

                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {

                    }
                });
    }

    Dialog UnvotersDialog;

    /**
     * Shows non-voters in a full-screen dialog that only its throttled close image dismisses. The
     * records are wrapped by convertList so the voter adapter used by the detail cards can show
     * them. An empty list shows the no_data text over the empty list view.
     */
    private void perfromUnvotersDialog(UnVotersBean rt) {
        UnvotersDialog = new Dialog(this);
        UnvotersDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        UnvotersDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        UnvotersDialog.setCanceledOnTouchOutside(false);
        UnvotersDialog.setContentView(R.layout.chat_vote_detail_unvoters_layout);
        WindowManager.LayoutParams layoutParams = UnvotersDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        UnvotersDialog.getWindow().setAttributes(layoutParams);
        UnvotersDialog.getWindow().setWindowAnimations(R.style.DialogAlphaIn);
        UnvotersDialog.show();
        TextView no_data = (TextView) UnvotersDialog.findViewById(R.id.no_data);
        ImageView close_img = (ImageView) UnvotersDialog.findViewById(R.id.close_img);
        ListView listview = (ListView) UnvotersDialog.findViewById(R.id.listview);
        TextView person_text = (TextView) UnvotersDialog.findViewById(R.id.person_text);
        person_text.setText("(" + rt.records.size() + " 人)");
        RxView.clicks(close_img).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UnvotersDialog.dismiss();
                    }
                });
        DetailOptionVotersAdapter adapter = new DetailOptionVotersAdapter(this, convertList(rt.records));
        listview.setAdapter(adapter);
        if (rt.records.size() == 0) {
            no_data.setVisibility(View.VISIBLE);
        } else {
            no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each UserInfo in a new Voters object with only the user set, keeping the order. An
     * empty input gives an empty list.
     */
    public List<OptionVotersBean.Voters> convertList(List<OptionVotersBean.UserInfo> userInfos) {
        List<OptionVotersBean.Voters> lists = new ArrayList<OptionVotersBean.Voters>();
        for (int i = 0; i < userInfos.size(); i++) {
            OptionVotersBean.Voters voters = new OptionVotersBean.Voters();
            voters.user = userInfos.get(i);
            lists.add(voters);
        }
        return lists;
    }

    /**
     * With zero non-voters it shows the plain text and ignores taps. Otherwise it formats the
     * count into the text and colors and underlines just the count. A tap anywhere on the TextView
     * opens the non-voter list, because the span's own onClick is empty.
     */
    public void setNoVotePeopleNum(final VoteNumBean rt) {
        mTvNovotePeople.setVisibility(View.VISIBLE);
        SpannableString spanString;
        if (rt.unvoteCount == 0) {
            spanString = new SpannableString(getString(R.string.chat_vote_details_novote2));
        } else {
            spanString = new SpannableString(getString(R.string.chat_vote_details_novote, rt.unvoteCount));
            spanString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {


                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.common_right_text_color_true));
                    ds.setUnderlineText(true);
                }
            }, spanString.length() - 6 - ("" + rt.unvoteCount).length(), spanString.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvNovotePeople.setText(spanString);
        mTvNovotePeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rt.unvoteCount == 0) {
                    return;
                }
                requestUnvoters();
            }
        });
    }

    /**
     * Builds the option ids of every row whose checked_icon is visible, joined by commas in row
     * order. With rows 0 and 2 selected and ids a and c, it returns "a,c". It needs
     * voteOption.options and the rows to have the same order and count. With nothing selected it
     * returns "".
     */
    private String getTakeVoteParam() {
        StringBuffer buffer = new StringBuffer();
        int pos = 0;
        for (int i = 0; i < voteOption.options.size(); i++) {
            VotesDetailsBean.Options options = voteOption.options.get(i);
            ImageView imageView = (ImageView) options_container.getChildAt(i).findViewById(R.id.checked_icon);
            if (imageView.getVisibility() == View.VISIBLE) {
                if (pos > 0) {
                    buffer.append(",");
                }
                buffer.append(options.id);
                pos++;
            }
        }
        return buffer.toString();
    }
}
