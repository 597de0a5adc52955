/*
 * Shows a paginated, editable list of chain-discussion entries for one work item, with a header
 * for stats and the work name, and a footer that appears after the last page. Entries are added
 * from the footer and edited through the adapter's callbacks. Edits set each entry's hasEdited
 * flag and enable the send button. Sending serializes the edited entries to JSON, and the reply
 * writes ids back by index. Picking a photo compresses it on a worker thread, then myHandler
 * uploads it on the main thread. The upload callback puts the result into the entry at editPoi, so
 * editPoi must still point at the entry being edited.
 */
package com.cyvano.aries.module.newaries.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.aries.common.base.BaseActivity
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ImageDegreeUtils
import com.aries.common.util.ImageUtils
import com.aries.common.util.InputUtils
import com.aries.common.util.ScreenUtils
import com.aries.common.util.SdcardUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener
import com.cyvano.aries.module.newaries.adapter.LinkDiscussAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.CommitTeaLinkDiscussResultData
import com.cyvano.aries.module.newaries.databean.TeamLinkDiscussData
import com.cyvano.aries.utils.InitCacheFileUtils
import com.lantalio.common.util.utils.StringUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

class LinkDiscussActivity : BaseActivity() {
    /**
     * Built while the activity is constructed, so its no-argument Handler binds to the main looper
     * and handleMessage runs on the UI thread.
     */
    private val myHandler = MyHandler(this)
    lateinit var mHandler: Handler
    var mWorkId = ""
    var mClassId = ""
    var mCourseType = ""
    var mCourseId = ""
    /**
     * These user values are read once when the activity is constructed and reused for every
     * request and every new entry.
     */
    val uId = UserManager.getInstance().uid
    val mComponyId = UserManager.getInstance().companyId
    val uName = UserManager.getInstance().userName
    lateinit var mListAdapter: LinkDiscussAdapter
    lateinit var mPresenter: SchoolBagPresenter
    lateinit var uploadOssPresenter: CommonUploadOssPresenter
    /**
     * Backing list handed to the adapter in initView; later changes go through mListAdapter.data.
     */
    private var datas: MutableList<TeamLinkDiscussData.TeamLinkDiscussBean> = ArrayList()

    /**
     * Holds the entries of one send request. The reply's result array is matched to it by index,
     * so it is cleared only when the callback runs.
     */
    var updateRecords: ArrayList<TeamLinkDiscussData.TeamLinkDiscussBean> = ArrayList()
    var removeEmptyRecords: ArrayList<TeamLinkDiscussData.TeamLinkDiscussBean> = ArrayList()
    /**
     * Guards against a second send while a commit is pending; it is reset in the result callback
     * whatever the outcome.
     */
    private var isSending = false

    override fun doGetLayoutResId(): Int = R.layout.activity_link_discuss

