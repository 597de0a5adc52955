/*
 * Edits a local copy of the work items for one project question and saves them back to a shared
 * holder instead of posting them. initData copies the items from GlobalWorkListActivity.Companion
 * and locks the list when any item is checked. When there are no items, it adds one blank item
 * tied to the question id. Changes enable the save button and set the companion's pending-commit
 * flag. Saving checks that every item converts to JSON, stores the adapter's items in the
 * companion and closes the screen.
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

import com.aries.common.base.BaseActivity;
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
import com.cyvano.aries.view.NoTouchRecyclerView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EditGlobalWork3Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Its enabled flag is the unsaved-changes marker read by onClick and onKeyDown before leaving.
     */
    private TextView tvSend;
    /**
     * Holds clones of the shared items; on save, its getData list is written back to the
     * companion.
     */
    private SchoolbagWorkListAdapter adapter = new SchoolbagWorkListAdapter();
    private CourseStudyPresenter mPresenter;
    /**
     * Ids read from the launching intent; questionId is also parsed as a long for every new blank
     * item.
     */
    private String projectId;
    private String taskId;
    private String questionId;
    private String businessType;
    private String classId;
    /**
     * initData passes the lock flag to this view's setIntercepted and setFocusable.
     */
    private NoTouchRecyclerView recyclerView;
    /**
     * Created in initData and fed the picked files in onActivityResult.
     */
    private CommonUploadOssPresenter uploadOssPresenter;

    /**
     * questionId must hold a whole number, because initData and the add button both parse it with
     * Long.parseLong.
     */
    public static void start(Context mContext, String projectName, String questionName, String projectId, String taskId,
                             String questionId, String businessType, String classId) {
        Intent intent = new Intent(mContext, EditGlobalWork3Activity.class);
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
        // Inflated with the decor view only for layout params and left unattached; initData adds
        // it to the adapter at once, because the items come from memory and no query has to finish
        // first.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_work_add, (ViewGroup) this.getWindow().getDecorView(), false);
        footerView.findViewById(R.id.add).setOnClickListener(this);
        projectId = getIntent().getStringExtra("projectId");
        taskId = getIntent().getStringExtra("taskId");
        questionId = getIntent().getStringExtra("questionId");
        businessType = getIntent().getStringExtra("businessType");
        classId = getIntent().getStringExtra("classId");
        // The shared holder is read directly and getTaskReportList is called on it, so a null
        // holder here throws a NullPointerException.
        SchoolbagStudentTaskListTemp.SchoolbagStudentTaskList bean = GlobalWorkListActivity.Companion.getCurrentWorkResultList();
        List<SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem>  dataList = new ArrayList<>();
        // once any item is checked, the list is locked for editing
        boolean showDisabled = false;
        // Once the flag is true it stays true, so it ends true exactly when any item is checked:
        // checks false, true, false give the flag values false, true, true.
        for (SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem unit : bean.getTaskReportList()) {
            if (showDisabled || unit.isCheck()) {
                showDisabled = true;
            }
            // The adapter gets clones in a new list, so the shared list is only replaced when save
            // writes the adapter's data back.
            SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem clone =
                    (SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem) unit.clone();
            dataList.add( clone);
        }
        recyclerView.setFocusable(showDisabled);
        recyclerView.setIntercepted(showDisabled );
        mPresenter = new CourseStudyPresenter();
        adapter.addFooterView(footerView);
        // Tells the adapter whether the checked state locks the items, using the same flag as the
        // list view.
        adapter.setCheckOpinion(showDisabled );
        if (dataList.isEmpty()) {
            SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem item =
                    new SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem();
            // Long.parseLong throws a NumberFormatException if questionId is null or not a whole
            // number.
            item.setQuestionId(Long.parseLong(questionId));
            dataList.add(item);
        }
        adapter.setNewData(dataList);
        recyclerView.setAdapter(adapter);

        // The upload result reaches the adapter the same way a department pick does, through a
        // refresh call followed by enabling save.
        uploadOssPresenter = new CommonUploadOssPresenter(new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> list) {
                dismissLoadingDialog();
                // Enabling here also sets the companion's pending-commit flag through
                // updateSendButton.
                updateSendButton(true);
                if (list.isEmpty()) {
                    return;
                }
                // Only the first uploaded URL goes to the adapter.
                CommonUploadOssPresenter.UpLoadFileInfo upLoadFileInfo = list.get(0);
                adapter.refreshImage(upLoadFileInfo.getOssUrl());
            }

            @Override
            public void onError(String mes) {
                dismissLoadingDialog();
                ToastUtils.show(EditGlobalWork3Activity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped and calls reset on QueryDepartTree
        // each time.
        OrganizeFilterProjectsViewModel.QueryDepartTree.reset();
    }

    @Override
    protected void initView() {
        tvSend = findViewById(R.id.tv_send);
        // The button is relabeled as save, because this screen stores the items locally rather
        // than sending them.
        tvSend.setText("保存");
        tvSend.setEnabled(false);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // The adapter's Boolean maps directly to enabling or disabling save; returning null
        // satisfies Kotlin's Unit return type from Java.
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
        // A missing departId reads as 0, so only a nonzero id together with a non-empty name
        // refreshes the adapter and enables saving.
        long departId = intent.getLongExtra("departId",0);
        String departName = intent.getStringExtra("departName");
        if (departId != 0 && !TextUtils.isEmpty(departName)) {
            updateSendButton(true);
            adapter.refreshDepart(departId, departName);
        }
    }

    /**
     * Enabling also marks a pending commit on the companion. Disabling leaves that flag as it is;
     * in this class only the exit button of showEditTipsDialog sets it back to false.
     */
    public void updateSendButton(boolean enable) {
        if (enable) {
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_ffa421));
            tvSend.setEnabled(true);
            GlobalWorkListActivity.Companion.setPendingCommit(true);
        } else {
            tvSend.setEnabled(false);
            tvSend.setBackground(getResources().getDrawable(R.drawable.bg_radius2_999999));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // An enabled save button means unsaved edits, so leaving needs confirmation;
                // otherwise the screen closes directly.
                if (tvSend.isEnabled()) {
                    showEditTipsDialog();
                } else {
                    finish();
                }

                break;
            case R.id.add:
                // New rows carry the question id from the intent, just like the blank row added in
                // initData.
                SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem item =
                        new SchoolbagStudentTaskListTemp.SchoolbagStudentTaskItem();
                item.setQuestionId(Long.parseLong(questionId));
                adapter.addData(item);
                break;
            case R.id.tv_send:
                // validates the items; the result itself is not used here
                try {
                    composeReportArrayJson();
                } catch (IllegalArgumentException e) {
                    com.dordenex.applib.util.ToastUtils.showShort(e.getMessage());
                    return;
                }
                // Writes the adapter's edited clones back to the companion and closes; nothing is
                // posted to the server in this branch, and the pending-commit flag stays set.
                GlobalWorkListActivity.Companion.setCurrentWorkResultList(adapter.getData());
                finish();
                break;
        }
    }

    /**
     * If composing the JSON throws, the message is shown and nothing is sent. Otherwise the result
     * callback shows a success toast and finishes without reading the entity.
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
     * Calls toPostJson on each adapter item in list order, giving one array element per item, or
     * [] when the list is empty. An IllegalArgumentException thrown while building passes to the
     * caller.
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
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && tvSend.isEnabled()) {
            showEditTipsDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel only closes the dialog. Exit clears the pending-commit flag and finishes without
     * writing the adapter's items back, so the shared list keeps its earlier contents.
     */
    private void showEditTipsDialog() {
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        Window dialogWindow = dialog.getWindow();
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // Three quarters of the screen width, e.g. 1080 px gives 810.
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
                GlobalWorkListActivity.Companion.setPendingCommit(false);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Same three-quarter-width dialog with delete-confirmation texts; both buttons only dismiss
     * it.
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
                    // Empty paths and entries that are not existing regular files are skipped.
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
        // The layout must contain tv_1, tv_2, recyclerView as a NoTouchRecyclerView, tv_send and
        // tv_cancel, because this class looks each of them up by id.
        return R.layout.activity_edit_globalwork3;
    }
}
