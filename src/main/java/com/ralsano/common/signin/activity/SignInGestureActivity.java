/*
 * Runs a gesture check-in screen: on creation it fetches the check-in record for the check_id and
 * uid extras, then redirects, shows an ended or already-signed state with the stored gesture
 * drawn, or opens the lock for input and starts a once-per-second countdown. A completed gesture
 * is saved to preferences under a per-check key and submitted with groupId, uid and check_id
 * through the presenter. Failure vibrates and resets the lock. Success stops the countdown, posts
 * a StatisticsSign event and shows a dialog that closes the screen. The countdown handler depends
 * on currentTime, timeCreateSign, timeDur and checkGesture, which getInfo fills.
 */
package com.ralsano.common.signin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.CheckSignInfoBean;
import com.aries.common.service.OnResultListener;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.bean.StatisticsSign;
import com.ralsano.common.signin.retrofit.SignPresenter;
import com.ralsano.common.signin.utils.SignDateUtils;
import com.ralsano.common.signin.utils.ToastUtil;
import com.ralsano.common.signin.views.ProgressDialog;
import com.ralsano.common.signin.views.SigninSuccessDialog;
import com.ralsano.common.signin.views.gestureview.CustomLockView;
import com.ralsano.common.signin.views.gestureview.LockMode;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInGestureActivity extends CommonBaseActivity {
    private TextView tvNotice, tvTime;// 提示语
    private CustomLockView lvLock;// 手势
    private Dialog successDialog;
    private String signTitle;
    private SignPresenter presenter;
    private ProgressDialog dialog;
    /***
     * 创建签到的时间
     */
    private String timeCreateSign;
    /***
     * 签到规定时间
     */
    private String timeDur;
    /***
     *  存储 cout的key
     */
    private String KEY_SP_COUT = "KEY_SP_COUT";
    /***
     * 存储时间的key
     */
    private String KEY_SP_TIME = "KEY_SP_TIME";
    /***
     * 存储最新的手势密码的key
     */
    private String KEY_SP_LAST_PSD = "KEY_SP_LAST_PSD";
    /**
     * Server time copied from the check response, then advanced by 1000 on each one-second
     * countdown tick, so the countdown follows server time rather than the device clock.
     */
    private long currentTime;
    /*确认手势时候输错的监听*/
    private CustomLockView.OnCompleteListener onCompleteListener;
    /*真正的手势密码*/
    private String checkGesture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalContext.setAppContext(this);

        // Suffixing each key with check_id keeps the count, time and last-gesture entries of
        // different check-ins apart in preferences. This must run before any key is used. If the
        // extra is absent, Java string concatenation appends the text "null".
        KEY_SP_COUT = KEY_SP_COUT + getIntent().getStringExtra("check_id");
        KEY_SP_TIME = KEY_SP_TIME + getIntent().getStringExtra("check_id");
        KEY_SP_LAST_PSD = KEY_SP_LAST_PSD + getIntent().getStringExtra("check_id");

        dialog = ProgressDialog.getInstance(this);
        tvNotice = (TextView) findViewById(R.id.tv_signin_notice);
        tvTime = (TextView) findViewById(R.id.tv_signin_time);
        lvLock = (CustomLockView) findViewById(R.id.lockLayout);
        lvLock.setShow(false);
        // The lock verifies an existing gesture rather than creating one, with 10 allowed errors
        // and a three-point minimum; onPasswordIsShort below repeats the three in its message.
        lvLock.setErrorNumber(10);
        // 输入模式
        lvLock.setMode(LockMode.VERIFY_PASSWORD);
        lvLock.setPasswordMinLength(3);
        lvLock.setClearPasssword(false);


        // Only onComplete, onError and onPasswordIsShort do work; the other callbacks are left
        // empty.
        onCompleteListener = new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(String password, int[] indexs) {
                // 存储手势
                PreferenceHelper.setString(KEY_SP_LAST_PSD, password);
                // The gesture is written to preferences before the network call, so it is kept
                // even when the submission fails.
                commit(password);
            }

            @Override
            public void onAginInputPassword(LockMode mode, String password, int[] indexs) {

            }

            @Override
            public void onErrorNumberMany() {

            }

            @Override
            public void onError(String error) {
                // Error feedback: vibrate for 200 ms, disable input, then after 1000 ms reset the
                // lock and restore the grey prompt text.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                lvLock.enable(false);
                lvLock.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvNotice != null) {
                            lvLock.reset();
                            tvNotice.setText("请输入签到手势");
                            tvNotice.setEnabled(false);
                            tvNotice.setTextColor(Color.parseColor("#969696"));
                        }
                    }
                }, 1000);
            }

            @Override
            public void onPasswordIsShort(int passwordMinLength) {
                // A too-short gesture takes the same vibrate-and-reset path as a wrong one.
                onError("请至少选择3个点");
            }

            @Override
            public void onInputNewPassword() {

            }

            @Override
            public void onEnteredPasswordsDiffer() {

            }
        };
        lvLock.setOnCompleteListener(onCompleteListener);
        // getInfo creates the presenter that commit uses, so a gesture can be submitted only after
        // this call.
        getInfo();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_signin_gesture;
    }

    @Override
    public void initData() {

    }

    public void onClick(View v) {
        // Only the back button is handled; any other view id is ignored.
        if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    /**
     * Message codes for the handler: UPDATE_TIME runs one countdown tick, UPDATE_TIME_STOP cancels
     * pending ticks.
     */
    private static final int UPDATE_TIME = 0;

    private static final int UPDATE_TIME_STOP = 1;


    /***
     * 显示签到已经结束
     * @param time
     */
    private void showEnd(String time) {
        // Slides the panel up from one full own height below its resting place to that place over
        // 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);


        LinearLayout llDetail = (LinearLayout) findViewById(R.id.ll_signin_outtime);
        TextView tvDetail = (TextView) findViewById(R.id.tv_signin_outtime);
        tvDetail.setText(time);
        ImageView ivEmptyOutTime = (ImageView) findViewById(R.id.ivEmptyOutTime);
        ivEmptyOutTime.setImageResource(R.drawable.sign_history_empty_teacher);

        llDetail.startAnimation(animation);
        llDetail.setVisibility(View.VISIBLE);
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so handleMessage may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case UPDATE_TIME:
                    // Removing pending ticks first keeps a single tick chain alive even if
                    // UPDATE_TIME was sent more than once.
                    handler.removeMessages(UPDATE_TIME);
                    // Remaining time is computed from the advancing server time, the creation time
                    // and the end time; the text "00:00" is treated as expired.
                    String runTime = SignDateUtils.getSigninTime(String.valueOf(currentTime), timeCreateSign, timeDur);
                    if ("00:00".equals(runTime)) {
                        handler.sendEmptyMessage(UPDATE_TIME_STOP);
                        // On expiry the notice changes, the real gesture is drawn on the lock and
                        // the end panel slides in with the end time.
                        tvNotice.setText("签到已结束，您本次未考勤");
                        lvLock.setPassword(checkGesture);
                        String time = "本次签到已于 " + SignDateUtils.getSigninEndTime(timeDur) + " 结束";
                        showEnd(time);

                    }
                    // Keeps the server time in step with the 1000 ms delay: starting from T, after
                    // three ticks currentTime is T + 3000.
                    currentTime = currentTime + 1000;
                    handler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                    break;
                case UPDATE_TIME_STOP:
                    handler.removeMessages(UPDATE_TIME);
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ticks so the countdown stops once the screen is destroyed.
        handler.sendEmptyMessage(UPDATE_TIME_STOP);
    }

    /**
     * 提交手势
     * @param get
     */
    private void commit(String get) {
        // The progress dialog stays up until the result callback dismisses it.
        dialog.show();
        presenter.doSign(getIntent().getStringExtra("groupId"),
                getIntent().getStringExtra("uid"),
                getIntent().getStringExtra("check_id"), get, new OnResultListener<Map<String, Boolean>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Boolean>> entity) {
                        dialog.dismiss();
                        // A null entity, a null rt or any status other than SUCCESS counts as
                        // failure. A TOAST status shows the server's message; anything else shows
                        // a fixed wrong-gesture text. Both re-arm the lock through setCanGest
                        // before returning.
                        if (entity == null || entity.getRt() == null || (!"SUCCESS".equals(entity.status))) {
                            // 手势错误的时候
                            if (entity != null && entity.status.equals("TOAST")) {
                                setCanGest();
                                ToastUtil.showToast(SignInGestureActivity.this, entity.getMessage());
                            } else {
                                ToastUtil.showToast(SignInGestureActivity.this, "手势错误，请重新输入");
                                setCanGest();
                            }
                            return;
                        }

                        // Success path: clear the countdown text, stop ticks and post
                        // StatisticsSign on the default EventBus before showing the dialog.
                        tvTime.setText("");
                        handler.sendEmptyMessage(UPDATE_TIME_STOP);
                        EventBus.getDefault().post(new StatisticsSign());

                        // The dialog shows the title saved by getInfo and the server time of this
                        // response; its button dismisses the dialog and finishes the activity.
                        successDialog = new SigninSuccessDialog(SignInGestureActivity.this,
                                signTitle,
                                entity.currentTime,
                                new SigninSuccessDialog.OnClickListener() {
                                    @Override
                                    public void onClick() {
                                        successDialog.dismiss();
                                        finish();
                                    }
                                });

                        successDialog.show();
                    }
                });
    }

    /***
     * 手势错误时提示并重置手势
     */
    private void setCanGest() {
        // Marks the lock as wrong, requests a redraw, then runs the listener's onError for the
        // vibration and the delayed reset.
        dialog.dismiss();
        lvLock.error();
        lvLock.postInvalidate();
        onCompleteListener.onError("输入错误,你还有次机会");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(MessageEvent msg) {
        // Finishes the screen when a MessageEvent whose text is finishControllor arrives,
        // delivered on the main thread.
        if (TextUtils.equals(msg.getMessage().toString(), "finishControllor")) {
            finish();
        }
    }

    /**
     * 获取签到信息
     */
    private void getInfo() {
        // The presenter is built here, so commit depends on this method having run.
        presenter = new SignPresenter();
        presenter.checkUserSign(getIntent().getStringExtra("check_id"),
                getIntent().getStringExtra("uid"), new OnResultListener<CheckSignInfoBean.RtBean>() {
                    @Override
                    public void onResult(BaseEntity<CheckSignInfoBean.RtBean> entity) {
                        if (entity != null && entity.getRt() != null) {

                            CheckSignInfoBean.RtBean check = entity.getRt();
                            signTitle = check.signTitle;
                            /***
                             * dataType，签到状态位;
                             * 1 可以签到，
                             * 2 已不在班群内
                             * 3 已删除
                             * 4 已结束
                             * 6 已签到
                             */
                            String dataType = check.data;
                            // Codes 3 and 2 both disable the lock and move to SignInDeleteActivity
                            // with a slide animation; code 2 also passes a not-in-group text for
                            // that page.
                            if ("3".equals(dataType)) {
                                lvLock.enable(false);
                                //跳转到签到删除页
                                Intent intent = new Intent(SignInGestureActivity.this, SignInDeleteActivity.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_sign_stay);
                                finish();
                            } else if ("4".equals(dataType)) {
                                // Ended: shows the end time in tvTime, draws the stored gesture on
                                // the disabled lock and slides in the end panel.
                                String time = "本次签到已于 " + SignDateUtils.getSigninEndTime(check.endTime) + " 结束";
                                tvTime.setText(time);
                                lvLock.enable(false);
                                lvLock.setPassword(check.signGesture);
                                showEnd(time);
                            } else if ("6".equals(dataType)) {
                                // Already signed: shows the sign time and draws the stored gesture
                                // on the disabled lock.
                                tvNotice.setText("您已完成本次签到");
                                tvTime.setText("签到时间: " + SignDateUtils.getSigninedTime(check.signTime));
                                lvLock.enable(false);
                                lvLock.setPassword(check.signGesture);

                            } else if ("1".equals(dataType)) {
                                // Input and the countdown are set up only when endTime is present;
                                // with a null endTime no tick starts and the handler's fields stay
                                // unset.
                                if (check.endTime != null) {
                                    /*创建签到的时间*/
                                    timeCreateSign = check.createTime;
                                    /*签到规定时间*/
                                    timeDur = check.endTime;

                                    currentTime = entity.currentTime;

                                    // Kept so the handler can draw the real gesture when the time
                                    // runs out.
                                    checkGesture = check.signGesture;
                                    /*手势书写权限*/
                                    getCanGest();
                                    // The first tick runs immediately; each tick posts the next
                                    // one 1000 ms later.
                                    handler.sendEmptyMessage(UPDATE_TIME);
                                }
                            } else if ("2".equals(dataType)) {
                                lvLock.enable(false);
                                //跳转到签到删除页
                                Intent intent = new Intent(SignInGestureActivity.this, SignInDeleteActivity.class);
                                intent.putExtra("sign_in_empty_text","您已不在班群内,无法进行签到");
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_sign_stay);
                                finish();
                            } else if ("8".equals(dataType)) {

                            }
                        } else {
                            // A null entity or null rt only changes the notice text; no countdown
                            // starts.
                            tvNotice.setText("签到信息获取失败");
                        }
                    }
                });
    }

    /***
     * 当前始终允许输入手势
     * @return
     */
    private boolean getCanGest() {
        // Gesture input is never restricted here: the method always returns true and changes no
        // state.
        return true;
    }
}
