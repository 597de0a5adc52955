/*
 * Shows a company's courses for one category from the organisation API in a list, and opens a
 * course only after a permission check. initData reads the category key and title from the intent,
 * attaches CourseNormal2Adapter to mVotesList and starts the load; pull-to-refresh repeats it. The
 * B2 response is kept in mB2Course. convertData flattens it into an EpCourse map keyed by the same
 * category, and getNewsFromServer renders that map and toggles the empty card. A tap looks the
 * course up by position in mB2Course and asks CompanyPresenter whether to open the class screen or
 * a web page.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.aries.common.bean.TeacherListBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.activity.ClassNewActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.company.adapter.CourseNormal2Adapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;
import com.cyvano.aries.module.fragment.main.company.bean.ToBCoursePowerResultBean;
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
 * Implements the adapter's item-click callback itself, so initData registers the activity as the
 * listener.
 */
public class CompanyCourseListActivity extends BaseActivity implements  CourseNormal2Adapter.OnItemClickCallback  {

    private static final int PAGE_SIZE = 20;
    private SwipeRefreshLayout refreshLayout;
    private String type;
    private String title;
    private String uid;
    CourseNormal2Adapter adapter;
    private RelativeLayout pageLayout;
    private RecyclerView recyclerView;
    private CardView empty_view;
    /**
     * Page index checked by the loaders and by getNewsFromServer, where 0 means a first load that
     * shows the dialog and replaces the list; this class only ever sets it to 0.
     */
    private int mPageNum = 0;
    private String nextId;
    public ProgressDialog pd;
    private String companyId;
    private int mVoteType = 1;
    /**
     * List handed to the adapter at construction; getNewsFromServer later swaps in the list from
     * each response, and may leave it null when the response has no entry for type.
     */
    public List<EpCourse.EpCourseItem> mVotesList = new ArrayList<>();
    /**
     * Last raw B2 response, kept so onItemClick can read course ids at the same positions that
     * convertData produced.
     */
    private B2Course mB2Course;
    int businessType;
    /**
     * Created on the first tap and reused after that.
     */
    private CompanyPresenter companyPresenter;
    /**
     * Company id held as a String, sent with the list request, with the permission check and as an
     * intent extra.
     */
    private String mSaasCompanyId;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.fragment_vote_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onItemClick(final int position) {
        // The position maps straight onto this raw list because convertData copies it in order, so
        // mB2Course must already hold a loaded response.
        List<CourseList.RT.CourseRT> list = mB2Course.rt.get("" + type);
        if (companyPresenter==null){
            companyPresenter=new CompanyPresenter();
        }
        String courseId =list.get(position).courseId;
        // The presenter reports whether the user may open this course, and power == 1 grants
        // access.
        companyPresenter.getHave2BCoursePower(mSaasCompanyId,courseId,mUid, new OnResultListener<ToBCoursePowerResultBean>() {
            @Override
            public void onResult(BaseEntity<ToBCoursePowerResultBean> entity) {
                // A null entity, a null payload or any status other than SUCCESS is ignored with
                // no feedback.
                if (entity!=null) {
                    if (entity.getRt() != null) {
                        if ("SUCCESS".equals(entity.status)) {
                            // Access granted: open the class screen for this company and course,
                            // flagged as opened from a list.
                            if (entity.getRt().power == 1) {
                                Intent intent = new Intent(CompanyCourseListActivity.this, ClassNewActivity.class);
                                intent.putExtra("companyId",mSaasCompanyId);
                                intent.putExtra("courseId",courseId);
                                intent.putExtra("fromList",true);
                                startActivity(intent);
                            } else {
                                // No access: open the returned page in the web screen if the
                                // server sent one; otherwise the tap does nothing.
                                if (!TextUtils.isEmpty(entity.getRt().skipUrl)) {
                                    startActivity(HtmlActivity.createIntent(CompanyCourseListActivity.this, entity.getRt().skipUrl, ""));
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

        // The dialog is created once and shared by every loader and by getNewsFromServer.
        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }

        // The adapter receives -1 when the caller sends no businessType.
        businessType = getIntent().getIntExtra("businessType", -1);
        // Category key, used both in the request and to pick the matching list from each response
        // map.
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

        // The adapter starts on the empty mVotesList, and content arrives later through
        // setNewData.
        adapter = new CourseNormal2Adapter(mVotesList, this,businessType);
        adapter.setOnClickListener(this);

        recyclerView.setAdapter(adapter);

        uid = UserManager.getInstance().getUid();
        // Concatenation turns the returned id into a String for the request and the intent extras.
        mSaasCompanyId = UserManager.getInstance().getSaasCompanyId()+"";
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // First load; it needs pd, the views, uid and mSaasCompanyId, all set above.
        requestData();
    }

    /**
     * Always loads the B2 list here, whatever businessType holds.
     */
    public void requestData() {
        {
            requireB2CourseList(type);
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads the same category, and each loader clears the spinner on success
        // and on error.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * Loads the Ep list for a category wrapped in BaseEntity and renders the payload directly,
     * without conversion.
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
                        // A missing payload goes to onError, which closes the dialog and toasts
                        // the server's msg.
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
                        Toast.makeText(CompanyCourseListActivity.this, emsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Loads this company's B2 list; the response is a bare B2Course rather than a BaseEntity, so
     * its own rt and msg are checked.
     */
    public void requireB2CourseList(String type) {
        if (mPageNum == 0) {
            pd.show();
        }
        Map<String, String> map = new TreeMap<>();
        map.put("types", "" + type);
        map.put("uid", "" + uid);
        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class)
                .get2BCourseCompanyList(type, uid,mSaasCompanyId),
                new PureJsonSubscriber<B2Course>() {
                    @Override
                    public void onSuccess(B2Course data) {
                        refreshLayout.setRefreshing(false);
                        if (data != null && data.rt != null) {
                            // Stored before rendering, so a tap on any shown row finds its source
                            // item.
                            mB2Course = data;
                            getNewsFromServer(convertData(data));
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(CompanyCourseListActivity.this, emsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Same flow as requireEpCourseList, against the C2 endpoint.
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

                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(CompanyCourseListActivity.this, emsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Renders a converted response: a first page replaces the list, and later pages either append
     * rows or tell the adapter that loading has ended.
     */
    private void getNewsFromServer(EpCourse data) {
        if (data == null) {
            return;
        }
        pd.dismiss();
        if (mPageNum == 0) {
            mPageNum = 0;
            // Clearing first means a response with a null or empty map leaves the screen empty
            // instead of showing old rows.
            mVotesList.clear();
            if (data.map != null) {
                if (!data.map.isEmpty()) {
                    // Picks the entry for type; when the map holds only other keys this is null,
                    // and setEmptyLayout treats null as empty.
                    mVotesList = data.map.get("" + type);
                    adapter.setNewData(mVotesList);
                }
            }
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {
            // Later pages end loading when the map is null or empty or mPageNum is -1; otherwise
            // the rows for type are appended.
            if (data.map == null || data.map.size() == 0 || mPageNum == -1) {
                adapter.loadMoreEnd();
            } else {
                adapter.addData(data.map.get("" + type));
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * A null or empty list shows the empty card on a white page, and any rows hide it and switch
     * to the color_EFF1F6 background.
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
     * Flattens the B2 list for type into EpCourse items in the same order under the same key; with
     * no list for type it returns an EpCourse whose map is unset, which renders as empty.
     */
    public EpCourse convertData(B2Course b2Course) {
        EpCourse epCourse = new EpCourse();
        List<CourseList.RT.CourseRT> list = b2Course.rt.get("" + type);
        if (list == null){
            return epCourse;
        }
        List<EpCourse.EpCourseItem> epCourseItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                EpCourse.EpCourseItem epCourseItem = new EpCourse.EpCourseItem();
                epCourseItem.courseData = new EpCourse.CourseDatabean();
                epCourseItem.courseData.courseId = list.get(i).courseData.courseId;
                epCourseItem.courseData.courseName = list.get(i).courseData.courseName;
                epCourseItem.courseData.acrossCourseImage = list.get(i).courseData.acrossCourseImage;
                // A videoNum of 0 falls back to videoNumber: videoNum 0 with videoNumber 12 gives
                // 12, while videoNum 5 gives 5.
                epCourseItem.courseData.videoNum = list.get(i).courseData.videoNum == 0 ? list.get(i).courseData.videoNumber : list.get(i).courseData.videoNum;
                // Category 0 courses carry teacher names as plain strings and the others as
                // teacher beans; both are joined into one string.
                epCourseItem.courseData.teacherName = list.get(i).courseCategory == 0 ? getTeaherName2(list.get(i).courseData.teacherNames):getTeaherName(list.get(i).courseData.listTeacher);
                epCourseItem.courseData.studiedStudentCount = list.get(i).courseData.studiedStudentCount;
                epCourseItem.courseCategory = list.get(i).courseCategory;
                epCourseItems.add(epCourseItem);
            }

        Map<String, List<EpCourse.EpCourseItem>> mapEpCourse = new HashMap<>();
        mapEpCourse.put(""+type,epCourseItems);
        epCourse.map = mapEpCourse;


        return epCourse;
    }

    /**
     * Joins the teacher beans' names with 、, so teachers A, B and C give A、B、C; a null or empty
     * list gives an empty string.
     */
    public String getTeaherName(List<TeacherListBean.BestTeacherBean> list){
        if (list==null){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i!=0){
                stringBuffer.append("、");
            }
            stringBuffer.append(list.get(i).teacherName);
        }
        return stringBuffer.toString();
    }
    /**
     * Same join for plain name strings, so [X, Y] gives X、Y.
     */
    public String getTeaherName2(List<String> list){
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
