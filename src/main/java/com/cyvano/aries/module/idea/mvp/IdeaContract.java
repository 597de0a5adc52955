/*
 * Defines the contract for an idea feature split into model, view and presenter. A caller invokes
 * an IPresenter method with plain arguments. The matching IModel method takes a similar request
 * plus a listener as its first parameter, and results come back through that listener. Results
 * reach the screen through the IView callback of the matching name. Paging values such as pageNo
 * and pageSize are Strings throughout. Where a presenter method takes a position or old list that
 * its IModel counterpart lacks, that value cannot reach the model and can only be handed on to the
 * IView callback with the same extra parameter.
 */
package com.cyvano.aries.module.idea.mvp;

import com.aries.common.bean.CurrentPublicIdeaData;
import com.cyvano.aries.module.fragment.main.study.video.listener.ICollectIdeaListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetCurrentIdeaListener;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.cyvano.aries.module.idea.mvp.listener.ICancelCollectionIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.ICourseFromOriginListener;
import com.cyvano.aries.module.idea.mvp.listener.ICurrentCourseMyIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IDeleteIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IDeleteIdeaReplyListener;
import com.cyvano.aries.module.idea.mvp.listener.IGetRaiseNumListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaDetailListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaDynamicDataListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaRaiseListListener;
import com.cyvano.aries.module.idea.mvp.listener.IIdeaReplyListListener;
import com.cyvano.aries.module.idea.mvp.listener.IMyCollectionIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IPublishIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IRaiseIdeaListener;
import com.cyvano.aries.module.idea.mvp.listener.IReplyIdeaListener;

import java.util.List;

public interface IdeaContract {

	/**
	 * Every method returns void and reports its outcome to the listener passed first, so callers
	 * get no data back directly.
	 */
	interface IModel {

		/**
		 * Fetches ideas for a course, lesson and chapter; IPresenter.getCurrentIdea takes the same
		 * six values, and IView.getCurrentIdea is the callback of the same name.
		 */
		void getIdeaList(IGetCurrentIdeaListener listener, String courseId, String lessonId, String chapterId,
						 int IdeaType, String pageIndex, String pageSize);

		void currentCourseMyIdea(ICurrentCourseMyIdeaListener listener, String userId, String courseId, String pageNo, String pageSize,
								 String keyword, String orderType);

		void getIdeaDetailData(IIdeaDetailListener listener, String ideaId, String userId);

		void ideaRaiseList(IIdeaRaiseListListener listener, String ideaId);

		void myCollectedIdea(IMyCollectionIdeaListener listener, String userId, String pageNo, String pageSize);

		void ideaReplyList(IIdeaReplyListListener listener, String pageNo, String pageSize);

		void cancleCollectIdea(ICancelCollectionIdeaListener listener, String ideaId, String userId);

		void replyIdea(IReplyIdeaListener listener, String pageNo, String pageSize, String toUserId);

		void delIdeaReply(IDeleteIdeaReplyListener listener, String pageNo, String pageSize, String toUserId);

		void publishIdea(IPublishIdeaListener listener, String pageSize, String pageNo, String toUserId, String courseId, String lessonId, String cellId, String type, String title, String content);

		void raiseIdea(IRaiseIdeaListener listener, String pageNo, String pageSize, String toUserId);

		void deleteIdea(IDeleteIdeaListener listener, String pageSize, String pageNo);

		void collectIdea(ICollectIdeaListener listener, String toUserId, String title, int type);

		void getCourseFromOrigin(ICourseFromOriginListener listener, String ideaId, String userId);

		void ideaDynamicData(IIdeaDynamicDataListener listener, String userId, String courseId);

		void getRaiseNum(IGetRaiseNumListener listener, int id);
	}

	/**
	 * Results arrive as a bare Object, so implementations must cast them to the expected bean type
	 * themselves.
	 */
	interface IView {

		void onCurrentCourseMyIdea(Object data);

		void onIdeaDetail(Object data);

		void onIdeaRaiseList(Object data);

		void onIdeaReplyList(Object data);

		void onCancelCollectionIdea(Object data);

		void onMyCollectionIdea(Object data);

		void onReplyIdea(Object data);

		/**
		 * position matches the extra int of IPresenter.delIdeaReply, which IModel.delIdeaReply
		 * does not take.
		 */
		void onDeleteIdeaReply(Object data, int position);

		void onPublishIdea(Object data);

		void onRaiseIdea(Object data, int position);

		void onDeleteIdea(Object data);

		void onCollectIdea(Object data, int position);

		/**
		 * Receives no data object, only two primitives, while IPresenter.getRaiseNum and
		 * IModel.getRaiseNum take a single int id.
		 */
		void onRaiseNum(int type, boolean positive);

		/**
		 * oldList has the element type of the list passed to IPresenter.getCourseFromOrigin;
		 * IModel.getCourseFromOrigin takes no list.
		 */
		void onCourseFromOrigin(Object data, List<LessonIdeaList.RT.LeasonIdea> oldList);

        void onIdeaDynamicData(Object data, List<LessonIdeaList.RT.LeasonIdea> oldList);

        /**
         * Its list holds CurrentPublicIdeaData.CurrentPublicIdea rather than
         * LessonIdeaList.RT.LeasonIdea, matching IPresenter.ideaSquareDynamicData.
         */
        void onIdeaSquareDynamicData(Object data, List<CurrentPublicIdeaData.CurrentPublicIdea> oldList);

        void getCurrentIdea(Object data);
    }


	/**
	 * Unlike IModel, no listener is passed here; every method returns void, and outcomes are
	 * expected on IView.
	 */
	interface IPresenter {

		void currentCourseMyIdea(String userId, String courseId, String pageNo, String pageSize,
								 String keyword, String orderType);

		void getIdeaDetailData(String ideaId, String userId);

		void ideaRaiseList(String ideaId);

		void myCollectedIdea(String userId, String pageNo, String pageSize);

		void ideaReplyList(String pageNo, String pageSize);

		void cancleCollectIdea(String ideaId, String userId);

		void replyIdea(String pageNo, String pageSize, String toUserId);

		void delIdeaReply(String pageNo, String pageSize, String toUserId, int position);

		/**
		 * Its nine arguments do not line up by name with IModel.publishIdea; only courseId and
		 * lessonId appear in both, so an implementation decides how the rest map.
		 */
		void publishIdea(String ideaId, String uid, String ideaContent, String courseId, String lessonId, String dotTime, String showLimit, String classId, String recruitId);

		void raiseIdea(String pageNo, String pageSize, String toUserId, int position);

		void deleteIdea(String pageSize, String pageNo);

		/**
		 * type goes on to IModel.collectIdea, while position, absent there, matches the int in
		 * IView.onCollectIdea.
		 */
		void collectIdea(String toUserId, String title, int type, int position);

		void getCourseFromOrigin(String ideaId, String userId, List<LessonIdeaList.RT.LeasonIdea> oldList);

        void ideaDynamicData(String userId, String courseId, List<LessonIdeaList.RT.LeasonIdea> oldList);

        void ideaSquareDynamicData(String userId, String courseId, List<CurrentPublicIdeaData.CurrentPublicIdea> oldList);

        void getRaiseNum(int id);

        /**
         * The only lifecycle method in the contract; it has no counterpart in IModel or IView.
         */
        void destroy();

        void getCurrentIdea(String courseId, String lessonId, String chapterId, int IdeaType, String pageIndex, String pageSize);
    }

}
