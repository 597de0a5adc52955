/*
 * Shows one classroom's detail screen: a trailer video with a like and share bar, then course,
 * live-report and photo sections, all in a header above a paged list of review entries.
 * refreshData starts separate presenter requests for each section, and each callback fills its own
 * adapter and shows or hides its section title. Like state for the trailer lives in shared fields
 * that both the like request and the basic-info callback update. Tapping a review entry switches
 * classroomId and reloads every section in place. Playback starts only when the play icon is
 * tapped, and the activity forwards its lifecycle calls to the player.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.manager.ChatManager;
import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.SymbioClassroomBasicInfoBean;
import com.aries.common.bean.SymbioClassroomCourseList;
import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.bean.SymbioClassroomReportList;
import com.aries.common.bean.SymbioClassroomReviewList;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.widget.AriesVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity;
import com.cyvano.aries.module.common.bean.ViewData;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbioticClassRoomReviewAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbioticClassroomCourseAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbioticClassroomPhotoBodyAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbioticClassroomPhotoHeadAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.MobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.custom.ui.UnknowErrorCover;
import tv.danmaku.ijk.media.example.receiver.GroupValue;

/**
 * The base list type is the review entry, so the outer list's paging, empty and error states all
 * belong to the review section; the other sections live in the header view.
 */
public class SymbioticClassroomActivity extends CommBaseListActivity<SymbioClassroomReviewList.SymbioClassroomReview, SymbioticClassRoomReviewAdapter> {

    private RecyclerView rvCourse;
    private RecyclerView rvLiveReport;
    private RecyclerView rvPhotoHead;
    private RecyclerView rvPhotoBody;
    private ImageView civVideoConver;
    private ImageView ivVideoPaly;
    private ImageView ivShare;
    private ImageView ivDigg;
    private TextView tvDiggCount;
    private FrameLayout ll_title_photo;
    private TextView tvLookMorePhoto;
    private AriesVideoView player;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;
    private SymbioticClassroomCourseAdapter mCourseAdapter;
    private SymbioticClassroomPhotoHeadAdapter photoHeadAdapter;
    private SymbioticClassroomPhotoBodyAdapter photoBodySingeAdapter;
    private CommonArticleAdapter classroomReportAdapter;
    private TextView tvVideoTitle;
    private TextView tvVideoInfo;
    /**
     * Set on the first play tap so the player's receiver group and covers are configured only once
     * for this activity.
     */
    private boolean playerInitialized = false;

    private TextView tvTitleCourse;
    private TextView tvTitlePhoto;
    private TextView tvTitleReport;
    private TextView tvTitleReview;

    private MainDiscoveryPresenter mPresenter;


    /**
     * Read from the launch intent, then replaced whenever a review entry is tapped; every request
     * in refreshData and getUerData uses its current value.
     */
    private String classroomId;
    /**
     * Re-read from preferences on each refresh and after a login event, so requests sent after
     * login carry the new user id.
     */
    private String uid;

    /**
     * The extra key must match the one read in initCustomView, or classroomId ends up null.
     */
    public static Intent createIntent(Context context, String classroomId) {
        Intent intent = new Intent(context, SymbioticClassroomActivity.class);
        intent.putExtra("classroomId", classroomId);
        return intent;
    }
    /**
     * Default toolbar title, applied once in initCustomView.
     */
    private String titleStr = "共生课堂";

    @Override
    protected void initCustomView() {
        mTitleView.setTitle(titleStr);

        classroomId = getIntent().getStringExtra("classroomId");
        // Inflated with no parent because the list adapter owns it as a header; it scrolls with
        // the review entries rather than staying fixed above them.
        View view = LayoutInflater.from(this).inflate(R.layout.header_symbiotic_classroom, null);
        initHeadView(view);
        mAdapter.addHeaderView(view);
    }
    /**
     * Latest basic-info payload; it stays null until that request succeeds, which is why the share
     * and like handlers return early on null.
     */
    private SymbioClassroomBasicInfoBean.SymbioClassroomBasicInfo headInfo;

