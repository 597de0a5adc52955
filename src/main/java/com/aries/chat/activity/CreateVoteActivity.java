/*
 * Lets a user compose a custom vote with a title, a description, up to twenty lettered options, up
 * to nine pictures and anonymous and multi-choice switches, then create it or save it for later.
 * The same screen can instead load an existing vote from the intent or the server, then update or
 * delete it. Start-up runs getIntentData, optionally fetches the vote's details, then initControl,
 * controlActionBind and initLayout in that order. Option rows and correct-answer letters are
 * parallel children of two containers, so index i in one belongs to index i in the other.
 * Submitting uploads local picture files first, collects their URLs in imageUrlList, sends the
 * create or update request, broadcasts the result over EventBus and finishes the screen.
 */
package com.aries.chat.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.VoteImgRecycleAdapter;
import com.aries.chat.model.BooleanSuccesBean;
import com.aries.chat.model.PreparePublishBean;
import com.aries.chat.model.SucessBean;
import com.aries.chat.service.ChatApi;
import com.aries.chat.service.CommonCommonUploadOssPresenter;
import com.aries.chat.utils.CommonUtils;
import com.aries.chat.view.ChoosePicDialog;
import com.aries.chat.view.CommonBtnDialog;
import com.aries.chat.view.ImgItemTouchHelperCallBack;
import com.aries.chat.view.SwipeMenuLayout;
import com.aries.chat.view.SwitchButton;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ImageDegreeUtils;
import com.aries.common.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MatisseHelper;
import com.dordenex.applib.util.PathUtils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建自定义投票
 */
