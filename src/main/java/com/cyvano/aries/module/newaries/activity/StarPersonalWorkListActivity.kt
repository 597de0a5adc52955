/*
 * Shows a paged list of starred personal homework answers for one work, under a header holding the
 * question title, the content and a cover image that is fetched separately. initCustomView reads
 * the work, class and course fields from the intent extras that createIntent writes, then wires
 * the header, the empty view and the click handlers on the adapter. refreshData resets the cursor
 * and loadMoreData reuses it, and both go through loadListData. loadListData keeps the server's
 * nextId as the next cursor and turns off load-more when that value is "-1". Tapping a row opens a
 * web detail page, and onActivityResult then removes that row or flips its like, using the row
 * remembered in clickPoi.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.aries.common.base.ui.CommBaseListActivity
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.TopEmptyView
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.fragment.main.study.activity.ScoredAnswerActivity
import com.cyvano.aries.module.fragment.main.study.adapter.ScoredAnswerListAdapter
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.lantalio.net.netr.bean.BaseEntity

class StarPersonalWorkListActivity : CommBaseListActivity<AnswerListDataBean.AnserListBean, ScoredAnswerListAdapter>() {

    companion object {
        /**
         * The extra keys here must match the reads in initCustomView exactly, including the
         * "qustion_" spelling, or the header text comes out empty; courseType is read back with
         * getIntExtra and defaults to 0.
         */
        fun createIntent(context: Context?, workId: String?, classId: String?, title: String?, content: String?, courseId: String?, courseType: Int, headImgUrl: String): Intent {
            return Intent(context, StarPersonalWorkListActivity::class.java).apply {
                putExtra("workId", workId)
                putExtra("classId", classId)
                putExtra("qustion_title", title)
                putExtra("qustion_content", content)
                putExtra("courseId", courseId)
                putExtra("courseType", courseType)
                putExtra("headImgUrl", headImgUrl)
            }
        }
    }

    /**
     * onActivityResult reacts only when this request code comes back together with result code
     * 888.
     */
    private val REQUEST_CODE_ANSWER_DETAIL = 0x229

    val mPresenter: SchoolBagPresenter by lazy { SchoolBagPresenter() }

    /**
     * Cursor sent as the page index: "0" asks for the first page, each successful load replaces it
     * with the server's nextId, and "-1" means no more pages.
     */
    private var pageIndex = "0"

    var mWorkId = ""
    var mClassId = ""
    var mCourseId = ""
    var mCourseType = 0
    /**
     * Adapter data index of the last tapped row, or -1 before any tap; it is bounds-checked before
     * use because the list may change while the detail page is open.
     */
    private var clickPoi = -1

    lateinit var ivCoverHead: ImageView
    lateinit var tvTitleHead: TextView
    lateinit var tvContentHead: TextView

    private var stateRefresh = false

    override fun createAdapter(): ScoredAnswerListAdapter {
        return ScoredAnswerListAdapter("")
    }

    override fun configListFragment(): CommBaseListFragment.ListConfig? {
        // The empty and error states are drawn inside the adapter, so the header stays visible;
        // the first page asks for 15 rows.
        return CommBaseListFragment.ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(15)
                .create()
    }

    /**
     * Read once when the activity is built and placed into every detail page path.
     */
    var mCompanyId: String? = UserManager.getInstance().getCompanyId()
    override fun initCustomView() {

        mTitleView.setTitle("星级个人作业")
        mWorkId = intent.getStringExtra("workId") ?: ""
        mClassId = intent.getStringExtra("classId") ?: ""
        mCourseId = intent.getStringExtra("courseId") ?: ""
        mCourseType = intent.getIntExtra("courseType", 0)

        // Inflated against mRecyclerView for layout params but not attached, because the adapter
        // adds it as a header view.
        val headView = layoutInflater.inflate(R.layout.header_star_personal_worklist, mRecyclerView, false)

        ivCoverHead = headView.findViewById(R.id.iv_cover_head)
        tvTitleHead = headView.findViewById(R.id.tv_title)
        tvContentHead = headView.findViewById(R.id.tv_content)
        // A missing or empty title hides its view, while the content view is always filled, with
        // an empty string when the extra is absent.
        if (TextUtils.isEmpty(intent.getStringExtra("qustion_title"))) {
            tvTitleHead.visibility = View.GONE
        } else {
            tvTitleHead.text = ViewUtils.getContent(intent.getStringExtra("qustion_title") ?: "")
        }
        tvContentHead.text = ViewUtils.getContent(intent.getStringExtra("qustion_content") ?: "")

        // The cover image is applied only on SUCCESS with a starLevelBgImg key present; a TOAST
        // status shows the server message, and every other outcome is ignored.
        mPresenter.getMyHomeworkDetails(mWorkId, object : OnResultListener<MutableMap<String, Any>> {
            override fun onResult(entity: BaseEntity<MutableMap<String, Any>>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val rt = entity.rt
                    if (rt.containsKey("starLevelBgImg")) {
                        val starlevelBgImg = rt["starLevelBgImg"] as String?
                        ViewUtils.intoListIvHorizontal(starlevelBgImg, ivCoverHead)
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@StarPersonalWorkListActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })

        mAdapter.addHeaderView(headView)
        // Keeps the header on screen together with the empty view when there are no rows.
        mAdapter.setHeaderAndEmpty(true)
        val emptyView = TopEmptyView(this)
        emptyView.setEmptyMsg("暂无数据")
        mAdapter.emptyView = emptyView
        mAdapter.setOnItemClickListener { adapter, view, position ->
            clickPoi = position
            // A row whose uid equals the current user opens the type "1" path without a uid,
            // titled as the user's own score; any other row opens type "2" with the row's uid
            // appended to the path.
            if (ViewUtils.getContent(mUid) == mAdapter.getItem(position)?.uid) {
                startActivityForResult(
                        HtmlActivity.createIntent(this@StarPersonalWorkListActivity, "https://h5.example/morePaeg/H5/AR.html#/homeworkDetails/" + ScoredAnswerActivity.getDefaultContent(mAdapter.getItem(position)?.commentId) + "/" + mCompanyId + "/" + mUid + "/" + "1" + "/" + mAdapter.getItem(position)?.workId + "?courseId=" + mCourseId + "&courseType=" + mCourseType, "我的评分"),
                        REQUEST_CODE_ANSWER_DETAIL)
            } else {
                startActivityForResult(
                        HtmlActivity.createIntent(this@StarPersonalWorkListActivity, "https://h5.example/morePaeg/H5/AR.html#/homeworkDetails/" + ScoredAnswerActivity.getDefaultContent(mAdapter.getItem(position)?.commentId) + "/" + mCompanyId + "/" + mUid + "/" + "2" + "/" + mAdapter.getItem(position)?.workId + "/" + mAdapter.getItem(position)?.uid + "?courseId=" + mCourseId + "&courseType=" + mCourseType, "作业详情"),
                        REQUEST_CODE_ANSWER_DETAIL)
            }
        }

        // Only taps on tv_like do anything; other child views are ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id != R.id.tv_delete && view.id == R.id.tv_like) {
                //点赞

                val bean = mAdapter.getItem(position)!!
                // The last int argument is 2 to take back an existing like and 1 to add one; the
                // local flag and the count change only after the server answers SUCCESS.
                mPresenter.likeHomeworkItem(mUid, bean.commentId, mWorkId, if (bean.isLike) 2 else 1, bean.classId, bean.companyId, bean.recruitId, bean.courseId, object : OnResultListener<Map<String, String>> {
                    override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            bean.isLike = !bean.isLike
                            if (bean.isLike) {
                                bean.notifyPraiseNumIncreased()
                            } else {
                                bean.notifyPraiseNumDecrement()
                            }
                            // The header sits at adapter position 0, so data index 3 is redrawn at
                            // position 4.
                            mAdapter.notifyItemChanged(position + 1)
                        } else if (entity != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@StarPersonalWorkListActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                }
                )

            }
        }
    }

    override fun refreshData() {
        // Resets both the page counter and the cursor so the next request starts again from the
        // first page.
        currPageNum = 1
        pageIndex = "0"
        loadListData()
    }

    private fun loadListData() {
        mPresenter.getStarPersonalWorkList(mUid, mWorkId, pageIndex, 1, mClassId, object : OnResultListener<AnswerListDataBean> {
            override fun onResult(entity: BaseEntity<AnswerListDataBean>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // The cursor is stored before the rows are filled in; when it reads "-1",
                    // load-more is switched off after this last page is shown.
                    pageIndex = entity.rt.nextId
                    fillLoadData(entity.rt.records)

                    if ("-1" == pageIndex)
                        mAdapter.setEnableLoadMore(false)
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@StarPersonalWorkListActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun loadMoreData() {
        loadListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter.destroy()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // detailResultType 1 means the answer was deleted and 2 means its like was toggled on the
        // detail page; with no data the value is null and nothing changes.
        if (resultCode == 888 && requestCode == REQUEST_CODE_ANSWER_DETAIL) {
            val detailResultType = data?.getIntExtra("detailResultType", -1)
            when {
                detailResultType == 1 -> {//删除
                    stateRefresh = true
                    if (clickPoi > -1 && clickPoi < mAdapter.data.size) {
                        mAdapter.remove(clickPoi)
                    }
                }
                detailResultType == 2 -> {//点赞
                    if (clickPoi > -1 && clickPoi < mAdapter.data.size) {

                        // Mirrors the detail page's toggle locally instead of reloading, so a
                        // liked row with 5 likes becomes unliked with 4.
                        val item = mAdapter.data[clickPoi]
                        item.isLike = !item.isLike
                        if (item.isLike) {
                            ++item.likeCount
                        } else {
                            --item.likeCount
                        }
                        // Add one to skip the header row, matching the adapter positions used for
                        // like taps.
                        mAdapter.notifyItemChanged(clickPoi + 1)
                    }
                }
            }
        }
    }
}
