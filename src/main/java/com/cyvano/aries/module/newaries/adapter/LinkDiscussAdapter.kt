/*
 * Lists discussion entries: rows whose uid matches the signed-in user can be edited, other rows
 * are read-only, and each row shows either its text or its first image. Typing writes back into
 * the matching data item. Focus and touch events go to the listener set by setDiscussClickListener
 * as row positions. Image taps open an image pager.
 */
package com.cyvano.aries.module.newaries.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.aries.common.manager.UserManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.newaries.databean.TeamLinkDiscussData
import com.cyvano.aries.utils.ClickUtil
import java.util.ArrayList

class LinkDiscussAdapter(datas: List<TeamLinkDiscussData.TeamLinkDiscussBean>) :
    BaseQuickAdapter<TeamLinkDiscussData.TeamLinkDiscussBean, BaseViewHolder>(
        R.layout.layout_link_discuss_item,
        datas
    ) {

    /**
     * item点击回调
     */
    private var listClickListener: OnDiscussListClickListener? = null
    /**
     * Read once in init, so convert compares items against the user signed in when the adapter was
     * built.
     */
    private val uId: String
    private var lastClickPoi = -1

    init {
        val instance = UserManager.getInstance()
        uId = instance.uid
    }

    /**
     * These listeners are attached once per created holder, so they read the holder's current
     * layoutPosition each time instead of keeping a fixed index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        baseViewHolder.itemView?.findViewById<EditText>(R.id.et_item)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Subtracts one from the layout position to get the data index, so text in the
                    // row at layout position 3 is stored in data[2].content. This also fires when
                    // convert calls setText on a recycled row.
                    s?.let { data[baseViewHolder.layoutPosition - 1].content = s.toString() }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            }
        )


        baseViewHolder.itemView?.findViewById<EditText>(R.id.et_item)?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        listClickListener?.onInputChangeListener(
                            baseViewHolder.layoutPosition
                        )
                    }
                }
            }
        return baseViewHolder
    }

    override fun convert(helper: BaseViewHolder?, item: TeamLinkDiscussData.TeamLinkDiscussBean?) {
        helper?.setText(R.id.tv_index, "${helper.layoutPosition}")
        helper?.setText(R.id.tv_username, item?.userName + "：")
        // The !! throws on a null item, and the smart cast lets item be used without checks below.
        if (uId == item!!.uid) {
            // Only the current user's own rows can take focus, so only those rows can be edited.
            helper?.getView<EditText>(R.id.et_item)?.isFocusable = true
            helper?.getView<EditText>(R.id.et_item)?.isFocusableInTouchMode = true
            // A non-empty imgArray hides the text field and shows only the first image. For own
            // rows the delete icon is shown too.
            if (item.imgArray != null && item.imgArray.isNotEmpty()) {
                helper?.setGone(R.id.et_item, false)
                helper?.setGone(R.id.fl_photo, true)
                helper?.setGone(R.id.iv_detete, true)
                Glide.with(mContext).asBitmap().load(item.imgArray[0].url)
                    .placeholder(R.mipmap.common_ic_default_horizontal)
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).into(helper!!.getView<ImageView>(R.id.iv_image))
            } else {
                helper?.setGone(R.id.fl_photo, false)
                // Refilling from content also clears text left over from a recycled holder.
                helper?.setGone(R.id.et_item, true)
                helper?.getView<EditText>(R.id.et_item)?.setText(item.content)
            }
        } else {
            helper?.getView<EditText>(R.id.et_item)?.isFocusable = false
            helper?.getView<EditText>(R.id.et_item)?.isFocusableInTouchMode = false

            if (item.imgArray != null && item.imgArray.isNotEmpty()) {
                helper?.setGone(R.id.et_item, false)
                helper?.setGone(R.id.fl_photo, true)
                helper?.setGone(R.id.iv_detete, false)
                Glide.with(mContext).asBitmap().load(item.imgArray[0].url)
                    .placeholder(R.mipmap.common_ic_default_horizontal)
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).into(helper!!.getView<ImageView>(R.id.iv_image))
            } else {
                helper?.setGone(R.id.fl_photo, false)
                helper?.setGone(R.id.et_item, true)
                helper?.getView<EditText>(R.id.et_item)?.setText(item.content)
            }
        }

        // Delete-icon clicks go to the base adapter's child-click listener, not to
        // listClickListener.
        helper?.addOnClickListener(R.id.iv_detete)
        helper?.getView<ImageView>(R.id.iv_image)?.setOnClickListener {
            val iv = helper.getView<ImageView>(R.id.iv_image)
            val viewData = ClickUtil.getBitmap(0, iv)
            val images = ArrayList<String>()
            // Opens the pager on a one-element list holding the first image's url, starting at
            // index 0.
            images.add(item.imgArray[0].url)
            ImagePageActivity.startImagePagerActivity(mContext, images, 0, true, viewData)
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The listener keeps the position from bind time and returns false, so the touch is not
        // consumed and normal click and focus handling still runs.
        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                listClickListener?.onItemSelectListener(position)
                return false
            }
        })
    }

    /**
     * Replaces any earlier listener. Until one is set, focus and touch events are dropped.
     */
    fun setDiscussClickListener(listClickListener: OnDiscussListClickListener) {
        this.listClickListener = listClickListener
    }


    interface OnDiscussListClickListener {
        fun onItemSelectListener(poi: Int)
        fun onInputChangeListener(poi: Int)
    }


}