    /**
     * Uses mListAdapter, so this must run after initView has created it.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.common_rl_back).setOnClickListener {
            // Leaving with any entry still marked hasEdited asks for confirmation; otherwise the
            // screen closes at once.
            for (i in 0 until mListAdapter.data.size) {
                if (mListAdapter.data[i].hasEdited) {
                    showEditTipsDialog()
                    return@setOnClickListener
                }
            }
            finish()
        }

        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            if (isSending)
                return@setOnClickListener
            // Sorts the edited entries. A new entry (no commentId) with no text and no images is
            // dropped locally and never sent. Every other edited entry is queued for the request,
            // including an existing comment that has been emptied.
            for (i in 0 until mListAdapter.data.size) {
                if (mListAdapter.data[i].hasEdited) {
                    if (TextUtils.isEmpty(mListAdapter.data[i].commentId) &&
                            TextUtils.isEmpty(mListAdapter.data[i].content) &&
                            (mListAdapter.data[i].imgArray == null || mListAdapter.data[i].imgArray.size == 0)) {
                        removeEmptyRecords.add(mListAdapter.data[i])
                    } else {
                        updateRecords.add(mListAdapter.data[i])
                    }
                }
            }
            removeEmptyRecords.forEach {
                mListAdapter.data.remove(it)
            }
            removeEmptyRecords.clear()
            // Refreshes the whole list because any number of empty drafts may have been removed.
            mListAdapter.notifyDataSetChanged()
            if (updateRecords.size > 0) {
                val json = JSONObject.toJSONString(updateRecords)
                isSending = true
                mPresenter.commitTeamLinkDiscuss(uId, mWorkId, mClassId, mComponyId, mCourseId, mCourseType, json, OnResultListener<CommitTeaLinkDiscussResultData> { entity ->
                    if (entity != null && entity.rt != null && entity.rt.result != null && "SUCCESS" == entity.status) {
                        // Ids are written back only when the reply has exactly one result per sent
                        // entry. For example, if three entries are sent and two results come back,
                        // nothing is updated and the entries stay marked as edited.
                        if (entity.rt.result.size == updateRecords.size) {
                            for (i in 0 until entity.rt.result.size) {
                                when (entity.rt.result[i].type) {
                                    "CREATE" -> updateRecords[i].commentId = entity.rt.result[i].id
                                    "DELETE" -> {
                                        // A DELETE result removes that entry from the list by
                                        // identity, so its position in the list does not matter.
                                        mListAdapter.data.remove(updateRecords[i])
                                        mListAdapter.notifyDataSetChanged()
                                    }
                                    "UPDATE" -> {
                                    }
                                }
                                // Clearing the flag means the entry is not sent again and no
                                // longer triggers the exit prompt.
                                updateRecords[i].hasEdited = false
                            }
                            setSendButton(false)
                            InputUtils.hideSoftInputWindow(this, findViewById(R.id.rv_link_discuss))
                        }
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(this@LinkDiscussActivity, entity.message, Toast.LENGTH_SHORT)
                    }
                    updateRecords.clear()
                    isSending = false
                })
            } else {
                // Nothing edited was left to send, so the button is disabled again.
                ToastUtils.show(this@LinkDiscussActivity, "暂无发送内容", Toast.LENGTH_SHORT)
                setSendButton(false)
            }
        }
        // The add-photo button is visible only while the soft keyboard is up.
        SoftKeyBoardChangeListener.setListener(this, object : SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<FrameLayout>(R.id.fl_add_photo).visibility = View.VISIBLE
            }

            override fun keyBoardHide(height: Int) {
                findViewById<FrameLayout>(R.id.fl_add_photo).visibility = View.GONE
            }
        })
        mListAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view?.id == R.id.iv_detete) {
                // Clears the images of data item i. The view to refresh is at adapter position i +
                // 1 because the header takes position 0.
                mListAdapter.getItem(i)?.imgArray?.clear()
                // adapter positions are shifted by one because of the header view
                mListAdapter.notifyItemChanged(i + 1)
                mListAdapter.getItem(i)?.hasEdited = true
                setSendButton(true)
            }
        }
        mListAdapter.setDiscussClickListener(object : LinkDiscussAdapter.OnDiscussListClickListener {
            // Adapter positions include the header, so position 0 is ignored and position 3, for
            // example, becomes editPoi 2.
            override fun onItemSelectListener(poi: Int) {
                if (poi != 0)
                    editPoi = poi - 1
            }

            override fun onInputChangeListener(poi: Int) {
                // Any typing marks the entry under edit as changed and enables sending.
                editPoi = poi - 1
                mListAdapter.getItem(editPoi)?.hasEdited = true
                setSendButton(true)
            }
        })
        mListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadList()
        }, findViewById(R.id.rv_link_discuss))
        findViewById<FrameLayout>(R.id.fl_add_photo).setOnClickListener {
            // An entry may hold text or an image but not both, so picking is refused once the
            // target entry has content. Matisse is limited to one image and returns under request
            // code 1002.
            if (mListAdapter.getItem(editPoi)?.content?.isNotEmpty() == true) {
                ToastUtils.show(this, "只支持纯图片发送", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            MatisseHelper.chooseImage(this, 1, 1002)
        }
        findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // A pull-to-refresh resets paging to the first page, hides the footer until the last
            // page loads again, and reloads the header details.
            pageIndex = 0
            currentPage = 0
            InputUtils.hideSoftInputWindow(this, findViewById(R.id.rv_link_discuss))
            if (::footView.isInitialized)
                mListAdapter.removeFooterView(footView)
            hasFoot = false
            loadList()
            loadDetail()
        }
    }

    private fun showEditTipsDialog() {
        val dialog = PublicEditTipsDialog(this)
        // The dialog is three quarters of the screen width; on a 1080-pixel screen that is 810
        // pixels.
        val width = 3 * ScreenUtils.getScreenWidth(this) / 4
        val height = ScreenUtils.getScreenHeight(this)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setConentDesc("退出接龙后此次接龙不再保存，确定退出接龙吗？", "取消", "确定")
        dialog.show()

        dialog.setonCancelListener {
            dialog.dismiss()
        }
        dialog.setOnExitListener {
            dialog.dismiss()
            finish()
        }
    }

    /**
     * Both the background and the enabled state change, so a disabled button also stops taking
     * clicks.
     */
    fun setSendButton(enable: Boolean) {
        if (enable) {
            findViewById<TextView>(R.id.tv_send).setBackgroundResource(R.drawable.bg_blue_radius4)
            findViewById<TextView>(R.id.tv_send).isEnabled = true
        } else {
            findViewById<TextView>(R.id.tv_send).setBackgroundResource(R.drawable.bg_grey_cccccc_radius4)
            findViewById<TextView>(R.id.tv_send).isEnabled = false
        }
    }

