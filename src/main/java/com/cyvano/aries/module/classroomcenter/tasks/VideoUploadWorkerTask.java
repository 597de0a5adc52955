/*
 * Uploads one video file in the background, then either hands the uploaded id to a resource
 * listener or registers the video in an album through CommonClassroomPresenter. Two optional
 * listeners steer the flow. When resourseResultListener is set, the id goes to it and no server
 * request is made. Otherwise the upload result becomes a JSON album bean sent with strings[1], and
 * the outcome goes to asyncResultListener. Upload errors are reported to each listener that is
 * set.
 */
package com.cyvano.aries.module.classroomcenter.tasks;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.aries.chat.model.SucessBean;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter;
import com.cyvano.aries.module.common.presenter.CommonVideoUploadPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.UploadAlbumBean;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoUploadWorkerTask extends AsyncTask<String, Void, Void> {

    public interface OnVideoUploadResourseResultListener{
        void uploadSucess(String id);
        void uploadFail(String msg);
    }

    /**
     * Checked first on success; when set, it replaces the album request entirely.
     */
    private OnVideoUploadResourseResultListener resourseResultListener;

    public void setResourseResultListener(OnVideoUploadResourseResultListener listener){
        resourseResultListener = listener;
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
                // A null or empty result list ends the flow with no callback to either listener.
                if (null != uploadFileList && uploadFileList.size() > 0){
                    LogCatUtil.ELog("===", "uploadMediaVideoSuccess "+uploadFileList.get(0).getId());

                    if (resourseResultListener != null){
                        resourseResultListener.uploadSucess(uploadFileList.get(0).getId());
                    }else{
                        // Gson serialises the bean built by the helper below, so the request
                        // carries every uploaded item, not just the first.
                        String urlJson = GsonFactory.DEFAULT.toJson(getVideoAlbumResourceList(uploadFileList));
                        // Casting null to Fragment selects the constructor that takes a Fragment;
                        // no Fragment is attached to this presenter.
                        CommonClassroomPresenter presenter = new CommonClassroomPresenter((Fragment) null);
                        presenter.requestUploadPhotoToServer(strings[1], urlJson, new OnResultListener<SucessBean>() {
                            @Override
                            public void onResult(BaseEntity<SucessBean> it) {
                                // Same three-way status check: SUCCESS with a payload, TOAST with
                                // the server message, and anything else gets the fixed retry text.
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
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String mes) {
                // Each listener is told independently, so a caller that set both gets two failure
                // callbacks.
                if (null != asyncResultListener){
                    asyncResultListener.uploadFail(mes);
                }

                if (resourseResultListener != null){
                    resourseResultListener.uploadFail(mes);
                }
            }
        });
        mCommonPresenter.uploadOssByFileList("uploadVideo", "videoFile");

        return null;
    }

    /**
     * 获取相册实体
     */
    private UploadAlbumBean getVideoAlbumResourceList(List<CommonVideoUploadPresenter.UpLoadFileInfo> uploadFileList) {
        UploadAlbumBean uploadAlbumBean = new UploadAlbumBean();
        uploadAlbumBean.albumResourceOpenDtoList = new ArrayList<>();
        // Items keep upload order and store the uploaded id as data_id alongside the OSS URL.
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

    /**
     * Reports the album request outcome; it is not called on the resource-listener route.
     */
    public interface OnPostAsyncResultListener{
        void uploadSucess();
        void uploadFail(String msg);
    }
}
