/*
 * Edits the list of work items for one project question and submits it to the server. start packs
 * the names and ids into the intent. initData reads them back and asks CourseStudyPresenter for
 * the student's existing items, which fill SchoolbagWorkListAdapter. Adapter change callbacks, a
 * department delivered through onNewIntent and finished image uploads all enable the send button.
 * That enabled state also marks unsaved edits, so cancel and back ask for confirmation first.
 * Sending turns every adapter item into one JSON array and posts it with the same ids.
 */
package com.cyvano.aries.module.newaries.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.BaseActivity;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhihu.matisse.Matisse;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolbagWorkListAdapter;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp;
import com.cyvano.aries.module.newaries.viewmodel.OrganizeFilterProjectsViewModel;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EditGlobalWork2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Its enabled flag is the unsaved-changes marker that onClick and onKeyDown read before
     * letting the user leave.
     */
    private TextView tvSend;
    /**
     * Holds the editable items shown in the list; composeReportArrayJson reads them back through
     * getData when sending.
     */
    private SchoolbagWorkListAdapter adapter = new SchoolbagWorkListAdapter();
    private CourseStudyPresenter mPresenter;
    /**
     * These five ids come from the launching intent in initData and are passed unchanged to both
     * the query and the commit.
     */
    private String projectId;
    private String taskId;
    private String questionId;
    private String businessType;
    private String classId;
    private RecyclerView recyclerView;
    /**
     * Created in initData and fed the picked files in onActivityResult; its listener hands the
     * first uploaded URL to the adapter.
     */
    private CommonUploadOssPresenter uploadOssPresenter;

    /**
     * Stores every argument as a string extra under a fixed key that initData reads back, so
     * renaming a key here needs the same change there.
     */
    public static void start(Context mContext, String projectName, String questionName, String projectId, String taskId,
                             String questionId, String businessType, String classId) {
        Intent intent = new Intent(mContext, EditGlobalWork2Activity.class);
        intent.putExtra("projectName", projectName).putExtra("questionName", questionName)
                .putExtra("projectId", projectId).putExtra("taskId", taskId)
                .putExtra("questionId", questionId).putExtra("businessType", businessType)
                .putExtra("classId",classId);

        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        ViewModelProviders.of(this).get(OrganizeFilterProjectsViewModel.class);
        ((TextView) findViewById(R.id.tv_1)).setText(getIntent().getStringExtra("projectName"));
        ((TextView) findViewById(R.id.tv_2)).setText(getIntent().getStringExtra("questionName"));
        recyclerView = findViewById(R.id.recyclerView);
        // The decor view is passed only so the footer gets layout params; attachToRoot is false,
        // so the footer is attached only when the query callback adds it to the adapter.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_work_add, (ViewGroup) this.getWindow().getDecorView(), false);
        footerView.findViewById(R.id.add).setOnClickListener(this);
        projectId = getIntent().getStringExtra("projectId");
        taskId = getIntent().getStringExtra("taskId");
        questionId = getIntent().getStringExtra("questionId");
        businessType = getIntent().getStringExtra("businessType");
        classId = getIntent().getStringExtra("classId");
        mPresenter = new CourseStudyPresenter();
        // The list, its add footer and the adapter's binding to the RecyclerView are all set up
        // inside this callback, so they appear only after the query succeeds.
        mPresenter.queryStudentTaskListWithType(projectId, taskId, questionId, businessType, classId,
                new OnResult3Listener<SchoolbagStudentTaskListTemp>() {
                    @Override
                    public void onSuccess(SchoolbagStudentTaskListTemp schoolbagStudentTaskList) {
                        adapter.addFooterView(footerView);
                        List<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem> records =
                                schoolbagStudentTaskList.getList().getRecords();
                        // An empty result still gets one blank item, so the user always has a row
                        // to fill in.
                        if (records.isEmpty()) {
                            records.add(new SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem());
                        }
                        adapter.setNewData(records);
                        recyclerView.setAdapter(adapter);
                    }
                });
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
                dismissLoadingDialog();
                // A successful upload enables sending even when the returned list is empty.
                updateSendButton(true);
                if (list.isEmpty()) {
                    return;
                }
                // Only the first file's URL goes to the adapter; any further entries in the list
                // are not used here.
                CommonUploadOssPresenter.UpLoadFileInfo upLoadFileInfo = list.get(0);
                adapter.refreshImage(upLoadFileInfo.getOssUrl());
            }

            @Override
            public void onError(String mes) {
                // On failure the loading dialog is closed and a toast shown, but the send button
                // keeps its state.
                dismissLoadingDialog();
                ToastUtils.show(EditGlobalWork2Activity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, for example on returning from
        // another screen, and calls reset on QueryDepartTree each time.
        OrganizeFilterProjectsViewModel.QueryDepartTree.reset();
    }

    @Override
    protected void initView() {
        tvSend = findViewById(R.id.tv_send);
        // Starts disabled because nothing has changed yet; the adapter, a department pick or an
        // upload enables it later.
        tvSend.setEnabled(false);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // The adapter reports a Boolean that maps directly to enabled or disabled; returning null
        // satisfies Kotlin's Unit return type when called from Java.
        adapter.setOnChangeListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                updateSendButton(aBoolean);
                return null;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent is delivered to this existing instance. A missing departId reads as
        // 0, so both a nonzero id and a non-empty name are needed: an intent with departId 0 and a
        // name changes nothing.
        long departId = intent.getLongExtra("departId",0);
        String departName = intent.getStringExtra("departName");
        if (departId != 0 && !TextUtils.isEmpty(departName)) {
            updateSendButton(true);
            adapter.refreshDepart(departId, departName);
        }
    }

    /**
     * The background and the enabled flag are always changed together, so the orange or grey color
     * matches whether a tap will act.
     */
    public void updateSendButton(boolean enable) {
        if (enable) {
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_ffa421));
            tvSend.setEnabled(true);
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_999999));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // An enabled send button means unsaved edits, so the user must confirm before
                // leaving; otherwise the screen closes at once.
                if (tvSend.isEnabled()) {
                    showEditTipsDialog();
                } else {
                    finish();
                }
                break;
            case R.id.add:
                adapter.addData(new SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem());
                break;
            case R.id.tv_send:
                commitGlobalworkAnswer2();
                break;
        }
    }
    /**
     * If composing the JSON throws, its message is shown as a toast and nothing is sent. When the
     * presenter reports a result, a success toast is shown and the activity closes; the entity's
     * contents are not inspected.
     */
    private void commitGlobalworkAnswer2() {
        String jsonString;

        try {
            jsonString = composeReportArrayJson();
        } catch (IllegalArgumentException e) {
            com.dordenex.applib.util.ToastUtils.showShort(e.getMessage());
            return;
        }

        mPresenter.commitGlobalworkAnswer2(projectId, taskId, questionId,  businessType, classId, jsonString,
                new OnResultListener<Map<String, Object>>() {
                    @Override
                    public void onResult(BaseEntity<Map<String, Object>> entity) {
                        com.dordenex.applib.util.ToastUtils.showShort("提交成功");
                        finish();
                    }
                });
    }

    /**
     * Calls toPostJson on each adapter item in list order, so two items give a two-element array
     * and no items give []. Any IllegalArgumentException is left to the caller, which shows its
     * message.
     */
    private String composeReportArrayJson() throws IllegalArgumentException {
        JsonArray jsonArray = new JsonArray();
        List<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem> dataList =
                adapter.getData();

        for (SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem unit: dataList) {
            JsonObject jsonObject = unit.toPostJson();
            jsonArray.add(jsonObject);
        }
        return jsonArray.toString();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With unsaved edits the back key opens the confirm dialog, and returning true consumes
        // the key so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && tvSend.isEnabled()) {
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel only closes the dialog; exit closes it and finishes the activity, dropping the
     * unsaved edits.
     */
    private void showEditTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        Window dialogWindow = dialog.getWindow();
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // The dialog is three quarters of the screen width, e.g. 1080 px gives 810.
        dialogWindow.setLayout(3 * width / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Same three-quarter-width dialog with delete-confirmation texts; both of its buttons only
     * dismiss it.
     */
    private void showDelTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        Window dialogWindow = dialog.getWindow();
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        dialog.setConentDesc("确认删除这条作业？", "取消", "删除");
        dialogWindow.setLayout(3 * width / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCatUtil.DLog("===", "onActivityResult requestCode=" + requestCode);
        // 1002: image picker result
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                // Matisse returns the local paths of the picked images.
                ArrayList<String> pathList = (ArrayList<String>) Matisse.obtainPathResult(data);
                List<CommonUploadOssPresenter.UpLoadFileInfo> list = new ArrayList<>();
                for (String path : pathList) {
                    // Empty paths, missing files and entries that are not regular files are
                    // skipped before the upload list is built.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        list.add(new CommonUploadOssPresenter.UpLoadFileInfo(file,"", ""));
                    }
                }

                // The loading dialog stays up until the upload listener's onSuccess or onError
                // closes it.
                showLoadingDialogNotDissmiss();
                uploadOssPresenter.setList(list);
                uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is assigned only in initData, so the check covers a destroy that happens
        // before that ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        // The layout must contain tv_1, tv_2, recyclerView, tv_send and tv_cancel, because this
        // class looks each of them up by id.
        return R.layout.activity_edit_globalwork2;
    }
}