    /**
     * Index into mListAdapter.data (not an adapter position) of the entry currently being edited;
     * -1 until one is chosen.
     */
    var editPoi = -1
    var FILE_DIR_NAME = ""

    override fun initData() {
        mPresenter = SchoolBagPresenter()

        // The extra keys match those written by createIntent; a missing extra becomes an empty
        // string.
        mWorkId = intent.getStringExtra("workId") ?: ""
        mClassId = intent.getStringExtra("classId") ?: ""
        mCourseType = intent.getStringExtra("courseType") ?: ""
        mCourseId = intent.getStringExtra("courseId") ?: ""

        mClassId = intent.getStringExtra("classId") ?: ""
        mHandler = Handler(Looper.getMainLooper())
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, "images")
        loadList()
        loadDetail()
        // Runs on a successful upload. It builds one image record from the uploaded URL and the
        // compressed file's size, and replaces the images of the entry at editPoi with it. Width
        // and height are set only when the size lookup returns at least two values.
        uploadOssPresenter = CommonUploadOssPresenter(object : CommonUploadOssPresenter.OnUploadOssListener {
            override fun onSuccess(infos: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                if (infos!!.size > 0) {
                    val bean = TeamLinkDiscussData.TeamLinkDiscussBean.ImgJsonDtoListBean()
                    val wh = ImageUtils.getImageWidthHeight(dragImages)
                    bean.url = infos[0].ossUrl
                    if (wh?.size ?: 0 > 1) {
                        bean.width = wh!![0]
                        bean.height = wh[1]
                    }
                    val mImage = mListAdapter.data[editPoi].imgArray
                    mImage.clear()
                    mImage.add(bean)
                    mListAdapter.notifyItemChanged(editPoi + 1)
                }
                // The progress dialog shown in onActivityResult is dismissed on both success and
                // error.
                pd.dismiss()
            }

            override fun onError(mes: String?) {
                pd.dismiss()
            }
        })
    }

    private fun loadDetail() {
        mPresenter.getTeamLinkDiscusskDetail(uId, mClassId, mCourseId, mCourseType, mWorkId, OnResultListener<Map<String, String>> { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                val map = entity.rt
                // A missing key leaves the header text empty rather than null.
                val statisticsNumCopywriter = if (map.containsKey("statisticsNumCopywriter")) map["statisticsNumCopywriter"] else ""
                val workName = if (map.containsKey("workName")) map["workName"] else ""
                tvDataStatics.text = statisticsNumCopywriter
                tvWorkContent.text = workName
            }
        })
    }

    private fun loadList() {
        mPresenter.getTeamLinkDiscusskList(uId, mWorkId, mClassId, mCourseId, mCourseType, pageIndex, OnResultListener<TeamLinkDiscussData> { entity ->
            findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing = false
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                // The server's nextId becomes the cursor for the next page, and -1 means there are
                // no more pages. A currentPage of 0 (first load or a refresh) replaces the list;
                // later loads append to it.
                pageIndex = entity.rt.nextId
                if (currentPage == 0) {
                    mListAdapter.replaceData(entity.rt.records)
                    setSendButton(false)
                } else {
                    mListAdapter.addData(entity.rt.records)
                }
                currentPage++
                if (-1 == pageIndex) {
                    mListAdapter.loadMoreComplete()
                    mListAdapter.setEnableLoadMore(false)
                    initFootView()
                } else {
                    mListAdapter.loadMoreComplete()
                    mListAdapter.setEnableLoadMore(true)
                }
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(this, entity.message, Toast.LENGTH_SHORT)
            }
        })
    }

    private fun initFootView() {
        // hasFoot keeps the footer from being attached twice; the view itself is inflated only
        // once and reused after refreshes.
        if (hasFoot)
            return
        if (!::footView.isInitialized) {
            footView = layoutInflater.inflate(R.layout.foot_link_discuss, findViewById(R.id.rv_link_discuss), false)
            footView.findViewById<ImageView>(com.lantalio.audio.R.id.iv_add).setOnClickListener {
                // A new draft starts with hasEdited set to true and an empty image list, so it
                // counts as unsent until it is sent or dropped as empty.
                var discussBean = TeamLinkDiscussData.TeamLinkDiscussBean(1, "", "", uId, uName, "", true, ArrayList())
                mListAdapter.addData(discussBean)
                editPoi = mListAdapter.data.size - 1
                mHandler.postDelayed({
                    // The post waits 200 ms so the new row can be laid out before it is looked up.
                    // After the add, the new item sits at data index size - 1, which is layout
                    // position data.size because of the header. With three entries, for example,
                    // the new one is index 3 at position 4.
                    var holder = findViewById<RecyclerView>(R.id.rv_link_discuss).findViewHolderForLayoutPosition(mListAdapter.data.size) as BaseViewHolder
                    var mInput = holder.itemView.findViewById<View>(R.id.et_item)
                    mInput?.requestFocus()
                    InputUtils.showSoftInputWindow(this, mInput as EditText)
                }, 200)
                setSendButton(true)
            }
        }
        // The footer is attached after a 200 ms delay. onDestroy clears mHandler, which drops this
        // post if the screen closes first.
        mHandler.postDelayed({ mListAdapter.setFooterView(footView) }, 200)
        hasFoot = true
    }

    lateinit var footView: View
    private var hasFoot = false

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_link_discuss).layoutManager = LinearLayoutManager(this)
        mListAdapter = LinkDiscussAdapter(datas)
        // The header occupies adapter position 0, which is why positions elsewhere are shifted by
        // one against data indices.
        var headView = layoutInflater.inflate(R.layout.head_link_discuss, findViewById(R.id.rv_link_discuss), false)
        tvDataStatics = headView?.findViewById<TextView>(R.id.tv_data)!!
        tvWorkContent = headView?.findViewById<TextView>(com.necer.R.id.tv_content)!!
        mListAdapter.addHeaderView(headView)
        findViewById<RecyclerView>(R.id.rv_link_discuss).adapter = mListAdapter
    }

    /**
     * pageIndex is the server cursor sent with each list request. currentPage counts pages loaded
     * since the last refresh.
     */
    private var pageIndex = 0
    private var currentPage = 0
    private var gridEditStatus = false
    private lateinit var tvDataStatics: TextView
    private lateinit var tvWorkContent: TextView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Compression runs on a background thread. MyRunnable then messages myHandler, which
            // starts the upload on the main thread.
            var pathList = Matisse.obtainPathResult(data)
            if (pd != null) {
                pd.setOnBackListener(true)
                pd.show()
            }
            val runnable = MyRunnable(pathList as ArrayList<String>, myHandler)
            Thread(runnable).start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending delayed posts, such as attaching the footer or focusing a new row, so
        // they do not run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        mPresenter.destroy()
        uploadOssPresenter.destroy()
    }

    inner class MyHandler(activity: Activity) : Handler() {
        private val reference: WeakReference<Activity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            // Message 1 comes from MyRunnable once dragImages holds the compressed path. That path
            // is uploaded as a single-file list.
            if (msg.what == 1) {
                val infoList = ArrayList<CommonUploadOssPresenter.UpLoadFileInfo>()
                infoList.add(CommonUploadOssPresenter.UpLoadFileInfo(File(dragImages), "", ""))
                uploadOssPresenter.list = infoList
                uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile")
            }
        }
    }

    private var originImages = ""
    private var dragImages = ""

    // Compresses the picked images off the main thread, then signals the handler to upload
    inner class MyRunnable(var images: ArrayList<String>, var handler: Handler) : Runnable {
        override fun run() {
            val utils = SdcardUtils()
            images.indices.forEach {
                // The file name uses the current time in milliseconds, so each pick writes a new
                // file.
                val savePath = utils.sdpath + FILE_DIR_NAME + "/images/" + String.format("img_%d.png", System.currentTimeMillis())
                val degree = ImageDegreeUtils.getBitmapDegree(images[it])
                var newPath = ImageUtils.compressImg(images[it], savePath, degree)
                // If compression yields no path, the original picked file is uploaded instead.
                if (StringUtils.isEmpty(newPath))
                    newPath = images[it]
                originImages = images[it]
                dragImages = newPath
            }
            val imgMsg = Message()
            imgMsg.what = 1
            handler.sendMessage(imgMsg)
        }

    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, workId: String, classId: String, courseType: String, courseId: String): Intent {
            val intent = Intent(context, LinkDiscussActivity::class.java)
            intent.putExtra("workId", workId)
            intent.putExtra("classId", classId)
            intent.putExtra("courseType", courseType)
            intent.putExtra("courseId", courseId)
            return intent
        }
    }
}
