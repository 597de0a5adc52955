/*
 * Top-level helpers for defaulting empty strings, choosing code by SDK level, toggling views,
 * colouring text spans and copying typed pairs into an Intent or a fragment Bundle.
 * startActivityAction and the Intent receiver variant both end in putDataToIntent, while
 * withArguments repeats its type dispatch against a Bundle.
 */
@file:JvmName("ExtensionsKt")

package com.cyvano.aries.utils

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseActivity

import java.io.Serializable

/**
 * Runs block with defValue when the receiver is empty, otherwise with the receiver; block's result
 * is discarded, so this returns Unit. Example: "".safeRun("n/a") { println(it) } prints n/a.
 */
fun <R> String.safeRun(defValue: String = "", block: (String) -> R) {
    if (this.isEmpty()) block(defValue) else block(this)
}

inline fun String.defValue(defValue: String) = if (this.isEmpty()) defValue else this

/**
 * The JVM name is required because the String.defValue extension also compiles to defValue(String,
 * String).
 */
@JvmName("defValueOf")
inline fun defValue(value: String, defValue: String) = value.defValue(defValue)

/**
 * Version support
 *
 * @param platform version by BULID.VERSION.SDK_INT
 * */
inline fun <T> support(platform: Int = 0, support: () -> T, nonsupport: () -> T): T {
    // With the default platform of 0, the support branch always runs, since SDK_INT is a positive
    // API level; only one lambda is invoked.
    return if (android.os.Build.VERSION.SDK_INT >= platform) support() else nonsupport()
}


/**
 * 扩展函数就是这样：android:visibility属性设置控件显示还是隐藏的引起的setVisibility()方法在表面上看来
 * 就像是给 View 类添加了新的方法。
 */
fun View.visible(visible: Boolean) {
    // Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun String?.isNotNullOrEmpty():Boolean{
    return !this.isNullOrEmpty()
}

/** The same as [View.visible] and [String.isNotNullOrEmpty], called with the view or text as argument. */
@JvmName("visibleOf")
fun visible(view: View?, visible: Boolean) {
    // A null view is ignored; the JVM name avoids clashing with the View.visible extension's
    // compiled visible(View, boolean).
    view?.visible(visible)
}

/**
 * Renamed because the String?.isNotNullOrEmpty extension already compiles to
 * isNotNullOrEmpty(String).
 */
@JvmName("isNotNullOrEmptyText")
fun isNotNullOrEmpty(text: String?) = text.isNotNullOrEmpty()

inline fun SpannableStringBuilder.setForegroundColor(color:Int,start:String,end: String = ""):SpannableStringBuilder{
    return with(this){
        // The span runs from the first occurrence of start up to, but excluding, the first
        // occurrence of end, or to the text's end when end is empty; both searches begin at index
        // 0. Example: in "Total: 5 items" with start "5" and end " items", indexes 7 to 8 colour
        // only "5". If start is absent, indexOf yields -1 and setSpan throws.
        setSpan(ForegroundColorSpan(color),indexOf(start),if(end.isNotNullOrEmpty())indexOf(end) else length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this@setForegroundColor
    }
}

/**
 * Start an [CommonBaseActivity] with params
 *
 * @param T The target CommonBaseActivity
 * @param pair param to target CommonBaseActivity
 * */
inline fun <reified T : CommonBaseActivity> CommonBaseActivity.startActivityAction(vararg pair: Pair<String, Any>) =
        startActivity(Intent(this, T::class.java).apply { putDataToIntent(this, *pair) })

/**
 * Generate an [BaseFragment] with params
 *
 * @param pair params put into the fragment's arguments
 * */
fun <T : BaseFragment> T.withArguments(vararg pair: Pair<String, Any>) = apply {
    // The new Bundle replaces any existing arguments, and a later pair overwrites an earlier one
    // with the same key.
    this.arguments = Bundle().apply {
        pair.forEach {
            // Order matters: String and the boxed primitives are also Serializable, so their own
            // branches must come first; an object that is both Parcelable and Serializable is
            // stored as Parcelable.
            when (val v = it.second) {
                is Short -> putShort(it.first, v)
                is Float -> putFloat(it.first, v)
                is Double -> putDouble(it.first, v)
                is Int -> putInt(it.first, v)
                is Long -> putLong(it.first, v)
                is Char -> putChar(it.first, v)
                is String -> putString(it.first, v)
                is Boolean -> putBoolean(it.first, v)
                is Parcelable -> putParcelable(it.first, v)
                is Serializable -> putSerializable(it.first, v)
                else -> throw IllegalArgumentException("the second value of pair must be one of " +
                        "eight base data type or parcelable or serializable")
            }
        }
    }
}

fun putDataToIntent(intent: Intent, vararg pair: Pair<String, Any>) {
    pair.forEach {
        // The smart cast in each branch picks the matching putExtra overload; pairs handled before
        // an unsupported value remain in the intent when the exception is thrown.
        when (val v = it.second) {
            is Short -> intent.putExtra(it.first, v)
            is Float -> intent.putExtra(it.first, v)
            is Double -> intent.putExtra(it.first, v)
            is Int -> intent.putExtra(it.first, v)
            is Long -> intent.putExtra(it.first, v)
            is Char -> intent.putExtra(it.first, v)
            is String -> intent.putExtra(it.first, v)
            is Boolean -> intent.putExtra(it.first, v)
            is Parcelable -> intent.putExtra(it.first, v)
            is Serializable -> intent.putExtra(it.first, v)
            else -> throw IllegalArgumentException("the second value of pair must be one of " +
                    "eight base data type or parcelable or serializable")
        }
    }
}

/**
 * Same as putDataToIntent(intent, pairs), called on the intent itself; a pair with a null value
 * puts nothing.
 */
@JvmName("putDataToIntentOn")
fun Intent.putDataToIntent(vararg pair: Pair<String, Any?>) =
    putDataToIntent(this, *pair.mapNotNull { p -> p.second?.let { p.first to it } }.toTypedArray())

/**
 * 取 mipmap（或 drawable）资源图片
 */
fun Context.mipmapDrawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
