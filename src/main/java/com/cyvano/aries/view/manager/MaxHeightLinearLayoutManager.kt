/*
 * A LinearLayoutManager that caps its measured height at maxHeight when maxHeight is positive;
 * with the default -1 or 0, the height passes through unchanged.
 */
package com.cyvano.aries.view.manager

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.math.min

/**
 * @description: 解决RecyclerView显示的高度
 */
class MaxHeightLinearLayoutManager(
    val maxHeight: Int = -1,
    ctx: Context
) : LinearLayoutManager(ctx) {


    override fun setMeasuredDimension(widthSize: Int, heightSize: Int) {
        var height = heightSize
        // With maxHeight 600, a heightSize of 900 becomes 600, while 400 stays 400.
        maxHeight.takeIf { it > 0 }?.let {
            height = min(heightSize, maxHeight)
        }
        super.setMeasuredDimension(widthSize, height)
    }

}
