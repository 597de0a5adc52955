/*
 * Routes a user from a sign-in check to the right screen, and sets no content view of its own.
 * onCreate reads the role and auto-sign flags from the launching intent, then asks SignPresenter
 * to check the sign for the "check_id" and "uid" extras. The result's data code and signType pick
 * where to go: the delete screen, the gesture sign-in screen or the sign history screen. On most
 * paths the router then finishes itself; the one exception is the auto-sign case that reaches
 * startLocation.
 */
package com.ralsano.common.signin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.aries.common.bean.CheckSignInfoBean;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.retrofit.SignPresenter;

public class SignManagerRouterActivity extends BaseActivity{

    /**
     * Comes from the "manager" extra and defaults to false. Only codes "4" and "6" read it, to
     * send managers to the history screen instead of the gesture screen.
     */
    private boolean isManager;

    /**
     * When true, the normal routing is skipped. Only data "1" with signType 1 goes on to
     * startLocation, and every other result closes the screen.
     */
    private boolean firstComeAutoMapsign;
    private SignPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isManager = getIntent().getBooleanExtra("manager", false);
        firstComeAutoMapsign = getIntent().getBooleanExtra("from_first_auto_mapsign", false);
        getInfo();
    }

    private void getInfo(){
        // A new presenter is built on each call. onCreate is the only caller, so one check request
        // is made each time the activity is created.
        presenter = new SignPresenter();
        // Missing extras reach the presenter as null, since getStringExtra returns null for absent
        // keys. The listener below runs all of the routing once the result arrives.
        presenter.checkUserSign(getIntent().getStringExtra("check_id"), getIntent().getStringExtra("uid"), new OnResult2Listener<CheckSignInfoBean.RtBean>() {
            @Override
            public void onResult(BaseEntity<CheckSignInfoBean.RtBean> baseEntity, Object o) {
                // A null entity or a null rt closes the router without starting anything, so the
                // user lands back on the previous screen.
                if (null == baseEntity || null == baseEntity.getRt()) {
                    finish();
                    return;
                }
                CheckSignInfoBean.RtBean bean = baseEntity.getRt();
                if (firstComeAutoMapsign){
                    if ("1".equals(bean.data) && bean.signType == 1){
                        // signRange must be a decimal integer string: "100" gives 100, while a
                        // non-numeric value makes parseInt throw NumberFormatException. This
                        // branch returns without calling finish, so the router stays open.
                        startLocation(Integer.parseInt(bean.signRange));
                    }else{
                        finish();
                    }
                    return;
                }
                // Each code is compared with a literal's equals, so a null data matches no branch
                // and falls through to the closing finish.
                if ("3".equals(bean.data)) {
                    Intent intent = new Intent(SignManagerRouterActivity.this, SignInDeleteActivity.class);
                    startActivity(intent);
                    // The transition is overridden right after startActivity so that the slide
                    // applies to this navigation.
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_sign_stay);
                    finish();
                } else if ("4".equals(bean.data)) {
                    if (isManager){
                        //教师入口 查看签到详情
                        Intent intent = new Intent();
                        // The history screen gets the logged-in user's uid from UserManager, not
                        // the "uid" extra that was used for the check request.
                        intent.putExtra("uid", UserManager.getInstance().getUid());
                        intent.putExtra("check_id", getIntent().getStringExtra("check_id"));
                        intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                        intent.putExtra("classroomId", getIntent().getStringExtra("classroomId"));
                        intent.putExtra("is_group_chart", true);
                        intent.setClass(SignManagerRouterActivity.this, SignInHistoryActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    // signType 1 needs no gesture submission here, so a non-manager simply closes
                    // the router.
                    if (bean.signType == 1){
                        //定位签到 不需要提交  可以关闭了
                        finish();
                        return;
                    }
                    //学生入口 可以签到
                    Intent intent = new Intent(SignManagerRouterActivity.this, SignInGestureActivity.class);
                    intent.putExtra("uid",UserManager.getInstance().getUid());
                    intent.putExtra("user_image", "");
                    intent.putExtra("check_id",getIntent().getStringExtra("check_id"));
                    intent.putExtra("groupId",getIntent().getStringExtra("groupId"));
                    startActivity(intent);
                    finish();
                } else if ("6".equals(bean.data)) {
                    if (isManager){
                        //教师入口 查看签到详情
                        Intent intent = new Intent();
                        intent.putExtra("uid", UserManager.getInstance().getUid());
                        intent.putExtra("check_id", getIntent().getStringExtra("check_id"));
                        intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                        intent.putExtra("classroomId", getIntent().getStringExtra("classroomId"));
                        intent.putExtra("is_group_chart", true);
                        intent.setClass(SignManagerRouterActivity.this, SignInHistoryActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    if (bean.signType == 1){
                        //定位签到 不需要提交  可以关闭了
                        finish();
                        return;
                    }
                    //学生入口 可以签到
                    Intent intent = new Intent(SignManagerRouterActivity.this, SignInGestureActivity.class);
                    intent.putExtra("uid",UserManager.getInstance().getUid());
                    intent.putExtra("user_image", "");
                    intent.putExtra("check_id",getIntent().getStringExtra("check_id"));
                    intent.putExtra("groupId",getIntent().getStringExtra("groupId"));
                    startActivity(intent);
                    finish();
                } else if ("1".equals(bean.data)) {
                    if (bean.signType == 1){
                        //定位签到 不需要提交  可以关闭了
                        finish();
                        return;
                    }
                    Intent intent = new Intent(SignManagerRouterActivity.this, SignInGestureActivity.class);
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    intent.putExtra("user_image", "");
                    intent.putExtra("check_id", getIntent().getStringExtra("check_id"));
                    intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                    startActivity(intent);
                    finish();
                } else if ("2".equals(bean.data)) {
                    //您已不在班群内，无法进行签到
                    Intent intent = new Intent(SignManagerRouterActivity.this, SignInDeleteActivity.class);
                    // This extra supplies the message shown on the delete screen for code "2".
                    // Code "3" opens the same screen without it.
                    intent.putExtra("sign_in_empty_text","您已不在班群内,无法进行签到");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.activity_sign_stay);
                    finish();
                }else if ("8".equals(bean.data)){
                    Intent intent = new Intent();
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    intent.putExtra("check_id", getIntent().getStringExtra("check_id"));
                    intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                    intent.putExtra("classroomId", getIntent().getStringExtra("classroomId"));
                    intent.putExtra("is_group_chart", true);
                    intent.setClass(SignManagerRouterActivity.this, SignInHistoryActivity.class);
                    startActivity(intent);
                    finish();
                }else if ("9".equals(bean.data)){
                    Intent intent = new Intent();
                    intent.putExtra("uid", UserManager.getInstance().getUid());
                    intent.putExtra("check_id", getIntent().getStringExtra("check_id"));
                    intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                    intent.putExtra("classroomId", getIntent().getStringExtra("classroomId"));
                    intent.putExtra("is_group_chart", true);
                    intent.setClass(SignManagerRouterActivity.this, SignInHistoryActivity.class);
                    startActivity(intent);
                    finish();
                }
                // This runs after every branch, so any data value outside the handled codes just
                // closes the router.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startLocation(int signRange){
    }
}
