/*
 * Callback that IModel's getFollow and getTeacherFollow receive, with one method for each request.
 * Each method delivers a follow result or error together with a list position.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IFollowListener {
    void onFollow(BaseEntity<FollowResult> entity, String error, int position);

    void onTeacherFollow(BaseEntity<FollowResult> entity, String error, int position);
}
