/*
 * Shows a paged list of answers for one homework, either top-scored answers or all answers,
 * depending on a flag passed in the launching intent. initData reads the extras, builds the
 * adapter and starts two requests: one fills the title header and one loads the first page.
 * Refresh, the answer-scope popup and load-more all reload through loadListData, with nextId as
 * the page cursor they share. Rows open a web detail page for result; its reply, like a delete
 * made here, updates the rows in place and sets stateRefresh, so the caller receives RESULT_OK
 * when the screen closes.
 */
package com.cyvano.aries.module.fragment.main.study.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.base.BaseActivity;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.aries.common.widget.TopEmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.AnswerMenuPopup;
import com.cyvano.aries.module.fragment.main.study.adapter.ScoredAnswerListAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 高分答案列表
 */
public class ScoredAnswerActivity extends BaseActivity {

    private String workId, classId,mCompanyId,uId;
    private int courseType;
    private boolean isStar;
    private TextView tvTitle, tvContent, tvRight;
    private SwipeRefreshLayout srlAnswerList;
    private RecyclerView rvAnswerList;
    private ScoredAnswerListAdapter listAdapter;

    private CourseStudyPresenter mPresenter;
    private SchoolBagPresenter mBagPresenter;

    /**
     * Page cursor sent with every list request. "0" asks for the first page, whose response
     * replaces the list. Any other value appends. After each successful response it takes the
     * server's nextId, where "-1" means no more pages.
     */
    private String nextId = "0";//从第一页开始加载
    /**
     * Sent as the list filter on every request. Only the popup changes it, so it survives refresh
     * and load-more.
     */
    private int showLimit = 1;//答案显示范围（1全部答案 ; 3自己答案 ; 4班级答案）默认全部答案

    private int REQUEST_CODE_ANSWER_DETAIL = 553;//答案详情请求码
    /**
     * Set once an answer has been deleted, here or on the detail page. atyGoBack reads it to
     * decide whether to report RESULT_OK.
     */
    private boolean stateRefresh ;
    /**
     * Adapter position of the row last tapped, kept so onActivityResult can change that same row.
     * -1 until the first tap.
     */
    private int clickPoi = -1;

