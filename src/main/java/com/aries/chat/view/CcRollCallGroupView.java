/*
 * Shows a panel for randomly picking groups. Minus and plus buttons set how many groups to draw,
 * kept between 1 and a maximum fetched through the presenter, and the start button runs a
 * countdown animation after which the draw request is sent. A ChatPresenter built in the
 * constructor passes each server reply to an anonymous callback, which updates the shared fields
 * maxCount, count, requestStatus, message and users. setParams(boolean, String) picks the
 * classroom or plain request variant. It must run before setParams(String, String), because that
 * call sends the maximum and group-list requests at once using fromClassroom and classroomId.
 * Results and cancellation go out through OnRollSuccessListener.
 */
package com.aries.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.R;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallGroupMax;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.lantalio.common.util.utils.FastClickUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * UI:随机点名
 **/
public class CcRollCallGroupView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private ChatContract.IPresenter mPresenter;
    private TextView tv_cut, tv_count;

    private View iv_cut, iv_add, iv_btn;
    private ImageView gif;
    /**
     * Number of groups to draw. The minus button keeps it at or above 1, and each maximum reply
     * clamps it down to maxCount.
     */
    private int count = 1;
    private Runnable handler;
    /**
     * False while a countdown runs; startRollCall clears it and stopRollCall sets it again.
     */
    private boolean scollEnable = true;
    /**
     * Stays -1 until the first maximum reply. Until then a plus press returns at once, since 1 >=
     * -1, so count cannot be raised before the server answers.
     */
    private int maxCount = -1;
    private CheckBox image_sign_select;
    private OnRollSuccessListener listener;
    private String uid, groupId, classroomId;
    /**
     * Set false, together with message, when a reply has status TOAST. While it is false the start
     * button only shows that message; the next successful maximum reply sets it back to true.
     */
    private boolean requestStatus = true;
    private String message = "";
    private boolean fromClassroom;
    /**
     * Users of the first group in the group-list reply. It stays null if that reply fails or has
     * no groups.
     */
    private List<GroupListBean.User> users;

    public CcRollCallGroupView(Context context) {
        this(context, null);
    }

    public CcRollCallGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private List<RollCallBean.GroupBean> finalPersonList;

    public CcRollCallGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

        // The presenter is created after initView, so every view the callbacks touch already
        // exists when a reply arrives.
        mPresenter = new ChatPresenter(new AbstractChatContract() {

            @Override
            public void onGetRandomGroupNum(BaseEntity<RollCallGroupMax> entity, String msg) {
                super.onGetRandomGroupNum(entity, msg);
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    RollCallGroupMax bean = entity.getRt();
                    String randomNum = bean.randomNum;

                    if (!TextUtils.isEmpty(randomNum)) {
                        // randomNum must parse as a decimal int. Example: count 5 and randomNum
                        // "3" give maxCount 3 and count 3, and tv_cut shows 3. If randomNum is
                        // "0", count becomes 0.
                        maxCount = Integer.valueOf(randomNum);
                        requestStatus = true;
                        count = Math.min(count, maxCount);
                        tv_cut.setText(String.valueOf(count));
                    }
                } else if (entity != null) {
                    // A TOAST reply here is only stored; it is shown later, when start is pressed.
                    if ("TOAST".equals(entity.status)) {
                        requestStatus = false;
                        message = entity.getMessage();
                    }
                }
            }

            @Override
            public void onStartRollcall(BaseEntity<RollCallBean> entity, String msg) {
                super.onStartRollcall(entity, msg);
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    RollCallBean bean = entity.getRt();
                    finalPersonList = bean.groupList;

                    // The listener hears about the draw only when groupList is non-empty. Both
                    // branches restore the start button.
                    if (!CollectionsUtil.isListEmpty(finalPersonList)) {
                        if (listener != null && !CollectionsUtil.isListEmpty(finalPersonList)) {
                            listener.onRollSuccess(finalPersonList);
                        }
                        stopRollCall();
                    }else {
                        stopRollCall();
                    }


                } else if (entity != null) {
                    if ("TOAST".equals(entity.status)) {
                        requestStatus = false;
                        message = entity.getMessage();

                        // On a TOAST reply to the draw, the button is restored before the message
                        // is shown, so the user can retry.
                        stopRollCall();

                        ToastUtils.show(mContext, message, Toast.LENGTH_SHORT);
                    }
                }

            }

            @Override
            public void onQueryRollCallDetail(BaseEntity<RollCallBean> entity, String msg) {
                super.onQueryRollCallDetail(entity, msg);

                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                }
            }

            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> entity, String msg) {
                // Only the first group's users are kept; later groups in the reply are ignored.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    List<GroupListBean.Group> groupList = entity.getRt().groupList;
                    if (groupList != null && groupList.size() > 0) {
                        GroupListBean.Group group = groupList.get(0);
                        users = group.users;
                    }
                }
            }
        });
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.chat_cc_call_group_view, this);
        iv_cut = findViewById(R.id.iv_cut);
        iv_add = findViewById(R.id.iv_add);
        iv_btn = findViewById(R.id.iv_btn);
        gif = (ImageView) findViewById(R.id.gif);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_cut = (TextView) findViewById(R.id.tv_cut);
        image_sign_select = (CheckBox) findViewById(R.id.image_sign_select);

        iv_cut.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_btn.setOnClickListener(this);

        findViewById(R.id.tv_sign_group).setOnClickListener(this);
        findViewById(R.id.iv_close_view).setOnClickListener(this);

        // Fires on every change of the checked state, including changes made from code in
        // toggleSetNeedAll, and refetches the maximum with the new flag.
        image_sign_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (fromClassroom) {
                    mPresenter.getClassroomRandomGroupNum(uid, groupId, classroomId, getNeedAllStr());
                } else {
                    mPresenter.getRandomGroupNum(uid, groupId, getNeedAllStr());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cut) {
            // The minus button stops at 1.
            if (count <= 1) {
                return;
            }
            count = --count;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_add) {
            // The plus button stops at maxCount, which also blocks it while maxCount is still -1.
            if (count >= maxCount) {
                return;
            }
            count = ++count;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_btn) {
            // Repeated quick presses are dropped by the shared FastClickUtils guard.
            if (FastClickUtils.getInstance().isFastClick()) {
                return;
            }

            // A countdown starts only if count is at least 1 and none is running. Otherwise the
            // draw request is sent at once with the current count. For example, a maximum of 0
            // clamps count to 0, and the request then goes out with "0".
            if (count >= 1 && scollEnable) {

                if (requestStatus) {
                    startRollCall(users);
                } else {
                    ToastUtils.show(mContext, message, Toast.LENGTH_SHORT);
                }
            } else {

                if (fromClassroom) {
                    mPresenter.startClassroomRollcallGroup(uid, groupId, classroomId, String.valueOf(count), getNeedAllStr());
                } else {
                    mPresenter.startRollcallGroup(uid, groupId, String.valueOf(count), getNeedAllStr());
                }


            }
        } else if (v.getId() == R.id.iv_close_view) {
            // Close restores the start button before telling the listener the panel was cancelled.
            stopRollCall();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.tv_sign_group) {
            toggleSetNeedAll();
        }
    }

    private void toggleSetNeedAll() {
        image_sign_select.setChecked(!image_sign_select.isChecked());

        if (fromClassroom) {
            mPresenter.getClassroomRandomGroupNum(uid, groupId, classroomId, getNeedAllStr());
        } else {
            mPresenter.getRandomGroupNum(uid, groupId, getNeedAllStr());
        }
    }

    /**
     * Sends "1" when the checkbox is checked. It sends "0" when the checkbox is unchecked or not
     * yet bound, which lets this run safely during inflation.
     */
    private String getNeedAllStr() {
        if (null == image_sign_select) {
            return "0";
        }
        return (image_sign_select.isChecked() ? "1" : "0");
    }


    /**
     * Called both when a roll call ends and on detach. It releases the presenter and re-enables
     * the start button logic and shows the start button again.
     */
    private void stopRollCall() {
        if (null != mPresenter) {
            mPresenter.destroy();
        }
        scollEnable = true;
        iv_btn.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);
        findViewById(R.id.chat_textview).setVisibility(View.VISIBLE);
    }

    /**
     * The ticker is registered under this view, so cancel(this) in the tick handler and in
     * onDetachedFromWindow stops exactly this countdown.
     */
    private void startRollCall(List<GroupListBean.User> personList) {
        scollEnable = false;
        iv_btn.setVisibility(View.GONE);
        gif.setVisibility(View.VISIBLE);
        findViewById(R.id.chat_textview).setVisibility(View.GONE);

        ViewUtils.intoWithRes(R.drawable.ic_cc_call_group_gif, gif);

        // Ticks 0, 1, 2 and 3 show "3 s", "2 s", "1 s" and "0 s" in tv_count. At tick 3 the button
        // is restored, the draw request is sent with the current count and flag, and the ticker is
        // cancelled.
        RxTimerProUtil.interval(this, 0, 1, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                tv_count.setText(String.format("%s s", 3 - number));
                if (number == 3) {
                    stopRollCall();

                    if (fromClassroom) {
                        mPresenter.startClassroomRollcallGroup(uid, groupId, classroomId, String.valueOf(count), getNeedAllStr());
                    } else {
                        mPresenter.startRollcallGroup(uid, groupId, String.valueOf(count), getNeedAllStr());
                    }

                    RxTimerProUtil.cancel(CcRollCallGroupView.this);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the ticker first means no tick can fire after the view leaves the window.
        RxTimerProUtil.cancel(this);
        stopRollCall();
    }

    /**
     * Stores the ids, then requests both the maximum and the first group's users. The classroom
     * choice from the other setParams must already be set.
     */
    public void setParams(String uid, String groupId) {
        this.uid = uid;
        this.groupId = groupId;

        if (fromClassroom) {
            mPresenter.getClassroomRandomGroupNum(uid, groupId, classroomId, getNeedAllStr());
        } else {
            mPresenter.getRandomGroupNum(uid, groupId, getNeedAllStr());
        }
        mPresenter.queryGroupList2(uid, groupId);
    }

    public void setOnRollSuccessListener(OnRollSuccessListener temp) {
        this.listener = temp;
    }

    /**
     * Only stores the values; they take effect on the next request.
     */
    public void setParams(boolean fromClassroom, String classroomId) {
        this.fromClassroom = fromClassroom;
        this.classroomId = classroomId;
    }

    /**
     * onRollSuccess receives the drawn groups only when the list is non-empty. onCancel fires
     * after the close button.
     */
    public interface OnRollSuccessListener {
        void onRollSuccess(List<RollCallBean.GroupBean> personList);

        void onCancel();
    }

}
