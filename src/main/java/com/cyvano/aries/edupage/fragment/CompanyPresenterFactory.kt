/*
 * Function object that returns a new CompanyPresenter on every invocation and keeps no state of
 * its own.
 */
package com.cyvano.aries.edupage.fragment

import com.cyvano.aries.module.fragment.main.company.CompanyPresenter

internal object CompanyPresenterFactory : () -> CompanyPresenter {
    override fun invoke(): CompanyPresenter {
        return CompanyPresenter()
    }
}
