/*
 * Declares one top-level string constant holding a slash-separated route path.
 */
package com.aries.common.config

const val AROUTER_ACPATH_APP_TOOLKIT = "/app/toolkit"