    /**
     * The extra keys must match the ones initData reads. The flag is stored under "is_star", not
     * "isStar".
     */
    public static Intent createIntent(Context mContext, String workId,String classId,int courseType,boolean isStar) {
        Intent intent = new Intent(mContext, ScoredAnswerActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        intent.putExtra("courseType", courseType);
        intent.putExtra("is_star", isStar);
        return intent;
    }

    @Override
    public void initData() {

        // uId is passed to the adapter, to every request and to the row-ownership check in the
        // item click handler.
        uId = PreferenceHelper.getString("user_info_id", "");
        mCompanyId = UserManager.getInstance().getCompanyId();

        workId = getIntent().getStringExtra("workId");
        classId = getIntent().getStringExtra("classId");
        courseType = getIntent().getIntExtra("courseType", 0);
        isStar = getIntent().getBooleanExtra("is_star", false);

        // initView and initListener both use listAdapter, so it must exist before they run.
        listAdapter = new ScoredAnswerListAdapter(uId);

        TopEmptyView emptyView = new TopEmptyView(ScoredAnswerActivity.this);
        emptyView.setEmptyMsg("暂无答案");
        listAdapter.setEmptyView(emptyView);
        listAdapter.setHeaderAndEmpty(true);

        mPresenter = new CourseStudyPresenter();
        mBagPresenter = new SchoolBagPresenter();
        getMyHomeworkDetails(workId);
        loadListData();
    }

    /**
     * isStar picks the endpoint; nextId and showLimit pick the page and scope.
     */
    private void loadListData() {
        String apiPath;
        if (isStar) {
            apiPath = "individualWork/topScoreAnswerResult";
        } else {
            apiPath = "individualWork/answerResult";
        }
        mPresenter.queryAnswerResultList(apiPath, uId, workId, nextId, showLimit, classId, new OnResultListener<AnswerListDataBean>() {
            @Override
            public void onResult(BaseEntity<AnswerListDataBean> baseEntity) {

                // Stops the refresh spinner on every response, success or not.
                srlAnswerList.setRefreshing(false);

                if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                    AnswerListDataBean bean = baseEntity.getRt();
                    List<AnswerListDataBean.AnserListBean> list = bean.records;

                    // Example: a refresh sets nextId to "0" and gets 10 records. They replace the
                    // list, and if the server returns nextId "-1", load-more ends. An empty first
                    // page clears the list, so the empty view shows.
                    if ("0".equals(nextId)) {
                        if (!CollectionsUtil.isListEmpty(list)) {
                            listAdapter.setNewData(list);
                        } else {
                            listAdapter.setNewData(null);
                        }
                    } else {
                        if (!CollectionsUtil.isListEmpty(list)) {
                            listAdapter.addData(list);
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                    //后台返回下一页的id
                    nextId = bean.nextId;
                    if ("-1".equals(nextId)) {//==-1,说明没有更多的数据了
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                    }

                } else {
                    // A failed first page has no load-more footer to mark as failed, so only later
                    // pages call loadMoreFail. Only a "TOAST" status shows the server message;
                    // other failures stay silent.
                    if (!"0".equals(nextId)) {
                        listAdapter.loadMoreFail();
                    }
                    if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(ScoredAnswerActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvRight = findViewById(R.id.tv_right);
        rvAnswerList = findViewById(com.cyvano.aries.R.id.rv_answer_list);
        srlAnswerList = findViewById(com.cyvano.aries.R.id.srl_answer_list);

        srlAnswerList.setColorSchemeColors(getResources().getColor(com.cyvano.aries.R.color.common_main_color));

        rvAnswerList.setLayoutManager(new LinearLayoutManager(this));
        rvAnswerList.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {

        findViewById(R.id.common_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atyGoBack();
            }
        });

        //全部答案、班级答案、自己答案
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the current showLimit.
                AnswerMenuPopup popup = new AnswerMenuPopup(ScoredAnswerActivity.this, showLimit);
                popup.setItemSelectListener(new AnswerMenuPopup.OnMenuItemSelectListener() {
                    @Override
                    public void onSelectItem(int poi) {
                        // Popup position maps to the scope code: 0 gives 1 (all), 1 gives 4
                        // (class), any other gives 3 (own).
                        if (poi == 0) {
                            showLimit = 1;
                            tvRight.setText("全部答案");
                        } else if (poi == 1) {
                            showLimit = 4;
                            tvRight.setText("班级答案");
                        } else {
                            showLimit = 3;
                            tvRight.setText("自己答案");
                        }
                        // Resetting the cursor makes the next response replace the rows shown for
                        // the old scope, not append to them.
                        nextId = "0";
                        loadListData();
                    }
                });
                popup.showPopupWindow(v);
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                clickPoi = position;

                // Rows whose uid matches the current user open the scoring page, marked "1". Other
                // rows open the homework detail, marked "2", with the author's uid appended. Both
                // use REQUEST_CODE_ANSWER_DETAIL so onActivityResult can apply the page's outcome
                // to row clickPoi.
                if (ViewUtils.getContent(uId).equals(listAdapter.getData().get(position).uid)) {//“我-我的评分跳转”
                    startActivityForResult(HtmlActivity.createIntent(ScoredAnswerActivity.this,
                            "https://h5.example/morePaeg/H5/AR.html#/homeworkDetails/" + getDefaultContent(listAdapter.getData().get(position).commentId) + "/" + getDefaultContent(mCompanyId) + "/" + getDefaultContent(uId)
                                    + "/1/" +listAdapter.getData().get(position).workId
                                    + "?courseId=" +listAdapter.getData().get(position).courseId + "&courseType=" + courseType,
                            "我的评分"), REQUEST_CODE_ANSWER_DETAIL);

                } else {//跳转作业详情--评论详情

                    startActivityForResult(HtmlActivity.createIntent(ScoredAnswerActivity.this,
                            "https://h5.example/morePaeg/H5/AR.html#/homeworkDetails/" + getDefaultContent(listAdapter.getData().get(position).commentId) + "/" + getDefaultContent(mCompanyId) + "/" + getDefaultContent(uId)
                                    + "/2/" + listAdapter.getData().get(position).workId + "/" + listAdapter.getData().get(position).uid
                                    + "?courseId=" + listAdapter.getData().get(position).courseId + "&courseType=" + courseType,
                            "作业详情"), REQUEST_CODE_ANSWER_DETAIL);

                }

            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == com.cyvano.aries.R.id.tv_delete) {
                    //删除评论
                    showEditTipsDialog(position, 0);
                } else if (view.getId() == com.dordenex.tcc.R.id.tv_like) {
                    //点赞
                    final AnswerListDataBean.AnserListBean anserBean = listAdapter.getData().get(position);
                    // Sends 2 when the answer is already liked (undo) and 1 otherwise. The local
                    // flag and count change only after a successful response.
                    mPresenter.likeHomeworkItem(uId, anserBean.commentId, workId, anserBean.isLike ? 2 : 1,
                            anserBean.classId, anserBean.companyId, anserBean.recruitId, anserBean.courseId, new OnResultListener<Map<String, String>>() {
                                @Override
                                public void onResult(BaseEntity<Map<String, String>> baseEntity) {
                                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {

                                        anserBean.isLike = !anserBean.isLike;
                                        if (anserBean.isLike) {
                                            anserBean.notifyPraiseNumIncreased();
                                        } else {
                                            anserBean.notifyPraiseNumDecrement();
                                        }
                                        // Redraws only the tapped row, so the list does not scroll
                                        // or reload.
                                        listAdapter.notifyItemChanged(position);

                                    } else {
                                        if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                                            ToastUtils.show(ScoredAnswerActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                            });
                }
            }
        });

        srlAnswerList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from the first page in the current scope.
                nextId = "0";
                loadListData();
            }
        });

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more sends the cursor left by the previous response.
                loadListData();
            }
        }, rvAnswerList);


    }

    /**
     * Replaces an empty id with "-1", so no path segment of the detail address is left blank.
     * Example: "" gives "-1" and "42" gives "42".
     */
    public static String getDefaultContent(String str) {
        return StringUtils.isEmpty(str) ? "-1" : str;
    }

    /**
     * 删除评论
     */
    private void showEditTipsDialog(final int poi, final int delPosi) {

        // Asks for confirmation first. The delete request is sent only from the confirm button.
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(ScoredAnswerActivity.this);
        dialog.setConentDesc("确定删除该答案吗?", ScoredAnswerActivity.this.getString(com.cyvano.aries.R.string.disucss_cancel), ScoredAnswerActivity.this.getString(com.cyvano.aries.R.string.discuss_ok));
        dialog.show();

        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                deleteAnswerById(poi);
            }
        });
    }

    /**
     * 确定删除答案
     */
    private void deleteAnswerById(final int poi) {
        pd.show();
        // On success the row at poi is removed locally, without reloading the page. stateRefresh
        // then tells the caller to reload.
        mPresenter.deleteAnswer(mUid, listAdapter.getData().get(poi).commentId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> baseEntity) {
                pd.dismiss();
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                    listAdapter.remove(poi);
                    showToast("删除成功");
                    stateRefresh = true;
                } else {
                    if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(ScoredAnswerActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route as the toolbar back button, so both report a
        // deletion.
        atyGoBack();
    }

    private void atyGoBack() {
        // RESULT_OK is set only after a deletion, so a caller that reloads on OK skips the reload
        // when nothing was removed.
        if (stateRefresh){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 888 from the detail page carries an outcome, in "detailResultType".
        if (resultCode == 888 && requestCode==REQUEST_CODE_ANSWER_DETAIL){
            //询问H5的回执--作业、答案点赞、删除成功与否
            int resultBack = data.getIntExtra("detailResultType",-1);
            if (resultBack == 1){
                //删除成功
                stateRefresh = true;
                // The bounds check skips the update if the tapped position no longer exists in the
                // list.
                if (clickPoi >-1 && clickPoi < listAdapter.getData().size()){
                    listAdapter.remove(clickPoi);
                }

            }else if (resultBack == 2){
                //点赞成功
                if (clickPoi >-1 && clickPoi < listAdapter.getData().size()){
                    // Mirrors the like button: flips isLike and moves likeCount by one in the same
                    // direction. Example: liked with 5 likes becomes not liked with 4.
                    listAdapter.getData().get(clickPoi).isLike = !listAdapter.getData().get(clickPoi).isLike;
                    if (listAdapter.getData().get(clickPoi).isLike) {
                        listAdapter.getData().get(clickPoi).likeCount +=1;
                    } else {
                        listAdapter.getData().get(clickPoi).likeCount -=1;
                    }
                    listAdapter.notifyItemChanged(clickPoi);

                }

            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released when the screen is destroyed.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mBagPresenter != null) {
            mBagPresenter.destroy();
        }
    }

    private void getMyHomeworkDetails(String workId) {

        // Fills the header from the keys "chapterLessonTitle" and "workName". On failure the
        // header keeps its layout text.
        mBagPresenter.getMyHomeworkDetails(workId, new OnResultListener<Map<String, Object>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Object>> baseEntity) {
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                    if (baseEntity.getRt() != null) {
                        Map<String, Object> map= baseEntity.getRt();
                        String chapterLessonTitle= (String) map.get("chapterLessonTitle");
                        String workName= (String) map.get("workName");

                        tvTitle.setText(chapterLessonTitle);
                        tvContent.setText(workName);
                    }
                }
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        // This layout holds the list and refresh view looked up in initView by the same resource
        // class.
        return com.cyvano.aries.R.layout.layout_scored_answer_list;
    }

}
