/*
 * Shared function object whose every invoke creates a fresh SchoolBagPresenter.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import com.cyvano.aries.module.newaries.api.SchoolBagPresenter

internal object SchoolBagPresenterFactory : () -> SchoolBagPresenter {
    override fun invoke(): SchoolBagPresenter {
        return SchoolBagPresenter()
    }
}
