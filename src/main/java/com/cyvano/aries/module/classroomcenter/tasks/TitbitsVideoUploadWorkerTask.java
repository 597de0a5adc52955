/*
 * Uploads one video file in the background, then publishes it as a titbit through
 * CourseStudyPresenter.commitTitbits and reports the result to an optional listener. Arguments are
 * read by position: index 0 is the local video path, and indexes 1 to 4 are forwarded to
 * commitTitbits around the uploaded file's id. Each outcome handled here, whether a publish
 * response, an empty upload result or an upload error, posts an "upload_video_sucess" event and
 * lowers the shared "sp_titbits_publish_uploading_count" preference by one, never below zero. The
 * listener is read only when a callback fires, so if it is null the results go unreported.
 */
package com.cyvano.aries.module.classroomcenter.tasks;

import android.os.AsyncTask;

import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.common.presenter.CommonVideoUploadPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.UploadAlbumBean;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TitbitsVideoUploadWorkerTask extends AsyncTask<String, Void, Void> {

    /**
     * Callbacks for the final publish outcome; uploadFail carries either the server message or a
     * fixed retry text.
     */
    public interface OnPostAsyncResultListener{
        void uploadSucess();
        void uploadFail(String msg);
    }

    private OnPostAsyncResultListener asyncResultListener;

    public void setAsyncResultListener(OnPostAsyncResultListener listener){
        asyncResultListener = listener;
    }

    @Override
    protected Void doInBackground(final String... strings) {
        List<CommonVideoUploadPresenter.UpLoadFileInfo> mPicPaths = new ArrayList<>();
        File file = new File(strings[0]);
        mPicPaths.add(new CommonVideoUploadPresenter.UpLoadFileInfo(file, "",""));

        CommonVideoUploadPresenter mCommonPresenter = new CommonVideoUploadPresenter(mPicPaths, new CommonVideoUploadPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonVideoUploadPresenter.UpLoadFileInfo> uploadFileList) {
                if (null != uploadFileList && uploadFileList.size() > 0){
                    LogCatUtil.ELog("===", "uploadMediaVideoSuccess "+uploadFileList.get(0).getId());

                    CourseStudyPresenter presenter = new CourseStudyPresenter();
                    // The constant 3 and the empty strings are fixed values; the id of the first
                    // uploaded entry goes between strings[3] and strings[4].
                    presenter.commitTitbits(UserManager.getInstance().getUid(), strings[1], "", "","", 3, strings[2], strings[3], uploadFileList.get(0).getId(), strings[4],
                            new OnResultListener<Map<String, String>>() {
                                @Override
                                public void onResult(BaseEntity<Map<String, String>> it) {
                                    // Success needs a non-null response with status SUCCESS and a
                                    // non-null payload; TOAST passes the server message through,
                                    // and anything else, including a null response, gets the fixed
                                    // failure text.
                                    if (it != null && "SUCCESS".equals(it.status) && it.getRt() != null) {
                                        if (null != asyncResultListener){
                                            asyncResultListener.uploadSucess();
                                        }
                                    } else if (it != null && "TOAST".equals(it.status)) {
                                        if (null != asyncResultListener){
                                            asyncResultListener.uploadFail(it.getMessage());
                                        }
                                    }else{
                                        if (null != asyncResultListener){
                                            asyncResultListener.uploadFail("发布失败，请重试");
                                        }
                                    }

                                    // Runs after every publish response, success or failure. An
                                    // onError from the upload itself never reaches here, and
                                    // finishUploading does the same update in that case.
                                    EventBus.getDefault().post(new MessageEvent<>("upload_video_sucess"));
                                    // Example: a stored count of 2 becomes 1, while a count of 0,
                                    // or the default 0 when nothing is stored, stays 0.
                                    int uploadingCount = PreferenceHelper.getInt("sp_titbits_publish_uploading_count",0);
                                    PreferenceHelper.setInt("sp_titbits_publish_uploading_count",uploadingCount > 0 ? uploadingCount-1 : uploadingCount);
                                }
                            });
                } else {
                    // A null or empty result list still counts as finished, so the event and the
                    // counter stay in step with the publish path.
                    finishUploading();
                }
            }

            @Override
            public void onError(String mes) {
                // The listener hears the upload error before the shared cleanup runs.
                if (null != asyncResultListener){
                    asyncResultListener.uploadFail(mes);
                }
                finishUploading();
            }
        });
        mCommonPresenter.uploadOssByFileList("uploadVideo", "videoFile");

        return null;
    }

    /**
     * Shared cleanup for outcomes that skip the publish call; it mirrors the update at the end of
     * onResult.
     */
    private void finishUploading() {
        EventBus.getDefault().post(new MessageEvent<>("upload_video_sucess"));
        int uploadingCount = PreferenceHelper.getInt("sp_titbits_publish_uploading_count",0);
        PreferenceHelper.setInt("sp_titbits_publish_uploading_count",uploadingCount > 0 ? uploadingCount-1 : uploadingCount);
    }

    /**
     * Callback shape that reports either an uploaded resource id or a failure message.
     */
    public interface OnVideoUploadResourseResultListener{
        void uploadSucess(String id);
        void uploadFail(String msg);
    }

    /**
     * 获取相册实体
     */
    private UploadAlbumBean getVideoAlbumResourceList(List<CommonVideoUploadPresenter.UpLoadFileInfo> uploadFileList) {
        UploadAlbumBean uploadAlbumBean = new UploadAlbumBean();
        uploadAlbumBean.albumResourceOpenDtoList = new ArrayList<>();
        // Each item is typed as video and carries both the OSS URL and the uploaded id as data_id,
        // with an empty name.
        for (int i = 0; i < uploadFileList.size(); i++) {
            UploadAlbumBean.ItemBean itemBean = new UploadAlbumBean.ItemBean();
            itemBean.url = uploadFileList.get(i).getOssUrl();
            itemBean.type = "1";//0图片1视频
            itemBean.name = "";
            itemBean.data_id = uploadFileList.get(i).getId();
            uploadAlbumBean.albumResourceOpenDtoList.add(itemBean);
        }
        return uploadAlbumBean;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
