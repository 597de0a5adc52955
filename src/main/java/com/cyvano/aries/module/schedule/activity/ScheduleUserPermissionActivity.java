/*
 * Shows one calendar-share user's avatar and name and lets the current user pick that user's share
 * scope from two or three options sent by the server, or end the sharing. initData reads the
 * CalendarUserInfoBean that startAction put in the intent. initView then asks SchedulePresenter
 * for the scope list, and its callback fills the option rows and calls changeSelectState to tick
 * the box matching the bean's current scope. A row tap stores the new scope, reticks the boxes and
 * sends it to the server, while the red right-hand title action opens a confirm dialog that
 * removes the share. After either change succeeds, a SchedulePermissionEvent is posted on the
 * default EventBus.
 */
package com.cyvano.aries.module.schedule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.SchedulePermissionEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.api.SchedulePresenter;
import com.cyvano.aries.module.schedule.bean.CalendarShareScope;
import com.cyvano.aries.module.schedule.bean.CalendarUserInfoBean;
import com.lantalio.net.netr.bean.BaseEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ScheduleUserPermissionActivity extends BaseActivity {
    @BindView(R.id.common_tv_title)
    TextView commonTvTitle;
    @BindView(com.necer.R.id.tv_right)
    TextView tvRight;
    @BindView(com.lantalio.audio.R.id.iv_head)
    CircleImageView ivHead;
    @BindView(com.lantalio.share.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.iv_box1)
    ImageView ivBox1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.iv_box2)
    ImageView ivBox2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.iv_box3)
    ImageView ivBox3;
    private SchedulePresenter mPresenter;
    /**
     * Maps scope key to display label, as returned by the server.
     */
    private Map<String, String> shareScopeMap;
    /**
     * key1 to key3 hold the keys of the first three map entries and are parsed with
     * Integer.valueOf at every comparison, so each must be a decimal integer; all stay null until
     * the scope list loads, and key3 stays null when only two options come back.
     */
    private String key1;
    private String key2;
    private String key3;
    /**
     * Selected scope, seeded from the bean and replaced on each row tap; it is the value sent by
     * editCalendarShareScope.
     */
    private int shareScope;
    /**
     * Read in initData and used by initView, the dialog and both server calls, so it must be set
     * before initView runs.
     */
    private CalendarUserInfoBean bean;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.schedule_user_permission_activity;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            bean = (CalendarUserInfoBean) intent.getSerializableExtra("bean");
            shareScope = bean.shareScope;
        }
    }

    @Override
    protected void initView() {
        commonTvTitle.setText("设置权限");
        tvRight.setText("解除共享");
        tvRight.setTextColor(Color.parseColor("#ed5748"));
        ViewUtils.intoUserIv(bean.avatar, ivHead);
        tvName.setText(bean.name);
        // Created once and reused by later taps and the dialog, then destroyed in onDestroy.
        if (mPresenter == null) {
            mPresenter = new SchedulePresenter();
        }
        mPresenter.calendarShareScope(UserManager.getInstance().getUid(), new OnResultListener<CalendarShareScope>() {
            @Override
            public void onResult(BaseEntity<CalendarShareScope> baseEntity) {
                // With no response or no payload, only a TOAST status shows the server's message;
                // the rows keep their layout defaults and the keys stay null, so row taps do
                // nothing.
                if (baseEntity == null || baseEntity.getRt() == null) {
                    if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(ScheduleUserPermissionActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                } else {
                    if ("SUCCESS".equals(baseEntity.status)) {
                        CalendarShareScope rtBean = baseEntity.getRt();
                        shareScopeMap = rtBean.shareScope;
                        // Entries are copied to a list so they can be taken by position in the
                        // map's iteration order; at least two are expected. Example:
                        // {"1":"A","2":"B"} fills rows 1 and 2 with A and B, key1="1", key2="2",
                        // and row 3 is hidden.
                        List<Map.Entry<String, String>> shareScopes = new ArrayList<>(shareScopeMap.entrySet());
                        Map.Entry<String, String> scope1 = shareScopes.get(0);
                        Map.Entry<String, String> scope2 = shareScopes.get(1);
                        key1 = scope1.getKey();
                        String value = scope1.getValue();
                        tvText1.setText(value);
                        key2 = scope2.getKey();
                        String value2 = scope2.getValue();
                        tvText2.setText(value2);
                        // A third option, if present, fills row 3; any entries past the third are
                        // not shown.
                        if (shareScopes.size() > 2) {
                            Map.Entry<String, String> scope3 = shareScopes.get(2);
                            key3 = scope3.getKey();
                            String value3 = scope3.getValue();
                            tvText3.setText(value3);
                        } else {
                            // Hiding linearLayout9 removes the third tappable row, and key3 stays
                            // null, so its click branch returns early anyway.
                            findViewById(R.id.linearLayout9).setVisibility(View.GONE);
                        }
                        // Run only after the keys are set, since changeSelectState parses key1 and
                        // key2.
                        changeSelectState();
                        return;
                    }
                    // A payload with a status other than SUCCESS shows the message only for TOAST.
                    if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(ScheduleUserPermissionActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

            }
        });
    }

    /**
     * Compares shareScope with key1, key2, then key3 as integers, ticks the first match and clears
     * the other two boxes; if none matches, no box changes. Example: keys "1","2", shareScope 2
     * ticks box 2 and clears boxes 1 and 3.
     */
    private void changeSelectState() {
        if (Integer.valueOf(key1) == shareScope) {
            ivBox1.setImageResource(R.mipmap.iv_box_checked);
            ivBox2.setImageResource(R.mipmap.iv_box_unchecked);
            ivBox3.setImageResource(R.mipmap.iv_box_unchecked);
        } else if (Integer.valueOf(key2) == shareScope) {
            ivBox2.setImageResource(R.mipmap.iv_box_checked);
            ivBox1.setImageResource(R.mipmap.iv_box_unchecked);
            ivBox3.setImageResource(R.mipmap.iv_box_unchecked);
        } else if (key3 != null && Integer.valueOf(key3) == shareScope) {
            ivBox3.setImageResource(R.mipmap.iv_box_checked);
            ivBox1.setImageResource(R.mipmap.iv_box_unchecked);
            ivBox2.setImageResource(R.mipmap.iv_box_unchecked);
        }
    }

    /**
     * For the three option rows, a tap is ignored when the list has not loaded (key null) or the
     * row is already selected, so no repeat request is sent. Otherwise the tick moves at once,
     * before the server replies.
     */
    @OnClick({com.necer.R.id.common_rl_back, com.necer.R.id.tv_right, R.id.linearLayout7, R.id.linearLayout8, R.id.linearLayout9})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.necer.R.id.common_rl_back:
                finish();
                break;
            case com.necer.R.id.tv_right:
                showDeleteDialog();
                break;
            case R.id.linearLayout7:
                if (key1 == null || shareScope == Integer.valueOf(key1)) return;
                shareScope = Integer.valueOf(key1);
                changeSelectState();
                editCalendarShareScope();
                break;
            case R.id.linearLayout8:
                if (key2 == null || shareScope == Integer.valueOf(key2)) return;
                shareScope = Integer.valueOf(key2);
                changeSelectState();
                editCalendarShareScope();
                break;
            case R.id.linearLayout9:
                if (key3 == null || shareScope == Integer.valueOf(key3)) return;
                shareScope = Integer.valueOf(key3);
                changeSelectState();
                editCalendarShareScope();
                break;
        }
    }

    /**
     * Cancel only dismisses. Confirm asks the server to remove the share for
     * bean.calendarShareUserId; on SUCCESS it toasts, dismisses, posts a SchedulePermissionEvent
     * so listeners can refresh, and closes the screen, while a TOAST status only shows the
     * server's message and leaves the dialog open.
     */
    private void showDeleteDialog() {
        PublicEditTipsDialog deleteDialog = new PublicEditTipsDialog(this);
        deleteDialog.setConentDesc("解除对" + bean.name + "的共享权限？", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        deleteDialog.show();
        deleteDialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                // Appending "" sends the id as a string.
                mPresenter.relieveCalendarShareUser(UserManager.getInstance().getUid(), bean.calendarShareUserId + "", new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity<Object> baseEntity) {
                        if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                            ToastUtils.show(ScheduleUserPermissionActivity.this, "解除成功", Toast.LENGTH_SHORT);
                            deleteDialog.dismiss();
                            SchedulePermissionEvent event = new SchedulePermissionEvent();
                            EventBus.getDefault().post(event);
                            finish();
                            return;
                        }
                        if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                            ToastUtils.show(ScheduleUserPermissionActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                        }

                    }
                });
            }
        });
    }

    /**
     * Sends the current shareScope as a decimal string for bean.calendarShareUserId; success only
     * posts a SchedulePermissionEvent with no toast, and a TOAST status shows the server's
     * message.
     */
    private void editCalendarShareScope() {
        mPresenter.editCalendarShareScope(UserManager.getInstance().getUid(), bean.calendarShareUserId + "", shareScope + "", new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> baseEntity) {
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {
                    SchedulePermissionEvent event = new SchedulePermissionEvent();
                    EventBus.getDefault().post(event);
                    return;
                }
                if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                    ToastUtils.show(ScheduleUserPermissionActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * The bean is put under the key "bean", which initData reads back with getSerializableExtra,
     * so the two keys must match.
     */
    public static void startAction(Context context, CalendarUserInfoBean bean) {
        Intent intent = new Intent(context, ScheduleUserPermissionActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.destroy();
    }

}
