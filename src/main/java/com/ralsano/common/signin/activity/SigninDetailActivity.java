/*
 * Shows one user's sign-in history with unsigned and signed counts and a rate. onCreate builds the
 * list, header text views and a teacher- or student-specific empty image. onResume calls
 * getSignData each time, which POSTs the intent's ids behind a progress dialog. A successful
 * response with a non-empty history fills the adapter and counts, hides the no-data layout and
 * adjusts the status bar area.
 */
package com.ralsano.common.signin.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.config.IPHost;
import com.lantalio.net.JsonCallback;
import com.lantalio.net.retrofit.RetrofitSender;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.adapter.SignInDetailAdapter;
import com.ralsano.common.signin.bean.StudentCheckHistoryBean;
import com.ralsano.common.signin.retrofit.SigninUrl;
import com.ralsano.common.signin.utils.Utils;
import com.ralsano.common.signin.views.ProgressDialog;

import java.util.TreeMap;

public class SigninDetailActivity extends BaseActivity {

    private RecyclerView rvDetail;
    private TextView tvUnSign, tvSigned, tvRate;
    private SignInDetailAdapter adapter;
    private ProgressDialog dialog;
    /**
     * The launching intent is kept so that getSignData can read its extras on every resume.
     */
    private Intent intent;
    private LinearLayout llNodata;
    private ImageView imgEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_detail);
        intent = getIntent();
        llNodata = (LinearLayout) findViewById(R.id.ll_signin_nodata);
        // The adapter gets "is_my_detail" (default false) and the "uid" extra when it is built.
        adapter = new SignInDetailAdapter(this, intent.getBooleanExtra("is_my_detail", false), intent.getStringExtra("uid"));
        rvDetail = findViewById(R.id.rv_signin_detail);
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setAdapter(adapter);
        dialog = ProgressDialog.getInstance(this);
        tvUnSign = (TextView) findViewById(R.id.tv_signin_unsign);
        tvSigned = (TextView) findViewById(R.id.tv_signin_signed);
        tvRate = (TextView) findViewById(R.id.tv_signin_rate);
        imgEmpty = (ImageView) findViewById(R.id.iv_signin_empty);
        // The empty-state image is chosen once, by whether this is the teacher app.
        if (Utils.isTeacherApp(this)){
            imgEmpty.setImageResource(R.drawable.sign_history_empty_teacher);
        }else{
            imgEmpty.setImageResource(R.drawable.sign_history_empty_student);
        }
    }

    public void onClick(View v) {
        // Either back button closes the screen; any other view id is ignored.
        if (v.getId() == R.id.backBtn || v.getId() == R.id.backBtnNodata) {
            finish();
        }
    }

    private void getSignData() {
        dialog.show();
        // A TreeMap sends the parameters in key order: groupId, isAddMeetingCourseSign when
        // present, sUuid, then uuid.
        TreeMap<String, String> map = new TreeMap<>();
        map.clear();
        map.put("uuid",intent.getStringExtra("uid"));
        map.put("sUuid",intent.getStringExtra("sUuid"));
        map.put("groupId",intent.getStringExtra("groupId"));
        // This defaults to true, so the flag is added even when the extra is missing; only an
        // explicit false leaves it out.
        if (intent.getBooleanExtra("is_group_chart", true)){
            map.put("isAddMeetingCourseSign","1");
        }
        JsonCallback<StudentCheckHistoryBean> callback = new JsonCallback<StudentCheckHistoryBean>(StudentCheckHistoryBean.class) {

            @Override
            public void onFailure(String msg) {
                // A failure only dismisses the dialog, and the screen keeps whatever it showed
                // before.
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String result, StudentCheckHistoryBean resultBean) {
                dialog.dismiss();
                // Views update only for status "200" with a non-empty history. An empty list or
                // any other status leaves the counts and the no-data layout unchanged.
                if (null != resultBean && TextUtils.equals("200", resultBean.status)) {
                    if (null != resultBean.rt && null != resultBean.rt.checkStudentHistory && !resultBean.rt.checkStudentHistory.isEmpty()) {
                        // The status bar adjustment runs only once real data is shown, and again
                        // on every later successful load.
                        initStatus();
                        adapter.setData(resultBean.rt.checkStudentHistory);
                        adapter.notifyDataSetChanged();
                        tvUnSign.setText(resultBean.rt.unCheckedTimes);
                        tvSigned.setText(resultBean.rt.checkedTimes);
                        tvRate.setText(resultBean.rt.checkedRate);
                        llNodata.setVisibility(View.GONE);
                    }
                }
            }
        };
        RetrofitSender.sendPost(IPHost.HOST + "/", SigninUrl.SIGNIN_CHECK_STUDENT_HISTORY, false, map, callback);
        compositeDisposable.add(callback);
    }

    private void initStatus(){
        // Translucent bars need API 19 (KITKAT) or higher. Older devices skip the flags and the
        // margin change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            FrameLayout llStatus = (FrameLayout) findViewById(R.id.fl_status);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llStatus.getLayoutParams();
            layoutParams.topMargin = (int) (this.getResources().getDisplayMetrics().density * 20 + 0.5f);
            // The margin is 20dp rounded to pixels: at density 2.75, 20 × 2.75 + 0.5 = 55.5, which
            // truncates to 55. The cast needs fl_status to sit inside a LinearLayout, or it throws
            // ClassCastException.
            llStatus.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, and not in onCreate, reloads the history every time the screen returns to
        // the front. Each resume sends a new request.
        getSignData();
    }
}
