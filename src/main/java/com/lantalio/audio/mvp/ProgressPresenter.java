/*
 * Forwards idea-count queries to a ProgressModel it creates itself. It relays the single result,
 * either an AudioIdeaNum or an error String, to the view it was built with. If the view is null,
 * the result is dropped.
 */
package com.lantalio.audio.mvp;

import com.lantalio.audio.mvp.listener.IGueryLessonIdeaNumListener;

public class ProgressPresenter implements ProgressContract.IPresenter {
    private ProgressContract.IView mView;
    private ProgressContract.IModel model;
    public ProgressPresenter(ProgressContract.IView view) {
        mView=view;
        model=new ProgressModel();
    }

    @Override
    public void queryLessonIdeaNum(String host, String uid, String courseId, String recruitId, String classId, String lessonIds) {
        model.queryLessonIdeaNum(new IGueryLessonIdeaNumListener() {
            @Override
            public void onLessonIdeaNum(Object object) {
                if(mView!=null){
                    mView.onLessonIdeaNum(object);
                }
            }
        },host, uid, courseId, recruitId, classId,lessonIds);
    }

}
