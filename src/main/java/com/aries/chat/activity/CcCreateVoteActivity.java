/*
 * Runs the screen where a user creates a new group vote or edits a saved one, then sends it to the
 * server through ChatApi. Intent extras choose the mode; in edit mode the saved vote is fetched
 * first and copied into the title, content, image grid and option rows before the user edits.
 * Option rows and correct-answer letters sit in two parallel LinearLayouts, added and removed
 * together at the same index. Submitting checks the form, uploads any new local images, then calls
 * create or update with the collected fields; on success it posts EventBus messages and closes.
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
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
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
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建和编辑投票页面
 */
public class CcCreateVoteActivity extends CommonBaseActivity implements CompoundButton.OnCheckedChangeListener, ImgItemTouchHelperCallBack.DragListener, VoteImgRecycleAdapter.AddImgLintenr, VoteImgRecycleAdapter.OnItemClickListener {
    /**
     * Request codes for the image picker and the camera intent; onActivityResult matches them to
     * decide whether to append picked paths or the captured photo path.
     */
    private final int REQUEST_CODE_ALBUM = 51;
    private final int REQUEST_CODE_CAMERA = 52;

    /**
     * Permission request codes; onRequestPermissionsResult resumes the album pick or the camera
     * capture that was waiting on the matching permission.
     */
    private final int REQUEST_PERMISSION_ALBUM = 54;
    private final int REQUEST_PERMISSION_CAMERA = 55;
    /**
     * Result code a returning screen uses to ask for an image removal; onActivityResult then reads
     * deleteIndex from the result intent and drops that pathList entry.
     */
    private static final int RESULT_CODE_DELETE_PIC = 8;


    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Length caps applied by setEditTextMaxLength: the content field gets 500, the title field
     * gets 500 - 300 = 200, and each option gets 50.
     */
    private final static int VOTE_TITLE_MAX_LENGTH = 500;
    private final static int VOTE_OPTION_MAX_LENGTH = 50;

    private ImageView back_img; //关闭按钮
    private LinearLayout add_option_layout; //添加选项布局
    private LinearLayout options_container_layout; //动态添加选项布局的容器LinearLayout
    private LinearLayout correct_answer_container;
    private SwitchButton anonymous_survey_switch; //是否匿名的Switch开关
    private SwitchButton multi_choose_switch; //是否支持多选的Switch开关
    private SwitchButton allow_see_result_switch; //是否允许查看结果的Switch开关
    private SwitchButton set_correct_answer_switch; //是否设置正确答案的switch开关
    private RelativeLayout scheduled_send_layout; //定时发送
    private TextView scheduled_send_text;

    private EditText question_et; //问题编辑框
    private ImageView vote_icon_add_option; //添加选项图标
    private TextView add_option_text; //添加选项文本

    private LinearLayout llBottom;
    private TextView tvLaterOnSend;
    private TextView tvAtOnceSend;
    private EditText mQuestionEt;
    /**
     * CURRENT_OPTION_COUNT tracks the option rows and supplies the hint number of the next row, so
     * callers raise it before calling onAddOneOptionClicked; MAX_OPTION_COUNT is set from the
     * letter list in initOptions.
     */
    private int CURRENT_OPTION_COUNT, MAX_OPTION_COUNT;
    private TextView tv_lengh_tip, tv_lengh_tip2;

    /**
     * Labels for a day, hour and minute picker, built in initWheelData, where the selected
     * positions are also reset to 0.
     */
    private ArrayList<String> wheelDayStrList;
    private ArrayList<String> wheelHourStrList;
    private ArrayList<String> wheelMinuteStrList;
    private int mDaySelectedPos, mHourSelectedPos, mMinuteSelectedPos;
    private LayoutTransition mTransitioner;
    private HorizontalScrollView hsvCorrectAnswer;
    private TextView expand_and_shrink_text; //“收起”和“展开”文本
    private LinearLayout advanced_set_container;
    private List<String> optionLetterList;

    /**
     * Natural heights of the advanced-settings container and of the correct-answer row, measured
     * once in a pre-draw pass and used as animation targets.
     */
    private int iAdvancedSetHeight;
    private int iCorrectAnswerLayoutHeight;

    /**
     * Set by judgeSubmitAvailable: true only when the content field is non-blank and at least two
     * options have text.
     */
    private boolean bIsAvailable; //提交是否可点击

    private boolean bIsAnonymous = false; //是否是匿名，默认是非匿名false
    private boolean bIsMultiChoose = false; //是否支持多选，默认单选false
    private boolean bAllowSeeResult = true; //是否允许查看结果，默认允许true

    private boolean bScheduledSend = false; //是否是定时发送，默认不定时发送false
    /**
     * True when the later-send button was used; the requests then send isPublish 0, so the vote is
     * saved rather than published.
     */
    private boolean bPreparePublish = false;
    private boolean bSetCorrectAnswer = false; //是否设置了正确答案

    private RecyclerView recyclerVoteView;
    private VoteImgRecycleAdapter mVoteImgRecycleAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String photoFilePath;

    /**
     * Image grid data handed to the adapter. Index 0 holds the add-picture placeholder, so real
     * images start at index 1 and a size above 1 means at least one image is present.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Remote image URLs sent as imgs; rebuilt on each upload run from the kept saved URLs plus the
     * newly uploaded ones.
     */
    private List<String> imageUrlList = new ArrayList<>();
    /**
     * Blocks a second submission while a request is in flight; the upload callbacks and the create
     * error path set it back to false.
     */
    private boolean isClick = false;
    private String scheduledSendTimeStamp = "";
    /**
     * Limit on pathList size including the placeholder, so 10 allows 9 real images.
     */
    private int MAX_PHOTO = 10;
    private ItemTouchHelper itemTouchHelper;
    private ImgItemTouchHelperCallBack imgItemTouchHelperCallBack;
    private LinearLayout mlyVoteImgContainer;

    private Dialog dialog;
    /**
     * Extras captured in onActivityReenter and used once by mCallback to retarget the
     * shared-element transition.
     */
    private Bundle mTmpReenterState;

