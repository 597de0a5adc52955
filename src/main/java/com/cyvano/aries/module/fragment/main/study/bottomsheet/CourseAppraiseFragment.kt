/*
 * Shows a bottom sheet where the user rates a lesson with stars, picks tags and writes a comment,
 * or views an evaluation they already gave. initData asks the presenter for the star levels and
 * any existing evaluation. Each star rating maps to one level, whose name becomes the title and
 * whose tags fill the grid. The confirm button checks the input, saves through the same presenter,
 * and on success swaps this sheet for a success dialog. When an evaluation already exists, the
 * sheet switches to a read-only mode instead.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.bean.note.CourseEvaluationInfo
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.study.adapter.AppraiseTagAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.utils.visible
import com.dordenex.college.R
import com.lantalio.net.netr.bean.BaseEntity

//课程评论
class CourseAppraiseFragment : BaseBottomSheetDialogFragment() {

    /**
     * Used for both the query and the save, and destroyed in onDestroyView.
     */
    val mPresenter = CourseStudyPresenter()

    override fun getContentView() = R.layout.fragment_bottom_appraise
    override fun measureWrapHeight() = true
    /**
     * Caps the sheet at three quarters of the screen height; for example, a 1920 px screen gives
     * 1440 px.
     */
    override fun restrictMaxHeight() = (screenHeight * 0.75).toInt()

    lateinit var btn_confirm: TextView
    lateinit var ratingBar: RatingBar
    lateinit var tv_title: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var editText: EditText

    lateinit var tv_over_content: TextView
    lateinit var tv_over_chapter_name: TextView
    lateinit var tv_over_left: ImageView
    lateinit var tv_over_right: ImageView
    lateinit var tv_over_bottom: TextView
    lateinit var tv_over_top: TextView

    /**
     * Set only by a successful query. Until then, rating changes do nothing because
     * fillContentByRating checks isInitialized.
     */
    lateinit var starLevels: List<CourseEvaluationInfo.StarInfo>

    override fun initView(view: View) {
        btn_confirm = view.findViewById(R.id.btn_confirm)
        ratingBar = view.findViewById(R.id.ratingBar)
        tv_title = view.findViewById(R.id.tv_title)
        recyclerView = view.findViewById(R.id.recyclerView)
        editText = view.findViewById(R.id.editText)

        tv_over_content = view.findViewById(R.id.tv_over_content)
        tv_over_chapter_name = view.findViewById(R.id.tv_over_chapter_name)
        tv_over_left = view.findViewById(R.id.tv_over_left)
        tv_over_right = view.findViewById(R.id.tv_over_right)
        tv_over_bottom = view.findViewById(R.id.tv_over_bottom)
        tv_over_top = view.findViewById(R.id.tv_over_top)

        // The float rating is truncated, so a value of 3.5 picks level 3. fromUser is ignored, so
        // rating changes made from code also refill the title and tags.
        ratingBar.setOnRatingBarChangeListener { _, _rating, fromUser ->
            val rating = _rating.toInt()
            fillContentByRating(rating)
        }

        btn_confirm.setOnClickListener {
            val rating = ratingBar.rating.toInt()
            // Submission needs a positive rating, an adapter (created only once a level's tags are
            // shown) and a non-empty setType on that adapter.
            if (rating <= 0 || !this::appraiseTagAdapter.isInitialized || appraiseTagAdapter.setType.size == 0) {
                ToastUtils.show(activity, "请选择评价内容", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // If arguments is null, courseId and lessonId are sent as null.
            mPresenter.saveCourseEvaluation(
                    UserManager.getInstance().uid,
                    arguments?.getString("courseId"),
                    arguments?.getString("lessonId"),
                    ratingBar.rating.toInt(),
                    appraiseTagAdapter.getSelectTags(),
                    editText.text.toString(),
                    object : OnResultListener<Any> {
                        override fun onResult(entity: BaseEntity<Any>?) {
                            // Success needs both a non-null rt and status SUCCESS. Any status
                            // other than SUCCESS or TOAST gives the user no feedback.
                            if (entity?.rt != null && "SUCCESS" == entity.status) {
                                val dialog = CourseAppraiseSuccessFragment()
                                // The success dialog is shown on the activity's fragment manager,
                                // so it stays on screen after this sheet is dismissed. The !!
                                // throws if the fragment is detached when the reply arrives.
                                dialog.show(activity?.supportFragmentManager!!, "courseAppraiseSuccessFragment")
                                dismiss()
                            } else if (entity?.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                        }
                    })
        }
    }

    private fun fillContentByRating(rating: Int) {
        // Star counts are 1-based and the list is 0-based, so rating 1 reads starLevels[0].
        // starLevels must hold at least rating entries.
        if (rating > 0 && this::starLevels.isInitialized) {
            tv_title.setTextColor(Color.parseColor("#A69A62"))
            tv_title.text = starLevels.get(rating - 1).name
            fillTagsUI(starLevels.get(rating - 1).tags, true)
        }
    }

    /**
     * A new instance is created on every fillTagsUI call, so changing the rating clears any tags
     * already selected.
     */
    lateinit var appraiseTagAdapter: AppraiseTagAdapter
    private fun fillTagsUI(tags: List<String>, clickable: Boolean) {
        if (clickable) {
            recyclerView.layoutManager = GridLayoutManager(activity, 2)
            // Checking the count first stops spacing from stacking up when the rating changes more
            // than once.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                        SpacesItemDecoration(
                                DensityUtil.dip2px(20F),
                                DensityUtil.dip2px(20F), 0, 1))
            }
        } else {
            // In read-only mode a single tag takes the full width in one column, and two or more
            // tags use two columns.
            if (tags.size == 1) {
                recyclerView.layoutManager = GridLayoutManager(activity, 1)
            } else {
                recyclerView.layoutManager = GridLayoutManager(activity, 2)
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                            SpacesItemDecoration(
                                    DensityUtil.dip2px(20F),
                                    DensityUtil.dip2px(20F), 0, 1))
                }
            }
        }
        appraiseTagAdapter = AppraiseTagAdapter(clickable)
        recyclerView.adapter = appraiseTagAdapter
        appraiseTagAdapter.setNewData(tags)
        // Runs after the data is set so the peek height fits the new tag rows.
        reSizePeekHeight(recyclerView)
    }

    override fun initData() {

        mPresenter.queryCourseEvaluation(
                UserManager.getInstance().uid,
                arguments?.getString("courseId"),
                arguments?.getString("lessonId"),
                object : OnResultListener<CourseEvaluationInfo> {
                    override fun onResult(entity: BaseEntity<CourseEvaluationInfo>?) {

                        // Only a SUCCESS reply stores the levels. Without one, the stars stay
                        // inert and the confirm button always shows the prompt.
                        if ((entity?.rt) != null && "SUCCESS" == entity.status) {
                            starLevels = entity.rt.starLevels
                            // An existing evaluation turns the sheet read-only: the stars stop
                            // taking input, and the edit box and confirm button are hidden.
                            // Setting the rating fires the listener, which fills the title.
                            // fillTagsUI then replaces those tags with the user's own tags, which
                            // are not clickable.
                            entity.rt.myEvaluation?.let {
                                ratingBar.setIsIndicator(true)
                                ratingBar.rating = it.starLevel.toFloat()
                                tv_title.setTextColor(Color.parseColor("#A69A62"))
                                visible(editText, false)
                                visible(btn_confirm, false)
                                // Tags are stored as one comma-joined string; for example, "a,b"
                                // becomes two items shown in two columns.
                                fillTagsUI(it.tags.split(","), false)

                                tv_over_top.text = "您的评价"
                                tv_over_content.text = it.content
                                tv_over_chapter_name.text = arguments?.getString("chapterName")
                                visible(tv_over_bottom, true)
                                visible(tv_over_content, true)
                                visible(tv_over_left, true)
                                visible(tv_over_right, true)
                                visible(tv_over_chapter_name, true)
                            }
                        } else if ((entity?.rt) != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
    }

    /**
     * Destroys the presenter together with the view, after the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.destroy()
    }
}
