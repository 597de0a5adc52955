/*
 * Shows a panel for choosing how many people to call at random, scrolls a list of members as a
 * visual draw, and asks the server for the chosen people. setParams fetches the allowed maximum
 * and the member list through the presenter, and its callbacks set maxCount, requestStatus,
 * message and users. The main button takes two taps. The first starts the local scroll if the
 * count is positive and no TOAST reply has blocked it. The second sends the start request with the
 * count and both selector flags. A SUCCESS start reply hands a non-empty person list to the
 * listener, and SUCCESS or TOAST start replies end the scroll.
 */
package com.aries.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.LoopAdapter;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallMax;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ToastUtils;
import com.lantalio.common.util.utils.FastClickUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class RollCallView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View layout_select_count;
    private ImageView iv_cut, iv_add, image_select, iv_btn, image_sign_select;
    private TextView tv_cut, tv_group;
    /**
     * People to draw, starting at 1. The minus button keeps it at 1 or more and the plus button at
     * maxCount or less. A new maximum lowers it with Math.min, so a maximum of 0 turns it into 0.
     */
    private int count = 1;
    private RecyclerView recyclerView;
    /**
     * Frame callback kept so it can post itself again on each animation frame while the scroll
     * runs.
     */
    private Runnable handler;
    /**
     * True while no scroll is running. The main button reads it to choose between starting the
     * scroll and sending the start request.
     */
    private boolean scollEnable = true;
    /**
     * Members of the first group, filled by the group list reply. It is null until then and is
     * passed unchanged to the adapter.
     */
    private List<GroupListBean.User> users;
    private List<RollCallBean.PersonBean> finalPersonList;
    private String groupId;
    private String uid;
    /**
     * -1 until a SUCCESS maximum reply, so the plus button stays blocked before that, because 1 >=
     * -1.
     */
    private int maxCount = -1;
    private ChatContract.IPresenter mPresenter;
    /**
     * Cleared by a TOAST reply, after which the main button shows message instead of starting the
     * scroll.
     */
    private boolean requestStatus = true;
    private String message = "";

    private OnRollSuccessListener listener;

    public RollCallView(Context context) {
        this(context, null);
    }

    public RollCallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        mPresenter = new ChatPresenter(new AbstractChatContract() {

            @Override
            public void onGetRandomNum(BaseEntity<RollCallMax> data, String code) {
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    String num = data.getRt().randomNum;
                    if (!TextUtils.isEmpty(num)) {
                        // The decimal string becomes the new limit, for example "4" gives 4 and
                        // cuts a count of 6 down to 4. A non-numeric string throws
                        // NumberFormatException.
                        maxCount = Integer.valueOf(num);
                        requestStatus = true;
                        count = Math.min(count, maxCount);
                        tv_cut.setText(String.valueOf(count));
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    // The message is stored here and only shown when the main button is next
                    // tapped.
                    requestStatus = false;
                    message = data.getMessage();
                }
            }

            @Override
            public void onStartRollcall(BaseEntity<RollCallBean> data, String code) {
                super.onStartRollcall(data, code);
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    RollCallBean bean = data.getRt();
                    // personList from the reply. When isListEmpty reports it empty, the listener
                    // is skipped and the scroll still stops.
                    finalPersonList = bean.personList;
                    if (CollectionsUtil.isListEmpty(finalPersonList)) {
                        stopRollCall();
                    } else {
                        if (listener != null && !CollectionsUtil.isListEmpty(finalPersonList)) {
                            listener.onRollSuccess(finalPersonList);
                        }
                        stopRollCall();
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    // Blocks later scroll starts until a new maximum arrives, ends the scroll and
                    // shows the message now.
                    requestStatus = false;
                    message = data.getMessage();
                    stopRollCall();
                    ToastUtils.show(mContext, message, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onQueryRollCallDetail(BaseEntity<RollCallBean> data, String code) {
                super.onQueryRollCallDetail(data, code);
                if (data != null && data.getRt() != null) {
                    //NOP
                }
            }

            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> data, String code) {
                // Keeps only the first group's users. Other statuses or an empty groupList leave
                // users as it was.
                if (data != null && data.getRt() != null){
                    if ("SUCCESS".equals(data.status)){
                        GroupListBean bean = data.getRt();
                        List<GroupListBean.Group> groups = bean.groupList;
                        if (null != groups && groups.size()>0){
                            users = groups.get(0).users;
                        }

                    }
                }
            }
        });
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.chat_layout_call_view, this);
        iv_cut = findViewById(R.id.iv_cut);
        iv_add = findViewById(R.id.iv_add);
        iv_btn = findViewById(R.id.iv_btn);
        tv_group = findViewById(R.id.tv_group);
        image_select = findViewById(R.id.image_select);
        recyclerView = findViewById(R.id.recyclerView);
        tv_cut = findViewById(R.id.tv_cut);
        layout_select_count = findViewById(R.id.layout_select_count);
        // image_select starts selected, so the start request sends true unless the user toggles it
        // off.
        image_select.setSelected(true);
        iv_cut.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_btn.setOnClickListener(this);
        tv_group.setOnClickListener(this);
        image_select.setOnClickListener(this);

        image_sign_select = findViewById(R.id.image_sign_select);
        findViewById(R.id.iv_close_view).setOnClickListener(this);
        findViewById(R.id.tv_sign_group).setOnClickListener(this);
        findViewById(R.id.image_sign_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cut) {
            // At 1 the minus button does nothing.
            if (count <= 1) return;
            count--;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_add) {
            if (count >= maxCount) return;
            count++;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_btn) {
            // Taps that isFastClick reports are dropped.
            if (!FastClickUtils.getInstance().isFastClick()) {
                // A running scroll or a count below 1 sends the start request. For example, count
                // 3 during the scroll sends "3", the image_select state and the need-all flag.
                if (count < 1 || !scollEnable) {
                    mPresenter.startRollcall(uid, groupId, String.valueOf(count), image_select.isSelected(), getNeedAllStr());
                } else {
                    // With no scroll running, the scroll starts only if no TOAST maximum reply is
                    // pending.
                    if (requestStatus) {
                        startRollCall(users);
                    } else {
                        ToastUtils.show(mContext, message, Toast.LENGTH_SHORT);
                    }
                }
            }
        } else if (v.getId() == R.id.iv_close_view) {
            // Ends the scroll before the listener hears of the cancel.
            stopRollCall();
            if (null != listener) listener.onCancel();
        } else if (v.getId() == R.id.tv_group) {
            setAvoidOneGroup();
        } else if (v.getId() == R.id.image_select) {
            setAvoidOneGroup();
        } else if (v.getId() == R.id.tv_sign_group || v.getId() == R.id.image_sign_select) {
            toggleSetNeedAll();
        }
    }

    /**
     * Flips the sign selector and fetches the maximum again with the new flag. The reply may lower
     * count.
     */
    private void toggleSetNeedAll() {
        image_sign_select.setSelected(!image_sign_select.isSelected());
        mPresenter.getRandomNum(uid, groupId, getNeedAllStr());
    }

    /**
     * "1" when the sign selector is selected, "0" when it is not or before it is bound.
     */
    private String getNeedAllStr() {
        if (image_sign_select == null) return "0";
        return image_sign_select.isSelected() ? "1" : "0";
    }

    /**
     * Only flips image_select; its state is read when the start request is sent.
     */
    private void setAvoidOneGroup() {
        image_select.setSelected(!image_select.isSelected());
    }

    public void setOnRollSuccessListener(OnRollSuccessListener l) {
        this.listener = l;
    }

    /**
     * Hides the count selector, shows the list and swaps the button image for the confirming tap.
     */
    private void startRollCall(List<GroupListBean.User> lists) {
        layout_select_count.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        iv_btn.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_call_confirm));
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        LoopAdapter adapter = new LoopAdapter(lists);
        recyclerView.setAdapter(adapter);
        // Scrolls -10 pixels per frame toward the list's start and posts itself again. It stops
        // reposting once scollEnable is true.
        handler = new Runnable() {
            @Override
            public void run() {
                if (scollEnable) return;
                recyclerView.scrollBy(0, -10);
                recyclerView.postOnAnimation(this);
            }
        };
        // The list starts at its bottom, so the scroll toward the start has room to run.
        manager.setStackFromEnd(true);
        recyclerView.postOnAnimation(handler);
        // Safe to set after posting, since the callback runs on a later frame on this same thread.
        scollEnable = false;
    }

    /**
     * Only sets the flag, and the next frame callback sees it and returns.
     */
    private void stopRollCall() {
        scollEnable = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the frame callback chain when the view is detached.
        stopRollCall();
    }

    /**
     * Stores the ids used by later requests, then fetches the maximum with the current need-all
     * flag and the member list.
     */
    public void setParams(String uid, String groupId) {
        this.uid = uid;
        this.groupId = groupId;
        mPresenter.getRandomNum(uid, groupId, getNeedAllStr());
        mPresenter.queryGroupList2(uid,groupId);
    }

    /**
     * 点名回调
     */
    public interface OnRollSuccessListener {
        /**
         * Called after the close button has stopped the roll call.
         */
        void onCancel();

        /**
         * Receives the person list from a SUCCESS start reply, and only when it is not empty.
         */
        void onRollSuccess(List<RollCallBean.PersonBean> lists);
    }

}
