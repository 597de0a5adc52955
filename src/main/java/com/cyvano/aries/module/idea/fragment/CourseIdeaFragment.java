/*
 * Shows the current user's ideas for one course as a paged list, fetched in pages of 20 the first
 * time the fragment loads. courseId stays null until updateView runs, so updateView should come
 * before lazyLoad, onRefresh or a reload click. Every fetch goes through the presenter, and its
 * callback onCurrentCourseMyIdea either replaces or appends the rows. It then starts two follow-up
 * requests that write praise and comment counts and source titles into the same adapter items.
 * Praise taps, edits returned from the details screen and deletions change adapter items by
 * position, and three views are swapped depending on whether any rows exist.
 */
package com.cyvano.aries.module.idea.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.base.LazyLoadFragment;
import com.cyvano.aries.module.idea.activity.IdeaDetailsActivity;
import com.cyvano.aries.module.idea.adapter.IdeaAdapter;
import com.cyvano.aries.module.idea.bean.CourseFromOrigin;
import com.cyvano.aries.module.idea.bean.IdeaDynamicData;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.bean.RaiseIdea;
import com.cyvano.aries.module.idea.bean.SelfIdeaByCourseInfo;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.common.util.cache.PreferenceHelper;

import java.util.List;

public class CourseIdeaFragment extends LazyLoadFragment {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty_idea)
    RelativeLayout rlEmptyIdea;
    @BindView(R.id.rl_error_view)
    RelativeLayout rlErrorView;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    private IdeaAdapter courseIdeaAdapter;
    /**
     * Set by the load-more listener and cleared only by onRefresh; the fetch callback reads it to
     * choose between appending and replacing.
     */
    private boolean isLoadMore = false;
    /**
     * One-based page index, raised before each load-more request and lowered again when that
     * request fails.
     */
    private int pageNumber = 1;
    /**
     * Set once a fetch returns no results, after which lazyLoad no longer fetches; nothing in this
     * class sets it back to false.
     */
    private boolean isEmpty = false;
    private IdeaContract.IPresenter presenter;
    private String uid;
    private String courseId;
    private String courseName;
    /**
     * Empty until updateView runs, which turns a null class or recruit id into "1".
     */
    private String classId = "";
    private String recruitId = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_self_course_list;
    }

    @Override
    protected void initData() {

        // Read once and reused for every request, for each item's ownership check and for the
        // details screen.
        uid = UserManager.getInstance().getUid();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        courseIdeaAdapter = new IdeaAdapter(true);
        courseIdeaAdapter.setUid(uid);
        recyclerView.setAdapter(courseIdeaAdapter);
        // Bound to recyclerView so the adapter can trigger paging. With page 1 shown, a scroll to
        // the end sends page "2" with size "20".
        courseIdeaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                pageNumber++;
                presenter.currentCourseMyIdea(uid, courseId, "20", "" + pageNumber,classId,recruitId);
            }
            }, recyclerView);
        initListener();
        // The listeners above only reach presenter when an event fires, so creating it last is
        // enough.
        initIdeaPresenter();
    }

    private void initListener() {
        courseIdeaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_raise:
                        //raiseStatus： 1.点赞 2.取消赞
                        String raiseStatus = courseIdeaAdapter.getData().get(position).isRaise ? "2" : "1";
                        // The row position travels with the request so onRaiseIdea can find the
                        // same item; the local toggle waits for the server reply.
                        presenter.raiseIdea(courseIdeaAdapter.getData().get(position).ideaId + "", uid, raiseStatus, position);
                        break;
                }
            }
        });

        courseIdeaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped row into an EditIdeaInfo and keeps position so that updateData
                // and deleteIdea can find the row later.
                LessonIdeaList.RT.LeasonIdea data = courseIdeaAdapter.getData().get(position);
                if (data != null) {
                    EditIdeaInfo editIdeaInfo = new EditIdeaInfo();
                    editIdeaInfo.dotTime = data.dotTime;
                    // Integer.parseInt needs ideaId to be a numeric string and throws
                    // NumberFormatException otherwise.
                    editIdeaInfo.ideaId = Integer.parseInt(data.ideaId);
                    editIdeaInfo.fromOrigin = data.originTitle;
                    editIdeaInfo.showLimit = data.showLimit;
                    editIdeaInfo.createTime = data.createTime;
                    editIdeaInfo.content = data.ideaContent;
                    editIdeaInfo.raiseCount = data.raiseCount;
                    editIdeaInfo.commentCount = data.commentCount;
                    editIdeaInfo.createPersonUid = uid;
                    editIdeaInfo.lessonId = data.lessonId+"";
                    editIdeaInfo.lessonType = data.lessonType+"";
                    editIdeaInfo.position = position;
                    editIdeaInfo.courseId = data.courseId+"";
                    editIdeaInfo.classId = classId;
                    editIdeaInfo.recruitId = recruitId;
                    editIdeaInfo.raiseStatus = data.isRaise;
                    editIdeaInfo.userUid = uid;
                    // Avatar and name come from preferences under the keys "avatar" and "name",
                    // falling back to an empty string.
                    editIdeaInfo.userAvatar = PreferenceHelper.getString("avatar", "");
                    editIdeaInfo.userName = PreferenceHelper.getString("name", "");
                    Intent courseIdea = new Intent(getActivity(), IdeaDetailsActivity.class);
                    courseIdea.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", editIdeaInfo);
                    startActivity(courseIdea);
                }

            }
        });
    }

    @Override
    protected void stopLoad() {
        super.stopLoad();
        pd.dismiss();
    }

    public void updateView(SelfIdeaByCourseInfo content) {
        courseName = content.courseName;
        courseId = content.courseId;
        // A null id becomes "1", while a non-null value, even an empty one, is kept as given.
        classId = content.classId ==null ? "1" : content.classId;
        recruitId = content.recruitId != null ? content.recruitId : "1";

    }

    @Override
    protected void lazyLoad() {
        // Fetches only when no rows are shown and no empty response has been seen; returning to a
        // fragment that already has rows just calls pd.dismiss.
        if (courseIdeaAdapter.getData().size() == 0 && !isEmpty) {
            rlEmptyIdea.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            pd.show();
            // Sends the current pageNumber, which is 1 unless a load-more has already run.
            presenter.currentCourseMyIdea(uid, courseId, "20", "" + pageNumber,classId,recruitId);
        } else {
            pd.dismiss();
        }
    }

    private void initIdeaPresenter() {
        presenter = new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void onCurrentCourseMyIdea(Object content) {
                super.onCurrentCourseMyIdea(content);
                if (pd != null) {
                    pd.dismiss();
                }
                // Any content that is not a LessonIdeaList, such as a failed request, falls
                // through to the error branch below.
                if (content instanceof LessonIdeaList) {
                    LessonIdeaList ideaList = (LessonIdeaList) content;
                    // With results, the list is shown, the rows are appended or replaced, and the
                    // page's idea ids and lesson ids are sent as comma-joined strings to fetch
                    // live counts and source titles.
                    if (null != ideaList.rt && null != ideaList.rt.result && ideaList.rt.result.size() > 0) {
                        rlEmptyIdea.setVisibility(View.GONE);
                        rlErrorView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (isLoadMore) {
                            courseIdeaAdapter.addData(ideaList.rt.result);
                            courseIdeaAdapter.loadMoreComplete();
                        } else {
                            courseIdeaAdapter.setNewData(ideaList.rt.result);
                        }
                        // 更新动态数据
                        presenter.ideaDynamicData(uid, generateIdeaStringList(ideaList.rt.result), null);
                        //更新知识来源
                        presenter.getCourseFromOrigin(uid, generateLessonIdStringList(ideaList.rt.result), null);
                    } else {
                        // An empty page stops further load-more requests. The empty view appears
                        // only when the adapter holds nothing, so an empty later page leaves
                        // earlier rows visible.
                        isEmpty = true;
                        if (courseIdeaAdapter.getData().size() <= 0) {
                            rlEmptyIdea.setVisibility(View.VISIBLE);
                            rlErrorView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        courseIdeaAdapter.loadMoreEnd();
                    }
                } else {
                    // With no rows the error view is shown. During load-more the page number is
                    // rolled back, so if page 3 failed, pageNumber returns to 2 and the next
                    // scroll asks for 3 again.
                    if (courseIdeaAdapter.getData().size() <= 0) {
                        rlErrorView.setVisibility(View.VISIBLE);
                        rlEmptyIdea.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (isLoadMore) {
                        pageNumber--;
                        courseIdeaAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onRaiseIdea(Object content, int position) {
                super.onRaiseIdea(content, position);
                if (content instanceof RaiseIdea) {
                    RaiseIdea raiseIdea = (RaiseIdea) content;
                    // Needs rt present, status "SUCCESS" and rt.result true. The flag is then
                    // flipped and the count adjusted, so a row with 5 praises that was not praised
                    // becomes praised with 6.
                    if (null != raiseIdea.rt && "SUCCESS".equals(raiseIdea.status) && raiseIdea.rt.result) {
                        LessonIdeaList.RT.LeasonIdea leasonIdea = courseIdeaAdapter.getData().get(position);
                        leasonIdea.isRaise = !leasonIdea.isRaise;
                        if (leasonIdea.isRaise) {
                            leasonIdea.setRaiseCount(leasonIdea.raiseCount + 1);
                        } else {
                            leasonIdea.setRaiseCount(leasonIdea.raiseCount - 1);
                        }
                        courseIdeaAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onIdeaDynamicData(Object content, List<LessonIdeaList.RT.LeasonIdea> list) {
                // Matches every adapter row, not only the page just loaded, by comparing its
                // string ideaId with the numeric ideaId in showList. The first match wins, and
                // rows without a match keep their old counts.
                if (content instanceof IdeaDynamicData) {
                    IdeaDynamicData dynamicData = (IdeaDynamicData) content;
                    if (dynamicData.rt != null && dynamicData.rt.showList != null && dynamicData.rt.showList.size() > 0) {
                        if (courseIdeaAdapter.getData().size() > 0) {
                            for (LessonIdeaList.RT.LeasonIdea leasonIdea : courseIdeaAdapter.getData()) {
                                for (IdeaDynamicData.RT.IdeaDynamicList ideaDynamicList : dynamicData.rt.showList) {
                                    if (TextUtils.equals(leasonIdea.ideaId, String.valueOf(ideaDynamicList.ideaId))) {
                                        leasonIdea.commentCount = ideaDynamicList.commentNum;
                                        leasonIdea.raiseCount = ideaDynamicList.praiseNum;
                                        leasonIdea.isRaise = ideaDynamicList.isPraise;
                                        break;
                                    }
                                }
                            }
                            courseIdeaAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onCourseFromOrigin(Object content, List<LessonIdeaList.RT.LeasonIdea> list) {
                if (content instanceof CourseFromOrigin) {
                    CourseFromOrigin origin = (CourseFromOrigin) content;
                    // Matches rows on lessonId turned into a string and builds the title as
                    // orderStr, a space, then chapterTitle; for example "1.2" and "Intro" give
                    // "1.2 Intro".
                    if (null != origin.rt && null != origin.rt.originList && origin.rt.originList.size() > 0) {
                        for (LessonIdeaList.RT.LeasonIdea leasonIdea : courseIdeaAdapter.getData()) {
                            for (CourseFromOrigin.RT.FromOriginList originList : origin.rt.originList) {
                                if (TextUtils.equals(originList.targetId, String.valueOf(leasonIdea.lessonId))) {
                                    leasonIdea.originTitle = originList.orderStr + " " + originList.chapterTitle;
                                    break;
                                }
                            }
                        }
                        courseIdeaAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter ends with the view; initData builds a new one if the view is created
        // again.
        presenter.destroy();

    }


    /**
     * 刷新
     */
    public void onRefresh() {
        // Goes back to page 1 in replace mode, but isEmpty is left as it was.
        isLoadMore = false;
        pageNumber = 1;
        presenter.currentCourseMyIdea(uid, courseId, "20", "" + pageNumber,classId,recruitId);

    }

    //更新编辑后的笔记信息
    public void updateData(EditIdeaInfo editIdeaInfo) {
        // Only the praise count, praise flag and comment count are copied back to the row at the
        // stored position; other fields keep their list values.
        courseIdeaAdapter.getData().get(editIdeaInfo.position).raiseCount = editIdeaInfo.raiseCount;
        courseIdeaAdapter.getData().get(editIdeaInfo.position).isRaise = editIdeaInfo.raiseStatus;
        courseIdeaAdapter.getData().get(editIdeaInfo.position).commentCount = editIdeaInfo.commentCount;
        courseIdeaAdapter.notifyDataSetChanged();
    }

    public void deleteIdea(EditIdeaInfo editIdeaInfo) {
        // Removing a row shifts the positions of the rows after it. Once the last row goes, the
        // empty view replaces the list.
        courseIdeaAdapter.remove(editIdeaInfo.position);
        courseIdeaAdapter.notifyDataSetChanged();
        if (courseIdeaAdapter.getData().size() <= 0) {
            rlEmptyIdea.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rlEmptyIdea.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.tv_reload)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击刷新
            case R.id.tv_reload:
                // Requests page 1 again, leaving isLoadMore unchanged, so whether the result
                // appends or replaces follows its current value.
                pd.show();
                pageNumber = 1;
                presenter.currentCourseMyIdea(uid, courseId, "20", "" + pageNumber,classId,recruitId);
                break;
        }
    }


    /**
     * Joins ideaIds with commas and no trailing comma, so ids "4", "7" and "9" give "4,7,9".
     */
    private String generateIdeaStringList(List<LessonIdeaList.RT.LeasonIdea> idList) {
        StringBuilder stringBuilder = new StringBuilder();
        String ideaId;
        for (int i = 0; i < idList.size(); i++) {
            ideaId = idList.get(i).ideaId;
            if (i == idList.size() - 1) {
                stringBuilder.append(ideaId);
            } else {
                stringBuilder.append(ideaId).append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same joining as above for the int lessonIds, so 12 and 15 give "12,15".
     */
    private String generateLessonIdStringList(List<LessonIdeaList.RT.LeasonIdea> idList) {
        StringBuilder stringBuilder = new StringBuilder();
        int lessonId;
        for (int i = 0; i < idList.size(); i++) {
            lessonId = idList.get(i).lessonId;
            if (i == idList.size() - 1) {
                stringBuilder.append(lessonId);
            } else {
                stringBuilder.append(lessonId).append(",");
            }
        }
        return stringBuilder.toString();
    }
}
