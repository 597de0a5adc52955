/*
 * Shows a bottom sheet listing the questions for one course, course type and class, with two tabs
 * that switch between the newest questions and the current user's own. initView builds the list,
 * its empty view and the progress dialog and wires the listeners; initData reads the arguments and
 * the stored user id, then loads the first page. Paging is cursor-based: each successful
 * response's nextId becomes the pageNum of the next load-more request, and "-1" ends paging. A
 * generation counter discards responses to requests made before the latest tab switch.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.ProgressDialog;
import com.aries.common.widget.TopEmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.QuestionDetailActivity;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.study.adapter.ClassroomQuestionAdapter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

public class ClassroomAnswerBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private ImageView closeImg;
    private RecyclerView rvAnswerList;
    private ClassroomQuestionAdapter mAdapter;
    /**
     * Cursor sent with each request; "0" asks for the first page, and each successful response
     * replaces it with its nextId.
     */
    private String pageNum = "0";
    /**
     * Counts successful pages in the current tab; while it is 0 the next result replaces the
     * adapter data instead of being appended.
     */
    private int currentPage = 0;
    /**
     * Bumped on every tab switch so callbacks captured with an older value can be told apart and
     * ignored.
     */
    private int requestGeneration = 0;
    private String uid;
    private ProgressDialog pd;
    private String mCourseType;
    private String mCourseId;
    private String mClassId;
    private CourseStudyPresenter mPresenter;
    private boolean isMineSelected;
    private TextView tv_my_question;
    private TextView tv_newest_question;

    /**
     * These keys must match the ones initData reads back from the arguments.
     */
    public static ClassroomAnswerBottomSheetFragment newInstance(String courseId, String courseType, String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("courseType", courseType);
        bundle.putString("courseId", courseId);
        bundle.putString("classId", classId);
        ClassroomAnswerBottomSheetFragment fragment = new ClassroomAnswerBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        closeImg = (ImageView) view.findViewById(R.id.close_img);
        rvAnswerList = (RecyclerView) view.findViewById(R.id.rv_answer_list);
        tv_newest_question = (TextView) view.findViewById(R.id.tv_newest_question);
        tv_my_question = (TextView) view.findViewById(R.id.tv_my_question);
        rvAnswerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClassroomQuestionAdapter();
        rvAnswerList.setAdapter(mAdapter);
        TopEmptyView emptyView = new TopEmptyView(getContext());
        emptyView.setEmptyMsg("暂无问题");
        mAdapter.setEmptyView(emptyView);
        pd = new ProgressDialog(getActivity());
        initListener();
    }

    private void initListener() {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false so no progress dialog covers the list, and it reuses the
                // cursor left by the previous page.
                getlistData(false);
            }
        }, rvAnswerList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list; the topic id is turned
                // into a string for the detail screen.
                CompanyGodQuestionBean bean = mAdapter.getData().get(position);
                QuestionDetailActivity.startAction(
                        getActivity(),
                        null,
                        bean.topicId + "", null);
            }
        });
        tv_newest_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tab, even the one already selected, resets paging and reloads from the
                // first page.
                isMineSelected = false;
                updateUi();
            }
        });
        tv_my_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMineSelected = true;
                updateUi();
            }
        });
    }

    private void updateUi() {
        // The reset must come before the request so it fetches the first page and its result
        // replaces the old tab's rows.
        pageNum = "0";
        currentPage = 0;
        requestGeneration++;
        getlistData(true);
        if (isMineSelected) {
            tv_newest_question.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_my_question.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_newest_question.setBackground(null);
            tv_my_question.setBackground(getResources().getDrawable(R.drawable.bg_shadow_corner_white_8));
        } else {
            tv_my_question.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_newest_question.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_my_question.setBackground(null);
            tv_newest_question.setBackground(getResources().getDrawable(R.drawable.bg_shadow_corner_white_8));
        }
    }

    @Override
    protected void initData() {
        mPresenter = new CourseStudyPresenter();
        // Falls back to an empty string when no user id is stored.
        uid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getArguments().getString("courseId", "");
        mCourseType = getArguments().getString("courseType", "");
        mClassId = getArguments().getString("classId", "");
        // Relies on pd and mAdapter already being created by initView.
        getlistData(true);
    }

    private void getlistData(boolean showLoading) {
        if (showLoading) {
            pd.show();
        }
        // Captures the generation at call time for comparison when the result arrives.
        final int generation = requestGeneration;
        mPresenter.getCoursecomTopiclist(uid, mCourseId, mCourseType, mClassId, isMineSelected ? 1 : 0, pageNum, new OnResultListener<CompanyQuestionListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyQuestionListInfo> entity) {
                // Example: the newest tab's request leaves with 0, the user taps the mine tab and
                // the counter becomes 1; the late newest response sees 0 != 1 and is dropped,
                // leaving the dialog to the newer request's callback.
                if (generation != requestGeneration) {
                    return;
                }
                pd.dismiss();
                if (entity != null) {
                    if ("SUCCESS".equals(entity.status) && entity.getRt() != null) {
                        // Stored before the end check below so the next load-more sends this
                        // cursor.
                        pageNum = entity.getRt().nextId;
                        // The first page in a tab replaces the list; later pages append.
                        if (currentPage == 0) {
                            mAdapter.setNewData(entity.getRt().records);
                        } else {
                            mAdapter.addData(entity.getRt().records);
                        }
                        currentPage++;
                        // "-1" marks the last page, so loadMoreEnd stops further load-more calls;
                        // otherwise loadMoreComplete lets the next scroll to the bottom request
                        // the page at the new cursor.
                        if ("-1".equals(pageNum)) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // On failure pageNum and currentPage stay unchanged, so a retried
                        // load-more asks for the same page again.
                        if (!TextUtils.isEmpty(entity.getMessage())) {
                            ToastUtils.show(getContext(), entity.getMessage(), Toast.LENGTH_SHORT);
                        }
                        mAdapter.loadMoreFail();
                    }
                } else {
                    // A null entity is treated like a failed page.
                    mAdapter.loadMoreFail();
                }
            }
        });
    }


    @Override
    protected int getContentView() {
        // This layout must contain every view id looked up in initView.
        return R.layout.fragment_bottom_create_classroom_answer;
    }

}
