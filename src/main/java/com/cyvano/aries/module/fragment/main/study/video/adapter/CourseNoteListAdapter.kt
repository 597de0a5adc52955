/*
 * Binds a mixed list of chapter headers, text notes and voice notes for a course-notes screen, and
 * picks each row's layout from the item's type. Chapter rows show counts and an expand arrow. Both
 * note kinds share the selection logic: in select mode a checkbox reads and writes hitSet, and
 * otherwise a more button reports clicks. Callers set the flags (selectMode, allMode, keyWords)
 * and the listeners, then rebind the rows. Text notes highlight the first keyword match and show
 * either one image or a three-column grid, while voice notes list their attachments in a nested
 * list and remove themselves when they have none.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbioticPhotoAutoWidthAdapter
import com.cyvano.aries.utils.ClickUtil
import com.cyvano.aries.utils.visible
import java.util.Date

/**
 * Items must be MultiItemEntity objects whose itemType is -1, 0 or 1 to match the layouts
 * registered below; any other type gets no binding in convert.
 */
class CourseNoteListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        // -1: chapter header, 0: text note, 1: voice note
        addItemType(-1, R.layout.item_course_note_parent)
        addItemType(0, R.layout.item_course_note_sub_text)
        addItemType(1, R.layout.item_course_note_sub_voice)
    }

    /**
     * The setter JvmNames keep the generated property setters from clashing on the JVM with the
     * explicit setOnXxx functions declared below.
     */
    @set:JvmName("assignOnLongClickListener")
    var onLongClickListener: ((BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int) -> Boolean)? = null
    @set:JvmName("assignOnDelVoiceListener")
    var onDelVoiceListener: ((BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int) -> Boolean)? = null
    @set:JvmName("assignOnMoreClickListener")
    var onMoreClickListener: ((View, Int, Int, Boolean) -> Unit)? = null
    @set:JvmName("assignSelectMode")
    var selectMode: Boolean = false
    /**
     * When true, note rows get a 12dp start margin and show a course or lesson name.
     */
    var allMode: Boolean = false
    @set:JvmName("assignKeyWords")
    var keyWords: String = ""
    @get:JvmName("hitSetValue")
    val hitSet = mutableSetOf<Int>() //多选
    @set:JvmName("assignOnCopyLongClickListener")
    var onCopyLongClickListener: ((View) -> Boolean)? = null
    @set:JvmName("assignOnSelectClickListener")
    var onSelectClickListener: ((View) -> Boolean)? = null

    // Java-style accessors, as the note screens call them.
    fun setOnLongClickListener(l: ((BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int) -> Boolean)?) { onLongClickListener = l }
    fun setOnDelVoiceListener(l: ((BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int) -> Boolean)?) { onDelVoiceListener = l }
    fun setOnMoreClickListener(l: ((View, Int, Int, Boolean) -> Unit)?) { onMoreClickListener = l }
    fun setOnCopyLongClickListener(l: ((View) -> Boolean)?) { onCopyLongClickListener = l }
    fun setOnSelectClickListener(l: ((View) -> Boolean)?) { onSelectClickListener = l }
    fun setKeyWords(keyWords: String) { this.keyWords = keyWords }
    fun getHitSet(): MutableSet<Int> = hitSet
    fun getSelecteMode(): Boolean = selectMode
    fun setSelectMode(selectMode: Boolean) { this.selectMode = selectMode }
    /**
     * Another view of selectMode; its setter is renamed so it does not clash with setSelectMode on
     * the JVM.
     */
    var isSelectMode: Boolean
        get() = selectMode
        @JvmName("assignIsSelectMode") set(value) { selectMode = value }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A null item matches no branch, so nothing is bound.
        when (item?.itemType) {
            -1 -> {
                // The cast throws if a type -1 item is not a chapter info object.
                item as CourseNoteChapterList.CourseNoteChapterInfo
                val tv_title = helper?.getView<TextView>(com.necer.R.id.tv_title)
                val tv_text = helper?.getView<TextView>(R.id.tv_text)
                val tv_img = helper?.getView<TextView>(R.id.tv_img)
                val tv_voice = helper?.getView<TextView>(R.id.tv_voice)
                val iv_arrow = helper?.getView<ImageView>(R.id.iv_arrow)
                tv_title?.text = item.noteChapter
                tv_text?.text = "${item.textCount}文字"
                tv_img?.text = "${item.imageCount}张图片"
                tv_voice?.text = "${item.voiceCount}段语音"
                // The arrow icon follows the chapter's isExpanded flag.
                iv_arrow?.setImageResource(
                    if (item.isExpanded) {
                        R.mipmap.noteslist_put
                    } else {
                        R.mipmap.noteslist_expand
                    }
                )
            }

            0 -> {
                item as CourseNoteSubList.CourseNoteSubInfo
                val tv_duration = helper?.getView<TextView>(R.id.tv_duration)
                val tv_course_name = helper?.getView<TextView>(com.dordenex.college.R.id.tv_course_name)
                val tv_time = helper?.getView<TextView>(com.lantalio.audio.R.id.tv_time)
                val tv_content = helper?.getView<TextView>(com.necer.R.id.tv_content)
                val iv_image = helper?.getView<ImageView>(R.id.iv_image)
                val recyclerView = helper?.getView<RecyclerView>(com.necer.R.id.recyclerView)
                val cb_share = helper?.getView<CheckBox>(R.id.cb_share)
                val iv_more = helper?.getView<ImageView>(R.id.iv_more)
                // The tag is set before isChecked because setting isChecked on a recycled view
                // fires the listener from the previous bind. For example, a row reused from
                // checked note 5 for unchecked note 8 fires the old listener with false; the tag
                // is already 8, not 5, so that listener returns early and 5 stays in hitSet.
                cb_share?.tag = item.noteId
                cb_share?.isChecked = hitSet.contains(item.noteId)
                cb_share?.visible(selectMode)
                iv_more?.visible(!selectMode)
                cb_share?.let { cbShare ->
                    cbShare.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (cbShare.tag != item.noteId) return@setOnCheckedChangeListener
                        if (isChecked) {
                            hitSet.add(item.noteId)
                        } else {
                            hitSet.remove(item.noteId)
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the space, so the layout does not shift; a note
                // with dotTime 0 or lessonId 0 shows no time.
                if (item.lessonId <= 0 || item.dotTime <= 0) {
                    tv_duration?.visibility = View.INVISIBLE
                } else {
                    tv_duration?.text = DateUtils.time2mmss(item.dotTime.toLong())
                    tv_duration?.visibility = View.VISIBLE
                }
                if (allMode) {
                    (helper?.itemView?.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dip2px(12F)
                    tv_course_name?.text = "${item?.courseName}"
                    tv_course_name?.visible(true)
                } else {
                    tv_course_name?.visible(false)
                }

                // createTime goes to Date(long), so it is read as epoch milliseconds.
                tv_time?.text = DateUtils.getTime9(Date(item.createTime))
                // The content view is hidden when the note has no text.
                tv_content?.visible(item.noteText.isNotEmpty())
                if (keyWords == "") {
                    tv_content?.text = item.noteText
                } else {
                    val noteText = item.noteText
                    // The search is case-sensitive and only the first match is colored. For
                    // example, text "abcab" with keyWords "ab" gets a span over 0 to 2 only;
                    // EXCLUSIVE_EXCLUSIVE means text inserted at the span's edges is not colored.
                    val contains = noteText.contains(keyWords)
                    if (contains) {
                        val indexOf = noteText.indexOf(keyWords)
                        val stringBuilder = SpannableString(noteText)

                        // Color span object
                        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#A69A62"))

                        // Setting the color to the particular string
                        stringBuilder.setSpan(foregroundColorSpan, indexOf, indexOf + keyWords.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_content?.text = stringBuilder
                    } else {
                        tv_content?.text = item.noteText
                    }


                }

                // The attachment count picks the display: none hides both views, one uses the
                // single image view, and two or more use the grid.
                when (item.attachments.size) {
                    0 -> {
                        iv_image?.visible(false)
                        recyclerView?.visible(false)
                    }

                    1 -> {
                        iv_image?.visible(true)
                        recyclerView?.visible(false)
                        iv_image?.setOnClickListener {
                            // Tapping opens the image pager on the single URL at index 0, passing
                            // along a bitmap that ClickUtil takes from the image view.
                            val bitmap = ClickUtil.getBitmap(0,iv_image)
                            ImagePageActivity.startImagePagerActivity(mContext, arrayListOf(item.attachments[0].attachUrl), 0, true,bitmap)
                        }
                        ViewUtils.intoIv(item.attachments[0].attachUrl, iv_image)
                    }

                    else -> {
                        iv_image?.visible(false)
                        recyclerView?.visible(true)

                        // A fresh grid adapter is created on every bind. The decoration is added
                        // only when none is present, so recycled rows do not stack extra spacing.
                        val multiImageAdapter = SymbioticPhotoAutoWidthAdapter()
                        recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
                        if (recyclerView?.itemDecorationCount == 0) {
                            recyclerView?.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6F), DensityUtil.dip2px(6F), 0, 1))
                        }
                        multiImageAdapter.bindToRecyclerView(recyclerView)
                        multiImageAdapter.setNewData(item.attachments)
                    }
                }

                iv_more?.setOnClickListener {
                    // layoutPosition minus the header count turns the row position into a data
                    // index; for example, position 4 with one header gives 3.
                    onMoreClickListener?.invoke(it, item.noteId, helper!!.layoutPosition - headerLayoutCount, true)
                }

                // Returns false in select mode or when no listener is set, so the long press is
                // not consumed.
                tv_content?.setOnLongClickListener {
                    if (!selectMode)
                        onCopyLongClickListener?.invoke(it) ?: false
                    else false
                }
            }

            1 -> {
                item as CourseNoteSubList.CourseNoteSubInfo
                if (item.attachments.isNullOrEmpty()) {
                    // A voice note with no attachments is removed from the adapter once the current
                    // bind pass has finished. Its data index is looked up again at that time. The
                    // return skips the rest of the binding.
                    helper?.itemView?.post {
                        // Identity comparison makes sure only this exact object is removed; if it
                        // is already gone, index is -1 and nothing happens.
                        val index = data.indexOfFirst { it === item }
                        if (index >= 0) remove(index)
                    }
                    return
                }
                val tv_duration = helper?.getView<TextView>(R.id.tv_duration)
                val tv_course_name = helper?.getView<TextView>(com.dordenex.college.R.id.tv_course_name)
                val tv_time = helper?.getView<TextView>(com.lantalio.audio.R.id.tv_time)
                val cb_share = helper?.getView<CheckBox>(R.id.cb_share)
                val iv_more = helper?.getView<ImageView>(R.id.iv_more)
                cb_share?.tag = item.noteId
                cb_share?.isChecked = hitSet.contains(item.noteId)
                cb_share?.visible(selectMode)
                iv_more?.visible(!selectMode)
                cb_share?.let { cbShare ->
                    cbShare.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (cbShare.tag != item.noteId) return@setOnCheckedChangeListener
                        if (isChecked) {
                            hitSet.add(item.noteId)
                        } else {
                            hitSet.remove(item.noteId)
                        }
                    }
                }
                tv_time?.text = DateUtils.getTime9(Date(item.createTime))
                // Unlike text notes, a voice note with lessonId 0 and dotTime 30 still shows its
                // time; only lessonId -1 or a dotTime of 0 or less hides it.
                if (item.lessonId != -1 && item.dotTime > 0) {
                    tv_duration?.text = DateUtils.time2mmss(item.dotTime.toLong())
                    tv_duration?.visibility = View.VISIBLE
                } else {
                    tv_duration?.visibility = View.INVISIBLE
                }
                if (allMode) {
                    (helper?.itemView?.layoutParams as ViewGroup.MarginLayoutParams).marginStart = DensityUtil.dip2px(12F)
                    // Voice rows show lessonName where text rows show courseName.
                    tv_course_name?.text = "${item?.lessonName}"
                    tv_course_name?.visible(true)
                } else {
                    tv_course_name?.visible(false)
                }
                val recyclerView = helper?.getView<RecyclerView>(com.necer.R.id.recyclerView)
                // A new layout manager and a new voice adapter are set on every bind, replacing
                // whatever the recycled view held.
                recyclerView?.layoutManager = LinearLayoutManager(mContext)
                val courseNoteSubVoiceAdapter = CourseNoteSubVoiceAdapter()
                courseNoteSubVoiceAdapter.setNewData(item.attachments)
                recyclerView?.adapter = courseNoteSubVoiceAdapter
                iv_more?.setOnClickListener {
                    // This uses adapterPosition, whereas the text branch uses layoutPosition;
                    // false marks the note as voice.
                    onMoreClickListener?.invoke(it, item.noteId, helper!!.adapterPosition - headerLayoutCount, false)
                }
                // The inner click is forwarded with the outer note's data index, so the caller
                // knows both which attachment and which note were hit.
                courseNoteSubVoiceAdapter.setOnItemChildClickListener { adapter, view, position ->
                    onDelVoiceListener?.invoke(adapter, view, position, helper?.layoutPosition!! - headerLayoutCount)
                }
            }
        }
    }

    /**
     * Flips the note's membership in hitSet, then redraws every row so the checkboxes re-read it;
     * for example, calling this twice with id 7 leaves hitSet as it was.
     */
    fun toggleCbShare(noteId: Int) {
        if (hitSet.contains(noteId)) {
            hitSet.remove(noteId)
        } else {
            hitSet.add(noteId)
        }
        notifyDataSetChanged()
    }

}

