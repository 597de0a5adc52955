/*
 * Lets the user write or edit an idea tied to a course lesson and publish it with a public or
 * private setting. initData reads the user id and an EditIdeaInfo from the intent and creates the
 * presenter; initView reads that info to fill the text, counter and time. Sending runs an
 * asynchronous sensitive-word check, then calls the presenter. The presenter callback writes the
 * new id and time back into the same EditIdeaInfo. That object is then posted on the EventBus
 * after a timer before the screen finishes. Back and the cancel button both open a confirm dialog
 * instead of closing directly.
 */
package com.cyvano.aries.module.idea.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.util.RxTimerUtil;
import com.aries.common.widget.PublicEditTipsDialog;
import com.cyvano.aries.module.idea.bean.PublishIdea;
import com.cyvano.aries.module.idea.mvp.AbstractIdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaContract;
import com.cyvano.aries.module.idea.mvp.IdeaPresenter;
import com.cyvano.aries.utils.DataUtil;
import com.cyvano.aries.utils.SensitiveWordUtil;
import com.dordenex.college.R;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑Idea Activity
 */
public class EditIdeaActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText evContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(com.cyvano.aries.R.id.tv_left_length)
    TextView tvLeftLength;
    @BindView(com.cyvano.aries.R.id.tv_video_time)
    TextView tvTime;
    @BindView(R.id.iv_permission)
    ImageView ivPermission;
    @BindView(com.cyvano.aries.R.id.tv_menu)
    TextView mTvMenu;

    private IdeaContract.IPresenter presenter;
    private TextView mTvToast;
    private Toast mToast;
    private String uid;

    /**
     * 1、公开，2、隐藏默认
     */
    private int ideaProperty = 1;
    /**
     * Shared by initView, publishIdea and the presenter callback. The callback writes ideaId and
     * createTime into it before it is posted as an event. When it is null, sending does nothing
     * beyond resetting the progress dialog and the send button.
     */
    private EditIdeaInfo editIdeaInfo;
    /**
     * 标识  是否来自音频流
     **/
    private boolean mFromAudio;
    /**
     * 标识  是否来自视频详情
     **/
    private boolean mFromVideo;
    /**
     * Created on the first back or cancel press and reused afterwards, so its listeners are
     * attached only once.
     */
    private PublicEditTipsDialog mDialog;

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_edit_idea;
    }

    @Override
    public void initAnim() {
        overridePendingTransition(com.cyvano.aries.R.anim.anim_top_in, com.cyvano.aries.R.anim.out_from_top);
    }

    @Override
    public void initData() {
        // Defaults to an empty string, which makes publishIdea return without any message.
        uid = PreferenceHelper.getString("user_info_id", "");
        Intent intent = getIntent();
        editIdeaInfo = (EditIdeaInfo) intent.getSerializableExtra("INTENT_EXTRA_EDIT_IDEA_INFO");
        mFromAudio = intent.getBooleanExtra("edit_idea_from_audio ", false);
        mFromVideo = intent.getBooleanExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", false);

         initIdeaPresenter();
    }

    private void initIdeaPresenter() {
        // The progress dialog is dismissed on every result. Success needs both a "SUCCESS" status
        // and a non-null rt. Any other result re-enables the send button, which publishIdea
        // disabled, and shows a failure toast.
        presenter = new IdeaPresenter(new AbstractIdeaContract() {
            @Override
            public void onPublishIdea(Object o) {
                super.onPublishIdea(o);
                pd.dismiss();
                if (o instanceof PublishIdea) {
                    PublishIdea publishIdea = (PublishIdea) o;
                    //发布Idea成功返回信息
                    if ("SUCCESS".equals(publishIdea.status) && publishIdea.rt != null) {
                        // editIdeaInfo is non-null here because publishIdea only calls the
                        // presenter when it is set.
                        editIdeaInfo.ideaId = publishIdea.rt.ideaId;
                        editIdeaInfo.createTime = publishIdea.currentTime;
                        showToastAndFinish();
                        return;
                    }
                }
                tvSend.setClickable(true);
                showToast("发布失败，请检查网络重试");

            }
        });
    }

    /**
     * Shows the success toast view first, then waits on a timer (500 passed to RxTimerUtil) before
     * posting the event, hiding the keyboard and finishing.
     */
    private void showToastAndFinish() {
        View view = View.inflate(this, com.cyvano.aries.R.layout.toast_layout_send_ok, null);
        showToast(view);
        RxTimerUtil.timerStart(500, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Callers that opened the screen from audio receive a MessageEvent tagged
                // "audio_publish_idea"; all others receive an EditIdeaInfoEvent carrying the same
                // object.
                if (mFromAudio) {
                    EventBus.getDefault().post(new MessageEvent<EditIdeaInfo>("audio_publish_idea", editIdeaInfo));
                } else {
                    EventBus.getDefault().post(new EditIdeaInfoEvent(editIdeaInfo));
                }
                hideKeyBoard(evContent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        if (editIdeaInfo != null) {
            String content = editIdeaInfo.content;

            if (!StringUtils.isEmpty(content)) {
                evContent.setText(content);
                // Uses the same two colours as the text watcher: the active one for existing
                // content, grey when there is none.
                tvSend.setTextColor(Color.parseColor("#4379b8"));
                // The counter reads length out of 1000; for example, 12 characters of content
                // display "12/1000".
                tvLeftLength.setText(content.length() + "/1000");
            } else {
                tvSend.setTextColor(Color.parseColor("#999999"));
            }

            // Whenever editing info is present, the screen starts in the private state
            // (ideaProperty 2), regardless of the field's initial 1.
            showPrivateStatus(2);

            // A zero point is raised to 1 here and again before publishing, so the displayed and
            // sent time is at least 1.
            if (0 == editIdeaInfo.dotTime) {
                editIdeaInfo.dotTime = 1;
            }
            tvTime.setText(DataUtil.formatPlayTime(editIdeaInfo.dotTime));
        }

    }


    /**
     * A value of 2 shows the closed icon. Any other value shows the open icon and normalises
     * ideaProperty to 1. The menu text is the same in both cases.
     */
    private void showPrivateStatus(int showLimit) {
        if (showLimit == 2) {
            ivPermission.setImageResource(com.cyvano.aries.R.mipmap.notes_close);
            mTvMenu.setText("分享到笔记岛");
            ideaProperty = 2;
        } else {
            ivPermission.setImageResource(com.cyvano.aries.R.mipmap.notes_open);
            mTvMenu.setText("分享到笔记岛");
            ideaProperty = 1;
        }
    }

    @Override
    protected void initListener() {
        evContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input keeps the grey colour, because the text is trimmed before
                // its length is checked.
                if (s != null && s.toString().trim().length() > 0) {
                    tvSend.setTextColor(Color.parseColor("#4379b8"));
                } else {
                    tvSend.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed characters only; for example, "  hi " shows "2/1000". No limit is
                // enforced here.
                tvLeftLength.setText(s.toString().trim().length() + "/1000");
            }
        });

    }

    /**
     * Ids come from two different R classes, so each case must use the same class as the matching
     * binding.
     */
    @OnClick({com.cyvano.aries.R.id.iv_cancel, com.cyvano.aries.R.id.ll_permission_view, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.cyvano.aries.R.id.iv_cancel://返回
                //弹出Dialog
                showEditTipsDialog();
                break;
            case com.cyvano.aries.R.id.ll_permission_view://设置权限
                // The toggle must run first, so that the icon and the toast text both read the new
                // ideaProperty.
                changePrivateStatus();
                showPrivateStatus(ideaProperty);
                showToasWithBg();

                break;
            case R.id.tv_send://发送
                publishIdea();
                break;
        }
    }


    /**
     * 更改公开状态
     */
    private void changePrivateStatus() {
        // Flips between 1 and 2; any value other than 1 becomes 1.
        if (ideaProperty == 1) {
            ideaProperty = 2;
        } else {
            ideaProperty = 1;
        }
        if (editIdeaInfo != null) {
            // Mirrors the new value into the info object, although the publish call sends
            // ideaProperty itself.
            editIdeaInfo.showLimit = ideaProperty;
        }
    }


    /**
     * 发送想法
     */
    private void publishIdea() {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        String content = evContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入想法");
            return;
        }
        // Shown before the asynchronous check. Each branch of the callback either dismisses it or
        // hands off to the presenter, whose callback dismisses it.
        pd.show();

        SensitiveWordUtil.matchSensitive(content, new SensitiveWordUtil.CheckSensitiveListener() {
            @Override
            public void onCheckResult(boolean isSensitive) {
                if (isSensitive) {
                    showToast(com.cyvano.aries.R.string.have_sensitive_word);
                    pd.dismiss();
                    return;
                }
                //发布想法
                tvSend.setClickable(false);
                // From here the send button stays unclickable until the presenter reports failure
                // or the screen finishes. The else branch undoes this when there is no info to
                // send.
                if (editIdeaInfo != null) {
                    if (PlayManager.getInstance(EditIdeaActivity.this).isPlaying()) {
                        // Integer division turns the player position into whole units; for
                        // example, 65432 becomes 65. Without playback, the existing dotTime is
                        // kept.
                        editIdeaInfo.dotTime = PlayManager.getInstance(EditIdeaActivity.this).getCurrentPosition() / 1000;
                    }
                    if (0 == editIdeaInfo.dotTime) {
                        editIdeaInfo.dotTime = 1;
                    }
                    editIdeaInfo.content = content;
                    // An ideaId of 0 is sent as an empty string; any other id is sent as its
                    // decimal text. Numeric fields are sent as strings.
                    presenter.publishIdea(editIdeaInfo.ideaId == 0 ? "" : (editIdeaInfo.ideaId + ""),
                            uid,
                            editIdeaInfo.content,
                            editIdeaInfo.courseId,
                            editIdeaInfo.lessonId,
                            editIdeaInfo.dotTime + "",
                            ideaProperty + "",
                            editIdeaInfo.classId,
                            editIdeaInfo.recruitId);
                } else {
                    pd.dismiss();
                    tvSend.setClickable(true);
                }

            }
        });
    }

    private void showToasWithBg() {
        // The toast and its view are built once, centred with a y offset of -200, then reused on
        // later toggles.
        if (mToast == null) {
            mToast = new Toast(this);
            View view = LayoutInflater.from(this).inflate(com.cyvano.aries.R.layout.toast_tips_whrite, null);
            mTvToast = view.findViewById(com.cyvano.aries.R.id.tv_text);
            mToast.setGravity(Gravity.CENTER, 0, -200);
            mToast.setView(view);
        }
        // Only 1 and 2 set new text; any other value leaves the previous text in place.
        if (ideaProperty == 2) {
            mTvToast.setText("此想法已设为隐私，仅自己可见");
        } else if (ideaProperty == 1) {
            mTvToast.setText("此想法已设为公开");
        }
        mToast.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity can only be closed through the
        // dialog's exit action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the exit transition whenever the activity pauses, not only when it finishes.
        overridePendingTransition(0, com.cyvano.aries.R.anim.anim_bottom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if initData never ran, hence the check.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * 编辑弹框
     */
    private void showEditTipsDialog() {
        if (mDialog == null) {
            mDialog = new PublicEditTipsDialog(this);
            mDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
                @Override
                public void onCancelClick() {
                    mDialog.dismiss();
                    hideKeyBoard(evContent);
                }
            });
            mDialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
                @Override
                public void onExitClick() {
                    mDialog.dismiss();
                    // The player's dispatch is called only when the screen was not opened from
                    // video detail and the info says playback was on.
                    if (!mFromVideo && editIdeaInfo != null && editIdeaInfo.isPlaying){
                        PlayManager.getInstance(EditIdeaActivity.this).dispatch();
                    }
                    hideKeyBoard(evContent);
                    finish();
                }
            });
        }
        mDialog.show();
    }
}
