/*
 * Moves data between an idea row in the lesson list and the EditIdeaInfo used by the detail
 * screen. transferIdeaInfo fills an EditIdeaInfo from a row before the detail opens. Afterwards,
 * findIdeaItem finds that row again and, when asked, calls transferIdeaDynamic to copy likes,
 * favourite state and comment count back into it. Both transfer methods do nothing if either
 * argument is null.
 */
package com.cyvano.aries.module.fragment.main.study.video.util;

import com.cyvano.aries.module.idea.bean.LessonIdeaList;
import com.lantalio.audio.bean.EditIdeaInfo;

import java.util.List;

/**
 * 心得列表与心得详情之间的数据转换
 */
public class IdeaUtil {

    /**
     * 把列表里的一条心得转成打开详情用的 EditIdeaInfo（课程、课时、来源等由调用方再填）
     */
    public static void transferIdeaInfo(LessonIdeaList.RT.LeasonIdea idea, EditIdeaInfo info) {
        if (idea == null || info == null) {
            return;
        }
        // A null or non-numeric string id throws NumberFormatException and becomes 0, so "abc"
        // gives 0.
        try {
            info.ideaId = Integer.parseInt(idea.ideaId);
        } catch (NumberFormatException e) {
            info.ideaId = 0;
        }
        info.userName = idea.createPerson;
        info.userAvatar = idea.avatar;
        info.userTag = idea.userTag;
        info.content = idea.ideaContent;
        info.dotTime = idea.dotTime;
        info.showLimit = idea.showLimit;
        info.isCollection = idea.isCollection;
        info.setRaiseCount(idea.raiseCount);
        info.raiseStatus = idea.isRaise;
        info.setCommentCount(idea.commentCount);
        info.createTime = idea.createTime;
        info.createPersonUid = idea.createPersonUid;
    }

    /**
     * 详情页改过的动态数据（点赞、收藏、评论数）写回列表里的心得
     */
    public static void transferIdeaDynamic(EditIdeaInfo info, LessonIdeaList.RT.LeasonIdea idea) {
        if (idea == null || info == null) {
            return;
        }
        idea.setRaiseCount(info.raiseCount);
        idea.isRaise = info.raiseStatus;
        idea.isCollection = info.isCollection;
        idea.commentCount = info.commentCount;
    }

    /**
     * 找到 info 对应的心得在列表中的位置：先看最后点开的那一行，不是再按 ideaId 查整个列表
     *
     * @param refresh 为 true 时把 info 的动态数据写回找到的那条
     * @return 找不到时返回 -1
     */
    public static int findIdeaItem(int clickPosition, List<LessonIdeaList.RT.LeasonIdea> list, EditIdeaInfo info, boolean refresh) {
        if (info == null || list == null || list.isEmpty()) {
            return -1;
        }
        // Rows are matched by string: info.ideaId 42 becomes "42" and is compared with each row's
        // ideaId. An id of 0 from a failed parse matches only a row whose id is literally "0".
        String ideaId = String.valueOf(info.ideaId);
        int index = -1;
        if (clickPosition >= 0 && clickPosition < list.size() && ideaId.equals(list.get(clickPosition).ideaId)) {
            index = clickPosition;
        } else {
            // This scan runs when the clicked row no longer holds the id, for example after the
            // list changed. The first match wins, so a later duplicate is never returned.
            for (int i = 0; i < list.size(); i++) {
                if (ideaId.equals(list.get(i).ideaId)) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0 && refresh) {
            transferIdeaDynamic(info, list.get(index));
        }
        return index;
    }
}
