/*
 * Shows a panel for choosing how many groups to call at random, scrolls a list of members as a
 * visual draw, then asks the server for the chosen groups. Calling setParams with uid and groupId
 * fetches the allowed maximum and the member list through the presenter, whose callbacks fill
 * maxCount, requestStatus, message and users. The main button needs two taps. The first tap starts
 * the local scroll if the count is positive and no TOAST reply has blocked it. The second tap
 * sends the start request. A SUCCESS start reply passes a non-empty group list to the listener,
 * and both SUCCESS and TOAST start replies end the scroll.
 */
package com.aries.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupLoopAdapter;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallGroupMax;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ToastUtils;
import com.lantalio.common.util.utils.FastClickUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class RollCallGroupView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View layout_select_count;
    private ImageView iv_cut, iv_add, iv_btn;
    private TextView tv_cut;
    private ImageButton image_sign_select;
    /**
     * Number of groups to draw, starting at 1. The minus button never takes it below 1 and the
     * plus button never above maxCount. A new maximum lowers it with Math.min, so a maximum of 0
     * makes it 0.
     */
    private int count = 1;
    private RecyclerView recyclerView;
    /**
     * Frame callback for the scroll animation, kept so it can repost itself every frame until
     * scollEnable turns true.
     */
    private Runnable handler;
    /**
     * True while no scroll is running. onClick uses it to tell the first tap, which starts the
     * scroll, from the second tap, which sends the start request.
     */
    private boolean scollEnable = true;
    /**
     * Members of the first group from the group list reply. It stays null until that reply arrives
     * and is passed as is to the adapter.
     */
    private List<GroupListBean.User> users;
    private List<RollCallBean.GroupBean> finalPersonList;
    private String groupId;
    private String classroomId;
    private boolean fromClassroom;
    private String uid;
    /**
     * Upper bound from the server, -1 until the first successful reply. Until then the plus button
     * does nothing, because count 1 >= -1 returns at once.
     */
    private int maxCount = -1;
    private ChatContract.IPresenter mPresenter;
    /**
     * Set false by a TOAST reply, after which the first tap shows message instead of starting the
     * scroll. A later SUCCESS maximum reply sets it back to true.
     */
    private boolean requestStatus = true;
    private String message = "";

    private OnRollSuccessListener listener;

    public RollCallGroupView(Context context) {
        this(context, null);
    }

    public RollCallGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollCallGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
        // Callbacks update this view's fields and text. Requests are sent only from setParams, the
        // main button and the sign toggle.
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onGetRandomGroupNum(BaseEntity<RollCallGroupMax> data, String code) {
                super.onGetRandomGroupNum(data, code);
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    String num = data.getRt().randomNum;
                    if (!TextUtils.isEmpty(num)) {
                        // Integer.valueOf parses the decimal string, so "3" gives 3, and a current
                        // count of 5 is then cut to 3 and shown. A non-numeric string throws
                        // NumberFormatException here.
                        maxCount = Integer.valueOf(num);
                        requestStatus = true;
                        count = Math.min(count, maxCount);
                        tv_cut.setText(String.valueOf(count));
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    // The server message is kept and shown on the next tap of the main button, not
                    // now.
                    requestStatus = false;
                    message = data.getMessage();
                }
            }

            @Override
            public void onStartRollcall(BaseEntity<RollCallBean> data, String code) {
                super.onStartRollcall(data, code);
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    RollCallBean bean = data.getRt();
                    // An empty groupList, as isListEmpty reports it, skips the listener but still
                    // stops the scroll.
                    finalPersonList = bean.groupList;
                    if (CollectionsUtil.isListEmpty(finalPersonList)) {
                        stopRollCall();
                    } else {
                        if (listener != null && !CollectionsUtil.isListEmpty(finalPersonList)) {
                            listener.onRollSuccess(finalPersonList);
                        }
                        stopRollCall();
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    // A TOAST start reply blocks later scroll starts until a new maximum arrives,
                    // ends the scroll and shows the message right away.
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
                // Only the users of the first group are kept. A missing or empty groupList, or a
                // status other than SUCCESS, leaves users as it was.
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
        LayoutInflater.from(context).inflate(R.layout.chat_layout_call_group_view, this);
        iv_cut = findViewById(R.id.iv_cut);
        iv_add = findViewById(R.id.iv_add);
        iv_btn = findViewById(R.id.iv_btn);
        recyclerView = findViewById(R.id.recyclerView);
        tv_cut = findViewById(R.id.tv_cut);
        image_sign_select = findViewById(R.id.image_sign_select);
        layout_select_count = findViewById(R.id.layout_select_count);
        iv_cut.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_btn.setOnClickListener(this);
        findViewById(R.id.iv_close_view).setOnClickListener(this);
        findViewById(R.id.tv_sign_group).setOnClickListener(this);
        findViewById(R.id.image_sign_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cut) {
            // Lower bound: at 1 the minus button does nothing.
            if (count <= 1) return;
            count--;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_add) {
            if (count >= maxCount) return;
            count++;
            tv_cut.setText(String.valueOf(count));
        } else if (v.getId() == R.id.iv_btn) {
            // Taps that isFastClick reports are ignored entirely.
            if (!FastClickUtils.getInstance().isFastClick()) {
                // A running scroll (scollEnable false) or a count below 1 makes this tap send the
                // start request, and the classroom variant adds classroomId. For example, count 2
                // during the scroll sends "2" with the current need-all flag.
                if (count < 1 || !scollEnable) {
                    if (fromClassroom) {
                        mPresenter.startClassroomRollcallGroup(uid, groupId, classroomId, String.valueOf(count), getNeedAllStr());
                    } else {
                        mPresenter.startRollcallGroup(uid, groupId, String.valueOf(count), getNeedAllStr());
                    }
                } else {
                    // With no scroll running and a positive count, the scroll starts only if the
                    // last maximum request did not end in TOAST.
                    if (requestStatus) {
                        startRollCall(users);
                    } else {
                        ToastUtils.show(mContext, message, Toast.LENGTH_SHORT);
                    }
                }
            }
        } else if (v.getId() == R.id.iv_close_view) {
            // Stops first so the frame callback ends, then tells the listener the panel was
            // cancelled.
            stopRollCall();
            if (null != listener) listener.onCancel();
        } else if (v.getId() == R.id.tv_sign_group || v.getId() == R.id.image_sign_select) {
            toggleSetNeedAll();
        }
    }

    /**
     * Flips the sign selector and fetches the maximum again with the new flag, using the classroom
     * request when fromClassroom is set. The reply may lower count.
     */
    private void toggleSetNeedAll() {
        image_sign_select.setSelected(!image_sign_select.isSelected());
        if (fromClassroom) {
            mPresenter.getClassroomRandomGroupNum(uid, groupId, classroomId, getNeedAllStr());
        } else {
            mPresenter.getRandomGroupNum(uid, groupId, getNeedAllStr());
        }
    }

    /**
     * Flag sent with every request: "1" when the sign selector is selected, "0" when it is not or
     * before the view is bound.
     */
    private String getNeedAllStr() {
        if (image_sign_select == null) return "0";
        return image_sign_select.isSelected() ? "1" : "0";
    }

    public void setOnRollSuccessListener(OnRollSuccessListener l) {
        this.listener = l;
    }

    /**
     * Switches the panel from the count selector to the scrolling list and changes the button
     * image for the second, confirming tap.
     */
    private void startRollCall(List<GroupListBean.User> lists) {
        layout_select_count.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        iv_btn.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.iv_call_confirm));
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        GroupLoopAdapter adapter = new GroupLoopAdapter(lists);
        recyclerView.setAdapter(adapter);
        // Each frame scrolls the list by -10 pixels, toward its start, and posts itself again. It
        // returns without reposting once scollEnable is true, which is how stopRollCall ends it.
        handler = new Runnable() {
            @Override
            public void run() {
                if (scollEnable) return;
                recyclerView.scrollBy(0, -10);
                recyclerView.postOnAnimation(this);
            }
        };
        // Stacking from the end shows the bottom of the list first, so the scroll toward the start
        // begins there.
        manager.setStackFromEnd(true);
        recyclerView.postOnAnimation(handler);
        // Set after posting, which works because the callback runs on a later frame on the same
        // thread and by then sees false.
        scollEnable = false;
    }

    private void stopRollCall() {
        // Destroys the presenter as well as ending the scroll. Clearing the flag makes the next
        // frame callback return.
        if (mPresenter != null) mPresenter.destroy();
        scollEnable = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the frame callback chain when the view leaves the window.
        stopRollCall();
    }

    /**
     * In a classroom, call setParams(boolean, String) before this method, because fromClassroom is
     * read here to pick the maximum request. This method also fetches the group list that fills
     * users.
     */
    public void setParams(String uid, String groupId) {
        this.uid = uid;
        this.groupId = groupId;
        if (fromClassroom) {
            mPresenter.getClassroomRandomGroupNum(uid, groupId, classroomId, getNeedAllStr());
        } else {
            mPresenter.getRandomGroupNum(uid, groupId, getNeedAllStr());
        }
        mPresenter.queryGroupList2(uid,groupId);
    }

    /**
     * Only stores the values; nothing is requested until setParams(uid, groupId) or a sign toggle.
     */
    public void setParams(boolean fromClassroom, String classroomId) {
        this.fromClassroom = fromClassroom;
        this.classroomId = classroomId;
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
         * Receives the group list from a SUCCESS start reply, and only when that list is not
         * empty.
         */
        void onRollSuccess(List<RollCallBean.GroupBean> lists);
    }
}
