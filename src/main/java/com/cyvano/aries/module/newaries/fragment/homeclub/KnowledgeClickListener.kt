package com.cyvano.aries.module.newaries.fragment.homeclub

/** Click listener that loads the next batch of today's knowledge, starting
 * at the fragment's current knowledge index. */
internal class KnowledgeClickListener(
    val fragment: ClubStudyTogetherFragment
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // The current index is the start point; the result listener moves it forward only on
        // success.
        fragment.mPresenter.getTodayKnowledgement(fragment.knowledgeIndex, KnowledgeResultListener(this))
    }
}