public class CreateVoteActivity extends CommonBaseActivity implements CompoundButton.OnCheckedChangeListener, ImgItemTouchHelperCallBack.DragListener, VoteImgRecycleAdapter.AddImgLintenr, VoteImgRecycleAdapter.OnItemClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell an album
     * pick (51) from a camera shot (52).
     */
    private final int REQUEST_CODE_ALBUM = 51;
    private final int REQUEST_CODE_CAMERA = 52;
    /**
     * Compared with the result code, not the request code, in onActivityResult; the returned
     * intent carries a "deleteIndex" extra that is removed from pathList.
     */
    private static final int RESULT_CODE_DELETE_PIC = 8;
    /**
     * Limits question_et to 500 characters. Two fifths of it, 200, is the limit for mQuestionEt.
     * It is also the caret clamp in initPrepareVoteContent.
     */
    private static final int VOTE_TITLE_MAX_LENGTH = 500;
    /**
     * Per-option character limit, enforced by the text watcher bound to every option row in
     * refreshOptionEditItem.
     */
    private static final int VOTE_OPTION_MAX_LENGTH = 50;
    /**
     * Permission request codes matched in onRequestPermissionsResult, which then resumes the album
     * pick or the camera shot that asked for the permission.
     */
    private final int REQUEST_PERMISSION_ALBUM = 54;
    private final int REQUEST_PERMISSION_CAMERA = 55;
    /**
     * Assigned in initView and used by the delete dialog and by toasts raised from network
     * callbacks.
     */
    private Context mContext;
    private ImageView back_img;
    private TextView title_text;
    private LinearLayout add_option_layout;
    private LinearLayout options_container_layout;
    private LinearLayout correct_answer_container;
    private SwitchButton anonymous_survey_switch;
    private SwitchButton multi_choose_switch;
    private SwitchButton allow_see_result_switch;
    private SwitchButton set_correct_answer_switch;
    private RelativeLayout scheduled_send_layout;
    private TextView scheduled_send_text;
    private HorizontalScrollView hsvCorrectAnswer;
    /**
     * question_et holds the vote body, sent as "content" and limited to 500 characters.
     * mQuestionEt is the separate title field, sent as "title" and limited to 200.
     */
    private EditText question_et;
    private EditText mQuestionEt;
    private ImageView vote_icon_add_option;
    private TextView add_option_text;
    private LinearLayout llBottom;
    private RecyclerView recyclerVoteView;
    private LinearLayout mlyVoteImgContainer;
    /**
     * Number used in the hint of the next added option row. Callers increment it before calling
     * onAddOneOptionClicked and the delete handler decrements it. initLayout overwrites it with
     * the loaded vote's option count.
     */
    private int CURRENT_OPTION_COUNT;
    /**
     * Set to the size of optionLetterList (20) in initOptions; once the row count reaches it, the
     * add-option row is hidden.
     */
    private int MAX_OPTION_COUNT;
    /**
     * Letters A to T, indexed by the position of each correct-answer item, so the answer letters
     * follow the same order as the option rows.
     */
    private List<String> optionLetterList;
    private boolean bIsAnonymous = false;
    private boolean bIsMultiChoose = false;
    private boolean bAllowSeeResult = true;
    private boolean bScheduledSend = false;
    /**
     * Set true by the later-send button and false by the send-now button just before
     * onSubmitClicked. It becomes "isPublish" "0" or "1" and picks which EventBus messages are
     * posted on success.
     */
    private boolean bPreparePublish = false;
    private boolean bSetCorrectAnswer = false;
    private LayoutInflater mInflater;
    private TextView tvLaterOnSend;
    private TextView tvAtOnceSend;
    private TextView rightText;
    private TextView tv_lengh_tip;
    private TextView tv_lengh_tip2;
    //0.创建投票 1.编辑投票
    private int createType;
    /**
     * Read from "vote_from_type". When it is 1, a "vote_can_delete" extra of "0" hides the delete
     * button, and publishing an edited vote also calls updatePlanStatus before finishing.
     */
    private int fromType;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Sent as "groupId" in every request. mUUid, from the "uuid" extra, is the uid for create and
     * update, while the detail, delete and plan requests take the uid from UserManager.
     */
    private String mGroupIds;
    private String mUUid;
    private String mVoteId;
    /**
     * Vote being edited. It comes from the "vote_prepare_publish" extra and is replaced by the
     * detail response in edit mode. It is the baseline for checkModifyed and the source of voteId
     * for update and delete.
     */
    private PreparePublishBean prepareVote;
    private String mUserName;
    /**
     * Backing list of the picture grid. Index 0 is the add-picture placeholder URI, so real
     * pictures start at index 1 and size() > 1 means at least one picture is attached. Entries are
     * local file paths or server URLs.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Picture URLs sent as "imgs". uploadImageToBasic clears and refills it on every submit pass,
     * from kept server URLs and from upload results.
     */
    private List<String> imageUrlList = new ArrayList<>();

    private Dialog dialog;
    //是否有修改
    private boolean hasModifyed;

    private TextView expand_and_shrink_text;
    private LinearLayout advanced_set_container;
    //高级设置总高度
    private int iAdvancedSetHeight;
    //设置正确答案布局总高度
    private int iCorrectAnswerLayoutHeight;
    /**
     * Layout transition on the option container. initTransition removes its disappearing
     * animators, so deleted rows vanish at once while added rows still animate.
     */
    private LayoutTransition mTransitioner;
    private VoteImgRecycleAdapter mVoteImgRecycleAdapter;
    //itemtouchhelper处理器
    private ItemTouchHelper itemTouchHelper;
    //是否可以提交
    private boolean bIsAvailable;
    //为1时隐藏稍后发送按钮
    private int no_save_type;
    /**
     * Blocks a second submit pass. onSubmitClicked sets it to true after starting a pass, and the
     * upload callbacks and the create error handler set it back to false.
     */
    private boolean isClick = false;
    private String scheduledSendTimeStamp = "";
    /**
     * Counts the placeholder entry too, so 10 entries means nine pictures, matching the limit
     * toast. The album picker is offered MAX_PHOTO - pathList.size() slots; with the placeholder
     * and three pictures that is 10 - 4 = 6.
     */
    private int MAX_PHOTO = 10;
    /**
     * Target file of the current camera shot. takePhoto sets it before launching the camera, and
     * the camera result appends it to pathList.
     */
    private String photoFilePath;
    /**
     * Extras saved by onActivityReenter on return from a picture viewer. mCallback reads them once
     * and then clears them.
     */
    private Bundle mTmpReenterState;
    /**
     * Exit shared-element callback for returning from a picture viewer. If the viewer ended on
     * another picture than it started on, the transition is remapped to that thumbnail. For
     * example, startingPosition 1 and currentPosition 3 map the name "image3" to the photo_image
     * inside grid child 3.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (mTmpReenterState != null) {
                int startingPosition = mTmpReenterState.getInt("startingPosition");
                int currentPosition = mTmpReenterState.getInt("currentPosition");
                if (startingPosition != currentPosition) {
                    // The shown image changed, so map the shared element to the current one.
                    String newTransitionName = "image" + currentPosition;
                    View newSharedElement = recyclerVoteView.getChildAt(currentPosition).findViewById(R.id.photo_image);
                    if (newSharedElement != null) {
                        names.clear();
                        names.add(newTransitionName);
                        sharedElements.clear();
                        sharedElements.put(newTransitionName, newSharedElement);
                    }
                }

                // Cleared so the remap applies only to the reenter that saved these positions;
                // later transitions use the default mapping.
                mTmpReenterState = null;
            }
        }
    };

    @Override
    protected int doGetLayoutResId() {
        return R.layout.vote_create_page;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * In edit mode (createType 1) the view is built only after the server detail arrives, so
     * initView always sees a prepareVote. In create mode it is built at once.
     */
    @Override
    public void initData() {
        getIntentData();
        if (createType == 1) {
            requestVoteDetails();
        } else {
            initView();
        }
    }

    /**
     * Fetches the vote named by the "voteid" extra. A success with a non-null body replaces
     * prepareVote and builds the screen. A success with a null body leaves the screen unbuilt. An
     * error shows the message and closes the activity.
     */
    public void requestVoteDetails() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupIds);
        map.put("voteId", mVoteId);

        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .requestCusDetailsVote(map)
                , new PureJsonSubscriber<BaseEntity<PreparePublishBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<PreparePublishBean> data) {
                        if (data.getRt() != null) {
                            prepareVote = data.getRt();
                            initView();
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        ToastUtils.show(CreateVoteActivity.this, emsg, Toast.LENGTH_SHORT);
                        finish();
                    }
                }
        );
    }

    /**
     * initControl finds the views and must run first. controlActionBind subscribes to those views,
     * and initLayout adds the first option rows with the inflater initControl created. The first
     * exception stops the remaining steps and is only printed.
     */
    @Override
    protected void initView() {
        mContext = this;
        // 设置activity共享元素动画监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(mCallback);
        }
        try {
            initControl();
            controlActionBind();
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer extras default to 0, so a missing "vote_create_type" means create mode and a missing
     * "vote_create_no_save_type" keeps the later-send button.
     */
    private void getIntentData() {
        mGroupIds = getIntent().getStringExtra("groupIds");
        mUUid = getIntent().getStringExtra("uuid");
        mVoteId = getIntent().getStringExtra("voteid");
        mUserName = getIntent().getStringExtra("user_name");
        createType = getIntent().getIntExtra("vote_create_type", 0);
        fromType = getIntent().getIntExtra("vote_from_type", 0);
        no_save_type = getIntent().getIntExtra("vote_create_no_save_type", 0);
        prepareVote = (PreparePublishBean) getIntent().getSerializableExtra("vote_prepare_publish");
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // initOptions has to run before any option row is added, because refreshAnswerItem labels
        // answer items by indexing optionLetterList.
        initOptions();
        initWheelData();
        DisplayUtil.getInstance().init(this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        back_img = (ImageView) findViewById(R.id.back_img);
        title_text = (TextView) findViewById(R.id.title_text);
        add_option_layout = (LinearLayout) findViewById(R.id.add_option_layout);
        options_container_layout = (LinearLayout) findViewById(R.id.options_container_layout);
        correct_answer_container = (LinearLayout) findViewById(R.id.correct_answer_container);
        anonymous_survey_switch = (SwitchButton) findViewById(R.id.anonymous_survey_switch);
        multi_choose_switch = (SwitchButton) findViewById(R.id.multi_choose_switch);
        allow_see_result_switch = (SwitchButton) findViewById(R.id.allow_see_result_switch);
        set_correct_answer_switch = (SwitchButton) findViewById(R.id.set_correct_answer_switch);
        scheduled_send_layout = (RelativeLayout) findViewById(R.id.scheduled_send_layout);
        scheduled_send_text = (TextView) findViewById(R.id.scheduled_send_text);
        question_et = (EditText) findViewById(R.id.question_et);
        vote_icon_add_option = (ImageView) findViewById(R.id.vote_icon_add_option);
        add_option_text = (TextView) findViewById(R.id.add_option_text);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvLaterOnSend = (TextView) findViewById(R.id.tvLaterOnSend);
        tvAtOnceSend = (TextView) findViewById(R.id.tvAtOnceSend);
        expand_and_shrink_text = (TextView) findViewById(R.id.expand_and_shrink_text);
        advanced_set_container = (LinearLayout) findViewById(R.id.advanced_set_container);
        hsvCorrectAnswer = (HorizontalScrollView) findViewById(R.id.hsvCorrectAnswer);
        mQuestionEt = (EditText) findViewById(R.id.question_title_et);
        rightText = (TextView) findViewById(R.id.right_text);
        tv_lengh_tip = (TextView) findViewById(R.id.tv_lengh_tip);
        tv_lengh_tip2 = (TextView) findViewById(R.id.tv_lengh_tip2);
        //拖动图片RecycleView
        recyclerVoteView = findViewById(R.id.recycle_vote_img);
        mlyVoteImgContainer = findViewById(R.id.vote_img_container);

        // The placeholder goes in at index 0 before the adapter is built; other code treats index
        // 0 as the add button and skips it.
        pathList.add(CommonUtils.getUriFromDrawableRes(CreateVoteActivity.this, R.mipmap.vote_icon_picture_add));
        mVoteImgRecycleAdapter = new VoteImgRecycleAdapter(pathList, this, this);

        // Pictures are laid out in a four-column grid inside the scrolling page, so nested
        // scrolling is switched off below.
        recyclerVoteView.setLayoutManager(new GridLayoutManager(this, 4));
        imgItemTouchHelperCallBack = new ImgItemTouchHelperCallBack(this);
        recyclerVoteView.setAdapter(mVoteImgRecycleAdapter);
        recyclerVoteView.setNestedScrollingEnabled(false);

        //图片点击接口
        mVoteImgRecycleAdapter.setAddImgLintenr(this);
        imgItemTouchHelperCallBack.setDragListener(this);

        //设置学生端光标及控件样式
        try {
            // Sets TextView's private mCursorDrawableRes field by reflection to change the caret
            // drawable. If the field cannot be reached, the exception skips the rest of this
            // block, so the icon tint, the switch backgrounds and the send-button background keep
            // their defaults.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(question_et, R.drawable.cursor_style_student);
            vote_icon_add_option.setColorFilter(getResources().getColor(R.color.color_03C37D), PorterDuff.Mode.SRC_IN);
            anonymous_survey_switch.setBackDrawable(getResources().getDrawable(R.drawable.switch_btn_student_drawable));
            multi_choose_switch.setBackDrawable(getResources().getDrawable(R.drawable.switch_btn_student_drawable));
            allow_see_result_switch.setBackDrawable(getResources().getDrawable(R.drawable.switch_btn_student_drawable));
            set_correct_answer_switch.setBackDrawable(getResources().getDrawable(R.drawable.switch_btn_student_drawable));
            tvAtOnceSend.setBackgroundResource(R.drawable.at_once_send_btn_bg_student);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果是编辑
        if (createType == 1) {
            // Edit mode shows a red delete action. It is hidden when the screen came from a plan
            // (fromType 1) with "vote_can_delete" set to "0", or when the loaded vote has
            // canDeleted set to false.
            title_text.setText("编辑投票");
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("删除");
            rightText.setTextColor(getResources().getColor(R.color.holo_red_light));
            if (fromType == 1 && "0".equals(getIntent().getStringExtra("vote_can_delete"))) {
                rightText.setVisibility(View.GONE);
            }
            if (!prepareVote.canDeleted) {
                rightText.setVisibility(View.GONE);
            }
        } else {
            title_text.setText("自定义投票");
        }

        // With no_save_type 1 only immediate publishing is offered, so bPreparePublish stays
        // false.
        if (no_save_type == 1) {
            tvLaterOnSend.setVisibility(View.GONE);
        }
    }

    /**
     * 控件动作事件绑定
     */
    private void controlActionBind() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap cannot open two dialogs or start two submits.
        RxView.clicks(back_img).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onBackImgClicked();
            }
        });
        // The counter goes up before the row is added so the new hint carries the new number; with
        // two rows, a click makes the third row's hint "选项3".
        RxView.clicks(add_option_layout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                CURRENT_OPTION_COUNT++;
                onAddOneOptionClicked();
            }
        });
        RxView.clicks(scheduled_send_layout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onScheduledSendClicked();
            }
        });
        // Each edit of the body field re-evaluates submit availability and truncates the text to
        // 500 characters.
        RxTextView.afterTextChangeEvents(question_et).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                judgeSubmitAvailable();
                setEditTextMaxLength(question_et, VOTE_TITLE_MAX_LENGTH);
            }
        });
        RxTextView.afterTextChangeEvents(mQuestionEt).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                // Integer arithmetic gives 500 / 5 * 2 = 200, matching the "/200" counter updated
                // below.
                setEditTextMaxLength(mQuestionEt, VOTE_TITLE_MAX_LENGTH / 5 * 2);
            }
        });
        mQuestionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the title length as a count out of 200; it follows each change, including
                // the truncation done by the other watcher.
                tv_lengh_tip.setText(mQuestionEt.getText().length() + "/200");
            }
        });
        question_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the body length as a count out of 500.
                tv_lengh_tip2.setText(question_et.getText().length() + "/500");

            }
        });
        // Only visible in edit mode, so prepareVote holds the voteId to delete; the request is
        // sent only after the dialog's right button is tapped.
        RxView.clicks(rightText).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                CommonBtnDialog commonBtnDialog = new CommonBtnDialog(mContext);
                commonBtnDialog.setContent("确认删除该次投票？");
                commonBtnDialog.show();
                commonBtnDialog.setOnRightClickListener(new CommonBtnDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        deleteVote(prepareVote.voteId);
                    }
                });
            }
        });
        // Saves the vote without publishing it; requests send isPublish "0" for this path.
        RxView.clicks(tvLaterOnSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                bPreparePublish = true;
                onSubmitClicked();
            }
        });
        // Publishes at once; requests send isPublish "1".
        RxView.clicks(tvAtOnceSend).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                bPreparePublish = false;
                onSubmitClicked();
            }
        });
        // A plain listener, with no throttle, toggles the advanced settings panel.
        expand_and_shrink_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpandShrinkTextClicked();
            }
        });
        // All four switches share onCheckedChanged, which tells them apart by view id.
        anonymous_survey_switch.setOnCheckedChangeListener(this);
        multi_choose_switch.setOnCheckedChangeListener(this);
        allow_see_result_switch.setOnCheckedChangeListener(this);
        set_correct_answer_switch.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // The label starts as "展开", the collapsed state, and the expand call posted below flips
        // it. The loop then adds the first two rows, which become A and B with hints "选项1" and
        // "选项2".
        setExpandAndShrinkText(true);
        for (int i = 0; i < 2; ++i) {
            CURRENT_OPTION_COUNT++;
            onAddOneOptionClicked();
        }
        initAnonymousStatus(false);
        initMultiChooseStatus(false);
        initAllowSeeResultStatus(true);
        initSetCorrectAnswerStatus(false);
        setScheduledSendText(false);
        setSubmitState(false);
        // The transition is attached after the first two rows exist, so they appear without
        // animation while later additions animate.
        initTransition();
        // The pre-draw listener measures the full height of the settings panel before it is
        // collapsed, which startAdvancedSetAnimation needs as its target.
        initAdvancedSetHeight();
        // In edit mode the loaded content is filled in 200 ms later, after the rows and layout
        // above are in place; the bottom bar is shown in both branches.
        if (createType == 1 && prepareVote != null) {
            hsvCorrectAnswer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPrepareVoteContent();
                }
            }, 200);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }

        // 默认展开
        hsvCorrectAnswer.post(new Runnable() {
            // Posted so it runs after initLayout returns. Finding the "展开" label, it switches it
            // to "收起" and animates the panel open.
            @Override
            public void run() {
                onExpandShrinkTextClicked();
            }
        });
        // With a loaded vote the counter takes its option count, so the next added row continues
        // the numbering: four options make the next hint "选项5".
        if (prepareVote != null) {
            CURRENT_OPTION_COUNT = prepareVote.options.size();
        }
    }

    /**
     * Copies the loaded vote into the form: title, body, pictures, options and the anonymous and
     * multi-choice switches. Then hasModifyed is recomputed against that same vote, and the submit
     * flag is reset.
     */
    private void initPrepareVoteContent() {
        if (prepareVote.title != null) {
            mQuestionEt.setText(prepareVote.title);
        }
        if (prepareVote.content != null) {
            question_et.setText(prepareVote.content);
            // Setting the text runs the watcher, which cuts bodies over 500 characters, so the
            // caret is clamped to match. A 620-character body becomes 500 characters with the
            // caret at 500, because setSelection beyond the text length throws.
            if (prepareVote.content.length() <= VOTE_TITLE_MAX_LENGTH) {
                question_et.setSelection(prepareVote.content.length());
            } else {
                question_et.setSelection(VOTE_TITLE_MAX_LENGTH);
            }
        }
        // The grid is rebuilt with the placeholder first and the vote's server URLs after it. An
        // empty picture list keeps the current grid.
        if (prepareVote.imgs != null) {
            if (prepareVote.imgs.size() > 0) {
                //清除集合
                pathList.clear();
                //存入添加图标
                pathList.add(CommonUtils.getUriFromDrawableRes(CreateVoteActivity.this, R.mipmap.vote_icon_picture_add));
                //存入图片
                pathList.addAll(prepareVote.imgs);
                //刷新适配器
                reAddPhotoView(pathList);
            }
        }
        if (prepareVote.options != null) {
            if (prepareVote.options.size() > 0) {
                // Adds rows until there are as many as the loaded options. Two rows and five
                // options take three calls; the loop re-reads the child count after each one.
                for (int iChildCount = options_container_layout.getChildCount(); iChildCount < prepareVote.options.size(); ) {
                    onAddOneOptionClicked();
                    iChildCount = options_container_layout.getChildCount();
                }
                // Row i receives option i, so the loaded order becomes the A, B, C order on
                // screen.
                for (int i = 0; i < prepareVote.options.size(); ++i) {
                    View view = options_container_layout.getChildAt(i);
                    EditText eiOptionItem = (EditText) view.findViewById(R.id.option_edittext);
                    eiOptionItem.setText(prepareVote.options.get(i).content);
                }
                options_container_layout.setFocusable(true);
                options_container_layout.setFocusableInTouchMode(true);
            }
        }
        // The server uses 1 for on, for isAnoymous and for checkType alike; any other value turns
        // the switch off.
        if (prepareVote.isAnoymous == 1) {
            initAnonymousStatus(true);
        } else {
            initAnonymousStatus(false);
        }
        if (prepareVote.checkType == 1) {
            initMultiChooseStatus(true);
        } else {
            initMultiChooseStatus(false);
        }
        // hasModifyed is recomputed from the freshly filled form, which equals prepareVote, so
        // leaving right away asks no confirmation.
        checkModifyed();
        setSubmitState(false);
    }

    /**
     * Fills A to T, twenty letters, reusing the list when it already exists, and derives the
     * option limit from its size.
     */
    private void initOptions() {
        if (optionLetterList == null) {
            optionLetterList = new ArrayList<>();
        }
        optionLetterList.clear();
        optionLetterList.add("A");
        optionLetterList.add("B");
        optionLetterList.add("C");
        optionLetterList.add("D");
        optionLetterList.add("E");
        optionLetterList.add("F");
        optionLetterList.add("G");
        optionLetterList.add("H");
        optionLetterList.add("I");
        optionLetterList.add("J");
        optionLetterList.add("K");
        optionLetterList.add("L");
        optionLetterList.add("M");
        optionLetterList.add("N");
        optionLetterList.add("O");
        optionLetterList.add("P");
        optionLetterList.add("Q");
        optionLetterList.add("R");
        optionLetterList.add("S");
        optionLetterList.add("T");
        MAX_OPTION_COUNT = optionLetterList.size();
    }

    // 设置输入内容最大长度
    private void setEditTextMaxLength(EditText editText, int maxLength) {
        // Cuts the text to maxLength and keeps the caret where it was, clamped to the new end.
        // With a limit of 50, 52 characters and the caret at 52 give 50 characters with the caret
        // at 50, plus a toast.
        Editable editable = editText.getText();
        int len = editable.length();

        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            // setText here runs the text watchers again, but the new length is within the limit,
            // so that nested pass changes nothing.
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
            ToastUtils.show(CreateVoteActivity.this, "字数已达上限", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Positions and label lists for a day, hour and minute picker used for scheduled sending.
     */
    private int mHourSelectedPos, mMinuteSelectedPos, mDaySelectedPos;
    private ArrayList<String> wheelDayStrList;
    private ArrayList<String> wheelHourStrList;
    private ArrayList<String> wheelMinuteStrList;

    /**
     * 初始化发布时间选择器数据
     */
    private void initWheelData() {
        // Rebuilds the lists in place: seven day labels (today, tomorrow, the day after, then
        // DateUtils labels for 3 to 6 days ahead), hours 0 to 23 and minutes 0 to 59.
        mMinuteSelectedPos = 0;
        mHourSelectedPos = 0;
        mDaySelectedPos = 0;
        if (wheelDayStrList == null) {
            wheelDayStrList = new ArrayList<String>();
        }
        if (wheelHourStrList == null) {
            wheelHourStrList = new ArrayList<String>();
        }
        if (wheelMinuteStrList == null) {
            wheelMinuteStrList = new ArrayList<String>();
        }
        wheelDayStrList.clear();
        wheelHourStrList.clear();
        wheelMinuteStrList.clear();
        wheelDayStrList.add("今天");
        wheelDayStrList.add("明天");
        wheelDayStrList.add("后天");
        for (int i = 3; i < 7; ++i) {
            wheelDayStrList.add(DateUtils.getDayDiffByNow(i));
        }
        for (int i = 0; i < 24; ++i) {
            wheelHourStrList.add(String.valueOf(i));
        }
        for (int i = 0; i < 60; ++i) {
            wheelMinuteStrList.add(String.valueOf(i));
        }
    }

    /**
     * Only records the flag; it changes no view.
     */
    private void setSubmitState(boolean bIsAvailable) {
        this.bIsAvailable = bIsAvailable;
    }

    /**
     * Submit counts as available when the body field has non-blank text and at least two option
     * rows are filled. hasModifyed is refreshed first so the back handler sees the latest state.
     */
    private void judgeSubmitAvailable() {
        checkModifyed();
        String title = question_et.getText().toString().trim();
        if (!TextUtils.isEmpty(title) && getEditedOptionCount() >= 2) {
            setSubmitState(true);
        } else {
            setSubmitState(false);
        }
    }

    /**
     * Rejects a blank title or fewer than two filled options before anything is sent; those early
     * returns leave isClick unchanged.
     */
    private void onSubmitClicked() {
        String mqustion = mQuestionEt.getText().toString().trim();
        if (TextUtils.isEmpty(mqustion)) {
            ToastUtils.showCenterToast(CreateVoteActivity.this, "请输入投票标题");
            return;
        }

        int editOptionCount = getEditedOptionCount();
        if (editOptionCount < 2) {
            ToastUtils.showCenterToast(CreateVoteActivity.this, "至少输入两个选项");
            return;
        }
        checkModifyed();
        // The first pass shows progress. With any picture (size > 1) it uploads first and lets the
        // upload callback send the request; otherwise it sends the create or update request at
        // once.
        if (!isClick) {
            if (!isFinishing()) pd.show();
            if (pathList != null && pathList.size() > 1) {
                uploadImage();
            } else {
                if (createType == 1 && prepareVote != null) {
                    editVote();
                } else {
                    requireCreateVote();
                }
            }
        }
        // Set after every pass that got past validation, so later taps do nothing until a callback
        // resets it.
        isClick = true;

    }

    /**
     * Counts rows whose trimmed text is non-empty; rows holding "A", "  " and "B" give 2.
     */
    private int getEditedOptionCount() {
        int ret = 0;
        int iChildCount = options_container_layout.getChildCount();
        for (int i = 0; i < iChildCount; ++i) {
            View view = options_container_layout.getChildAt(i);
            EditText eiOptionItem = (EditText) view.findViewById(R.id.option_edittext);
            if (!TextUtils.isEmpty(eiOptionItem.getText().toString().trim())) {
                ++ret;
            }
        }
        return ret;
    }

    /**
     * If the body, the options and the pictures are all empty, the screen closes without asking;
     * the title field is not part of this check. In create mode any entered content asks for
     * confirmation.
     */
    private void onBackImgClicked() {
        if (!TextUtils.isEmpty(question_et.getText().toString())
                || getEditedOptionCount() > 0 || (pathList != null && pathList.size() > 1)) {
            checkModifyed();
        } else {
            finish();
            return;
        }
        // Edit mode asks only when checkModifyed found a difference from the loaded vote; an
        // unchanged form closes directly.
        if (createType == 1) {
            if (hasModifyed) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(createType == 1 ? "确认放弃编辑此次投票？" : "确认放弃创建此次投票？");

                // The negative button, labelled "确认", finishes the activity; the positive button,
                // labelled "取消", only dismisses the dialog.
                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });

                builder.setPositiveButton("取消", null);

                Dialog dialog = builder.create();
                dialog.show();
            } else {
                finish();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认放弃创建此次投票？");

            builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });

            builder.setPositiveButton("取消", null);

            Dialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * 检查是否有修改
     */
    private void checkModifyed() {
        // 自定义创建投票不执行内容是否修改的判断
        if (createType != 1) {
            // Create mode has no baseline, so hasModifyed keeps its current value, false unless
            // set earlier.
            return;
        }
        if (prepareVote == null) {
            return;
        }
        // Reset first, then each check below returns as soon as it finds a difference: body, then
        // pictures, then options, then the anonymous and multi-choice switches. The title is not
        // compared.
        hasModifyed = false;
        //内容是否修改
        if (prepareVote.content != null) {
            if (!question_et.getText().toString().trim().equals(prepareVote.content)) {
                hasModifyed = true;
                return;
            }
        }
        //图片是否修改
        if (prepareVote.imgs != null) {
            // Pictures are compared by concatenating entries in order, skipping placeholder index
            // 0 on screen. Reordering or replacing a picture counts as a change.
            StringBuilder imgs = new StringBuilder();
            for (int i = 0; i < prepareVote.imgs.size(); i++) {
                imgs.append(prepareVote.imgs.get(i));
            }
            StringBuilder imgList = new StringBuilder();
            for (int i = 1; i < pathList.size(); i++) {
                imgList.append(pathList.get(i));
            }
            // With no pictures loaded, any added picture marks a change.
            if (!imgs.toString().equals(imgList.toString())) {
                hasModifyed = true;
                return;
            }
        } else {
            if (pathList.size() > 1) {
                hasModifyed = true;
                return;
            }
        }

        // Blank rows are dropped before comparing, so loaded options ["Yes","No"] equal rows
        // "Yes", "No" and an empty third row.
        List<String> listLine = getEditedOptionList();
        //选项有变化或者无选项时判断
        if (prepareVote.options != null) {
            StringBuilder sbLine = new StringBuilder();
            for (int i = 0; i < prepareVote.options.size(); ++i) {
                sbLine.append(prepareVote.options.get(i).content);
            }
            StringBuilder sbEdited = new StringBuilder();
            for (int i = 0; i < listLine.size(); ++i) {
                sbEdited.append(listLine.get(i));
            }
            // Concatenation also catches reordering and edits within an option.
            if (!sbLine.toString().equals(sbEdited.toString())) {
                hasModifyed = true;
                return;
            }
        } else {
            if (listLine.size() > 0) {
                hasModifyed = true;
                return;
            }
        }

        //是否匿名
        int anonymous = bIsAnonymous ? 1 : 0;
        // The switch flags are turned into 0 and 1 to match the server's values.
        if (anonymous != prepareVote.isAnoymous) {
            hasModifyed = true;
            return;
        }
        //是否多选
        int multiCheck = bIsMultiChoose ? 1 : 0;
        if (multiCheck != prepareVote.checkType) {
            hasModifyed = true;
            return;
        }

    }

    /**
     * 添加图片
     */
    private void onAddPictureClicked() {
        // The placeholder counts toward MAX_PHOTO, so ten entries means nine pictures. The
        // dialog's first button opens the album, its second opens the camera, and its third is
        // hidden.
        if (pathList.size() >= MAX_PHOTO) {
            ToastUtils.showCenterToast(this, "你最多只能选择9张照片");
        } else {
            final ChoosePicDialog chosPicDialog = new ChoosePicDialog(this);
            chosPicDialog.setThirdBtnVisible(false).setFirstBtnText("图片").setSecondBtnText("拍照").show();
            chosPicDialog.setOnAlbumClickListener(new ChoosePicDialog.OnAlbumClickListener() {
                @Override
                public void onAlbumClick() {
                    // The album needs WRITE_EXTERNAL_STORAGE. Without it, a permission request is
                    // made and onRequestPermissionsResult continues the pick if it is granted.
                    boolean hasPermission = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermission) {
                        // Free slots are MAX_PHOTO minus the current entries, placeholder
                        // included; with two pictures that is 10 - 3 = 7.
                        MatisseHelper.chooseImage(CreateVoteActivity.this, MAX_PHOTO - pathList.size(), REQUEST_CODE_ALBUM);
                        overridePendingTransition(R.anim.vote_bottom_dialog_enter_anim, R.anim.activity_sign_stay);
                    } else {
                        ActivityCompat.requestPermissions(CreateVoteActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_ALBUM);
                    }
                }
            });
            chosPicDialog.setOnCameraClickListener(new ChoosePicDialog.OnCameraClickListener() {
                @Override
                public void onCameraClick() {
                    boolean hasPermission = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    if (hasPermission) {
                        takePhoto();
                    } else {
                        ActivityCompat.requestPermissions(CreateVoteActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                    }
                }
            });
        }
    }

    /**
     * The target file is named after the current time in milliseconds under the app's external
     * cache. Its URI is passed as EXTRA_OUTPUT so the camera writes the full image there instead
     * of returning a thumbnail.
     */
    private void takePhoto() {
        photoFilePath = PathUtils.getExternalAppCachePath() + "/" + System.currentTimeMillis() + "_TakePhoto.jpg";
        File photoFile = new File(photoFilePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageDegreeUtils.getUriForFile(CreateVoteActivity.this, photoFile));
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
        overridePendingTransition(R.anim.vote_bottom_dialog_enter_anim, R.anim.activity_sign_stay);
    }

    /**
     * Acts only when the first result is granted, then resumes the album pick or the camera shot.
     * A denial does nothing, and other request codes reach super only when granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_PERMISSION_ALBUM:
                    MatisseHelper.chooseImage(CreateVoteActivity.this, MAX_PHOTO - pathList.size(), REQUEST_CODE_ALBUM);
                    overridePendingTransition(R.anim.vote_bottom_dialog_enter_anim, R.anim.activity_sign_stay);
                    break;
                case REQUEST_PERMISSION_CAMERA:
                    takePhoto();
                    break;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        }
    }

    /**
     * Pictures from the album or camera are appended after existing entries, a delete result
     * removes one index, and checkModifyed then re-runs for every result. Exceptions here are
     * printed and the grid is left as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE_ALBUM:
                        if (data != null) {
                            List<String> tmpList = Matisse.obtainPathResult(data);
                            pathList.addAll(tmpList);
                            reAddPhotoView(pathList);
                        }
                        break;
                    case REQUEST_CODE_CAMERA:
                        // The camera result carries no data of its own, so the path chosen in
                        // takePhoto is the one added.
                        pathList.add(photoFilePath);
                        reAddPhotoView(pathList);
                        break;
                }
            } else if (resultCode == RESULT_CODE_DELETE_PIC) {
                // -1 is the default for a missing extra and means no deletion.
                int index = data.getIntExtra("deleteIndex", -1);
                if (index > -1) {
                    pathList.remove(index);
                    reAddPhotoView(pathList);
                }
            }
            // Runs for every result, including cancelled ones, so hasModifyed follows the picture
            // list.
            checkModifyed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新适配器
    private void reAddPhotoView(final List<String> tmpList) {
        // The adapter gets the same pathList instance that the rest of the class edits.
        mVoteImgRecycleAdapter.setNewData(tmpList);
        // 200 ms later the settings panel is animated open again, so its height is re-measured
        // against the new grid.
        recyclerVoteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAdvancedSetAnimation(true);
            }
        }, 200);
    }


    /**
     * Listener callback for image drags; initControl creates it and registers the activity as its
     * drag listener.
     */
    private ImgItemTouchHelperCallBack imgItemTouchHelperCallBack;

    @Override
    public void dragState(boolean isDrag) {
    }

    @Override
    public void deleteState(boolean isdelete) {
    }

    /**
     * Long-pressing a picture deletes it after a 200 ms delay.
     */
    @Override
    public void onLongClick(final int position, final View v) {
        // Position 0 is the add-picture placeholder and cannot be deleted.
        if (position == 0) return;
        // If the list shrank during the delay and the index is past its end, the removal fails
        // with IndexOutOfBoundsException. The user sees a retry toast and the grid is redrawn from
        // the current list.
        recyclerVoteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    v.setVisibility(View.VISIBLE);
                    pathList.remove(position);
                    reAddPhotoView(pathList);
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(CreateVoteActivity.this, "删除失败，请再试", Toast.LENGTH_SHORT).show();
                    mVoteImgRecycleAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    /**
     * 刷新选项编辑框hint
     */
    public void reFreshOpthionEditHint() {
        // Numbers hints by position after a deletion; deleting the second of three rows leaves
        // "选项1" and "选项2".
        for (int i = 0; i < options_container_layout.getChildCount(); ++i) {
            View view = options_container_layout.getChildAt(i);
            EditText eiOptionItem = (EditText) view.findViewById(R.id.option_edittext);
            eiOptionItem.setHint("选项" + (i + 1));

        }
    }

    /**
     * 添加一个投票选项及对应的正确答案项
     */
    private void onAddOneOptionClicked() {
        // Adds one option row and one answer letter together, so the two containers always have
        // the same count and matching indexes. The hint uses the counter as callers left it.
        View view = mInflater.inflate(R.layout.vote_option_edit_item, null);
        EditText eiOptionItem = (EditText) view.findViewById(R.id.option_edittext);
        eiOptionItem.setHint("选项" + CURRENT_OPTION_COUNT);

        // New rows go at the end; refreshOptionLayout below rebinds every row, because letters,
        // dividers and swipe state depend on position and count.
        options_container_layout.addView(view);
        View answerView = mInflater.inflate(R.layout.vote_option_correct_answer_item, null);
        correct_answer_container.addView(answerView);
        TextView tvAnswer = (TextView) answerView.findViewById(R.id.tvAnswer);
        // Every answer item must carry a Boolean tag, since getCorrectAnswer,
        // getAnswerCheckedItemCount and onAnswerItemClicked cast it to boolean; false means not
        // selected.
        tvAnswer.setTag(false);
        refreshOptionLayout();
    }

    /**
     * 初始化选项布局动画
     */
    private void initTransition() {
        // The appearing animations keep their defaults. The disappearing ones are cleared so
        // removeViewAt takes effect at once, before the rebind pass reads the children again.
        mTransitioner = new LayoutTransition();
        options_container_layout.setLayoutTransition(mTransitioner);
        mTransitioner.setAnimator(LayoutTransition.DISAPPEARING, null);
        mTransitioner.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
    }

    /**
     * Both passes run after each add or delete so that index-based bindings match the new
     * positions.
     */
    private void refreshOptionLayout() {
        refreshOptionEditItem();
        refreshAnswerItem();
    }

    /**
     * Letters come from position, so after deleting B the former C item is relabelled B.
     */
    private void refreshAnswerItem() {
        int iChildCount = correct_answer_container.getChildCount();
        for (int i = 0; i < iChildCount; ++i) {
            final View view = correct_answer_container.getChildAt(i);
            TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
            tvAnswer.setText(optionLetterList.get(i));
            // Each pass subscribes again with the item's current index i, which
            // onAnswerItemClicked uses to choose the item.
            final int tempI = i;
            //点击事件
            RxView.clicks(tvAnswer).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onAnswerItemClicked(tempI, view);
                }
            });
        }
    }

    /**
     * Rebinds every option row after a change: caret style, divider, letter label,
     * swipe-to-delete, text limit, and the add row's visibility.
     */
    private void refreshOptionEditItem() {
        int iChildCount = options_container_layout.getChildCount();
        for (int i = 0; i < iChildCount; ++i) {
            View view = options_container_layout.getChildAt(i);
            final View topLineView = view.findViewById(R.id.top_line);
            final TextView tvOpthonLetter = (TextView) view.findViewById(R.id.option_letter);
            final SwipeMenuLayout swipe_menu_layout = view.findViewById(R.id.swipe_menu_layout);
            final EditText option_edittext = (EditText) view.findViewById(R.id.option_edittext);
            try {
                // Same reflective caret change as in initControl. A failure is printed and the row
                // keeps the default caret.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(option_edittext, R.drawable.cursor_style_student);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Button option_item_delete_btn = (Button) view.findViewById(R.id.option_item_delete_btn);
            // The first row has no divider above it.
            if (0 == i) {
                topLineView.setVisibility(View.GONE);
            } else {
                topLineView.setVisibility(View.VISIBLE);
            }
            // Letters show from the third row on; the first two rows keep their space but show no
            // letter.
            if (i >= 2) {
                tvOpthonLetter.setVisibility(View.VISIBLE);
            } else {
                tvOpthonLetter.setVisibility(View.INVISIBLE);
            }
            // Swipe-to-delete is on only while there are at least three rows. Three rows allow a
            // delete, which leaves two, and the next pass turns swiping off, so the form never
            // drops below two options.
            if (iChildCount >= 3) {
                swipe_menu_layout.setSwipeEnable(true);
                final int tempI = i;
                RxView.clicks(option_item_delete_btn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The same index is removed from both containers to keep them parallel,
                        // then the remaining rows are rebound, the counter is lowered and the
                        // hints are renumbered.
                        options_container_layout.removeViewAt(tempI);
                        correct_answer_container.removeViewAt(tempI);
                        refreshOptionLayout();
                        --CURRENT_OPTION_COUNT;
                        reFreshOpthionEditHint();
                    }
                });
                RxView.clicks(tvOpthonLetter).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        swipe_menu_layout.smoothExpand();
                    }
                });
            } else {
                swipe_menu_layout.setSwipeEnable(false);
            }
            // Each edit of an option checks submit availability and cuts the text to 50
            // characters.
            RxTextView.afterTextChangeEvents(option_edittext).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                @Override
                public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                    judgeSubmitAvailable();
                    setEditTextMaxLength(option_edittext, VOTE_OPTION_MAX_LENGTH);
                }
            });
            // At twenty rows, the length of the letter list, the add row is hidden so no letter
            // index can run past T.
            if (iChildCount >= MAX_OPTION_COUNT) {
                add_option_layout.setVisibility(View.GONE);
            } else {
                add_option_layout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Returns the trimmed, non-blank options in row order; rows "Red", "" and "Blue" give
     * ["Red","Blue"]. This list is what the requests send as options.
     */
    private List<String> getEditedOptionList() {
        List<String> ret = new ArrayList<>();
        int iChildCount = options_container_layout.getChildCount();
        for (int i = 0; i < iChildCount; ++i) {
            View view = options_container_layout.getChildAt(i);
            EditText eiOptionItem = (EditText) view.findViewById(R.id.option_edittext);
            // Trimming here means surrounding spaces are never sent and whitespace-only rows are
            // skipped.
            if (!TextUtils.isEmpty(eiOptionItem.getText().toString().trim())) {
                ret.add(eiOptionItem.getText().toString().trim());
            }
        }
        return ret;
    }

    /**
     * Joins the letters of selected answer items with commas, A and C giving "A,C". It returns an
     * empty string when nothing is selected or the container is missing.
     */
    private String getCorrectAnswer() {
        if (null == correct_answer_container) {
            return "";
        }
        int iChildCount = correct_answer_container.getChildCount();
        StringBuffer sbCorrectAnswer = new StringBuffer();
        int k = 0;
        for (int i = 0; i < iChildCount; ++i) {
            View view = correct_answer_container.getChildAt(i);
            TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
            // The Boolean tag is the selection state, set by onAddOneOptionClicked and
            // setAnswerItemChecked.
            if (true == (boolean) tvAnswer.getTag()) {
                if (k > 0) {
                    sbCorrectAnswer.append(",");
                }
                sbCorrectAnswer.append(tvAnswer.getText().toString());
                ++k;
            }
        }
        String ret = sbCorrectAnswer.toString();
        return ret;
    }

    /**
     * These setters change the switch and its flag together, so the flag holds even if setChecked
     * does not call the listener.
     */
    private void initAnonymousStatus(boolean _isAnonymous) {
        anonymous_survey_switch.setChecked(_isAnonymous);
        bIsAnonymous = _isAnonymous;
    }

    private void initMultiChooseStatus(boolean _isMultiChoose) {
        multi_choose_switch.setChecked(_isMultiChoose);
        bIsMultiChoose = _isMultiChoose;
    }

    private void initAllowSeeResultStatus(boolean _allowSeeResult) {
        allow_see_result_switch.setChecked(_allowSeeResult);
        bAllowSeeResult = _allowSeeResult;
    }

    private void initSetCorrectAnswerStatus(boolean _setCorrectAnswer) {
        set_correct_answer_switch.setChecked(_setCorrectAnswer);
        bSetCorrectAnswer = _setCorrectAnswer;
    }

    private void onScheduledSendClicked() {

        showScheduleDialog();
    }

    /**
     * Only stores the flag; no text is set here.
     */
    private void setScheduledSendText(boolean isScheduled) {
        bScheduledSend = isScheduled;
    }

    private void showScheduleDialog() {
    }

    /**
     * 遍历上传图片
     */
    private void uploadImage() {
        // pathList always holds at least the placeholder, so the check passes. Failures inside the
        // upload are printed, not reported to the user.
        if (pathList != null && !pathList.isEmpty()) {
            try {
                this.uploadImageToBasic();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the first upload and reused on later passes; onDestroy releases it.
     */
    private CommonCommonUploadOssPresenter uploadOssPresenter;

    // 上传投票图片，完成后创建或编辑投票
    private void uploadImageToBasic() {
        // The listener is set once, when the presenter is built. It captures no per-pass state and
        // reads createType, prepareVote and imageUrlList when it fires.
        if (uploadOssPresenter == null) {
            uploadOssPresenter = new CommonCommonUploadOssPresenter(new CommonCommonUploadOssPresenter.OnUploadOssListener() {
                @Override
                public void onSuccess(List<CommonCommonUploadOssPresenter.UpLoadFileInfo> itemList) {
                    // Resetting isClick before the request lets a later tap retry if the request
                    // itself fails.
                    isClick = false;
                    for (CommonCommonUploadOssPresenter.UpLoadFileInfo fileInfo : itemList) {
                        String ossUrl = fileInfo.getOssUrl();
                        if (TextUtils.isEmpty(ossUrl)) {
                            continue;
                        }
                        // URLs returned for the files uploaded in this pass are appended after
                        // the kept server URLs. Empty URLs are dropped, so the list can be shorter
                        // than the number of files sent.
                        imageUrlList.add(ossUrl);
                    }
                    // Edit mode with a loaded vote updates it; otherwise a new vote is created.
                    if (createType == 1 && prepareVote != null) {
                        editVote();
                    } else {
                        requireCreateVote();
                    }
                }

                @Override
                public void onError(String message) {
                    // An upload failure hides progress and shows a retry toast, and the vote is
                    // not sent.
                    isClick = false;
                    dismissLoadingDialog();
                    ToastUtils.show(CreateVoteActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
                }

            });
        }
        // Progress is shown again because this path can also be reached outside onSubmitClicked.
        pd.show();
        // Cleared so URLs from an earlier pass are not sent twice on retry.
        imageUrlList.clear();

        List<CommonCommonUploadOssPresenter.UpLoadFileInfo> itemList = new ArrayList<>();
        //遍历集合，跳过添加图标
        for (int i = 0; i < pathList.size(); i++) {
            // The add-picture placeholder is the entry whose URI contains "android.resource", so
            // it is never uploaded. Entries with no existing local file are kept as server URLs.
            // If nothing needs uploading, the vote request is sent directly.
            if (!pathList.get(i).contains("android.resource")) {
                File f = new File(pathList.get(i));
                if (f.exists()) {
                    itemList.add(new CommonCommonUploadOssPresenter.UpLoadFileInfo(f, "", ""));
                } else {
                    imageUrlList.add(pathList.get(i));
                }
            }
        }
        // Only existing local files are uploaded. A list of placeholder, url1, /a.jpg and url2
        // keeps [url1, url2] now and appends the URL for /a.jpg after the upload. With no local
        // files the request is sent right away.
        if(itemList.size()>0){
            uploadOssPresenter.setList(itemList);
            uploadOssPresenter.compressBeforeUpLoadImageList();
        } else if (createType == 1 && prepareVote != null) {
            editVote();
        } else {
            requireCreateVote();
        }

    }

    /**
     * The values go to createCustomVote as separate arguments; the map holds the same values.
     */
    private void requireCreateVote() {
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUUid);
        map.put("groupId", mGroupIds);
        map.put("title", mQuestionEt.getText().toString().trim());
        map.put("content", question_et.getText().toString().trim());
        // getStringByList returns null for an empty list, so a vote with no pictures sends null
        // for imgs.
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            map.put("imgs", getStringByList(imageUrlList));
        }
        map.put("options", getStringByList(getEditedOptionList()));
        map.put("checkType", bIsMultiChoose ? "1" : "0");
        map.put("isAnoymous", bIsAnonymous ? "1" : "0");
        map.put("isPublish", bPreparePublish ? "0" : "1");

        // Title and body are trimmed, options are the non-blank rows as a JSON array, and
        // multi-choice, anonymity and publish state are sent as "1" or "0" strings.
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .createCustomVote(
                                mUUid,
                                mGroupIds,
                                mQuestionEt.getText().toString().trim(),
                                question_et.getText().toString().trim(),
                                getStringByList(imageUrlList),
                                getStringByList(getEditedOptionList()),
                                bIsMultiChoose ? "1" : "0",
                                bIsAnonymous ? "1" : "0",
                                bPreparePublish ? "0" : "1"
                        )
                , new PureJsonSubscriber<BaseEntity<BooleanSuccesBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<BooleanSuccesBean> data) {
                        // Success needs a non-null body whose data flag is true; anything else
                        // goes to onError.
                        if (data.getRt() != null && data.getRt().data) {
                            // 发布投票
                            if (bPreparePublish) {
                                // A saved-for-later vote asks listeners to show the pending tab
                                // and refresh its list; a published vote posts
                                // "vote_list_tab_finish".
                                EventBus.getDefault().post(new MessageEvent<>("vote_list_tab_show_pre_vote"));
                                EventBus.getDefault().post(new MessageEvent<>("action_refresh_prepare_vote_list"));
                            } else {
                                EventBus.getDefault().post(new MessageEvent<>("vote_list_tab_finish"));
                            }
                            pd.dismiss();
                            // Result code 100 tells the caller that a vote was created.
                            setResult(100);
                            finish();

                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        // Failure resets isClick so the user can submit again and hides progress,
                        // with no message.
                        isClick = false;
                        pd.dismiss();
                    }
                }
        );
    }

    /**
     * Same fields as create plus voteId, sent through updateVote. On success the screen closes,
     * after updatePlanStatus when a plan vote is published.
     */
    private void editVote() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", mUUid);
        map.put("voteId", prepareVote.voteId);
        map.put("groupId", mGroupIds);
        map.put("title", mQuestionEt.getText().toString().trim());
        map.put("content", question_et.getText().toString().trim());
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            map.put("imgs", getStringByList(imageUrlList));
        }
        map.put("options", getStringByList(getEditedOptionList()));
        map.put("checkType", bIsMultiChoose ? "1" : "0");
        map.put("isAnonymous", bIsAnonymous ? "1" : "0");
        map.put("isPublish", bPreparePublish ? "0" : "1");

        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .updateVote(
                                mUUid,
                                prepareVote.voteId,
                                mGroupIds,
                                mQuestionEt.getText().toString().trim(),
                                question_et.getText().toString().trim(),
                                getStringByList(imageUrlList),
                                getStringByList(getEditedOptionList()),
                                bIsMultiChoose ? "1" : "0",
                                bIsAnonymous ? "1" : "0",
                                bPreparePublish ? "0" : "1"
                        )
                , new PureJsonSubscriber<BaseEntity<BooleanSuccesBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<BooleanSuccesBean> data) {
                        // Success needs a non-null body whose data flag is true.
                        if (data.getRt() != null && data.getRt().data) {
                            // 发布投票
                            if (!bPreparePublish) {
                                EventBus.getDefault().post(new MessageEvent<>("vote_list_tab_finish"));
                            } else {
                                EventBus.getDefault().post(new MessageEvent<>("action_finish_prepare_vote"));
                                EventBus.getDefault().post(new MessageEvent<>("action_refresh_prepare_vote_list"));
                            }
                            // Publishing an edited vote that came from a plan (fromType 1) marks
                            // the plan first; updatePlanStatus finishes the screen on either
                            // outcome.
                            if (fromType == 1 && !bPreparePublish) {
                                updatePlanStatus();
                            } else {
                                finish();
                            }
                        } else {
                            // Any other response is treated as a vote already published. Listeners
                            // are told to drop it from the pending list, and the screen closes.
                            ToastUtils.show(mContext, "该投票已发布，内容不可再编辑", Toast.LENGTH_SHORT);
                            //移除待发布投票
                            Bundle delBundle = new Bundle();
                            delBundle.putString("voteid", prepareVote == null ? "" : prepareVote.voteId);
                            EventBus.getDefault().post(new MessageEvent<>("action_remove_prepare_vote", delBundle));
                            finish();
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        ToastUtils.show(mContext, emsg, Toast.LENGTH_SHORT);
                        finish();
                    }
                }
        );
        // Progress is shown after the request is issued; the error handler dismisses it.
        pd.show();
    }

    /**
     * Marks the plan named by the "planId" extra. The response is not checked: success and error
     * both just close the screen.
     */
    private void updatePlanStatus() {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("planId", getIntent().getStringExtra("planId"));

        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                .updatePlanStatus(params), new PureJsonSubscriber<BaseEntity<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, String>> data) {
                finish();
            }

            @Override
            public void onError(String emsg) {
                finish();
            }
        });
    }

    /**
     * 删除投票
     *
     * @param voteid
     */
    private void deleteVote(String voteid) {
        // Deletes with the signed-in uid and the given vote id; progress is shown once the request
        // is issued.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", mGroupIds);
        map.put("voteId", voteid);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .deleteVote(map)
                , new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {
                        // Code 0 means deleted: listeners drop the vote from the pending list and
                        // refresh it, then the screen closes.
                        if (data.getRt() != null && data.getRt().code == 0) {
                            Toast.makeText(CreateVoteActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            //移除待发布投票
                            Bundle delBundle = new Bundle();
                            delBundle.putString("voteid", prepareVote != null ? prepareVote.voteId : "");
                            EventBus.getDefault().post(new MessageEvent<>("action_remove_prepare_vote", delBundle));
                            EventBus.getDefault().post(new MessageEvent<>("action_refresh_prepare_vote_list"));

                            finish();
                        } else if (data.getRt() != null && data.getRt().code == 2) {
                            // Code 2 means the vote is already published; it is still removed from
                            // the pending list and the screen closes.
                            ToastUtils.show(mContext, "该投票已发布，内容不可再编辑", Toast.LENGTH_SHORT);
                            //移除待发布投票
                            Bundle delBundle = new Bundle();
                            delBundle.putString("voteid", prepareVote != null ? prepareVote.voteId : "");
                            EventBus.getDefault().post(new MessageEvent<>("action_remove_prepare_vote", delBundle));
                            finish();
                        } else {
                            // Any other code shows the server message and the screen stays open.
                            onError(data == null ? "null" : data.msg);
                        }
                    }

                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        ToastUtils.show(mContext, emsg, Toast.LENGTH_SHORT);
                    }
                }
        );
        pd.show();
    }

    /**
     * Returns null for a null or empty list, otherwise a JSON array; ["A","B"] becomes the string
     * ["A","B"].
     */
    private String getStringByList(List<String> list) {
        if (list == null || list.isEmpty()) return null;
        return GsonFactory.DEFAULT.toJson(list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system back handling never runs. Only the
        // first, non-repeated back press goes to onBackImgClicked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                onBackImgClicked();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing so it does not stay up over the previous screen;
        // without a decor view there is no window to clear.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the upload presenter, which may still be busy, and the disposables after the
        // base teardown.
        super.onDestroy();
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Updates the matching flag and then re-evaluates submit availability for every switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int compoundButtonId = compoundButton.getId();
        if (R.id.anonymous_survey_switch == compoundButtonId) {
            bIsAnonymous = b;
        } else if (R.id.multi_choose_switch == compoundButtonId) {
            bIsMultiChoose = b;
            // Turning multi-choice off with more than one answer selected clears all selections,
            // since single choice allows one; a single selection stays.
            if (!b) {
                if (getAnswerCheckedItemCount() > 1) {
                    for (int i = 0; i < correct_answer_container.getChildCount(); i++) {
                        setAnswerItemChecked(i, false);
                    }
                }
            }
        } else if (R.id.allow_see_result_switch == compoundButtonId) {
            bAllowSeeResult = b;
        } else if (R.id.set_correct_answer_switch == compoundButtonId) {
            // Turning correct answers on clears old selections before showing the letter row;
            // turning it off only hides the row and keeps the selections.
            bSetCorrectAnswer = b;
            if (b) {
                for (int i = 0; i < correct_answer_container.getChildCount(); i++) {
                    setAnswerItemChecked(i, false);
                }
                hsvCorrectAnswer.setVisibility(View.VISIBLE);
            } else {
                hsvCorrectAnswer.setVisibility(View.GONE);
            }
        }
        judgeSubmitAvailable();
    }

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        // The viewer's extras are copied so mCallback can read the start and end positions when
        // the return transition maps shared elements.
        super.onActivityReenter(requestCode, data);
        // Save the data that needs to be shared
        mTmpReenterState = new Bundle(data.getExtras());
        int startingPosition = mTmpReenterState.getInt("startingPosition");
        int currentPosition = mTmpReenterState.getInt("currentPosition");
    }

    /**
     * 初始化底部设置以及设置正确答案高度
     */
    private void initAdvancedSetHeight() {
        // Runs once, just before the first draw. It records the full height of the panel and of
        // the correct-answer row, then collapses the panel to 0 and hides that row.
        if (advanced_set_container == null) {
            return;
        }
        advanced_set_container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                advanced_set_container.getViewTreeObserver().removeOnPreDrawListener(this);
                // Read before the height is forced to 0, so it is the natural height that later
                // expand animations use.
                iAdvancedSetHeight = advanced_set_container.getHeight();
                advanced_set_container.getLayoutParams().height = 0;
                advanced_set_container.requestLayout();
                iCorrectAnswerLayoutHeight = hsvCorrectAnswer.getHeight();
                hsvCorrectAnswer.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * 设置展开收起的文本
     *
     * @param isShowExpand
     */
    private void setExpandAndShrinkText(boolean isShowExpand) {
        if (expand_and_shrink_text == null) {
            return;
        }
        // "展开" with the down arrow marks the collapsed state and "收起" marks the expanded one;
        // onExpandShrinkTextClicked reads this label to know the current state.
        if (isShowExpand) {
            expand_and_shrink_text.setText("展开");
            expand_and_shrink_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vote_expand_arrow, 0);
        } else {
            expand_and_shrink_text.setText("收起");
            expand_and_shrink_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vote_shrink_arrow, 0);
        }
    }

    /**
     * 展开收起高级设置
     */
    private void onExpandShrinkTextClicked() {
        if (expand_and_shrink_text == null) {
            return;
        }
        // The label is the only record of the panel state, so it is flipped before the animation
        // starts.
        if ("展开".equals(expand_and_shrink_text.getText().toString())) {
            setExpandAndShrinkText(false);
            startAdvancedSetAnimation(true);
        } else {
            setExpandAndShrinkText(true);
            startAdvancedSetAnimation(false);
        }
    }

    /**
     * Animates the panel's layout height between 0 and the measured height over 200 ms.
     */
    private void startAdvancedSetAnimation(final boolean isExpand) {
        if (advanced_set_container == null) {
            return;
        }
        int iFinalAdvancedSetHeight = iAdvancedSetHeight;
        // A hidden correct-answer row is left out of the target height. For
        // example, a container of 600 px with a 120 px row animates between 0 and 480.
        if (View.GONE == hsvCorrectAnswer.getVisibility()) {
            iFinalAdvancedSetHeight = iFinalAdvancedSetHeight - iCorrectAnswerLayoutHeight;
        }
        ValueAnimator animator = null;
        if (isExpand) {
            animator = ValueAnimator.ofInt(0, iFinalAdvancedSetHeight);
        } else {
            animator = ValueAnimator.ofInt(iFinalAdvancedSetHeight, 0);
        }
        animator.setDuration(200);
        animator.setRepeatCount(0);
        animator.start();
        // Each frame writes the animated value into the layout params and asks for a new layout.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                (advanced_set_container.getLayoutParams()).height = value;
                advanced_set_container.requestLayout();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After expanding, the height goes back to WRAP_CONTENT so later content, such as
                // the shown answer row, is not clipped; after collapsing it stays at 0.
                if (isExpand) {
                    (advanced_set_container.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    advanced_set_container.requestLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * 设置正确答案选中状态
     *
     * @param index
     * @param isSelected
     */
    private void setAnswerItemChecked(int index, boolean isSelected) {
        // 边界判断
        if (correct_answer_container.getChildCount() <= index) {
            return;
        }
        // Indexes past the last item are ignored above. The tag records the state, and the text
        // colour and background show it.
        View view = correct_answer_container.getChildAt(index);
        final TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
        if (isSelected) {
            tvAnswer.setTag(true);
            tvAnswer.setTextColor(getResources().getColor(R.color.ijk_white));
            tvAnswer.setBackgroundResource(R.drawable.vote_letter_selected_student_bg);
        } else {
            tvAnswer.setTag(false);
            tvAnswer.setBackgroundResource(R.drawable.vote_letter_unselected_bg);
            tvAnswer.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * 正确答案点击事件
     * 设置正确答案选中状态、判断是否可提交
     *
     * @param index
     * @param view
     */
    private void onAnswerItemClicked(int index, View view) {
        // Submit availability is checked before the selection changes.
        judgeSubmitAvailable();
        TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
        int iChildCount = correct_answer_container.getChildCount();
        // Multi-choice toggles the tapped letter. Single choice selects the tapped letter and
        // clears every other one.
        if (bIsMultiChoose) {
            if ((boolean) tvAnswer.getTag()) {
                setAnswerItemChecked(index, false);
            } else {
                setAnswerItemChecked(index, true);
            }
        } else {
            for (int i = 0; i < iChildCount; ++i) {
                if (i == index) {
                    setAnswerItemChecked(i, true);
                } else {
                    setAnswerItemChecked(i, false);
                }
            }
        }
    }

    /**
     * 获取正确答案数量
     *
     * @return
     */
    private int getAnswerCheckedItemCount() {
        // Counts answer items whose tag is true; onCheckedChanged uses it to decide whether
        // switching to single choice must clear selections.
        if (correct_answer_container == null) {
            return 0;
        }
        int results = 0;
        int iChildCount = correct_answer_container.getChildCount();
        for (int i = 0; i < iChildCount; ++i) {
            View view = correct_answer_container.getChildAt(i);
            TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
            if ((boolean) tvAnswer.getTag()) {
                ++results;
            }
        }
        return results;
    }

    /**
     * Called by the picture adapter when the add tile is tapped; it opens the album or camera
     * dialog.
     */
    @Override
    public void addImg() {
        onAddPictureClicked();
    }
}
