/*
 * Declares callbacks that report rank results, item counts, and a missing user id.
 */
package com.cyvano.aries.module.fragment.main.study.callback;

import com.aries.common.model.RankResult;

public interface CourseInterface {
    void updateRank(boolean success, RankResult beans);

    void updateItemCount(boolean b, int itemCount);

    void errorUidEmpty();
}
