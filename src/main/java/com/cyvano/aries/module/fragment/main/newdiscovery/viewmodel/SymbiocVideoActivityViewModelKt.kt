/*
 * Values for mimeType that switch between document and media handling.
 */
@file:JvmName("SymbiocVideoActivityViewModelKt")

package com.cyvano.aries.module.fragment.main.newdiscovery.viewmodel

const val DOCUMENT_MIMETYPE = "document"

const val MEDIA_MIMETYPE = "image/video"
