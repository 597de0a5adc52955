/*
 * Shows a two-pane course browser: a vertical list of course categories for the current SaaS
 * company and a three-column grid of the course flags in the selected category. initData binds the
 * views and calls requireBookCateList, whose success selects the first category, stores its id in
 * typeId and chains into requestCategoryVideo to fill the grid. Tapping a category reloads the
 * grid for that id and redraws the selection, tapping a grid cell opens VideoCategoryListActivity,
 * and pull-to-refresh reloads the grid for the current typeId.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.CourseCategryBean;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseFlagBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;

public class AllVideoActivity extends BaseActivity {
    /**
     * Intent extra key whose string value initData copies into selectLabelId when it is present.
     */
    private static final String KEY_SELECT = "select";
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.recyclerView_category)
    RecyclerView recyclerViewCategory;
    @BindView(R.id.recyclerView_book)
    RecyclerView recyclerViewBook;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter<CourseCategryBean.CourseCategryItem, BaseViewHolder> adapterCategory;
    private BaseQuickAdapter<DailyCourseFlagBean.DailyCourseFlagItem, BaseViewHolder> adapterBook;
    private String selectLabelId;
    private int bookPageNo = 1;
    /**
     * Id of the category whose flags fill the grid; null until the category list first loads or a
     * row is tapped, and the refresh listener reads it to know what to reload.
     */
    private String typeId;

    public static void startActivity(Context context, String select) {
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_category_book;
    }

    @Override
    protected void initListener() {

    }

    public List<CourseFlagListBean.Course> mVotesList = new ArrayList<>();


    @Override
    public void initData() {
        // The @BindView fields stay unset until this bind runs, and the returned Unbinder is kept
        // so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        if (getIntent().getStringExtra(KEY_SELECT) != null) {
            selectLabelId = getIntent().getStringExtra(KEY_SELECT);
        }
        requireBookCateList();
    }

    @Override
    protected void initView() {
        TextView title_text = findViewById(R.id.title_text);
        title_text.setText("全部课程");
        initCategoryView();
        initBookView();
    }

    private void initCategoryView() {
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with null data; requireBookCateList fills it with setNewData once the categories
        // arrive.
        adapterCategory = new BaseQuickAdapter<CourseCategryBean.CourseCategryItem, BaseViewHolder>(R.layout.item_category, null) {
            @Override
            protected void convert(BaseViewHolder helper, final CourseCategryBean.CourseCategryItem item) {
                helper.setText(com.lantalio.share.R.id.tv_name, item.categoryName);
                // Builds the count label by concatenation, so a courseNum of 12 shows as "共12课".
                helper.setText(com.dordenex.college.R.id.tv_num, "共" + item.courseNum + "课");

                // Rows are recycled, so both the selected state and both colour branches must be
                // set on every bind, or a reused row would keep another category's highlight.
                helper.getView(com.lantalio.audio.R.id.rootView).setSelected(item.isSelect);
                if (item.isSelect) {
                    helper.setTextColor(com.lantalio.share.R.id.tv_name, Color.parseColor("#28D9A1"));
                    helper.setTextColor(com.dordenex.college.R.id.tv_num, Color.parseColor("#28D9A1"));
                } else {
                    helper.setTextColor(com.lantalio.share.R.id.tv_name, Color.parseColor("#333333"));
                    helper.setTextColor(com.dordenex.college.R.id.tv_num, Color.parseColor("#666666"));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing typeId makes a later pull-to-refresh reload this category rather
                        // than the one loaded first.
                        requestCategoryVideo(item.id);
                        typeId = item.id;
                        perfromItemUI(getData(), item.id);
                        // Redraws every row, not just the tapped one, so the previously
                        // highlighted row also loses its selection.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerViewCategory.setAdapter(adapterCategory);
    }

    // Marks only the category with the given id as selected.
    public void perfromItemUI(List<CourseCategryBean.CourseCategryItem> teacherListBeans, String id) {
        // Compares each item's id with equals, so for ids "a", "b", "c" and id "b" only the second
        // ends true; an id that matches nothing clears every row.
        for (int i = 0; i < teacherListBeans.size(); i++) {
            if (teacherListBeans.get(i).id.equals(id)) {
                teacherListBeans.get(i).isSelect = true;
            } else {
                teacherListBeans.get(i).isSelect = false;
            }
        }
    }

    private void initBookView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // typeId is set once a category is selected, either by a tap or automatically on
                // load, so until then pulling to refresh just stops the spinner.
                if (typeId == null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                requestCategoryVideo(typeId);
            }
        });

        // Three cells per row for the course flag grid.
        recyclerViewBook.setLayoutManager(new GridLayoutManager(this, 3));
        adapterBook = new BaseQuickAdapter<DailyCourseFlagBean.DailyCourseFlagItem, BaseViewHolder>(R.layout.adapter_catecourse_grid_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, final DailyCourseFlagBean.DailyCourseFlagItem item) {
                TextView tvNum = (TextView) helper.getView(R.id.tv_num_book);
                tvNum.setVisibility(View.VISIBLE);
                // Shows the flag's course count with the "课" suffix, e.g. 8 becomes "8课".
                tvNum.setText(item.courseNum + "课");
                helper.setText(com.necer.R.id.tv_title, item.flagName);
                TextView view = helper.getView(com.necer.R.id.tv_title);
                view.getPaint().setFakeBoldText(true);
                // Glide fetches the cover image from item.url and puts it into the cell each time
                // the cell is bound.
                Glide.with(mContext).load(item.url).into((ImageView) helper.getView(R.id.img_course_bg));
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the tapped flag's id and name under the keys "flagId" and
                        // "mCategotyName" to the list screen it opens.
                        Intent mIntent = new Intent(AllVideoActivity.this, VideoCategoryListActivity.class);
                        mIntent.putExtra("flagId", item.id);
                        mIntent.putExtra("mCategotyName", item.flagName);
                        startActivity(mIntent);
                    }
                });
            }
        };
        recyclerViewBook.setAdapter(adapterBook);
    }

    private Unbinder unbinder;

    /**
     * Butter Knife routes clicks on back_img here, and that case closes the activity.
     */
    @OnClick({R.id.back_img})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }


    public void requireBookCateList() {
        // Fetches the category list for the current SaaS company, whose id is turned into a string
        // by concatenating with an empty string.
        AbleClient.execute(
                AbleClient.getInstance(
                        Host.API_ORG,
                        "",
                        IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                        .requestCourseCategry(UserManager.getInstance().getSaasCompanyId()
                                + ""), new PureJsonSubscriber<BaseEntity<CourseCategryBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<CourseCategryBean> bean) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a non-null body with at least one category fills the list;
                        // otherwise the empty onError runs and the list keeps its previous
                        // contents.
                        if (bean.getRt() != null && bean.getRt().dailyCourseTypeNumOpenDtos != null &&
                                bean.getRt().dailyCourseTypeNumOpenDtos.size() > 0) {
                            // Marking the first item before setNewData means its first bind
                            // already shows it highlighted, matching the grid loaded just below.
                            bean.getRt().dailyCourseTypeNumOpenDtos.get(0).isSelect = true;
                            typeId = bean.getRt().dailyCourseTypeNumOpenDtos.get(0).id;
                            adapterCategory.setNewData(bean.getRt().dailyCourseTypeNumOpenDtos);
                            // Chains the grid load for the first category, so the screen opens
                            // with both panes filled without a tap.
                            requestCategoryVideo(bean.getRt().dailyCourseTypeNumOpenDtos.get(0).id);
                        } else {
                            onError(bean == null ? "null" : bean.msg);
                        }
                    }

                    @Override
                    public void onError(String errmsg) {
                    }
                });

    }

    public void requestCategoryVideo2() {

    }

    /**
     * Fetches the course flags of one category for the current company and replaces the whole grid
     * with them; the spinner stops on success and on error alike.
     */
    public void requestCategoryVideo(String typeId) {
        AbleClient.execute(
                AbleClient.getInstance(
                        Host.API_ORG,
                        "",
                        IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                        .queryCourseFlagByTypeId(UserManager.getInstance().getSaasCompanyId()
                                + "", typeId), new PureJsonSubscriber<BaseEntity<DailyCourseFlagBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<DailyCourseFlagBean> bean) {
                        swipeRefreshLayout.setRefreshing(false);
                        if (bean.getRt() != null) {
                            // Replaces the grid data wholesale on each call, so a refresh or a
                            // category tap never appends to the previous results.
                            adapterBook.setNewData(bean.getRt().dailyCourseFlagOpenDtos);
                        } else {
                            onError(bean == null ? "null" : bean.msg);
                        }
                    }

                    @Override
                    public void onError(String errmsg) {
                        // Stopping the spinner here keeps a failed pull-to-refresh from leaving
                        // the indicator spinning.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife bindings made in initData after the base class has run its own
        // teardown.
        unbinder.unbind();

    }
}
