/*
 * Shows a panel for randomly calling on individual people. Minus and plus buttons set how many to
 * pick, kept between 1 and a maximum fetched through the presenter, and the start button runs a
 * countdown animation after which the pick request is sent. Two checkboxes feed the request:
 * image_select, checked at start and flipped through tv_group, is passed as a boolean.
 * image_sign_select is sent as "1" or "0" and refetches the maximum whenever it changes. A
 * ChatPresenter built in the constructor returns replies to an anonymous callback that updates
 * maxCount, count, requestStatus, message and users, and results leave through
 * OnRollSuccessListener.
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
import com.aries.chat.model.RollCallMax;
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
public class CcRollCallView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private ChatContract.IPresenter mPresenter;

    private CheckBox image_select, image_sign_select;
    private TextView tv_group, tv_cut, tv_count;
    private View iv_cut, iv_add, iv_btn;
    /**
     * Number of people to pick. The minus button keeps it at or above 1, and each maximum reply
     * clamps it down to maxCount.
     */
    private int count = 1;
    private Runnable handler;
    /**
     * False while a countdown runs, which makes further start presses do nothing.
     */
    private boolean scollEnable = true;
    /**
     * Stays -1 until the first maximum reply, so a plus press returns at once (1 >= -1) until
     * then.
     */
    private int maxCount = -1;
    private OnRollSuccessListener listener;
    private String uid, groupId;
    /**
     * Set false, with message, on a TOAST reply. While it is false the start button only shows
     * that message; a later successful maximum reply sets it back to true.
     */
    private boolean requestStatus = true;
    private String message = "";

    private ImageView gif;
    private List<GroupListBean.User> users;

    public CcRollCallView(Context context) {
        this(context, null);
    }

    public CcRollCallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private List<RollCallBean.PersonBean> finalPersonList;

    public CcRollCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);

        mPresenter = new ChatPresenter(new AbstractChatContract() {

            @Override
            public void onGetRandomNum(BaseEntity<RollCallMax> entity, String msg) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    RollCallMax bean = entity.getRt();
                    String randomNum = bean.randomNum;

                    if (!TextUtils.isEmpty(randomNum)) {
                        // randomNum must parse as a decimal int. Example: count 4 and randomNum
                        // "2" give maxCount 2 and count 2 in tv_cut.
                        maxCount = Integer.valueOf(randomNum);
                        requestStatus = true;
                        count = Math.min(count, maxCount);
                        tv_cut.setText(String.valueOf(count));
                    }
                } else if (entity != null) {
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

                    finalPersonList = bean.personList;
                    // The listener hears about the pick only when personList is non-empty. Both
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

                        // The button comes back before the message is shown, so a retry is
                        // possible.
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
                // Only the users of the first group in the reply are kept.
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

        LayoutInflater.from(context).inflate(R.layout.chat_cc_layout_call_view, this);
        iv_cut = findViewById(R.id.iv_cut);
        iv_add = findViewById(R.id.iv_add);
        iv_btn = findViewById(R.id.iv_btn);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_group = (TextView) findViewById(R.id.tv_group);
        image_select = (CheckBox) findViewById(R.id.image_select);
        tv_cut = (TextView) findViewById(R.id.tv_cut);
        gif = (ImageView) findViewById(R.id.gif);

        // Starts checked, so the first pick sends true unless the user taps tv_group.
        image_select.setChecked(true);

        iv_cut.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_btn.setOnClickListener(this);
        tv_group.setOnClickListener(this);

        image_sign_select = (CheckBox) findViewById(R.id.image_sign_select);

        findViewById(R.id.tv_sign_group).setOnClickListener(this);
        findViewById(R.id.iv_close_view).setOnClickListener(this);

        // Fires on any change of the checked state, including the one made in toggleSetNeedAll.
        image_sign_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.getRandomNum(uid, groupId, getNeedAllStr());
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
            // The plus button stops at maxCount.
            if (count >= maxCount) {
                return;
            }
            count = ++count;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_btn) {
            if (FastClickUtils.getInstance().isFastClick()) {
                return;
            }

            // Start presses while a countdown runs, or with count below 1 (as after a maximum of
            // 0), do nothing.
            if (count >= 1 && scollEnable) {

                if (requestStatus) {
                    startRollCall(users);
                } else {
                    ToastUtils.show(mContext, message, Toast.LENGTH_SHORT);
                }
            }
        } else if (v.getId() == R.id.iv_close_view) {
            // Close restores the start button before notifying the listener.
            stopRollCall();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.tv_group) {
            setAvoidOneGroup();
        } else if (v.getId() == R.id.tv_sign_group) {
            toggleSetNeedAll();
        }
    }

    private void toggleSetNeedAll() {
        image_sign_select.setChecked(!image_sign_select.isChecked());
        mPresenter.getRandomNum(uid, groupId, getNeedAllStr());
    }

    /**
     * Returns "0" when the checkbox is unchecked or not yet bound.
     */
    private String getNeedAllStr() {
        if (null == image_sign_select) {
            return "0";
        }
        return (image_sign_select.isChecked() ? "1" : "0");
    }

    /**
     * Only flips the checkbox; its value is read when the pick request is sent.
     */
    private void setAvoidOneGroup() {
        image_select.setChecked(!image_select.isChecked());
    }


    /**
     * Unlocks and shows the start button again. The presenter is not released here.
     */
    private void stopRollCall() {
        scollEnable = true;
        iv_btn.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);
        findViewById(R.id.chat_textview).setVisibility(View.VISIBLE);
    }

    private void startRollCall(List<GroupListBean.User> personList) {
        scollEnable = false;
        iv_btn.setVisibility(View.GONE);
        gif.setVisibility(View.VISIBLE);
        findViewById(R.id.chat_textview).setVisibility(View.GONE);

        ViewUtils.intoWithRes(R.drawable.ic_cc_call_gif, gif);

        // Ticks 0, 1, 2 and 3 show "3 s", "2 s", "1 s" and "0 s". At tick 3 the button is restored
        // and the pick request is sent with count, the image_select flag and the "1"/"0" flag. The
        // ticker registered under this view is then cancelled.
        RxTimerProUtil.interval(this, 0, 1, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                tv_count.setText(String.format("%s s", 3 - number));
                if (number == 3) {
                    stopRollCall();
                    mPresenter.startRollcall(uid, groupId, String.valueOf(count), image_select.isChecked(), getNeedAllStr());
                    RxTimerProUtil.cancel(CcRollCallView.this);
                }
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRollCall();
    }

    /**
     * Stores the ids used by every later request, then fetches the maximum and the first group's
     * users.
     */
    public void setParams(String uid, String groupId) {
        this.uid = uid;
        this.groupId = groupId;
        mPresenter.getRandomNum(uid, groupId, getNeedAllStr());
        mPresenter.queryGroupList2(uid, groupId);
    }

    public void setOnRollSuccessListener(OnRollSuccessListener temp) {
        this.listener = temp;
    }

    /**
     * onRollSuccess gets the picked people only when the list is non-empty. onCancel fires after
     * the close button.
     */
    public interface OnRollSuccessListener {
        void onRollSuccess(List<RollCallBean.PersonBean> personList);

        void onCancel();
    }
}
