/*
 * Declares a callback that receives the result of saving a comment as an untyped object.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener;

public interface ISaveCommentListener {

     void onSaveComment(Object object);
}
