/*
 * Wraps a list of local image paths as upload entries and hands them to CommonUploadOssPresenter
 * for compression and upload on an AsyncTask background thread. The paths come from the
 * constructor, not from the arguments passed to execute(). A helper can turn uploaded results into
 * an album bean whose items are all marked as images.
 */
package com.cyvano.aries.module.classroomcenter.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.company.bean.UploadAlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploadWorkerTask extends AsyncTask<String, Void, Void> {

    /**
     * Local file paths supplied at construction; doInBackground builds one upload entry per path,
     * in the same order.
     */
    private List<String> picPaths;
    private OnPostAsyncResultListener resultBitmapListener;

    public interface OnPostAsyncResultListener{
        void postResultBitmap(Bitmap resultBitmap);
    }

    /**
     * The listener can also be set or replaced later through setResultBitmapListener.
     */
    public ImageUploadWorkerTask(List<String> picPaths, OnPostAsyncResultListener resultListener){
        this.picPaths = picPaths;
        resultBitmapListener = resultListener;
    }

    public void setResultBitmapListener(OnPostAsyncResultListener listener){
        resultBitmapListener = listener;
    }

    @Override
    protected Void doInBackground(String... strings) {
        List<CommonUploadOssPresenter.UpLoadFileInfo> mPicPaths = new ArrayList<>();
        // The varargs passed to execute() are not read; an empty picPaths list gives an empty
        // upload list.
        for (String path : picPaths) {
            File file = new File(path);
            mPicPaths.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "",""));
        }

        CommonUploadOssPresenter mCommonPresenter = new CommonUploadOssPresenter(mPicPaths, new CommonUploadOssPresenter.OnUploadOssListener() {
            @Override
            public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> uploadFileList) {

            }

            @Override
            public void onError(String mes) {

            }
        });
        // The presenter works on the entry list built above and reports through the listener given
        // at its construction.
        mCommonPresenter.compressBeforeUpLoadImageList();
        return null;
    }

    /**
     * 获取相册实体
     */
    private UploadAlbumBean getalbumResourceList(List<CommonUploadOssPresenter.UpLoadFileInfo> resultPath) {
        UploadAlbumBean uploadAlbumBean = new UploadAlbumBean();
        uploadAlbumBean.albumResourceOpenDtoList = new ArrayList<>();
        // One ItemBean is added per uploaded entry, in order, each taking that entry's OSS URL; an
        // empty list yields a bean with an empty item list.
        for (int i = 0; i < resultPath.size(); i++) {
            UploadAlbumBean.ItemBean itemBean = new UploadAlbumBean.ItemBean();
            itemBean.url = resultPath.get(i).getOssUrl();
            itemBean.type = "0";//0图片1视频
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
