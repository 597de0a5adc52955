/*
 * Uploads one image file to OSS on a background thread, taking its local path from the first of at
 * least three string arguments and sending it through CommonUploadOssPresenter with the
 * "uploadImage" and "imageFile" parameters.
 */
package com.cyvano.aries.module.classroomcenter.tasks;

import android.os.AsyncTask;

import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DaySignImageUploadWorkerTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... strings) {
        List<CommonUploadOssPresenter.UpLoadFileInfo> mPicPaths = new ArrayList<>();
        // Calls with fewer than three arguments do nothing and return null at once; only
        // strings[0], the local file path, is read here.
        if (strings.length >= 3){
            File file = new File(strings[0]);
            mPicPaths.add(new CommonUploadOssPresenter.UpLoadFileInfo(file, "",""));
            CommonUploadOssPresenter mCommonPresenter = new CommonUploadOssPresenter(mPicPaths, new CommonUploadOssPresenter.OnUploadOssListener() {
                @Override
                public void onSuccess(List<CommonUploadOssPresenter.UpLoadFileInfo> uploadFileList) {
                    // Only a non-empty result list goes further; a null or empty list is dropped
                    // with no further action.
                    if (null != uploadFileList && uploadFileList.size() > 0){
                        CourseStudyPresenter presenter = new CourseStudyPresenter();
                    }
                }

                @Override
                public void onError(String mes) {

                }
            });
            // The anonymous listener above receives the outcome of this call.
            mCommonPresenter.uploadOssByFileList("uploadImage", "imageFile");
        }

        return null;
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
