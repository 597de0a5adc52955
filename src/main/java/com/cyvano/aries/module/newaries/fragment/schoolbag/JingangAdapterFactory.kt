/*
 * Shared function object whose every invoke builds a new schoolbagJingangButtonAdapter, so callers
 * never share an instance.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import com.cyvano.aries.edupage.adapter.schoolbagJingangButtonAdapter

internal object JingangAdapterFactory : () -> schoolbagJingangButtonAdapter {
    override fun invoke(): schoolbagJingangButtonAdapter {
        return schoolbagJingangButtonAdapter()
    }
}
