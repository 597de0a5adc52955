/*
 * Declares the three-part contract for publishing and editing posts from the edit screen: a view
 * asks a presenter, the presenter calls the model with a callback, and the model's network result
 * comes back to the view through one method. Each model method takes the same arguments as its
 * presenter counterpart, plus a leading IPulishDailyShowListener. That listener is how results
 * flow back without the model knowing the view. Every operation reports through the same
 * one-argument callback, so the call alone does not say which request finished.
 */
package com.cyvano.aries.module.fragment.main.meet.edit.mvp;

import com.cyvano.aries.module.fragment.main.meet.listener.IPulishDailyShowListener;

public interface EditDailyConstract {

   /**
    * Implemented by EditDailyModel; each method starts one request and reports the outcome through
    * the listener rather than a return value.
    */
   interface IModel{
       void pulishDailyShow(IPulishDailyShowListener listener, String uid, String showText,
                            String showImages, int jurisdiction, int userType, int showType, String companyID,String imageWidth,String imageHeight);
       void saveArticleDynamic(IPulishDailyShowListener listener, String uid, String showText,
                               String articleDescribe,String showImage,String h5Url, int jurisdiction, int userType, String companyID);
       void forumTopicPublish(IPulishDailyShowListener listener, String uid, String companyId, String moduleId,
                            String content, String imgs, String platform);
       void LiveNotePublish(IPulishDailyShowListener listener, String uid,  String businessType,
                               String businessId, String companyId, String showLimit, String title, String imgs);
       void EditLiveNote(IPulishDailyShowListener listener, String uid, String noteId, String title,
                            String showLimit, String data);
       void CompleteLiveHomework(IPulishDailyShowListener listener, String uid, String homeworkPriTitle,
                            String homeworkId, String businessId, String mCompanyId, String homeworkUrl, String isRecommend);
       void LiveAlbumOpertion(IPulishDailyShowListener listener, String uid, String companyId, String liveTaskId, String data);
   }
   /**
    * Implemented by EditDailyPresenter, which supplies the listener itself, so callers pass only
    * the request fields.
    */
   interface IPresenter{

        void pulishDailyShow(String uid, String showText,
                             String showImages, int jurisdiction, int userType, int showType, String companyID,String imageWidth,String imageHeight);

        void saveArticleDynamic(String uid, String showText,
                                String articleDescribe,String showImage,String h5Url, int jurisdiction, int userType, String companyID);

        void forumTopicPublish(String mUid,String companyId,String moduleId,String content, String imgs,String platform);

        void getLiveNotePublish( String uid,  String businessType,
                                String businessId, String companyId, String showLimit, String title, String imgs);
        void getEditLiveNote( String uid,  String noteId,
                                     String title, String showLimit, String data);
        void getCompleteLiveHomework( String uid,  String homeworkPriTitle,String homeworkId, String businessId,
                                      String mCompanyId, String homeworkUrl, String isRecommend);
        void getLiveAlbumOpertion( String uid,  String companyId,String liveTaskId, String data);
    }
    /**
     * The single callback shared by every request in IPresenter.
     */
    interface IView{

      /**
       * In the shown model the argument is a PublishDailyShow on success or a String error message
       * on failure, so implementations must check its type before use.
       */
      void onPulishDailyShow(Object model);
    }
}
