/*
 * Scans QR codes either live from the camera or from an image picked in the gallery, and both
 * paths lead to scanSuccess or scanFail. The camera preview is a CaptureFragment put into
 * fl_my_container only after the permission dispatcher finds or obtains the camera and storage
 * permissions. Decoded text goes to ScanPresenter, and a parsed command is handed to
 * QrcodeScanRouter, which closes the activity on success. Any failure shows a dialog, and closing
 * it through reInit swaps in a fresh fragment so scanning can start again.
 */
package com.cyvano.aries.module.fragment.main.discovery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aries.chat.service.ScanPresenter;
import com.aries.chat.service.bean.ParseQRCodeBean;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.service.OnResultListener;
import com.aries.qrcode.util.InitUtil;
import com.aries.qrcode.util.QrCodeImageUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.util.QrcodeScanRouter;
import com.cyvano.aries.utils.MPermissionUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

import permissions.dispatcher.PermissionRequest;

public class QrcodeScanActivity extends CommonBaseActivity {

    /**
     * Request code for the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_IMAGE = 112;
    private String groupIdResult;
    private GroupListBean.Group mGroup;

    /**
     * Set by the first initScan so that the calls from initView and onRestart never add a second
     * scanner; it is never reset, and reInit does not look at it.
     */
    private boolean inited = false;
    private TextView albumTv;
    private CaptureFragment captureFragment;
    private ScanPresenter scanPresenter;

    @Override
    public void initData() {

    }

    /**
     * ZXing is set up before initView because initView may build the scanner at once. The
     * presenter only exists once initListener has run, so scanSuccess depends on this call order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitUtil.initZXingLibrary(this);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        findViewById(com.dordenex.college.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        albumTv = findViewById(R.id.iv_album);
        albumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_img = new Intent();
                intent_img.setAction(Intent.ACTION_PICK);
                intent_img.setType("image/*");
                startActivityForResult(intent_img, REQUEST_IMAGE);
            }
        });
        // With the permissions already held the scanner is built now; otherwise a rationale dialog
        // or the system prompt follows, and the answer comes back through
        // onRequestPermissionsResult.
        QrcodeScanActivityPermissionsDispatcher.initScanWithPermissionCheck(this);
    }

    /**
     * One callback shared by every CaptureFragment this activity creates, including those made by
     * reInit, so all camera decodes reach the same success and failure handling.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            scanSuccess(result);
        }

        @Override
        public void onAnalyzeFailed() {
            LogCatUtil.DLog("QrcodeScanActivity", "onAnalyzeFailed");
            scanFail(R.string.chat_scan_fail);
        }
    };

    /**
     * Runs only after the permission check passes, either straight from the dispatcher or after
     * the user grants the request.
     */
    public void initScan() {
        if (inited) {
            return;
        }
        inited = true;
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.qr_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // A replace rather than an add keeps at most one scanner fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initListener() {
        scanPresenter = new ScanPresenter();
    }

    /**
     * Retries the permission check when the user comes back, for example from the settings screen
     * opened by showNeverAskForCamera, as long as the scanner was never built.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!inited) {
            QrcodeScanActivityPermissionsDispatcher.initScanWithPermissionCheck(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogCatUtil.DLog("QrcodeScanActivity", "onResume");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogCatUtil.DLog("QrcodeScanActivity", "onRequestPermissionsResult");
        // NOTE: delegate the permission handling to the dispatcher
        QrcodeScanActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dialog cannot be cancelled, so the user has to choose: proceed asks the system for the
     * permissions, and the negative button leads through the request's cancel to
     * showDeniedForCamera.
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        LogCatUtil.DLog("QrcodeScanActivity", "showRationaleForCamera");
        new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.qr_camera_notice).setPositiveButton(R.string.qr_camera_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).show();
    }

    /**
     * Reached on a plain denial or when the rationale is declined; the scanner cannot run, so the
     * activity closes.
     */
    void showDeniedForCamera() {
        LogCatUtil.DLog("QrcodeScanActivity", "showDeniedForCamera");
        finish();
    }

    /**
     * Reached when the permissions are denied and the system no longer offers a rationale. The
     * positive button opens app settings and keeps the activity alive, so onRestart can check
     * again afterwards.
     */
    void showNeverAskForCamera() {
        LogCatUtil.DLog("QrcodeScanActivity", "showNeverAskForCamera");
        new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.qr_camera_notice).setPositiveButton(R.string.qr_camera_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MPermissionUtils.startAppSettings(QrcodeScanActivity.this);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a missing Intent (null data) is what skips decoding here.
        if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                CodeUtils.analyzeBitmap(QrCodeImageUtil.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        scanSuccess(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        LogCatUtil.DLog("QrcodeScanActivity", "onAnalyzeFailed");
                        scanFail(R.string.chat_scan_fail);
                    }
                });
            } catch (Exception e) {
                // An exception from resolving the file path or from decoding gets the same failure
                // dialog as an image that holds no readable code.
                e.printStackTrace();
                scanFail(R.string.chat_scan_fail);
            }
        }
    }

    /**
     * Results from the camera and the gallery both end up here. The text goes to the presenter,
     * and routing only starts when the reply exists, carries an rt, has status "SUCCESS" and has a
     * non-empty cmd. Any other reply leaves the screen as it is, with no dialog.
     */
    private void scanSuccess(String result) {
        LogCatUtil.DLog("QrcodeScanActivity", "scanSuccess：" + result);
        scanPresenter.updateCutVideoContent(result, new OnResultListener<ParseQRCodeBean>() {
            @Override
            public void onResult(BaseEntity<ParseQRCodeBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    ParseQRCodeBean rt = entity.getRt();
                    if (!TextUtils.isEmpty(rt.cmd)) {
                        routeScanResult(rt.cmd, rt.param);
                    }
                }
            }
        });
    }

    /**
     * 分发扫描结果
     */
    private void routeScanResult(String cmd, Map<String, String> param) {
        // The router decides what the command does; onSuccess closes the scanner, and onError
        // reports the router's message through the same dialog used for decode failures.
        new QrcodeScanRouter(this).scanRoute(cmd, param, new QrcodeScanRouter.OnScanResultListener() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError(int msgId) {
                scanFail(msgId);
            }
        });
    }

    /**
     * 扫码识别失败，弹窗提示
     */
    private void scanFail(int msgId) {
        // Both OK and cancelling the dialog (back key or a tap outside) lead to reInit, so
        // scanning always starts again once the message is gone.
        new AlertDialog.Builder(this)
                .setMessage(msgId)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        reInit();
                    }
                })
                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reInit();
                    }
                })
                .show();
    }

    /**
     * The old fragment loses its callback first, so a decode that arrives late from it cannot
     * reach scanSuccess a second time. Then a new fragment with the same layout and callback
     * replaces it.
     */
    private void reInit() {
        if (captureFragment != null) {
            captureFragment.setAnalyzeCallback(null);
        }
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.qr_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * The presenter is destroyed before super.onDestroy, and the null check covers an activity
     * closed before initListener ran.
     */
    @Override
    protected void onDestroy() {
        if (scanPresenter != null){
            scanPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * The base activity uses this layout, which must contain rl_back, iv_album and fl_my_container
     * for initView and initScan to work.
     */
    @Override
    protected int doGetLayoutResId() {
        return R.layout.qr_activity_scan;
    }

}
