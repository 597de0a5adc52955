/*
 * Shows one category of courses in a list and opens a tapped course's web page, choosing one of
 * three endpoints from the businessType intent extra. initData reads the category key, title and
 * businessType, attaches CourseNormal2AdapterForChild to mVotesList and starts the load that
 * requestData picks; pull-to-refresh repeats it. Ep and C2 responses are rendered directly. The B2
 * response is kept in mB2Course and flattened by convertData into an EpCourse map keyed by the
 * category. getNewsFromServer fills or empties the list and toggles the empty card, and a tap
 * reads h5Url from mB2Course by position.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.view.ProgressDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.CourseNormal2AdapterForChild;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own item-click listener for the child adapter.
 */
public class CompanyCourseListActivity2 extends BaseActivity implements CourseNormal2AdapterForChild.OnItemClickCallback {

    private static final int PAGE_SIZE = 20;
    private SwipeRefreshLayout refreshLayout;
    private String type;
    private String title;
    private String uid;
    CourseNormal2AdapterForChild adapter;
    private RelativeLayout pageLayout;
    private RecyclerView recyclerView;
    private CardView empty_view;
    /**
     * This class only ever sets it to 0, so every response replaces the list and the dialog shows
     * on every load.
     */
    private int mPageNum = 0;
    private String nextId;
    public ProgressDialog pd;
    private String companyId;
    private int mVoteType = 1;
    /**
     * List given to the adapter at construction; each first-page response replaces this reference,
     * possibly with null.
     */
    public List<EpCourse.EpCourseItem> mVotesList = new ArrayList<>();
    /**
     * Set only by the B2 loader and read by onItemClick, so taps depend on a B2 load having
     * succeeded.
     */
    private B2Course mB2Course;
    int businessType;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.fragment_vote_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onItemClick(int position) {
        // convertData built the shown list from this one in the same order, so the same position
        // finds the tapped course's page URL.
        List<CourseList.RT.CourseRT> list = mB2Course.map.get("" + type);
        // Opens the course's h5Url in the in-app web screen with an empty title.
        AManager.getInstance().startHtmlActivity(this, list.get(position).h5Url, "", false);
    }

    @Override
    public void initData() {

        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }

        // Defaults to -1, which requestData routes to the Ep list.
        businessType = getIntent().getIntExtra("businessType", -1);
        // Category key, sent with every request and used to pick this category's list from each
        // response map.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title_text)).setText(title);
        ((TextView) findViewById(R.id.title_text)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        pageLayout = findViewById(R.id.pageLayout);
        refreshLayout = findViewById(R.id.refresh_layout);
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        empty_view = findViewById(R.id.empty_view);

        adapter = new CourseNormal2AdapterForChild(mVotesList, this,businessType);
        adapter.setOnClickListener(this);

        recyclerView.setAdapter(adapter);

        uid = UserManager.getInstance().getUid();
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Initial load, run once the dialog, the views and uid are ready.
        requestData();
    }

