/*
 * Shows a screen for one of three content kinds, chosen by the intent's "type" extra: 1 is tasks,
 * 2 is notes and any other value is moments. The matching fragment is placed in a container.
 * initData reads the extras and opens a fragment transaction, and initView, which relies on
 * initData having run first, commits the fragment and calls requireHeadList. requireHeadList loads
 * the section's course list and gives the same list object to a horizontal header adapter and a
 * vertical drawer adapter, so their isSelect flags and order are shared. A tap in either list
 * selects one course and calls perfromBottomFG, which passes that course's ids to the active
 * fragment.
 */
package com.cyvano.aries.module.live.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class ComActivity extends BaseActivity {

    @BindView(R.id.headrecycleview)
    RecyclerView mHeadreCycleview;
    @BindView(R.id.fl_my_container)
    FrameLayout fl_fg_container;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.translantion_view)
    RelativeLayout mTranslantionView;
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.translantion_view_inner)
    RelativeLayout translantion_view_inner;
    @BindView(R.id.go_more)
    TextView go_more;
    @BindView(R.id.img_sort)
    ImageView img_sort;
    @BindView(R.id.iv_back_sort)
    ImageView iv_back_sort;
    /**
     * Vertical list inside the sliding drawer; it shows the same courses as the header strip.
     */
    @BindView(com.dordenex.college.R.id.recycler)
    RecyclerView recycler;

    /**
     * 1 selects tasks and 2 selects notes; -1, used when the extra is absent, and every other
     * value fall through to the moment branch.
     */
    int type;
    /**
     * Opened in initData and committed in initView; a transaction can be committed only once.
     */
    FragmentTransaction fragmentTransaction;
    private HeadViewAdapter mHeadViewAdapter;
    private HeadViewAdapter2 mHeadViewAdapter2;
    private LiveTaskFragment mLiveTaskFragment;
    private LiveNewNoteFragment mLiveNewNoteFragment;
    private LiveMomentFragment mLiveMomentFragment;
    private ClassPresenter mClassPresenter;
    private String mSectionId;
    /**
     * For tasks this may start empty and is then filled once from the course info request in
     * perfromBottomFG and reused afterwards.
     */
    private String mClassId;
    /**
     * True for the list's initial order; each sort tap flips it and passes it to the drawer
     * adapter.
     */
    boolean order = true;

    @Override
    protected void initListener() {
        go_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer by sliding the inner view up from the root height minus 180dp
                // to 0; for example, a 1800px root at density 3 starts at 1800 - 540 = 1260.
                commTransY(mTranslantionView, translantion_view_inner, View.VISIBLE, rootview.getHeight() - DisplayUtil.dip2px(ComActivity.this, 180), 0f);
            }
        });
        iv_back_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverses the opening slide; the outer view is hidden only once the animation
                // reaches the bottom offset.
                commTransY(mTranslantionView, translantion_view_inner, View.GONE, 0f, rootview.getHeight() - DisplayUtil.dip2px(ComActivity.this, 180));
            }
        });
        img_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until requireHeadList has built the adapters with at least one
                // course.
                if (mHeadViewAdapter2 != null && mHeadViewAdapter2.getData().size() > 0) {

                    // Reverses the list in place through the drawer adapter. Because the header
                    // adapter was given the same list object, the header strip reorders too, which
                    // is why both adapters are notified.
                    Collections.reverse(mHeadViewAdapter2.getData());
                    changeOrderView();
                    mHeadViewAdapter2.setboolean(order);
                    mHeadViewAdapter2.notifyDataSetChanged();
                    mHeadViewAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Flips order and shows sort1 while order is true and sort2 while it is false.
     */
    private void changeOrderView() {
        order = !order;
        if (order) {
            img_sort.setBackgroundResource(R.mipmap.sort1);
        } else {
            img_sort.setBackgroundResource(R.mipmap.sort2);
        }

    }


    /**
     * vObj is the container whose visibility changes; v is the view that moves. When opening, vObj
     * becomes visible before the slide so the motion can be seen. When closing, vObj is hidden
     * only when the animated value reaches endY.
     */
    public void commTransY(final View vObj, View v, final int visible, float startY, final float endY) {
        v.clearAnimation();
        if (visible == View.VISIBLE) {
            vObj.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", startY, endY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float height = (float) animation.getAnimatedValue();
                // When closing, endY is the larger value, so this is reached only on the last
                // frame. When opening, endY is 0 and the test holds on every frame, but visible is
                // VISIBLE, so nothing is hidden.
                if (height >= endY) {
                    if (visible == View.GONE) {
                        vObj.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The slide lasts 300 ms in both directions.
        animator.setDuration(300);
        animator.start();
    }


    @Override
    public void initData() {
        // Keeps an existing presenter if there is one; otherwise a new one is built with a null
        // argument.
        mClassPresenter = (mClassPresenter == null) ? new ClassPresenter(null) : mClassPresenter;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        type = getIntent().getIntExtra("type", -1);
        mSectionId = getIntent().getStringExtra("mSectionId");
        mClassId = getIntent().getStringExtra("mClassId");
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHeadreCycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler.setLayoutManager((new LinearLayoutManager(ComActivity.this)));

        // Each fragment receives this bundle with no keys; its course ids arrive later through
        // setId.
        Bundle bundle = new Bundle();
        if (type == 1) {
            title_text.setText("作业");
            tv_type.setText("选课程，切换作业");
            mLiveTaskFragment = new LiveTaskFragment();
            mLiveTaskFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fl_my_container, mLiveTaskFragment).commit();
        } else if (type == 2) {
            title_text.setText("笔记");
            tv_type.setText("选课程，切换笔记");
            mLiveNewNoteFragment = new LiveNewNoteFragment();
            mLiveNewNoteFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fl_my_container, mLiveNewNoteFragment).commit();
        } else {
            title_text.setText("瞬间");
            tv_type.setText("选课程，切换瞬间");
            mLiveMomentFragment = new LiveMomentFragment();
            mLiveMomentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.fl_my_container, mLiveMomentFragment).commit();
        }
        // Requested after the fragment is committed, so perfromBottomFG has a fragment to pass ids
        // to when the list arrives.
        requireHeadList(mSectionId);
    }


    /**
     * Walks the list with an explicit iterator so that removing items does not cause a
     * ConcurrentModificationException. It drops every course whose liveStatus is not 2 and returns
     * the same object it was given.
     */
    public LiveCourseInfoList fillterData(LiveCourseInfoList liveCourseInfoList) {
        for (Iterator iterator = liveCourseInfoList.columnContentPageDtos.iterator(); iterator.hasNext(); ) {
            LiveCourseBean liveCourseBean = (LiveCourseBean) iterator.next();
            if (liveCourseBean.liveTaskOpenDto.liveStatus != 2) {
                iterator.remove();
            }
        }

        return liveCourseInfoList;
    }

    /**
     * Handles the response in one of three ways. SUCCESS with a body selects the first course,
     * builds both adapters and loads the first course. TOAST shows the server message. Any other
     * status, or a null response, leaves the screen unchanged.
     */
    public void requireHeadList(String secId) {
        mClassPresenter.getColumnInfoByColumnId(secId + "", UserManager.getInstance().getSaasCompanyId() + "", new OnResultListener<LiveCourseInfoList>() {
            @Override
            public void onResult(BaseEntity<LiveCourseInfoList> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    LiveCourseInfoList liveCourseInfoList = (entity.getRt());
                    if (liveCourseInfoList.columnContentPageDtos != null && liveCourseInfoList.columnContentPageDtos.size() > 0) {
                        // Marks the first course so both lists highlight the same course that is
                        // loaded below.
                        liveCourseInfoList.columnContentPageDtos.get(0).isSelect = 1;//当前选中item
                    }
                    // The two adapters are given the same list object, which the sort button and
                    // the selection loops rely on.
                    mHeadViewAdapter = new HeadViewAdapter(liveCourseInfoList.columnContentPageDtos, ComActivity.this);
                    if (mHeadreCycleview != null)
                        mHeadreCycleview.setAdapter(mHeadViewAdapter);
                    mHeadViewAdapter2 = new HeadViewAdapter2(liveCourseInfoList.columnContentPageDtos, ComActivity.this);
                    recycler.setAdapter(mHeadViewAdapter2);
                    if (liveCourseInfoList.columnContentPageDtos != null && liveCourseInfoList.columnContentPageDtos.size() > 0) {
                        perfromBottomFG(liveCourseInfoList.columnContentPageDtos.get(0).liveId, liveCourseInfoList.columnContentPageDtos.get(0).columnId, 0);
                    } else
                        perfromBottomFG(-1, -1, 0);
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(ComActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Called once after the list loads and again on every tap in either list; it needs both
     * adapters to exist. It refreshes both lists, scrolls the header to the tapped position and
     * gives the course to the fragment that matches type. Notes and moments receive only liveId.
     * Tasks also need a class id, which is fetched once by columnId with the argument "6" when
     * missing.
     */
    public void perfromBottomFG(int liveId, int columnId, int position) {
        mHeadViewAdapter.notifyDataSetChanged();
        mHeadViewAdapter2.notifyDataSetChanged();
        mHeadreCycleview.scrollToPosition(position);
        if (type == 1) {
            if (TextUtils.isEmpty(mClassId)) {
                mClassPresenter.courseInfoByUserIdAndCourseId(columnId + "", "6", new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
                    @Override
                    public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                        if (entity != null && "SUCCESS".equals(entity.status) && (entity.getRt() != null) && entity.getRt().getCourseInfo() != null) {
                            // Cached, so later calls take the direct branch below without another
                            // request.
                            mClassId = entity.getRt().getCourseInfo().classId;
                            mLiveTaskFragment.setId(liveId, columnId, mClassId);
                        } else {
                            // On failure the task fragment still receives its ids, with mClassId
                            // left as it was.
                            mLiveTaskFragment.setId(liveId, columnId, mClassId);
                        }
                    }
                });
            } else {

                mLiveTaskFragment.setId(liveId, columnId, mClassId);
            }
        } else if (type == 2)
            mLiveNewNoteFragment.setId(liveId);
        else {
            mLiveMomentFragment.setId(liveId);
        }
    }


    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_com;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1002 are passed to the moment fragment, which exists only when
        // type is neither 1 nor 2.
        if (requestCode == 1002) {
            if (mLiveMomentFragment != null)
                mLiveMomentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData.
        mClassPresenter.destroy();
    }

    /**
     * Header strip adapter. Each item shows "no.liveName", with the selected course's title in
     * #a69a62 and the others in #333333.
     */
    static class HeadViewAdapter extends BaseQuickAdapter<LiveCourseBean, BaseViewHolder> {
        private Context context;

        public HeadViewAdapter(List<LiveCourseBean> data, Context con) {
            super(R.layout.adapter_item, data);
            context = con;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final LiveCourseBean item) {
            TextView positionTv = helper.getView(com.necer.R.id.tv_title);
            positionTv.setText(item.no + "." + item.liveTaskOpenDto.liveName);
            RelativeLayout relativeLayout = helper.getView(R.id.layout);
            if (item.isSelect == 1) {
                relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                positionTv.setTextColor(Color.parseColor("#a69a62"));
            } else {
                relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.ijk_white));
                positionTv.setTextColor(Color.parseColor("#333333"));
            }
            // Selection follows the adapter position rather than the item, so after a reversal the
            // tapped row is still the one marked. Every other item is cleared, leaving one course
            // selected.
            helper.itemView.setOnClickListener((v) -> {
                for (int i = 0; i < getData().size(); i++) {
                    LiveCourseBean liveCourseBean = getData().get(i);
                    if (i == helper.getAdapterPosition()) {
                        liveCourseBean.isSelect = 1;
                    } else {
                        liveCourseBean.isSelect = 0;
                    }
                }
                notifyDataSetChanged();
                ((ComActivity) context).perfromBottomFG(item.liveId, item.columnId, helper.getAdapterPosition());
            });
        }
    }

    /**
     * Drawer adapter that shows each course's number, name and planned time range. setboolean
     * keeps its order flag in step with the activity's flag.
     */
    static class HeadViewAdapter2 extends BaseQuickAdapter<LiveCourseBean, BaseViewHolder> {
        private Context context;
        private boolean order = true;
        public HeadViewAdapter2(List<LiveCourseBean> data, Context con) {
            super(R.layout.adapter_item2, data);
            context = con;
        }

        public void setboolean(boolean odr){
            this.order = odr;
        }
        @Override
        protected void convert(final BaseViewHolder helper, final LiveCourseBean item) {
            TextView positionTv = helper.getView(com.lantalio.share.R.id.tv_name);
            if(order){
                helper.setText(R.id.num, ""+item.no);
            }else{
                helper.setText(R.id.num, ""+(item.no));
            }
            positionTv.setText(item.liveTaskOpenDto.liveName);
            // The start time is formatted with formatPhotoDate4 and the end time with
            // formatPhotoDate5, joined by "-".
            helper.setText(com.lantalio.audio.R.id.tv_time, TimeUtils.formatPhotoDate4(item.liveTaskOpenDto.planStartTime) + "-" + TimeUtils.formatPhotoDate5(item.liveTaskOpenDto.planEndTime));

            if (item.isSelect == 1) {
                positionTv.setTextColor(Color.parseColor("#a69a62"));
            } else {
                positionTv.setTextColor(Color.parseColor("#333333"));
            }
            // Uses the same selection loop as the header. perfromBottomFG already notifies both
            // adapters before this adapter notifies itself again.
            helper.itemView.setOnClickListener((v) -> {
                for (int i = 0; i < getData().size(); i++) {
                    LiveCourseBean liveCourseBean = getData().get(i);
                    if (i == helper.getAdapterPosition()) {
                        liveCourseBean.isSelect = 1;
                    } else {
                        liveCourseBean.isSelect = 0;
                    }
                }
                ((ComActivity) context).perfromBottomFG(item.liveId, item.columnId, helper.getAdapterPosition());
                notifyDataSetChanged();
            });
        }
    }
}
