package com.cyvano.aries.module.newaries.adapter.home_organize

import com.cyvano.aries.module.newaries.api.HomeCoursePresenter

// Lazily supplies the presenter used by HomeOrganizeAdapter
internal object HomeOrganizeAdapterPresenterProvider : () -> HomeCoursePresenter {
    /**
     * Each call builds a new presenter; nothing is cached or shared.
     */
    override fun invoke(): HomeCoursePresenter {
        return HomeCoursePresenter()
    }
}
