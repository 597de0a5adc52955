/*
 * Shows a "my content" panel whose three entries open the offline course downloads, the user's
 * collection and the user's home page. Each click first runs goLogin, and when no user id is
 * stored the password login screen opens instead of the target.
 */
package com.cyvano.aries.module;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.common.manager.AManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.video.activity.CourseDownloadActivity;
import com.cyvano.aries.module.idea.activity.SelfCollectionActivity;
import com.cyvano.aries.module.login.PwdLoginActivity;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.StringUtils;

public class MainMyManagementLinearlayout extends LinearLayout {
    private TextView titleView;
    private Context context;

    public MainMyManagementLinearlayout(Context context) {
        this(context, null);
    }

    public MainMyManagementLinearlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMyManagementLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates the layout into this view before initView, because initView looks up children
        // that exist only after inflation.
        LayoutInflater.from(context).inflate(R.layout.main_mymanagement_container_view, this);
        initView();
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.id_recommd_module_name);
        // The header's "more" link is hidden for this panel.
        findViewById(R.id.id_recommd_more).setVisibility(GONE);
        titleView.setText("我的内容");
        findViewById(R.id.tv_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goLogin()) return;
                //离线课程
                Intent intent = new Intent();
                intent.setClass(context, CourseDownloadActivity.class);
                context.startActivity(intent);
            }
        });
        // This id comes from com.dordenex.college.R rather than this module's R; it has to match a
        // view in the inflated layout, or findViewById returns null.
        findViewById(com.dordenex.college.R.id.tv_collection).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goLogin()) return;
                //我的收藏
                Intent intent = new Intent();
                intent.setClass(context, SelfCollectionActivity.class);
                context.startActivity(intent);
            }
        });
        findViewById(R.id.tv_mainpager).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the login check, the stored user_info_id is passed on to open that user's
                // home page.
                if (goLogin()) return;
                //个人主页
                AManager.getInstance().startUserHomePage(context, PreferenceHelper.getString("user_info_id",""));
            }
        });
    }
    public boolean goLogin(){
        // Login is judged only by a non-empty user_info_id preference; true means the login screen
        // was started, so the callers return early.
        if(StringUtils.isEmpty(PreferenceHelper.getString("user_info_id",""))){
            Intent intent = new Intent();
            intent.setClass(context, PwdLoginActivity.class);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
