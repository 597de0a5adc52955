/*
 * Builds one styled CharSequence by chaining text and bitmap appends onto a single
 * SpannableStringBuilder, each call returning the same SpanKit.
 */
package com.cyvano.aries.module.newaries.utils

import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * 拼接文字与图片的富文本
 */
class SpanKit {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence?): SpanKit {
        builder.append(text ?: "")
        return this
    }

    /**
     * 追加一张图片，verticalAlignment 为 ImageSpan 的对齐方式
     */
    fun appendImage(bitmap: Bitmap?, verticalAlignment: Int): SpanKit {
        if (bitmap == null) {
            return this
        }
        val start = builder.length
        // An ImageSpan needs a character to cover, so one space is appended as its placeholder;
        // after "ab" the span covers 2 to 3.
        builder.append(" ")
        builder.setSpan(ImageSpan(bitmap, verticalAlignment), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): CharSequence {
        // The builder itself is returned, so appends made after create() also change the returned
        // text.
        return builder
    }
}