    /**
     * Looks up every header view and builds the four nested adapters; initListener later attaches
     * click handlers to the photo adapters, so this must run first.
     */
    private void initHeadView(View headView) {
        rvCourse = headView.findViewById(R.id.rv_course);
        rvPhotoHead = headView.findViewById(R.id.rv_photo_head);
        rvPhotoBody = headView.findViewById(R.id.rv_photo_body);
        rvLiveReport = headView.findViewById(R.id.rv_live_report);
        player = headView.findViewById(R.id.player);
        // Turning off the gravity sensor keeps the inline player from switching orientation on its
        // own.
        player.setGravitySensorEnable(false);
        tvVideoTitle = headView.findViewById(R.id.tv_video_title);
        tvVideoInfo = headView.findViewById(R.id.tv_video_info);
        ivShare = headView.findViewById(R.id.iv_share);
        ivDigg = headView.findViewById(R.id.iv_digg);
        tvLookMorePhoto = headView.findViewById(R.id.tv_look_more_photo);
        tvDiggCount = headView.findViewById(R.id.tv_digg_count);
        civVideoConver = headView.findViewById(R.id.civ_video_conver_boss);
        ivVideoPaly = headView.findViewById(R.id.iv_video_paly);

        tvTitleCourse = headView.findViewById(R.id.tv_title_course);
        tvTitlePhoto = headView.findViewById(R.id.tv_title_photo);
        tvTitleReport = headView.findViewById(R.id.tv_title_report);
        tvTitleReview = headView.findViewById(R.id.tv_title_review);
        ll_title_photo = headView.findViewById(R.id.ll_title_photo);
        // Swaps the cover image and play icon for the player view before starting; a review tap
        // reverses this swap.
        ivVideoPaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setVisibility(View.VISIBLE);
                civVideoConver.setVisibility(View.GONE);
                ivVideoPaly.setVisibility(View.GONE);
                startPlayVideo();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headInfo == null) return;
                showVideoShare(headInfo.shareVideoUrl, headInfo.trailerVideoTitle, headInfo.cover, headInfo.shareDescribe);
            }
        });
        ivDigg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headInfo == null) return;
                // Passes the trailer's current like state, so a liked trailer sends an unlike;
                // fromList false makes the callback update the header fields, not a course row.
                postDigg(headInfo.trailerVideo+"", currentIsLike, false, 0);
            }
        });
        tvLookMorePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AlbumDetailActivity.createIntent(SymbioticClassroomActivity.this));
            }
        });
        rvCourse.setLayoutManager(new LinearLayoutManager(this));
        mCourseAdapter = new SymbioticClassroomCourseAdapter();
        // Each course row opens the video course screen for that row's videoId, turned into a
        // string.
        mCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SymbioticVideoCourseActivity.startAction(SymbioticClassroomActivity.this, mCourseAdapter.getData().get(position).videoId + "");
            }
        });
        mCourseAdapter.setChildClickListener(new SymbioticClassroomCourseAdapter.OnItemChildClickListener() {
            @Override
            public void onDiggClick(int poi, boolean isLike) {
                // Passes the row's position so the success callback can flip that row's like flag
                // and count and redraw only that row.
                postDigg(mCourseAdapter.getData().get(poi).videoId + "", isLike, true, poi);
            }

            @Override
            public void onShareClick(int poi) {
                // Course rows share their own URL, title, image and description, but the dialog is
                // still anchored to the header share icon.
                showVideoShare(mCourseAdapter.getData().get(poi).shareVideoUrl, mCourseAdapter.getData().get(poi).title,
                        mCourseAdapter.getData().get(poi).img, mCourseAdapter.getData().get(poi).describe);
            }
        });
        rvCourse.setAdapter(mCourseAdapter);

        // The head strip scrolls sideways; its item count depends on the album result, as worked
        // out in the album callback.
        rvPhotoHead.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        photoHeadAdapter = new SymbioticClassroomPhotoHeadAdapter();
        rvPhotoHead.setAdapter(photoHeadAdapter);

        rvLiveReport.setLayoutManager(new LinearLayoutManager(this));
        // The report list reuses the shared article adapter with a classroom-specific item layout.
        classroomReportAdapter = new CommonArticleAdapter(R.layout.item_symbiotic_classroom_report, true);
        rvLiveReport.setAdapter(classroomReportAdapter);

        // No layout manager is set here, because the album callback chooses one from the number of
        // body photos.
        photoBodySingeAdapter = new SymbioticClassroomPhotoBodyAdapter();
        rvPhotoBody.setAdapter(photoBodySingeAdapter);


        // Keeps the nested lists from taking focus on their own inside the outer list.
        rvCourse.setFocusable(false);
        rvLiveReport.setFocusable(false);
        rvPhotoHead.setFocusable(false);
        rvPhotoBody.setFocusable(false);
    }

    /**
     * Kept so onPause can reach the most recently opened share dialog; each share tap replaces it.
     */
    private ShareUtil shareUtil;

    /**
     * Share targets depend on session state: "5" is added when logged in, ",6" when the chat
     * connection is up, giving "5,6", "5", ",6" or an empty string.
     */
    private void showVideoShare(String shareVideoUrl, String title, String cover, String describe) {
        shareUtil = new ShareUtil(SymbioticClassroomActivity.this, shareVideoUrl, title, cover, describe);

        StringBuilder builder = new StringBuilder();
        if (UserManager.getInstance().isLogin()){
            builder.append("5");
        }
        if (ChatManager.getInstance().isConnected()) {
            builder.append(",6");
        }
        shareUtil.setShowType(builder.toString());
        shareUtil.showShareDialog(ivShare);
    }

    @Override
    protected void loadMoreData() {

    }

    /**
     * Fires five independent requests whose callbacks may arrive in any order; each one touches
     * only its own section. Only a failed review request reports an error to the list, so the
     * other sections keep earlier content when they fail.
     */
    @Override
    protected void refreshData() {
        uid = PreferenceHelper.getString("user_info_id", "");
        // Created lazily here; getUerData does nothing until this has run, so a login event that
        // arrives before the first refresh loads nothing.
        if (mPresenter == null) {
            mPresenter = new MainDiscoveryPresenter();
        }
        //课堂直播
        mPresenter.getSymbioClassroomReport(uid, classroomId, new OnResultListener<SymbioClassroomReportList>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomReportList> result) {
                // On success the report title is shown only when there are records, and the
                // adapter is given the records even when null or empty, which clears old reports.
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    if (result.getRt().records != null && result.getRt().records.size() > 0) {
                        // The title text is replaced only when the server sends a module name;
                        // otherwise it keeps the layout text or the previous name.
                        if (!TextUtils.isEmpty(result.getRt().moduleName)) {
                            tvTitleReport.setText(result.getRt().moduleName);
                        }
                        tvTitleReport.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleReport.setVisibility(View.GONE);
                    }

                    classroomReportAdapter.setNewData(result.getRt().records);
                }
            }
        });

        //课堂相册
        mPresenter.getSymbioClassroomAlbum(uid, classroomId, true, 0, new OnResultListener<SymbioClassroomPhotoList>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomPhotoList> result) {
                // A null record list stops here and leaves the old photos and title as they were,
                // while an empty list falls through to the single-row branch below.
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    List<SymbioClassroomPhotoList.SymbioClassroomPhoto> records = result.getRt().records;
                    if (records == null) return;
                    if (result.getRt().records != null && result.getRt().records.size() > 0) {
                        if (!TextUtils.isEmpty(result.getRt().moduleName)) {
                            tvTitlePhoto.setText(result.getRt().moduleName);
                        }
                        ll_title_photo.setVisibility(View.VISIBLE);
                    } else {
                        ll_title_photo.setVisibility(View.GONE);
                    }
                    // Split by count: 0 or 1 photos go only to the head strip, 2 photos both go to
                    // the head, and 3 or more put the first in the head and the rest in the body.
                    if (records.size() > 1) {
                        if (records.size() == 2) {
                            // subList returns views of records, so the adapters show the same
                            // photo objects as the response list.
                            List<SymbioClassroomPhotoList.SymbioClassroomPhoto> head = records.subList(0, 2);
                            photoHeadAdapter.setNewData(head);
                            rvPhotoBody.setVisibility(View.GONE);
                        } else {
                            // With 6 photos the head gets index 0 and the body gets indexes 1 to
                            // 5, that is 5 items.
                            List<SymbioClassroomPhotoList.SymbioClassroomPhoto> head = records.subList(0, 1);
                            photoHeadAdapter.setNewData(head);
                            rvPhotoBody.setVisibility(View.VISIBLE);
                            List<SymbioClassroomPhotoList.SymbioClassroomPhoto> body = records.subList(1, records.size());
                            //底部为2或4张时纵向2列网格；多于3张时横向2行网格；其余横向单行列表
                            if (body.size() == 2 || body.size() == 4) {
                                rvPhotoBody.setLayoutManager(new GridLayoutManager(SymbioticClassroomActivity.this, 2, GridLayoutManager.VERTICAL, false));
                                photoBodySingeAdapter.setNewData(body);
                            } else if (body.size() > 3) {
                                // Reached for 5 or more body photos, so 5 photos fill two rows
                                // across, 3 in the first row and 2 in the second, scrolling
                                // sideways.
                                rvPhotoBody.setLayoutManager(new GridLayoutManager(SymbioticClassroomActivity.this, 2, GridLayoutManager.HORIZONTAL, false));
                                photoBodySingeAdapter.setNewData(body);
                            } else {
                                // Reached for 1 or 3 body photos; with 3 body photos (4 in total)
                                // they appear in one sideways row.
                                rvPhotoBody.setLayoutManager(new LinearLayoutManager(SymbioticClassroomActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                photoBodySingeAdapter.setNewData(body);
                            }
                        }
                    } else {
                        // Covers both 0 and 1 records; an empty list clears the head strip and the
                        // body is hidden.
                        photoHeadAdapter.setNewData(result.getRt().records);
                        rvPhotoBody.setVisibility(View.GONE);
                    }
                }
            }
        });

        //共生回顾
        mPresenter.getSymbioClassroomReview(uid, classroomId, new OnResultListener<SymbioClassroomReviewList>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomReviewList> result) {
                // The review list drives the outer list, so its result goes through fillLoadData
                // and a failed or non-success response calls loadDataError.
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    if (result.getRt().list != null && result.getRt().list.size() > 0) {
                        if (!TextUtils.isEmpty(result.getRt().moduleName)) {
                            tvTitleReview.setText(result.getRt().moduleName);
                        }
                        tvTitleReview.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleReview.setVisibility(View.GONE);
                    }
                    // Even an empty or null list is handed over, letting the base class show its
                    // empty state inside the adapter as configured.
                    fillLoadData(result.getRt().list);
                } else {
                    loadDataError();
                }
            }
        });
        //课程列表与简介
        getUerData();
    }

    /**
     * Trailer like state, copied from basic info and then flipped locally after each successful
     * like request, without a new fetch.
     */
    private boolean currentIsLike;
    private int currentLikeNum;

    /**
     * Loads the two sections that depend on who is logged in, the course rows with their like
     * flags and the trailer info; it runs from refreshData and again after a login event.
     */
    private void getUerData() {
        if (mPresenter == null) {
            return;
        }
        //课程列表
        mPresenter.getSymbioClassroomCourse(uid, classroomId, new OnResultListener<SymbioClassroomCourseList>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomCourseList> result) {
                // Same pattern as the report section: the title shows only for a non-empty list,
                // and the adapter gets whatever list arrived.
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    if (result.getRt().list != null && result.getRt().list.size() > 0) {
                        if (!TextUtils.isEmpty(result.getRt().moduleName)) {
                            tvTitleCourse.setText(result.getRt().moduleName);
                        }
                        tvTitleCourse.setVisibility(View.VISIBLE);
                    } else {
                        tvTitleCourse.setVisibility(View.GONE);
                    }

                    mCourseAdapter.setNewData(result.getRt().list);
                }
            }
        });
        //简介
        mPresenter.getSymbioClassroomBasicInfo(uid, classroomId, new OnResultListener<SymbioClassroomBasicInfoBean>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomBasicInfoBean> result) {
                if (result != null && "SUCCESS".equals(result.status) && result.getRt() != null) {
                    // The info is stored before the null check, so a response without info leaves
                    // headInfo null and the share and like taps do nothing.
                    headInfo = result.getRt().info;
                    if (headInfo == null) return;
                    tvVideoTitle.setText(ViewUtils.getContent(headInfo.trailerVideoTitle));
                    // The date is formatted as year-month-day, followed by two spaces and the
                    // address.
                    tvVideoInfo.setText(DateUtils.date2String(headInfo.startTime, "yyyy-MM-dd") + "  " + headInfo.address);
                    ViewUtils.intoListIvHorizontal(headInfo.trailerVideoImg, civVideoConver);

                    // Copies the server's like state into the shared fields that postDigg updates,
                    // then redraws the icon and count.
                    currentIsLike = headInfo.isLike;
                    currentLikeNum = headInfo.likeCount;
                    setLikeState();
                }
            }
        });
    }


    @Override
    protected SymbioticClassRoomReviewAdapter createAdapter() {
        return new SymbioticClassRoomReviewAdapter();
    }

    /**
     * The first page holds 10 review entries, and empty or error views are drawn inside the
     * adapter, so the header stays visible when there are no reviews.
     */
    @Override
    protected CommBaseListFragment.ListConfig configListFragment() {
        return new CommBaseListFragment.ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(10)
                .create();
    }

    /**
     * Calls the base listener setup first, then adds the review and photo taps; the photo adapters
     * must already exist from initHeadView.
     */
    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Puts the header back into cover mode and stops and resets the player, so the
                // next play tap loads the new classroom's trailer.
                player.setVisibility(View.GONE);
                civVideoConver.setVisibility(View.VISIBLE);
                ivVideoPaly.setVisibility(View.VISIBLE);
                if (player != null) {
                    player.onPause();
                    player.reset();
                }
                // Switching classroom reloads every section through refreshData; scrolling to 0
                // brings the header back into view.
                classroomId = mAdapter.getData().get(position).classroomId + "";
                refreshData();
                mRecyclerView.scrollToPosition(0);
            }
        });
        photoHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Gathers URLs only from the head adapter, so the position passed on indexes into
                // this list and matches the tapped item.
                ArrayList<String> images = new ArrayList<>();
                for (SymbioClassroomPhotoList.SymbioClassroomPhoto photo : photoHeadAdapter.getData()) {
                    images.add(photo.url);
                }
                // Captures view data for the tapped item in the head strip and passes it to the
                // image pager with the URL list.
                ViewData data = ClickUtil.getRecyclerViewBitmap(position, rvPhotoHead);
                ClassPhotoImageActivity.startImagePagerActivity(SymbioticClassroomActivity.this, images, position, true, data);
            }
        });
        // Same as the head strip, but for the body photos; body positions start at 0, so the pager
        // gets only body images.
        photoBodySingeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> images = new ArrayList<>();
                for (SymbioClassroomPhotoList.SymbioClassroomPhoto photo : photoBodySingeAdapter.getData()) {
                    images.add(photo.url);
                }
                ViewData data = ClickUtil.getRecyclerViewBitmap(position, rvPhotoBody);
                ClassPhotoImageActivity.startImagePagerActivity(SymbioticClassroomActivity.this, images, position, true, data);

            }
        });
    }

    /**
     * Created lazily on the first like request, then reused.
     */
    private CommonCommentPresenter mCommonPresenter;

    /**
     * Sends a like toggle and, on success, updates either the trailer fields or one course row.
     * isLike is the state before the tap; for example, a course row liked with 10 likes ends up
     * unliked with 9.
     */
    private void postDigg(String id, final boolean isLike, final boolean fromList, final int poi) {
        // Without a login it opens the login screen and sends nothing; the login event then
        // reloads the like states through getUerData.
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(this, "");
            return;
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = new CommonCommentPresenter();
        }
        // mUid is filled from the same preference key as uid, only when it is empty.
        if (TextUtils.isEmpty(mUid)) {
            mUid = PreferenceHelper.getString("user_info_id", "");
        }
        // The first state string is "1" when the item is already liked and "0" when not, so the
        // value sent reflects the state before the tap.
        mCommonPresenter.likeBusiness(mUid, isLike ? "1" : "0", "8", id, new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> result) {
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    // The header branch checks currentIsLike, not the isLike argument: a liked
                    // trailer with 10 likes drops to 9 and becomes unliked, and setLikeState then
                    // rewrites the count text.
                    if (!fromList) {
                        if (currentIsLike) {
                            currentLikeNum--;
                        } else {
                            currentLikeNum++;
                        }
                        tvDiggCount.setText(ViewUtils.getContent(currentLikeNum + ""));
                        currentIsLike = !currentIsLike;
                        setLikeState();
                    } else {
                        // The row's flag and count change in the adapter's own data, then
                        // notifyItemChanged redraws only that position in the nested course list.
                        mCourseAdapter.getData().get(poi).isLike = !isLike;
                        if (isLike) {
                            mCourseAdapter.getData().get(poi).likeCount--;
                        } else {
                            mCourseAdapter.getData().get(poi).likeCount++;
                        }
                        mCourseAdapter.notifyItemChanged(poi);
                    }
                } else if (result != null && "TOAST".equals(result.status)) {
                    // A "TOAST" status shows the server message; any other failure is silent and
                    // leaves the like state unchanged.
                    ToastUtils.show(SymbioticClassroomActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Chooses the icon and text color from currentIsLike; a count of 0 or below shows no text, so
     * an item with no likes shows only the icon.
     */
    private void setLikeState() {
        if (currentIsLike) {
            ivDigg.setImageResource(R.mipmap.iv_course_like);
            tvDiggCount.setTextColor(Color.parseColor("#FF740C"));
        } else {
            ivDigg.setImageResource(R.mipmap.iv_course_unlike);
            tvDiggCount.setTextColor(Color.parseColor("#333333"));
        }
        if (currentLikeNum > 0) {
            tvDiggCount.setText(currentLikeNum + "");
        } else {
            tvDiggCount.setText("");
        }
    }

    /**
     * On the first call it hides the playlist, rate, next, line, subtitle and screen controls,
     * plus the top, bottom and back views on several covers, and caches the mobile-net and
     * net-error covers. Every call then loads the trailer URL from headInfo and checks the
     * network.
     */
    private void startPlayVideo() {
        if (!playerInitialized) {
            // These receiver-group values must be set before playback starts so the controller
            // cover builds without those controls.
            GroupValue groupValue = player.getReceiverGroup().getGroupValue();
            groupValue.putBoolean("value_ui_controller_has_videolist", false);
            groupValue.putBoolean("value_ui_controller_has_rate", false);
            groupValue.putBoolean("value_ui_controller_has_next", false);
            groupValue.putBoolean("value_ui_controller_has_line", false);
            groupValue.putBoolean("value_ui_controller_has_subtitle", false);
            groupValue.putBoolean("value_ui_controller_has_screen", false);
            // Cached in fields because the network check below needs these covers on every call,
            // not only the first.
            mobileNetMiddleCover = (AriesMobileNetMiddleCover) player.getReceiverGroup().getReceiver("cover_moblienet_middle");
            netErrorCover = (NetErrorCover) player.getReceiverGroup().getReceiver("cover_net_error");
            playerInitialized = true;
            ControllerCover cover = (ControllerCover) player.getReceiverGroup().getReceiver("cover_controller");
            cover.getCoverChildView(ControllerCover.ChildView.TopLayout).setVisibility(View.GONE);
            cover.getCoverChildView(ControllerCover.ChildView.BottomLayout).setVisibility(View.GONE);
            ReplayCover replayCover = (ReplayCover) player.getReceiverGroup().getReceiver("cover_replay");
            replayCover.getCoverChildView(ReplayCover.ChildView.Back).setVisibility(View.GONE);
            UnknowErrorCover unknowErrorCover = (UnknowErrorCover) player.getReceiverGroup().getReceiver("cover_unknow_error");
            unknowErrorCover.getCoverChildView(UnknowErrorCover.ChildView.Back).setVisibility(View.GONE);
            MobileNetMiddleCover mobileNetMiddleCover = (MobileNetMiddleCover) player.getReceiverGroup().getReceiver("cover_moblienet_middle");
            mobileNetMiddleCover.getCoverChildView(MobileNetMiddleCover.ChildView.Back).setVisibility(View.GONE);
        }
        // The trailer URL goes through DecodeUtil before it is parsed into the Uri handed to the
        // player.
        player.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(headInfo != null ? headInfo.trailerVideoUrl : "")), true, false);
        ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
        // On mobile data, playback waits behind the mobile-net cover instead of starting; with no
        // connection the error cover is shown, and any other type starts at once.
        if (connectedType == ConnectionUtil.Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0);
        } else if (connectedType == ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE);
        } else {
            player.start();
        }
    }

    /**
     * Listens for event-bus messages and acts only on a login-success message, ignoring all
     * others.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        final String status = event.getMessage();
        switch (status) {
            case "USER_LOGIN_SUCCESS":
                uid = PreferenceHelper.getString("user_info_id", "");
                // Refreshes uid first, so the course and basic-info requests carry the logged-in
                // user and return that user's like flags.
                getUerData();
                break;
        }
    }

    /**
     * Resumes the player together with the activity; player is null only before initHeadView has
     * run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        // Passes the pause to the latest share dialog, if any was opened.
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    /**
     * Stops the player when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.onStop();
        }
    }

    /**
     * Releases the player when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.destroy();
        }
    }

    /**
     * Destroys the player before the base back handling closes the screen, so playback stops at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            player.destroy();
        }
        super.onBackPressed();
    }

}
