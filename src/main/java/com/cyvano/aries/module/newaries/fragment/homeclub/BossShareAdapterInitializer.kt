/*
 * Supplies a new SymbiosisVideoAdapter each time it is invoked, serving as the lazy initializer
 * named above.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter

/** Lazy property initializer for
 * [ClubStudyTogetherFragment.bossShareAdapter]. */
internal object BossShareAdapterInitializer : () -> SymbiosisVideoAdapter {
    override fun invoke(): SymbiosisVideoAdapter {
        return SymbiosisVideoAdapter()
    }
}
