/*
 * Shows two service phone numbers fetched from the network and places a call when either one is
 * tapped. Calling requires the CALL_PHONE permission. When it is missing, the number is saved, the
 * permission is requested, and the result callback calls again. The network subscription is kept
 * in a CompositeDisposable that is cleared in onDestroy.
 */
package com.cyvano.aries.module.fragment.main.myself;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.api.CommonService;
import com.cyvano.aries.module.login.bean.ServiceLineBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public class OnlineServiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.dordenex.college.R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.tv_number_one)
    TextView mNumberOne;
    @BindView(R.id.tv_number_two)
    TextView mNumberTwo;
    /**
     * Last number the user tapped, kept so that onRequestPermissionsResult can place the call
     * after the user grants the permission.
     */
    private String phoneNumber;

    /**
     * Holds the phone-number subscriber so that onDestroy can dispose it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_online_service;
    }

    @Override
    public void initData() {
        getServicePhone();
    }

    @Override
    protected void initView() {
        mTvPageTitle.setText(R.string.service_online);

        getServicePhone();
    }

    @Override
    protected void initListener() {

    }

    private void call(String number) {
        phoneNumber = number;
        // If the permission is missing, the number is not dialled here; request code 1 routes the
        // answer to onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OnlineServiceActivity.this,
                    new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                boolean bPermission = false;
                // The permission counts as granted if any entry equals 0, which is
                // PERMISSION_GRANTED. An empty array, as when the request is interrupted, leaves
                // it denied.
                for (int grantResult : grantResults) {
                    if (grantResult == 0) {
                        //权限申请成功
                        bPermission = true;
                        break;
                    }
                }
                if (!bPermission) {
                    // 权限申请不成功
                    break;
                }
                // The permission is now granted, so this second call() starts the ACTION_CALL
                // intent directly.
                call(phoneNumber);
                break;
        }
    }


    @OnClick({com.dordenex.college.R.id.rl_back, R.id.tv_number_one, R.id.tv_number_two})
    @Override
    public void onClick(View v) {
        // The dialled number is whatever text the view shows, either as fetched or as written in
        // the layout.
        switch (v.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.tv_number_one:
                call(mNumberOne.getText().toString());
                break;
            case R.id.tv_number_two:
                call(mNumberTwo.getText().toString());
                break;
            default:
                break;
        }
    }

    public void getServicePhone() {
        Flowable<BaseEntity<ServiceLineBean>> servicePhone = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CommonService.class).getServicePhone();
        PureJsonSubscriber<BaseEntity<ServiceLineBean>> subscriber = new PureJsonSubscriber<BaseEntity<ServiceLineBean>>() {

            @Override
            public void onSuccess(BaseEntity<ServiceLineBean> dataBaseEntity) {
                if (dataBaseEntity.getRt() != null) {
                    // A null body or an empty list leaves both text views as they were.
                    if (dataBaseEntity.getRt().getXuewu_phones() != null && dataBaseEntity.getRt().getXuewu_phones().size() != 0) {
                        mNumberOne.setText(dataBaseEntity.getRt().getXuewu_phones().get(0) == null ? "" : dataBaseEntity.getRt().getXuewu_phones().get(0));
                        // With a one-element list such as ["x"], the size check comes first, so
                        // the second view is blanked without reading index 1.
                        mNumberTwo.setText(dataBaseEntity.getRt().getXuewu_phones().size() < 2 || dataBaseEntity.getRt().getXuewu_phones().get(1) == null ? "" : dataBaseEntity.getRt().getXuewu_phones().get(1));
                    }
                }
            }

            @Override
            public void onError(String emsg) {
                showToast("网络异常，请稍后再试");
            }
        };
        // Added before execute so that clearing the container also stops an in-flight request.
        mDisposable.add(subscriber);
        AbleClient.execute(servicePhone, subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDisposable != null) mDisposable.clear();
    }
}
