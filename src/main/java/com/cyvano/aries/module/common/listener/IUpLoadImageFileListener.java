/*
 * Callback shared by IModel.uploadImage and uploadImage2; the upload result arrives as an untyped
 * Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IUpLoadImageFileListener {
    void onUpLoadImageFile(Object object);
}
