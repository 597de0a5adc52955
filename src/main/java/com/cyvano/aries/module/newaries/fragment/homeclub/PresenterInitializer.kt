/*
 * Creates a new HomeClubPresenter on each invoke, serving as the lazy presenter initializer.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.cyvano.aries.module.newaries.api.HomeClubPresenter

/** Lazy property initializer for
 * [ClubStudyTogetherFragment.mPresenter]. */
internal object PresenterInitializer : () -> HomeClubPresenter {
    override fun invoke(): HomeClubPresenter {
        return HomeClubPresenter()
    }
}
