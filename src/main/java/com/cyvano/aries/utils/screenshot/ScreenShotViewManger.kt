/*
 * Captures a scrolling view as one tall image by scrolling it one step per animation frame, then
 * saving the image as a JPEG temp file. For a RecyclerView, a scroll listener adds each dy to
 * scrollY, and a slice is taken whenever about one viewport has scrolled past since the last
 * slice; the slices are merged into resultBitmap on a pool thread. For a BridgeWebView, the scroll
 * listener stores the absolute y, and one bitmap is taken at the end, optionally capped by
 * maxHeight and rotated by degrees. Both paths share the scroll counters, which are reset when a
 * shot starts, and both report the file through listener and listenerForJava.
 */
package com.cyvano.aries.utils.screenshot

import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.util.ImageUtils
import com.aries.common.util.SdcardUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.cyvano.aries.utils.BitmapUtils
import com.lantalio.common.util.utils.FileIOUtils
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.common.util.utils.ThreadPoolFactory
import java.io.File
import kotlin.math.min

class ScreenShotViewManger {
    var listenerForJava: OnBitmapShotListener? = null

    var listener: ((File) -> Unit)? = null

    /**
     * The merged image for the RecyclerView path, replaced by the result of every merge.
     */
    var resultBitmap : Bitmap? = null

    var height = 0
    /**
     * Summed from dy for a RecyclerView, but set to the absolute y for the web view.
     */
    var scrollY = 0
    var maxScrollY = 0

    /**
     * Slack used in the web view end test, set to the integer part of scale + 1.5, e.g. 3 for a
     * scale of 2.0.
     */
    var offsetY = 0

    var preScrollY = 0
    /**
     * Pixels scrolled per animation frame.
     */
    var stepY = 40

    /**
     * Cap already multiplied by the web view scale; 0 means no cap.
     */
    var maxHeight = 0

    var degrees = 0;

    private var recyclerScrollListener: RecyclerView.OnScrollListener? = null

    fun shotRecyclerView(recyclerView: RecyclerView?, listener: ((File) -> Unit)?) {
        this.listener = listener
        height = recyclerView?.height ?: 0
        recyclerView?.scrollToPosition(0)
        recyclerView?.post {
            scrollY = 0
            preScrollY = 0
            resultBitmap = ImageUtils.getCacheBitmapFromViewWithOffset(recyclerView, 0, 0)
            scrollRecursion(recyclerView)
        }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollY += dy
            }
        }
        recyclerScrollListener = scrollListener
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * maxHeight is scaled like contentHeight, so 1000 at a scale of 2.0 becomes 2000 pixels;
     * scrollY is reset again inside the block that runs 100 ms after scrollTo(0, 0).
     */
    fun shotWebView(degrees : Int,webView: BridgeWebView?, maxHeight: Int = 0, listener: OnBitmapShotListener?) {
        LogCatUtil.ELog("ScreenShotViewManger：js传入maxHeight",maxHeight.toString())
        LogCatUtil.ELog("ScreenShotViewManger：scale 比例",webView?.scale.toString())
        listenerForJava = listener

        height = webView?.height?:0
        LogCatUtil.ELog("ScreenShotViewManger: height",height.toString())
        this.maxHeight = (maxHeight*(webView?.scale?:0f)).toInt()

        webView?.scrollTo(0, 0)
        scrollY = 0
        preScrollY = 0

        this.degrees = degrees

        webView?.postDelayed({
            scrollY = 0
            offsetY = (webView.scale+1.5f).toInt()
            // Last reachable scroll offset, e.g. 3000 * 2.0 - 800 = 5200.
            maxScrollY = (webView.contentHeight * webView.scale - height).toInt()

            scrollRecursion(webView)
        }, 100)

        webView?.setOnScrollListener(object : BridgeWebView.OnScrollChangeListener {
            override fun onScroll(x: Int, y: Int) {
                scrollY = y
            }
        })
    }

    private fun scrollRecursion(webView: BridgeWebView?) {
        if ((scrollY + offsetY) >= maxScrollY || webView?.canScrollVertically(1) != true) {
            webView?.setOnScrollListener(null)
            LogCatUtil.ELog("ScreenShotViewManger: scrollY", "$scrollY:$maxHeight")

            // Height is from the top to the bottom of the current viewport, e.g. 800 + 5200 =
            // 6000, lowered to maxHeight when one was given.
            val bitmap = ImageUtils.getCacheBitmapFromWebViewWithHeight(webView,  webView?.width!!, if(maxHeight>0) min(height + scrollY, maxHeight) else height + scrollY)

            val file = SdcardUtils.createTempFileDCIM()
            FileIOUtils.writeFileFromBytesByChannel(file,
                    BitmapUtils.Bitmap2BytesWithCompressFormat(ImageUtils.rotate(bitmap,degrees,(bitmap.width/2.0f).toFloat(),(bitmap.height/2.0f).toFloat(),true), Bitmap.CompressFormat.JPEG),
                    false)
            listener?.invoke(file)
            listenerForJava?.onSuccess(file)
            return
        }

        // Never steps past maxScrollY - offsetY, e.g. scrollY 5180, offsetY 3 and maxScrollY 5200
        // give min(40, 17) = 17.
        webView?.scrollBy(0, min(stepY, maxScrollY  - scrollY-offsetY))
        webView?.postOnAnimation { scrollRecursion(webView) }
    }


    private fun scrollRecursion(recyclerView: RecyclerView?) {
        // Pixels scrolled since the last captured slice.
        val off = scrollY - preScrollY
        if (recyclerView?.canScrollVertically(1) != true) {
            recyclerScrollListener?.let { recyclerView?.removeOnScrollListener(it) }
            recyclerScrollListener = null
            // The final slice uses the same height - off offset as the other slices, and save =
            // true makes the merge write the file.
            val bitmap = ImageUtils.getCacheBitmapFromViewWithOffset(recyclerView, 0, height - off)
            mergeBitmap(bitmap, true)

            return
        }


        // Takes a slice before the next step would carry more than one viewport past the previous
        // slice; with height 800 and full 40 px steps, this happens at off = 800, which passes an
        // offset of 0.
        if (off + stepY > height) {
            preScrollY = scrollY

            val bitmap = ImageUtils.getCacheBitmapFromViewWithOffset(recyclerView, 0, height - off)
            mergeBitmap(bitmap, false)
        }

        recyclerView?.scrollBy(0, stepY)

        recyclerView?.postOnAnimation { scrollRecursion(recyclerView) }
    }

    private fun mergeBitmap(cacheBitmapFromView: Bitmap, save: Boolean) {
        // Merging and writing run on a pool thread, so the listeners are called from that thread.
        ThreadPoolFactory.getDefaultThreadPool().execute {
            resultBitmap = ImageUtils.mergeBitmap(resultBitmap, cacheBitmapFromView)
            if (save) {
                val file = SdcardUtils.createTempFileDCIM()
                LogCatUtil.DLog("ScreenShotViewManger", "file---------" + file)
                FileIOUtils.writeFileFromBytesByChannel(file,
                        BitmapUtils.Bitmap2BytesWithCompressFormat(resultBitmap, Bitmap.CompressFormat.JPEG),
                        false)
                listener?.invoke(file)
                listenerForJava?.onSuccess(file)
            }
        }
    }

    interface OnBitmapShotListener {
        fun onSuccess(file: File)
    }
}
