/*
 * Callback delivering the untyped UserIdeaNum result for a user and a course list.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

public interface IUserIdeaNumListener {
    void onUserIdeaNum(Object object);
}