    /**
     * On return from an image screen, swaps the shared element if the user moved to another image
     * there. Example: startingPosition 1 and currentPosition 3 map the name image3 to the photo
     * view of grid child 3. The state is cleared after one use, so later transitions keep the
     * default mapping.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (mTmpReenterState != null) {
                int startingPosition = mTmpReenterState.getInt("startingPosition");
                int currentPosition = mTmpReenterState.getInt("currentPosition");
                if (startingPosition != currentPosition) {
                    // Current element has changed, needs replacing
                    View newView = recyclerVoteView.getChildAt(currentPosition).findViewById(R.id.photo_image);
                    String newTransitionName = "image" + currentPosition;
                    if (newView != null) {
                        names.clear();
                        names.add(newTransitionName);
                        sharedElements.clear();
                        sharedElements.put(newTransitionName, newView);
                    }
                }
                mTmpReenterState = null;
            }
        }
    };

    @Override
    protected int doGetLayoutResId() {
        return R.layout.cc_vote_create_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initData();


    }


    @Override
    public void initData() {
        getIntentData();
        // In edit mode (createType 1) the view is built only after the details request succeeds
        // with a non-null rt. If the request fails, the page closes.
        if (createType == 1) {
            requestVoteDetails();
        } else {
            initView();
        }

    }

    /**
     * Fetches the saved vote mVoteId in group mGroupIds for the current user; the result replaces
     * prepareVote, which initLayout then uses to fill the form.
     */
    public void requestVoteDetails() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("groupId", mGroupIds);
        params.put("voteId", mVoteId);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class).requestCusDetailsVote(params), new PureJsonSubscriber<BaseEntity<PreparePublishBean>>() {
            @Override
            public void onError(String emsg) {
                // Without the saved vote the edit page has nothing to show, so it closes.
                finish();
            }

            @Override
            public void onSuccess(BaseEntity<PreparePublishBean> data) {
                if (data.getRt() != null) {
                    prepareVote = data.getRt();
                    initView();
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mContext = this;
        // Shared-element callbacks need API 21, so the exit callback is registered only from
        // Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(mCallback);
        }
        // Setup runs in order: find views and build the image grid, bind listeners, then lay out
        // defaults and prepared content. An exception in any step is logged and the remaining
        // steps are skipped.
        try {
            initControl();
            controlActionBind();
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the launch extras. vote_create_type 1 means editing a saved vote, vote_from_type 1
     * adds a plan-status update after an immediate publish, and vote_create_no_save_type 1 hides
     * the later-send button; missing ints default to 0.
     */
    private void getIntentData() {
        mGroupIds = getIntent().getStringExtra("groupIds");
        mUUid = getIntent().getStringExtra("uuid");
        mVoteId = getIntent().getStringExtra("voteid");
        mUserName = getIntent().getStringExtra("user_name");
        createType = getIntent().getIntExtra("vote_create_type", 0);
        fromType = getIntent().getIntExtra("vote_from_type", 0);
        no_save_type = getIntent().getIntExtra("vote_create_no_save_type", 0);

        // The prepared vote may arrive with the intent; in edit mode it is replaced by the server
        // copy once requestVoteDetails succeeds.
        prepareVote = (PreparePublishBean) getIntent().getSerializableExtra("vote_prepare_publish");
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // Letters and wheel data are built before any option row exists, since refreshAnswerItem
        // reads a letter for each answer index.
        initOptions();
        initWheelData();

        DisplayUtil.getInstance().init(this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        back_img = (ImageView) findViewById(R.id.close_img);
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
        tv_lengh_tip = (TextView) findViewById(R.id.tv_lengh_tip);
        tv_lengh_tip2 = (TextView) findViewById(R.id.tv_lengh_tip2);
        recyclerVoteView = (RecyclerView) findViewById(R.id.recycle_vote_img);
        mlyVoteImgContainer = (LinearLayout) findViewById(R.id.vote_img_container);

        // The placeholder goes in first so index 0 of pathList is the add tile, and the adapter is
        // built over that same list.
        pathList.add(CommonUtils.getUriFromDrawableRes(CcCreateVoteActivity.this, R.mipmap.vote_icon_picture_add));
        mVoteImgRecycleAdapter = new VoteImgRecycleAdapter(pathList, CcCreateVoteActivity.this, CcCreateVoteActivity.this);
        // Four image tiles per grid row.
        recyclerVoteView.setLayoutManager(new GridLayoutManager(CcCreateVoteActivity.this, 4));
        imgItemTouchHelperCallBack = new ImgItemTouchHelperCallBack(this);

        mVoteImgRecycleAdapter.setAddImgLintenr(this);
        imgItemTouchHelperCallBack.setDragListener(this);
        // When saving is not allowed, only the immediate-send button remains.
        if (no_save_type == 1) {
            tvLaterOnSend.setVisibility(View.GONE);
        }
    }

    private void controlActionBind() {
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // cannot run the handler twice.
        RxView.clicks(back_img).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                onBackImgClicked();
            }
        });

        RxView.clicks(add_option_layout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                // Raised before the row is created because onAddOneOptionClicked uses the count as
                // the hint number; with two rows present the next row gets hint 3.
                CURRENT_OPTION_COUNT++;
                onAddOneOptionClicked();
            }
        });

        RxView.clicks(scheduled_send_layout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                onScheduledSendClicked();
            }
        });

        // Each content edit recomputes submit availability, then cuts the text back to 500
        // characters if it went over.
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
                // The title is capped at 500 - 300 = 200 characters, matching its counter.
                setEditTextMaxLength(mQuestionEt, VOTE_TITLE_MAX_LENGTH - 300);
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
                // Shows the title length against 200, e.g. 37/200 after 37 characters.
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
                // Shows the content length against 500.
                tv_lengh_tip2.setText(question_et.getText().length() + "/500");
            }
        });

        RxView.clicks(tvLaterOnSend).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                // Later send saves without publishing: bPreparePublish true becomes isPublish 0 in
                // the request.
                bPreparePublish = true;
                onSubmitClicked();
            }
        });

        RxView.clicks(tvAtOnceSend).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object unit) throws Exception {
                // Immediate send publishes: bPreparePublish false becomes isPublish 1.
                bPreparePublish = false;
                onSubmitClicked();
            }
        });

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

    private void initLayout() {
        // true sets the label to the expand text, which onExpandShrinkTextClicked reads as the
        // collapsed state.
        setExpandAndShrinkText(true); //设置展开收起文本
        //初始化默认选项
        for (int i = 0; i < 2; i++) {
            // Two empty option rows are the starting minimum; the count is raised first so their
            // hints read option 1 and option 2.
            CURRENT_OPTION_COUNT++;
            onAddOneOptionClicked();
        }
        initAnonymousStatus(false); //初始化非匿名调查，默认是非匿名的
        initMultiChooseStatus(false); //初始化单选，默认是单选
        initAllowSeeResultStatus(true); //初始化允许查看投票结果，默认是允许查看结果
        initSetCorrectAnswerStatus(false); //初始化不设置正确答案，默认是不设置答案
        setScheduledSendText(false); //设置定时发送文本，默认是立即发送
        setSubmitState(false); //初始化提交（创建）投票不可点击

        initTransition(); //初始化Transition，选项布局创建动画
        // The pre-draw listener measures and collapses the advanced section before its first frame
        // is drawn.
        initAdvancedSetHeight();
        if (createType == 1 && prepareVote != null) {
            // Prepared content is filled after a 200 ms delay, so it runs after the rest of this
            // method, including the count update at its end.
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
        // Posted so the toggle runs after setup; the label reads expand here, so the toggle
        // switches it to collapse and animates the advanced section open.
        hsvCorrectAnswer.post(new Runnable() {
            @Override
            public void run() {
                onExpandShrinkTextClicked();
            }
        });
        // Set to the saved option count so a later added row continues the numbering; this runs
        // before the delayed content fill.
        if (prepareVote != null) {
            CURRENT_OPTION_COUNT = prepareVote.options.size();
        }
    }

    /**
     * Copies the saved vote into the form. Each setText fires the text listeners, so the length
     * caps and submit state apply as the fields fill.
     */
    private void initPrepareVoteContent() {
        if (prepareVote.title != null) {
            mQuestionEt.setText(prepareVote.title);
        }
        if (prepareVote.content != null) {
            question_et.setText(prepareVote.content);
            // The cursor goes to the end of the content, clamped at 500; e.g. 620 saved characters
            // are cut to 500 by the content listener, and the cursor is set at 500.
            if (prepareVote.content.length() <= VOTE_TITLE_MAX_LENGTH) {
                question_et.setSelection(prepareVote.content.length());
            } else {
                question_et.setSelection(VOTE_TITLE_MAX_LENGTH);
            }
        }
        if (prepareVote.imgs != null && prepareVote.imgs.size() > 0) {
            // The grid is rebuilt as the placeholder followed by the saved image URLs, so entries
            // from index 1 on line up with prepareVote.imgs for checkModifyed.
            pathList.clear();
            pathList.add(CommonUtils.getUriFromDrawableRes(CcCreateVoteActivity.this, R.mipmap.vote_icon_picture_add));
            pathList.addAll(prepareVote.imgs);
            reAddPhotoView(pathList);
        }
        if (prepareVote.options != null && prepareVote.options.size() > 0) {
            // Rows are added until there is one per saved option, counting the rows already
            // present; e.g. 2 existing rows and 4 saved options add 2. Each row's text is then set
            // by index.
            for (int i = options_container_layout.getChildCount(); i < prepareVote.options.size(); i++) {
                onAddOneOptionClicked();
            }
            for (int i = 0; i < prepareVote.options.size(); i++) {
                View optionView = options_container_layout.getChildAt(i);
                EditText mEt = (EditText) optionView.findViewById(R.id.option_edittext);
                mEt.setText(prepareVote.options.get(i).content);
            }
            options_container_layout.setFocusable(true);
            options_container_layout.setFocusableInTouchMode(true);
        }
        // The saved values use 1 for anonymous and 1 for multiple choice; any other value maps to
        // off.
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

        // The changed state is taken against the freshly filled form, and submit is left
        // unavailable until the user edits.
        checkModifyed();
        setSubmitState(false);
    }

    /**
     * Builds the twenty letters A to T used as answer labels; their count, 20, becomes the option
     * limit, so each option index has a letter.
     */
    private void initOptions() {
        if (optionLetterList == null) optionLetterList = new ArrayList<String>();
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

    /**
     * 设置EditText的最大长度，超过长度设置无效
     */
    private void setEditTextMaxLength(EditText editText, int maxLength) {
        // Example: 510 characters with the cursor at 510 and a limit of 500 keep the first 500,
        // put the cursor at 500 and show the limit toast. The setText call fires the text
        // listeners again; they find the length within the limit and change nothing.
        Editable editable = editText.getText();
        int len = editable.length();
        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, maxLength);
            editText.setText(newStr);
            editable = editText.getText();

            int newLen = editable.length();
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
            ToastUtils.show(this, "字数已达上限", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Day labels are today, tomorrow and the day after, then the dates 3 to 6 days ahead from
     * DateUtils, seven in all; hours run 0 to 23 and minutes 0 to 59.
     */
    private void initWheelData() {
        mMinuteSelectedPos = 0;
        mHourSelectedPos = 0;
        mDaySelectedPos = 0;

        if (wheelDayStrList == null) wheelDayStrList = new ArrayList<String>();
        if (wheelHourStrList == null) wheelHourStrList = new ArrayList<String>();
        if (wheelMinuteStrList == null) wheelMinuteStrList = new ArrayList<String>();

        wheelDayStrList.clear();
        wheelHourStrList.clear();
        wheelMinuteStrList.clear();

        wheelDayStrList.add("今天");
        wheelDayStrList.add("明天");
        wheelDayStrList.add("后天");

        for (int i = 3; i < 7; i++) {
            wheelDayStrList.add(DateUtils.getDayDiffByNow(i));
        }

        for (int i = 0; i < 24; i++) {
            wheelHourStrList.add(String.valueOf(i));
        }

        for (int i = 0; i < 60; i++) {
            wheelMinuteStrList.add(String.valueOf(i));
        }
    }

    /**
     * 设置是否可点击提交
     */
    private void setSubmitState(boolean isAvailable) {
        bIsAvailable = isAvailable;
    }

    /**
     * 判断提交（创建）投票按钮是否可点击可用
     */
    private void judgeSubmitAvailable() {
        // checkModifyed runs first so the changed state follows every edit. Submit is available
        // when the content field has non-blank text and at least two options have text.
        checkModifyed();
        String questionStr = question_et.getText().toString().trim();
        if (TextUtils.isEmpty(questionStr) || getEditedOptionCount() < 2) {
            setSubmitState(false);
        } else {
            setSubmitState(true);
        }
    }

    /**
     * 提交（创建）按钮点击事件
     */
    private void onSubmitClicked() {
        // The title must be non-blank and at least two options must have text; either failure
        // shows a centered toast and stops.
        if (TextUtils.isEmpty(mQuestionEt.getText().toString().trim())) {
            ToastUtils.showCenterToast(this, "请输入投票标题");
            return;
        }
        if (getEditedOptionCount() < 2) {
            ToastUtils.showCenterToast(this, "至少输入两个选项");
            return;
        }
        checkModifyed();
        // The first press starts the work; isClick then stays true until a callback resets it, so
        // later presses do nothing.
        if (!isClick) {
            if (!isFinishing())
                pd.show();
            // A pathList size above 1 means images beyond the placeholder, so they go through the
            // upload step first; otherwise the request goes out at once, update in edit mode and
            // create otherwise.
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
        isClick = true;
    }

    /**
     * 获取已填写内容的选项数量
     */
    private int getEditedOptionCount() {
        // Counts option rows whose trimmed text is non-empty; rows holding only spaces do not
        // count.
        int optionsCount = 0;
        int childCount = options_container_layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = options_container_layout.getChildAt(i);
            EditText option_edittext = (EditText) childView.findViewById(R.id.option_edittext);
            if (!TextUtils.isEmpty(option_edittext.getText().toString().trim())) {
                optionsCount++;
            }
        }
        return optionsCount;
    }

    /**
     * 左上角关闭按钮事件
     */
    private void onBackImgClicked() {
        // Any content text, any filled option, or any image in pathList leads to the confirm path.
        // Otherwise the page closes at once.
        if (!TextUtils.isEmpty(question_et.getText().toString())
                || getEditedOptionCount() > 0
                || (pathList != null && pathList.size() > 1)) {


            // In edit mode the page closes at once when checkModifyed found no change from the
            // saved vote; in create mode any entered content asks for confirmation.
            checkModifyed();
            if (this.createType == 1) {
                if (hasModifyed) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(this.createType == 1 ? "确认放弃编辑此次投票？" : "确认放弃创建此次投票？");

                    // The negative button carries the confirm label and closes the page; the
                    // positive cancel button only dismisses the dialog.
                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

                    builder.setPositiveButton("取消", null);
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    finish();
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认放弃创建此次投票？");

                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                builder.setPositiveButton("取消", null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            finish();
        }
    }

    /**
     * Set by checkModifyed, only in edit mode with a loaded vote; the back handler reads it to
     * decide whether to ask before leaving.
     */
    private boolean hasModifyed;

    /**
     * Compares the form with prepareVote in a fixed order (content, images, options, anonymous
     * flag, multi-choice flag) and stops at the first difference. Lists are compared as
     * concatenated strings. Outside edit mode the flag keeps its last value.
     */
    private void checkModifyed() {
        if (createType == 1 && prepareVote != null) {
            hasModifyed = false;
            if (prepareVote.content != null) {
                if (!question_et.getText().toString().trim().equals(prepareVote.content)) {
                    hasModifyed = true;
                    return;
                }

            }
            // Saved images u1 and u2 give u1u2; a grid of placeholder, u1, u2 gives the same
            // string, so the images count as unchanged, while adding, removing or reordering one
            // changes the string.
            if (prepareVote.imgs != null) {
                StringBuilder mStringBuilderPre = new StringBuilder();
                for (int i = 0; i < prepareVote.imgs.size(); i++) {
                    mStringBuilderPre.append(prepareVote.imgs.get(i));
                }

                StringBuilder mStringBuilder = new StringBuilder();
                // pathList includes the placeholder at index 0, so the concatenation starts at
                // index 1.
                for (int i = 1; i < pathList.size(); i++) {
                    mStringBuilder.append(pathList.get(i));
                }
                if (!mStringBuilderPre.toString().equals(mStringBuilder.toString())) {
                    hasModifyed = true;
                    return;
                }
            } else {
                if (pathList.size() > 1) {
                    hasModifyed = true;
                    return;
                }
            }
            // Options are compared by their filled, trimmed texts in row order; blank rows are
            // ignored.
            List<String> openList = getEditedOptionList();
            if (prepareVote.options != null) {
                StringBuilder mStringBuilderPre = new StringBuilder();
                for (int i = 0; i < prepareVote.options.size(); i++) {
                    mStringBuilderPre.append(prepareVote.options.get(i).content);
                }

                StringBuilder mStringBuilder = new StringBuilder();
                for (int i = 0; i < openList.size(); i++) {
                    mStringBuilder.append(openList.get(i));
                }
                if (!mStringBuilderPre.toString().equals(mStringBuilder.toString())) {
                    hasModifyed = true;
                    return;
                }
            } else {
                if (openList.size() > 0) {
                    hasModifyed = true;
                    return;
                }
            }
            // The switch flags become 0 or 1 to compare with the saved integer values.
            if ((bIsAnonymous ? 1 : 0) != prepareVote.isAnoymous) {
                hasModifyed = true;
                return;
            }
            if ((bIsMultiChoose ? 1 : 0) != prepareVote.checkType) {
                hasModifyed = true;
                return;
            }

        }
    }

    /**
     * pathList counts the placeholder, so size 10 means 9 photos and no more may be added.
     */
    private void onAddPictureClicked() {
        if (pathList.size() >= MAX_PHOTO) {
            ToastUtils.showCenterToast(this, "你最多只能选择9张照片");
            return;
        }
        final ChoosePicDialog dialog = new ChoosePicDialog(CcCreateVoteActivity.this);
        dialog.setThirdBtnVisible(false).setFirstBtnText("图片").setSecondBtnText("拍照").show();

        dialog.setOnAlbumClickListener(new ChoosePicDialog.OnAlbumClickListener() {
            @Override
            public void onAlbumClick() {
                // The album path needs the external storage write permission; without it a request
                // is made and onRequestPermissionsResult resumes the pick.
                int permissionGrant = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
                if (permissionGrant == PackageManager.PERMISSION_GRANTED) {
                    // The pick limit is what remains under MAX_PHOTO; e.g. placeholder plus 3
                    // photos gives 10 - 4 = 6 more.
                    MatisseHelper.chooseImage(CcCreateVoteActivity.this, MAX_PHOTO - pathList.size(), REQUEST_CODE_ALBUM);
                    overridePendingTransition(R.anim.vote_bottom_dialog_enter_anim, R.anim.activity_sign_stay);//底部弹出动画
                } else {
                    ActivityCompat.requestPermissions(CcCreateVoteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_ALBUM);
                }
            }
        });

        dialog.setOnCameraClickListener(new ChoosePicDialog.OnCameraClickListener() {
            @Override
            public void onCameraClick() {
                int permissionGrant = getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName());
                if (permissionGrant == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    ActivityCompat.requestPermissions(CcCreateVoteActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                }
            }
        });

    }

    /**
     * The output file is named from the current time under the external storage root, and its path
     * is kept in photoFilePath, because the camera branch of onActivityResult appends that field
     * and does not read the result intent.
     */
    private void takePhoto() {
        photoFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "_" + "TakePhoto.jpg";
        File file = new File(photoFilePath);
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is passed as EXTRA_OUTPUT so the camera app writes the image to that path.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, ImageDegreeUtils.getUriForFile(this, file));
        startActivityForResult(intentCamera, REQUEST_CODE_CAMERA);
        overridePendingTransition(R.anim.vote_bottom_dialog_enter_anim, R.anim.activity_sign_stay);//底部弹出动画
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, matching the single permission each request asks
        // for; a denial leaves the page as it is.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_PERMISSION_ALBUM) {
                MatisseHelper.chooseImage(this, MAX_PHOTO - pathList.size(), REQUEST_CODE_ALBUM);
                overridePendingTransition(R.anim.vote_bottom_dialog_enter_anim, R.anim.activity_sign_stay);//底部弹出动画
            } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
                takePhoto();
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Picked paths are appended after the existing entries and the grid is rebuilt.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CODE_ALBUM:
                        if (data != null) {
                            List<String> pathList = Matisse.obtainPathResult(data);
                            this.pathList.addAll(pathList);
                            reAddPhotoView(this.pathList);
                        }
                        break;
                    case REQUEST_CODE_CAMERA:
                        this.pathList.add(photoFilePath);
                        reAddPhotoView(this.pathList);
                        break;
                    default:
                        break;
                }
            } else if (resultCode == RESULT_CODE_DELETE_PIC) {
                // deleteIndex defaults to -1, meaning nothing to remove; any other value is taken
                // as a pathList position, placeholder included.
                int deleteIndex = data.getIntExtra("deleteIndex", -1);
                if (deleteIndex > -1) {
                    pathList.remove(deleteIndex);
                    reAddPhotoView(this.pathList);
                }
            }
            // Any image change can alter the edit-mode changed state, so it is recomputed after
            // every result.
            checkModifyed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the list to the adapter, then after 200 ms replays the expand animation of the
     * advanced section, which ends by setting its height back to WRAP_CONTENT.
     */
    private void reAddPhotoView(List<String> uriList) {
        mVoteImgRecycleAdapter.setNewData(uriList);

        recyclerVoteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAdvancedSetAnimation(true);
            }
        }, 200);
    }

    @Override
    public void onLongClick(final int position, final View v) {

        // Position 0 is the add tile, so a long press there does nothing; any other position
        // removes that image after 200 ms.
        if (position == 0) {
            //长按不变色
        } else {
            recyclerVoteView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        v.setVisibility(View.VISIBLE);
                        pathList.remove(position);
                        reAddPhotoView(pathList);
                    } catch (IndexOutOfBoundsException e) {
                        Toast.makeText(CcCreateVoteActivity.this, "删除失败，请再试", Toast.LENGTH_SHORT).show();
                        mVoteImgRecycleAdapter.notifyDataSetChanged();
                    }
                }
            }, 200);
        }
    }

    /**
     * Renumbers option hints 1 to n by row position after a deletion, closing the gap; e.g.
     * deleting row 2 of 4 turns the old hint 3 into 2.
     */
    public void reFreshOpthionEditHint() {
        for (int i = 0; i < options_container_layout.getChildCount(); i++) {
            EditText option_edittext = (EditText) options_container_layout.getChildAt(i).findViewById(R.id.option_edittext);
            option_edittext.setHint("选项" + (i + 1));
        }
    }

    /**
     * 添加一个选项
     */
    private void onAddOneOptionClicked() {
        // Each option adds an edit row and a matching answer letter at the same index in their
        // containers. The answer tag starts false because the answer checks cast the tag to
        // boolean.
        View optionEditItemView = mInflater.inflate(R.layout.vote_option_edit_item, null);
        EditText option_edittext = (EditText) optionEditItemView.findViewById(R.id.option_edittext);
        option_edittext.setHint("选项" + (CURRENT_OPTION_COUNT));
        option_edittext.setTextColor(Color.WHITE);
        options_container_layout.addView(optionEditItemView);
        View optionAnswerItemView = mInflater.inflate(R.layout.vote_option_correct_answer_item, null);
        correct_answer_container.addView(optionAnswerItemView);
        TextView tvAnswer = (TextView) optionAnswerItemView.findViewById(R.id.tvAnswer);
        tvAnswer.setTag(false);
        refreshOptionLayout();
    }

    private void initTransition() {
        mTransitioner = new LayoutTransition();
        options_container_layout.setLayoutTransition(mTransitioner);
        // Adding a row is animated, but the disappearing animators are null, so a deleted row
        // vanishes at once.
        mTransitioner.setAnimator(LayoutTransition.DISAPPEARING, null);
        mTransitioner.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
    }

    private void refreshOptionLayout() {
        refreshOptionEditItem(); //刷新编辑框布局
        refreshAnswerItem(); //刷新答案布局
    }

    /**
     * Labels each answer view with the letter for its index and binds a click that passes that
     * index; e.g. the third view shows C. It runs after every add and delete, so the letters stay
     * contiguous.
     */
    private void refreshAnswerItem() {
        int childCount = correct_answer_container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final int tempI = i;
            final View childView = correct_answer_container.getChildAt(i);

            TextView tvAnswer = (TextView) childView.findViewById(R.id.tvAnswer);
            tvAnswer.setText(optionLetterList.get(i));
            RxView.clicks(tvAnswer).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object unit) throws Exception {
                    onAnswerItemClicked(tempI, childView);
                }
            });
        }
    }

    /**
     * Reapplies per-row state after each add or delete: the first row hides its top divider, rows
     * from the third on show their letter, and swipe-to-delete is enabled on every row only when
     * there are three or more, so deletion cannot go below two rows.
     */
    private void refreshOptionEditItem() {
        int childCount = options_container_layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = options_container_layout.getChildAt(i);
            View top_line = childView.findViewById(R.id.top_line);
            final TextView option_letter = (TextView) childView.findViewById(R.id.option_letter);
            final SwipeMenuLayout swipe_menu_layout = (SwipeMenuLayout) childView.findViewById(R.id.swipe_menu_layout);
            final EditText option_edittext = (EditText) childView.findViewById(R.id.option_edittext);
            Button option_item_delete_btn = (Button) childView.findViewById(R.id.option_item_delete_btn);

            if (i == 0) {
                //隐藏第一个选项顶部线条
                top_line.setVisibility(View.GONE);
            } else {
                top_line.setVisibility(View.VISIBLE);
            }

            if (i >= 2) {
                //第一、二个隐藏字母
                option_letter.setVisibility(View.VISIBLE);
            } else {
                option_letter.setVisibility(View.INVISIBLE);
            }

            if (childCount >= 3) {
                swipe_menu_layout.setSwipeEnable(true);
                final int tempI = i;
                RxView.clicks(option_item_delete_btn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // The row and its answer letter are removed at the same index so the two
                        // containers stay aligned; the layout is refreshed, then the count drops
                        // and the hints are renumbered.
                        options_container_layout.removeViewAt(tempI);
                        correct_answer_container.removeViewAt(tempI);
                        refreshOptionLayout();
                        CURRENT_OPTION_COUNT--;
                        reFreshOpthionEditHint();
                    }
                });
                RxView.clicks(option_letter).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        swipe_menu_layout.smoothExpand();
                    }
                });
            } else {
                swipe_menu_layout.setSwipeEnable(false);
            }

            // Each option edit recomputes the submit state and caps the option at 50 characters.
            RxTextView.afterTextChangeEvents(option_edittext).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                @Override
                public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                    judgeSubmitAvailable();
                    setEditTextMaxLength(option_edittext, VOTE_OPTION_MAX_LENGTH);
                }
            });

            // The add button hides once 20 rows exist, the number of answer letters.
            if (childCount >= MAX_OPTION_COUNT) {
                add_option_layout.setVisibility(View.GONE);
            } else {
                add_option_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取已填写内容的选项列表
     */
    private List<String> getEditedOptionList() {
        // Collects trimmed option texts in row order, skipping blank rows; e.g. rows Yes, empty
        // and " No " give Yes and No.
        List<String> lsit = new ArrayList<>();
        int childCount = options_container_layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = options_container_layout.getChildAt(i);
            EditText option_edittext = (EditText) childView.findViewById(R.id.option_edittext);
            if (!TextUtils.isEmpty(option_edittext.getText().toString().trim())) {
                lsit.add(option_edittext.getText().toString().trim());
            }
        }
        return lsit;
    }

    /**
     * Joins the letters of checked answer views with commas, e.g. A and C checked give A,C; none
     * checked gives an empty string.
     */
    private String getCorrectAnswer() {
        if (correct_answer_container == null) return "";
        StringBuffer answerStringBuffer = new StringBuffer();
        int childCount = correct_answer_container.getChildCount();
        int correctCount = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = correct_answer_container.getChildAt(i);
            TextView tvAnswer = (TextView) childView.findViewById(R.id.tvAnswer);
            if ((boolean) tvAnswer.getTag()) {
                if (correctCount > 0) {
                    answerStringBuffer.append(",");
                }
                answerStringBuffer.append(tvAnswer.getText().toString());
                correctCount++;
            }
        }
        return answerStringBuffer.toString();
    }

    /**
     * Sets the switch and its flag together, so the flag does not depend on the change listener
     * firing.
     */
    private void initAnonymousStatus(boolean anonymousStatus) {
        anonymous_survey_switch.setChecked(anonymousStatus);
        bIsAnonymous = anonymousStatus;
    }

    private void initMultiChooseStatus(boolean multiChooseStatus) {
        multi_choose_switch.setChecked(multiChooseStatus);
        bIsMultiChoose = multiChooseStatus;
    }

    private void initAllowSeeResultStatus(boolean allowSeeResultStatus) {
        allow_see_result_switch.setChecked(allowSeeResultStatus);
        bAllowSeeResult = allowSeeResultStatus;
    }

    private void initSetCorrectAnswerStatus(boolean correctAnswerStatus) {
        set_correct_answer_switch.setChecked(correctAnswerStatus);
        bSetCorrectAnswer = correctAnswerStatus;
    }

    /**
     * 定时发送按钮单击事件
     */
    private void onScheduledSendClicked() {
        showScheduleDialog();
    }

    private void showScheduleDialog() {


    }

    /**
     * Only records whether sending is scheduled; initLayout passes false, meaning send at once.
     */
    private void setScheduledSendText(boolean startPick) {
        bScheduledSend = startPick;

    }

    /**
     * An empty list uploads nothing; an exception while starting the upload is logged and ends the
     * attempt.
     */
    private void uploadImage() {
        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        try {
            uploadImageToBasic();
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
    }

    private CommonCommonUploadOssPresenter uploadOssPresenter;

    /**
     * The presenter is created on first use and reused, so its callbacks are set once. Each run
     * clears imageUrlList, keeps saved URLs, uploads new local files and sends create or update
     * once the upload reports back.
     */
    private void uploadImageToBasic() {
        if (uploadOssPresenter == null) {
            uploadOssPresenter = new CommonCommonUploadOssPresenter(new CommonCommonUploadOssPresenter.OnUploadOssListener() {
                @Override
                public void onSuccess(List<CommonCommonUploadOssPresenter.UpLoadFileInfo> list) {
                    isClick = false;

                    // Uploaded URLs are appended after the kept saved URLs, so kept images come
                    // first in imgs; e.g. a grid of placeholder, saved URL s1 and local a.jpg
                    // sends s1 then the uploaded URL of a.jpg. Empty URLs are dropped.
                    for (CommonCommonUploadOssPresenter.UpLoadFileInfo info : list) {
                        String imageUrl = info.getOssUrl();
                        if (!TextUtils.isEmpty(imageUrl))
                            imageUrlList.add(imageUrl);
                    }
                    if (createType == 1 && prepareVote != null) {
                        editVote();
                    } else {
                        requireCreateVote();
                    }
                }

                @Override
                public void onError(String mes) {
                    // An upload failure resets the submit guard so the user can retry, and shows a
                    // failure toast.
                    isClick = false;

                    dismissLoadingDialog();
                    ToastUtils.show(CcCreateVoteActivity.this, "发布失败，请重试", Toast.LENGTH_SHORT);
                }
            });
        }

        pd.show();
        // Cleared so a retry does not repeat URLs from the previous attempt.
        imageUrlList.clear();
        List<CommonCommonUploadOssPresenter.UpLoadFileInfo> fileInfoList;
        fileInfoList = new ArrayList<>();
        for (int i = 0, length = pathList.size(); i < length; i++) {
            // Only existing local files are uploaded. Images already saved on the vote are kept by
            // URL; the placeholder and other entries are skipped.
            if (!pathList.get(i).contains("android.resource")) {
                File f = new File(pathList.get(i));
                if (f.exists()) {
                    fileInfoList.add(new CommonCommonUploadOssPresenter.UpLoadFileInfo(f, "", ""));
                } else if (prepareVote != null && prepareVote.imgs != null && prepareVote.imgs.contains(pathList.get(i))) {
                    imageUrlList.add(pathList.get(i));
                }
            }
        }

        // The presenter's list is set, and its callbacks can fire, only when at least one file
        // qualified; otherwise the request is sent directly.
        if (fileInfoList.size() > 0) {
            uploadOssPresenter.setList(fileInfoList);
            uploadOssPresenter.compressBeforeUpLoadImageList();
        } else if (createType == 1 && prepareVote != null) {
            editVote();
        } else {
            requireCreateVote();
        }


    }


    /**
     * 接口创建投票
     */
    private void requireCreateVote() {
        // Sends the form to createCustomVote as separate arguments: trimmed title and content,
        // imgs and options as JSON arrays or null when empty, and 0/1 flags. Success with rt.data
        // true posts refresh events, sets result 100 and closes; anything else goes to onError,
        // which resets the guard.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", mUUid);
        params.put("groupId", mGroupIds);
        params.put("title", mQuestionEt.getText().toString().trim());
        params.put("content", question_et.getText().toString().trim());
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            params.put("imgs", getStringByList(imageUrlList));
        }
        params.put("options", getStringByList(getEditedOptionList()));
        params.put("checkType", bIsMultiChoose ? "1" : "0");
        params.put("isAnoymous", bIsAnonymous ? "1" : "0");
        params.put("isPublish", bPreparePublish ? "0" : "1");
        // 0 保存投票  1 立即发布
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                .createCustomVote(mUUid, mGroupIds, mQuestionEt.getText().toString().trim(),
                        question_et.getText().toString().trim(),
                        getStringByList(imageUrlList), getStringByList(getEditedOptionList()),
                        bIsMultiChoose ? "1" : "0", bIsAnonymous ? "1" : "0",
                         bPreparePublish ? "0" : "1"
                        )
                , new PureJsonSubscriber<BaseEntity<BooleanSuccesBean>>() {
                    @Override
                    public void onError(String emsg) {
                        isClick = false;
                        pd.dismiss();
                    }

                    @Override
                    public void onSuccess(BaseEntity<BooleanSuccesBean> data) {
                        if (data.getRt() != null && data.getRt().data) {
                            // A saved but unpublished vote also tells the list screen to show and
                            // refresh its prepared tab.
                            if (bPreparePublish) {

                                EventBus.getDefault().post(new MessageEvent("vote_list_tab_show_pre_vote"));
                                EventBus.getDefault().post(new MessageEvent("action_refresh_prepare_vote_list"));

                            }
                            EventBus.getDefault().post(new MessageEvent("vote_list_tab_finish"));
                            pd.dismiss();
                            setResult(100);
                            finish();
                        } else {
                            // A missing or false result is handled as an error.
                            onError(data == null ? "null" : data.msg);
                        }
                    }
                });
    }

    /**
     * Sends the same fields as create, plus the saved voteId, to updateVote; the loading view is
     * shown after the call is queued.
     */
    private void editVote() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", mUUid);
        params.put("voteId", prepareVote.voteId);
        params.put("groupId", mGroupIds);
        params.put("title", mQuestionEt.getText().toString().trim());
        params.put("content", question_et.getText().toString().trim());
        if (imageUrlList != null && !imageUrlList.isEmpty()) {
            params.put("imgs", getStringByList(imageUrlList));
        }
        params.put("options", getStringByList(getEditedOptionList()));
        params.put("checkType", bIsMultiChoose ? "1" : "0");
        params.put("isAnonymous", bIsAnonymous ? "1" : "0");
        // 0 保存投票  1 立即发布
        params.put("isPublish", bPreparePublish ? "0" : "1");

        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .updateVote(mUUid, prepareVote.voteId, mGroupIds, mQuestionEt.getText().toString().trim(),
                                question_et.getText().toString().trim(),
                                getStringByList(imageUrlList), getStringByList(getEditedOptionList()),
                                bIsMultiChoose ? "1" : "0", bIsAnonymous ? "1" : "0",
                                bPreparePublish ? "0" : "1"
                               ),
                new PureJsonSubscriber<BaseEntity<BooleanSuccesBean>>() {
                    @Override
                    public void onError(String emsg) {
                        pd.dismiss();
                        ToastUtils.show(mContext, emsg, Toast.LENGTH_SHORT);
                        finish();

                    }

                    @Override
                    public void onSuccess(BaseEntity<BooleanSuccesBean> data) {
                        if (data.getRt() != null && data.getRt().data) {

                            EventBus.getDefault().post(new MessageEvent("action_finish_prepare_vote"));
                            EventBus.getDefault().post(new MessageEvent("action_refresh_prepare_vote_list"));
                            EventBus.getDefault().post(new MessageEvent("vote_list_tab_finish"));
                            // An edit launched from a plan and published now also updates the plan
                            // through updatePlanStatus, which closes the page when it answers;
                            // other cases close at once.
                            if (fromType == 1 && bPreparePublish == false) {
                                updatePlanStatus();
                            } else {
                                finish();
                            }
                        } else {
                            // A false result is reported as the vote already being published; the
                            // list is told to drop it, the page closes, and onError then runs as
                            // well.
                            ToastUtils.show(mContext, "该投票已发布，内容不可再编辑", Toast.LENGTH_SHORT);
                            Bundle args = new Bundle();
                            args.putString("voteid", prepareVote == null ? "" : prepareVote.voteId);
                            EventBus.getDefault().post(new MessageEvent("action_remove_prepare_vote", args));
                            finish();
                            onError(data == null ? "null" : data.msg);
                        }
                    }
                });
        pd.show();
    }

    /**
     * From the vote_from_type extra; 1 triggers the plan update after an immediate publish.
     */
    private int fromType;


    /**
     * Uses planId from the launch intent; the page closes whether the call succeeds or fails.
     */
    private void updatePlanStatus() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("planId", getIntent().getStringExtra("planId"));
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .updatePlanStatus(params),
                new PureJsonSubscriber<BaseEntity<Map<String, String>>>() {
                    @Override
                    public void onError(String emsg) {
                        finish();

                    }

                    @Override
                    public void onSuccess(BaseEntity<Map<String, String>> data) {
                        finish();
                    }
                });
    }

    /**
     * 接口删除投票
     */
    private void deleteVote(String voteId) {

        // Deletes the vote by id. rt code 0 means deleted and code 2 means already published; both
        // tell the list to remove it and close the page. Other results go to the empty onError.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("uid", UserManager.getInstance().getUid());
        params.put("groupId", mGroupIds);
        params.put("voteId", voteId);
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ChatApi.class)
                        .deleteVote(params),
                new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onError(String emsg) {

                    }

                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {

                        if (data.getRt() != null && data.getRt().code == 0) {
                            Toast.makeText(CcCreateVoteActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            Bundle args = new Bundle();
                            args.putString("voteid", prepareVote == null ? "" : prepareVote.voteId);
                            EventBus.getDefault().post(new MessageEvent("action_remove_prepare_vote", args));
                            EventBus.getDefault().post(new MessageEvent("action_refresh_prepare_vote_list"));
                            finish();
                        } else if (data.getRt() != null && data.getRt().code == 2) {
                            ToastUtils.show(mContext, "该投票已发布，内容不可再编辑", Toast.LENGTH_SHORT);
                            Bundle args = new Bundle();
                            args.putString("voteid", prepareVote == null ? "" : prepareVote.voteId);
                            EventBus.getDefault().post(new MessageEvent("action_remove_prepare_vote", args));
                            finish();
                        } else {
                            onError(data == null ? "null" : data.msg);
                        }
                    }
                });
        pd.show();
    }

    /**
     * Serializes with Gson to a JSON array, e.g. Yes and No become ["Yes","No"]; a null or empty
     * list gives null.
     */
    private String getStringByList(List<String> list) {
        if (list != null && !list.isEmpty()) {
            return GsonFactory.DEFAULT.toJson(list);
        } else {
            return null;
        }
    }

    /**
     * createType 1 is edit mode, prepareVote holds the saved vote being edited, and no_save_type 1
     * hides the later-send option.
     */
    private String mVoteId;
    private String mUUid;
    private String mUserName;
    private String mGroupIds;
    private int createType;
    private PreparePublishBean prepareVote;
    private int no_save_type;

    /**
     * Returns true for the back key, so it never reaches default handling. Only the first back
     * press event runs the close logic; held-key repeats are ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        // Hides the soft keyboard before closing; peekDecorView returns null when no window view
        // exists yet, and then the hide step is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the upload presenter and disposes the composite of subscriptions.
        super.onDestroy();
        if (uploadOssPresenter != null) {
            uploadOssPresenter.destroy();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void dragState(boolean isStart) {
    }

    @Override
    public void deleteState(boolean isDelete) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (R.id.anonymous_survey_switch == id) {
            bIsAnonymous = isChecked;
        } else if (R.id.multi_choose_switch == id) {
            bIsMultiChoose = isChecked;
            // Turning multiple choice off while more than one answer is checked clears every
            // answer, since single choice allows only one.
            if (!isChecked && getAnswerCheckedItemCount() > 1) {
                for (int i = 0; i < correct_answer_container.getChildCount(); i++) {
                    setAnswerItemChecked(i, false);
                }
            }
        } else if (R.id.allow_see_result_switch == id) {
            bAllowSeeResult = isChecked;
        } else if (R.id.set_correct_answer_switch == id) {
            bSetCorrectAnswer = isChecked;
            // Turning correct answers on starts from a clean selection and shows the letter row;
            // turning it off hides the row but keeps the marks.
            if (isChecked) {
                for (int i = 0; i < correct_answer_container.getChildCount(); i++) {
                    setAnswerItemChecked(i, false);
                }
                hsvCorrectAnswer.setVisibility(View.VISIBLE);
            } else {
                hsvCorrectAnswer.setVisibility(View.GONE);
            }
        }
        // Any switch change recomputes the submit and changed state.
        judgeSubmitAvailable();
    }

    @Override
    public void addImg() {
        onAddPictureClicked();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the returned extras for mCallback, which reads startingPosition and
        // currentPosition when mapping shared elements.
        mTmpReenterState = new Bundle(data.getExtras());
        mTmpReenterState.getInt("startingPosition");
        mTmpReenterState.getInt("currentPosition");

    }

    private void initAdvancedSetHeight() {
        if (advanced_set_container == null) {
            return;
        }
        ViewTreeObserver vto = advanced_set_container.getViewTreeObserver();
        // Runs once before the first draw, when the container has its natural size but has not
        // been shown yet.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on the first call so the measurement happens once.
                advanced_set_container.getViewTreeObserver().removeOnPreDrawListener(this);

                iAdvancedSetHeight = advanced_set_container.getHeight();
                // Height 0 collapses the section before it is drawn; the correct-answer row is
                // measured while still visible, then hidden.
                advanced_set_container.getLayoutParams().height = 0;
                advanced_set_container.requestLayout();

                iCorrectAnswerLayoutHeight = hsvCorrectAnswer.getHeight();
                hsvCorrectAnswer.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * true shows the expand label and arrow, which stand for the collapsed state; false shows the
     * collapse label.
     */
    private void setExpandAndShrinkText(boolean isExpand) {
        if (expand_and_shrink_text == null) {
            return;
        }
        if (isExpand) {
            expand_and_shrink_text.setText("展开");
            expand_and_shrink_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vote_expand_arrow, 0);
        } else {
            expand_and_shrink_text.setText("收起");
            expand_and_shrink_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vote_shrink_arrow, 0);
        }
    }

    private void onExpandShrinkTextClicked() {
        if (expand_and_shrink_text == null) {
            return;
        }
        String currentText = expand_and_shrink_text.getText().toString();
        // The label doubles as state: the expand label means collapsed, so a tap expands and flips
        // the label, and the other label does the reverse.
        if ("展开".equals(currentText)) {
            setExpandAndShrinkText(false);
            startAdvancedSetAnimation(true);
        } else {
            setExpandAndShrinkText(true);
            startAdvancedSetAnimation(false);
        }
    }

    private void startAdvancedSetAnimation(final boolean bIsExpand) {
        if (advanced_set_container == null) {
            return;
        }
        int targetHeight = 0;
        // A hidden answer row is not part of the target; e.g. a section of 600 px with a 120 px
        // row animates to 480 px while the row is hidden.
        if (View.GONE == hsvCorrectAnswer.getVisibility()) {
            targetHeight = iAdvancedSetHeight - iCorrectAnswerLayoutHeight;
        } else {
            targetHeight = iAdvancedSetHeight;
        }

        ValueAnimator valueAnimator = null;
        if (bIsExpand) {
            valueAnimator = ValueAnimator.ofInt(0, targetHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(targetHeight, 0);
        }
        // 200 ms, played once; each frame writes the animated height into the layout params and
        // requests a layout.
        valueAnimator.setDuration(200);
        valueAnimator.setRepeatCount(0);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeight = (Integer) animation.getAnimatedValue();
                advanced_set_container.getLayoutParams().height = currentHeight;
                advanced_set_container.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After expanding, the height becomes WRAP_CONTENT so later content changes are
                // not clipped; after collapsing it stays at 0.
                if (bIsExpand) {
                    advanced_set_container.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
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
     * Indexes past the last answer view are ignored. The tag holds the checked state that the
     * counting and joining methods read; the colors and background only mirror it.
     */
    private void setAnswerItemChecked(int index, boolean isSet) {
        if (correct_answer_container.getChildCount() <= index) {
            return;
        }
        View childView = correct_answer_container.getChildAt(index);
        TextView tvAnswer = (TextView) childView.findViewById(R.id.tvAnswer);
        if (isSet) {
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
     * In multiple choice a tap toggles that letter; in single choice it checks the tapped letter
     * and unchecks all others, so at most one stays checked. The submit state is recomputed before
     * the selection changes.
     */
    private void onAnswerItemClicked(int index, View childView) {
        judgeSubmitAvailable();
        TextView tvAnswer = (TextView) childView.findViewById(R.id.tvAnswer);
        int childCount = correct_answer_container.getChildCount();
        if (bIsMultiChoose) {
            if ((boolean) tvAnswer.getTag()) {
                setAnswerItemChecked(index, false);
            } else {
                setAnswerItemChecked(index, true);
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                if (i == index) {
                    setAnswerItemChecked(i, true);
                } else {
                    setAnswerItemChecked(i, false);
                }
            }
        }
    }

    /**
     * Counts answer views whose tag is true; returns 0 when the container is not bound yet.
     */
    private int getAnswerCheckedItemCount() {
        if (correct_answer_container == null) {
            return 0;
        }
        int checkedCount = 0;
        int childCount = correct_answer_container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = correct_answer_container.getChildAt(i);
            TextView tvAnswer = (TextView) childView.findViewById(R.id.tvAnswer);
            if ((boolean) tvAnswer.getTag()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }
}
