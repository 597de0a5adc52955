/*
 * Builds a fresh CommonCommentPresenter on each invoke, serving as the lazy initializer named in
 * its doc.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.cyvano.aries.module.common.presenter.CommonCommentPresenter

/** Lazy property initializer for
 * [ClubStudyTogetherFragment.mCommonPresenter]. */
internal object CommonPresenterInitializer : () -> CommonCommentPresenter {
    override fun invoke(): CommonCommentPresenter {
        return CommonCommentPresenter()
    }
}
