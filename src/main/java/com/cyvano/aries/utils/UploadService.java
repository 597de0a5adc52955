/*
 * Declares one multipart POST that sends a single file part and parses the reply into UploadImage;
 * the leading slash resolves the path against the host root.
 */
package com.cyvano.aries.utils;

import com.cyvano.aries.module.common.bean.UploadImage;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @POST("/uploadImage")
    Call<UploadImage> uploadImage(@Part MultipartBody.Part file);
}
