/*
 * Supplies an empty implementation of every IdeaContract.IView callback, so a screen can extend it
 * and override only the results it handles. Callbacks it doesn't override are dropped without
 * effect. Each body is empty and returns nothing, and the class keeps no fields, so all state
 * belongs to the subclass.
 */
package com.cyvano.aries.module.idea.mvp;

import com.aries.common.bean.CurrentPublicIdeaData;
import com.cyvano.aries.module.idea.bean.LessonIdeaList;

import java.util.List;

/**
 * Declared abstract though it has no abstract methods, so it can only be used through a subclass,
 * such as an anonymous one.
 */
public abstract class AbstractIdeaContract implements IdeaContract.IView{
	@Override
	public void onCurrentCourseMyIdea(Object data) {

	}

	@Override
	public void onIdeaDetail(Object data) {

	}

	@Override
	public void onIdeaRaiseList(Object data) {

	}

	@Override
	public void onIdeaReplyList(Object data) {

	}

	@Override
	public void onCancelCollectionIdea(Object data) {

	}

	@Override
	public void onMyCollectionIdea(Object data) {

	}

	@Override
	public void onReplyIdea(Object data) {

	}

	@Override
	public void onDeleteIdeaReply(Object data, int position) {

	}

	@Override
	public void onPublishIdea(Object data) {

	}

	@Override
	public void onRaiseIdea(Object data, int type) {

	}

	@Override
	public void onDeleteIdea(Object data) {

	}

	@Override
	public void onCollectIdea(Object data, int position) {

	}

	@Override
	public void onRaiseNum(int type, boolean positive) {

	}

	@Override
	public void onCourseFromOrigin(Object data, List<LessonIdeaList.RT.LeasonIdea> list) {

	}

	@Override
	public void onIdeaDynamicData(Object data, List<LessonIdeaList.RT.LeasonIdea> list) {

	}

	@Override
	public void onIdeaSquareDynamicData(Object data, List<CurrentPublicIdeaData.CurrentPublicIdea> list) {

	}

    @Override
    public void getCurrentIdea(Object data) {

    }

}