    public void requestData() {
        // 0 and 6 select the B2 list (as CompanyClidFragment loads them) and 1 selects the C2 list.
        // Any other value, including the default -1, selects the Ep list.
        if (businessType==0 || businessType==6) {
            requireB2CourseList(type);
        }else if (businessType==1){
            requireC2CourseList(type);
        }else {
            requireEpCourseList(type);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * Ep endpoint: the payload is already an EpCourse, so it is rendered without conversion, and
     * failures are shown in a toast.
     */
    public void requireEpCourseList(String courseCategory) {
        if (mPageNum == 0) {
            pd.show();
        }
        Map<String, String> map = new TreeMap<>();
        map.put("types", "" + courseCategory);
        map.put("uid", "" + uid);
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .getEpCourseList(courseCategory, uid),
                new PureJsonSubscriber<BaseEntity<EpCourse>>() {
                    @Override
                    public void onSuccess(BaseEntity<EpCourse> data) {
                        refreshLayout.setRefreshing(false);
                        if (data.getRt() != null) {
                            getNewsFromServer(data.getRt());
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(CompanyCourseListActivity2.this, emsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * B2 endpoint, sent with category and uid only; unlike the other two loaders, its payload
     * needs convertData before rendering.
     */
    public void requireB2CourseList(String type) {
        if (mPageNum == 0) {
            pd.show();
        }
        Map<String, String> map = new TreeMap<>();
        map.put("types", "" + type);
        map.put("uid", "" + uid);
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .get2BCourseList2(type, uid),
                new PureJsonSubscriber<BaseEntity<B2Course>>() {
                    @Override
                    public void onSuccess(BaseEntity<B2Course> data) {
                        refreshLayout.setRefreshing(false);
                        if (data.getRt() != null) {
                            mB2Course = data.getRt();
                            getNewsFromServer(convertData(data.getRt()));
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    // A failure here only closes the dialog and stops the spinner, with no toast,
                    // unlike requireEpCourseList.
                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * C2 endpoint; its payload is rendered the same way as the Ep one.
     */
    public void requireC2CourseList(String courseCategory) {
        if (mPageNum == 0) {
            pd.show();
        }
        Map<String, String> map = new TreeMap<>();
        map.put("types", "" + courseCategory);
        map.put("uid", "" + uid);
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .get2CCourseList(courseCategory, uid),
                new PureJsonSubscriber<BaseEntity<EpCourse>>() {
                    @Override
                    public void onSuccess(BaseEntity<EpCourse> data) {
                        refreshLayout.setRefreshing(false);
                        if (data.getRt() != null) {
                            getNewsFromServer(data.getRt());
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    // As with the B2 loader, a C2 failure is silent apart from closing the dialog
                    // and stopping the spinner.
                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Renders an EpCourse: a first page replaces mVotesList with the entry for type and updates
     * the empty card, and later pages append rows or end loading.
     */
    private void getNewsFromServer(EpCourse data) {
        if (data == null) {
            return;
        }
        pd.dismiss();
        if (mPageNum == 0) {
            mPageNum = 0;
            // The guard is needed because an earlier response without this category's key leaves
            // mVotesList null.
            if (mVotesList != null) {
                mVotesList.clear();
            }
            if (data.map != null) {
                if (!data.map.isEmpty()) {
                    // Null when the map lacks type, and setEmptyLayout then shows the page as
                    // empty.
                    mVotesList = data.map.get("" + type);
                    adapter.setNewData(mVotesList);
                }
            }
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {
            if (data.map == null || data.map.size() == 0 || mPageNum == -1) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data.map.get("" + type));
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * A null or empty list shows the empty card on white; otherwise the list is shown on the
     * color_EFF1F6 background.
     */
    private void setEmptyLayout() {
        if (mVotesList == null || mVotesList.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            pageLayout.setBackgroundResource(R.color.ijk_white);
        } else {
            empty_view.setVisibility(View.GONE);
            pageLayout.setBackgroundResource(R.color.color_EFF1F6);
        }
    }

    /**
     * Copies each flat B2 item for type into an EpCourse item, keeping order so that onItemClick's
     * positions still line up; with no list for type it returns an EpCourse with no map.
     */
    public EpCourse convertData(B2Course b2Course) {
        EpCourse epCourse = new EpCourse();
        List<CourseList.RT.CourseRT> list = b2Course.map.get("" + type);
        if (list == null){
            return epCourse;
        }
        List<EpCourse.EpCourseItem> epCourseItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                EpCourse.EpCourseItem epCourseItem = new EpCourse.EpCourseItem();
                epCourseItem.courseId = list.get(i).courseId;
                epCourseItem.courseName = list.get(i).courseName;
                epCourseItem.acrossCourseImage = list.get(i).acrossCourseImage;
                // The video count is stored as text, so videoNumber 12 gives "12".
                epCourseItem.videoNum = list.get(i).videoNumber + "";
                // Teacher names arrive as strings and are joined into one string.
                epCourseItem.teacherName = getTeaherName(list.get(i).teacherNames);
                epCourseItem.studiedStudentCount = list.get(i).studiedStudentCount;
                epCourseItems.add(epCourseItem);
            }

        Map<String, List<EpCourse.EpCourseItem>> mapEpCourse = new HashMap<>();
        mapEpCourse.put(""+type,epCourseItems);
        epCourse.map = mapEpCourse;


        return epCourse;
    }

    /**
     * Joins names with 、, so [A, B] gives A、B; a null list gives an empty string.
     */
    public String getTeaherName(List<String> list){
        if (list==null){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i!=0){
                stringBuffer.append("、");
            }
            stringBuffer.append(list.get(i));
        }
        return stringBuffer.toString();
    }
}
