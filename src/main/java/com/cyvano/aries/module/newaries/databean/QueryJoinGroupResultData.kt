/*
 * Carries a boolean result together with a msg string, both read-only.
 */
package com.cyvano.aries.module.newaries.databean

class QueryJoinGroupResultData (
    val result: Boolean,
    val msg: String
)
