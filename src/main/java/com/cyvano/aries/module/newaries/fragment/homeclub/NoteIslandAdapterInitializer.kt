/*
 * Creates a NoteListShowAdapter bound to the club study idea item layout, acting as a lazy
 * initializer.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.cyvano.aries.module.newaries.adapter.home_course.NoteListShowAdapter

/** Lazy property initializer for
 * [ClubStudyTogetherFragment.noteIslandAdapter]. */
internal object NoteIslandAdapterInitializer : () -> NoteListShowAdapter {
    override fun invoke(): NoteListShowAdapter {
        return NoteListShowAdapter(com.cyvano.aries.R.layout.item_club_study_together_idea)
    }
}
