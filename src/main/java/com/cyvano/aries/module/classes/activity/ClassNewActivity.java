/*
 * Hosts a ClassFragment for one class. The class bean comes straight from the launching intent, or
 * else is fetched through the presenter by course and company ids. Once the bean is known,
 * commitFragment passes it, with the fromList flag, to a new fragment tagged ClassFragment.
 * dispatchTouchEvent looks up that tag on each press and passes the touch's screen Y to the
 * fragment.
 */
package com.cyvano.aries.module.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aries.common.base.BaseActivity;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.necer.R;
import com.cyvano.aries.module.classes.bean.BasicClassInfo;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.net.netr.bean.BaseEntity;

public class ClassNewActivity extends BaseActivity {

    private CourseList.RT.CourseRT mClassBean;
    private ClassPresenter classPresenter;
    /**
     * Stored by initData and read by initView, so initView relies on initData having run first.
     */
    private Intent intent;

    @Override
    public void initData() {
        intent = getIntent();
    }

    @Override
    protected int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.activity_class2;
    }

    @Override
    protected void initView() {
        mClassBean = (CourseList.RT.CourseRT) intent.getSerializableExtra("INTENT_CLASS_BEAN");
        // With no bean in the intent, the class is loaded by courseId and companyId for the
        // current user mUid.
        if (mClassBean == null) {
            String companyId = intent.getStringExtra("companyId");
            String courseId = intent.getStringExtra("courseId");
            // Built with a null view, so the result arrives only through the listener passed
            // below.
            classPresenter = new ClassPresenter(null);
            classPresenter.userCompanyClassInfo(courseId, companyId, mUid, new OnResultListener<BasicClassInfo>() {
                @Override
                public void onResult(BaseEntity<BasicClassInfo> baseEntity) {
                    // SUCCESS with info commits the fragment, and SUCCESS with a null info closes
                    // the screen. TOAST shows the message and leaves the screen with no fragment.
                    // A null entity, a null rt or any other status does nothing.
                    if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                        BasicClassInfo rt = baseEntity.getRt();
                        if (rt.getInfo() != null) {
                            mClassBean = rt.getInfo().convertClassBean();
                            commitFragment();
                        } else finish();
                    } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                        ToastUtils.show(ClassNewActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        } else commitFragment();
    }

    @Override
    protected void initListener() {
    }

    private void commitFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_CLASS_BEAN", mClassBean);
        bundle.putSerializable("fromList", getIntent().getBooleanExtra("fromList", false));
        Fragment fragment = new ClassFragment();
        fragment.setArguments(bundle);

        // The commit may come from the async callback after state is saved, and
        // commitAllowingStateLoss lets it proceed then.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment, "ClassFragment").commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is recorded. The event is always handed to super,
        // so normal dispatch is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("ClassFragment");
            if (fragment instanceof ClassFragment) {
                int clickY = (int) ev.getRawY();
                ((ClassFragment) fragment).setClickY(clickY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
