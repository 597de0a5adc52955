/*
 * Creates a fresh HomeCoursePresenter whenever invoked, acting as the fragment's lazy note
 * presenter initializer.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.cyvano.aries.module.newaries.api.HomeCoursePresenter

/** Lazy property initializer for
 * [ClubStudyTogetherFragment.mNotePresenter]. */
internal object NotePresenterInitializer : () -> HomeCoursePresenter {
    override fun invoke(): HomeCoursePresenter {
        return HomeCoursePresenter()
    }
}
