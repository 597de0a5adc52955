/*
 * Declares two top-level string constants, each a slash-separated route path.
 */
package com.aries.common.config

const val AROUTER_FRPATH_APP_LIVELIST = "/app/Livelist"
const val AROUTER_FRPATH_EDU_HOME = "/module_edu/Homepage"
