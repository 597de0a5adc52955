/*
 * Builds a classroom's after-class screen from three sources: a head list of records loaded
 * through CommonClassroomPresenter, a list of playback videos loaded through the activity-scoped
 * ClassroomViewMode, and a ViewPager of album tabs with one waterfall fragment per album. initView
 * binds the views and reads the arguments, and initListener and initData depend on the lateinit
 * views and the classroom and squad ids it sets. The upload icon opens a popup that records the
 * chosen tab in selectPoi and starts an image or video picker. The picker result arrives in
 * onActivityResult, which uploads the files and then refreshes the tab at selectPoi. The
 * pause/resume flag and pull-to-refresh both reload the head list.
 */
package com.cyvano.aries.module.classroomcenter.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aries.chat.model.AfterClassroomShareData
import com.aries.chat.model.ClassroomAfterList
import com.aries.chat.model.ClassroomAlbumTabListBean
import com.aries.chat.model.ClassroomAlbumTabListData
import com.aries.chat.model.SucessBean
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapter
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.IntentFileUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.UploadingVideoDialogFragment
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.aries.common.widget.xtablayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.ClassroomViewMode
import com.cyvano.aries.module.classroomcenter.adapter.ClassroomAfterAdapter
import com.cyvano.aries.module.classroomcenter.adapter.ClassroomOnlineVideoAdapter
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter
import com.cyvano.aries.module.classroomcenter.tasks.VideoUploadWorkerTask
import com.cyvano.aries.module.classroomcenter.tasks.VideoUploadWorkerTask.OnPostAsyncResultListener
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter.OnUploadOssListener
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter.UpLoadFileInfo
import com.cyvano.aries.module.common.presenter.CommonVideoUploadPresenter
import com.cyvano.aries.module.fragment.main.company.bean.UploadAlbumBean
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.MediaSelectBottomPopup
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.module.video.VideoPlayByIdNewActivity
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.dordenex.zscloudclass.bean.CCVideoInfo
import com.lantalio.net.netr.bean.BaseEntity
import java.io.File

/**
 * 课堂圈
 * */
class ClassroomAfterFragment : BaseFragment() {
    /**
     * Stays null until the tab list response in initData builds it; the refresh listener and both
     * upload success paths read it.
     */
    var fragmentAdapter: CommonFragmentPagerAdapter? = null
    lateinit var tabLayout: XTabLayout
    lateinit var viewPager: ViewPager
    lateinit var mRefreshLayout: VpSwipeRefreshLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var recycleView: RecyclerView
    var classroomAfterAdapter: ClassroomAfterAdapter? = null
    var shareUtil: ShareUtil? = null
    private var uploadOssPresenter: CommonUploadOssPresenter? = null
    private var uploadVideoPresenter: CommonVideoUploadPresenter? = null
    private var videoUploadTask: VideoUploadWorkerTask? = null
    private var classroomViewMode: ClassroomViewMode? = null
    var tvShare: TextView? = null
    lateinit var rv_video: RecyclerView
    /**
     * Request codes that onActivityResult uses to tell the image picker result from the video
     * picker result.
     */
    val SELECT_MULTI_IMAGE = 2019
    val SELECT_MULTI_VIDEO = 2020
    /**
     * Lazy, so the presenter is created with the host activity on first use rather than at
     * construction, when activity is still null.
     */
    val mPresenter: CommonClassroomPresenter by lazy { CommonClassroomPresenter(activity) }
    /**
     * Set by onPause and cleared by onResume, so the head list reloads only when the fragment
     * returns to the foreground, not on its first resume.
     */
    var isReGetData = false
    /**
     * Album tabs in server order; an index here is the same as a ViewPager page index and as
     * selectPoi. Empty until the tab list loads.
     */
    var albumTabListData: List<ClassroomAlbumTabListBean> = ArrayList()
    /**
     * Tab index chosen in the media popup; upload results later use it to pick the album_id and
     * the tab fragment to refresh.
     */
    var selectPoi = 0
    var isCoach = false
    /**
     * Both ids keep "-1" until initView reads them from the arguments.
     */
    var mClassroomId: String = "-1"
    var mSquadId: String = "-1"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so every fragment of that activity shares this instance;
        // getVideoListData reads its presenter and classroomId.
        classroomViewMode = ViewModelProviders.of(activity as FragmentActivity).get(ClassroomViewMode::class.java)
    }

    override fun initListener() {
        // Requires an arguments bundle; a missing key reads as false. The value feeds the head
        // list query and each tab fragment.
        isCoach = arguments?.getBoolean("isCoach", false)!!
        // Pull-to-refresh reloads the head list and videos and asks the visible tab to refresh
        // itself; the spinner is cleared only by a successful head list response.
        mRefreshLayout.setOnRefreshListener {
            getHeadListData()
            getVideoListData()

            if (fragmentAdapter != null && fragmentAdapter!!.count > 0) {
                // The cast assumes every page the adapter holds extends CommonBaseFragment, which
                // holds for both fragment types built in initData.
                var fragment = fragmentAdapter!!.getItem(viewPager.currentItem) as CommonBaseFragment
                fragment.refreshData()
            }
        }
        // An AppBarLayout offset of 0 means fully expanded and negative means partly collapsed;
        // the refresh layout intercepts gestures only when expanded, so scrolling the collapsed
        // header does not start a refresh.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (i >= 0)
                mRefreshLayout.setInterceptEnabled(true)
            else
                mRefreshLayout.setInterceptEnabled(false)
        })
        mContentView.findViewById<ImageView>(R.id.iv_upload).setOnClickListener {
            // The popup is given the tab list, and its callbacks report the index of the tab the
            // user picked.
            val selectPopup = MediaSelectBottomPopup(activity, albumTabListData)
            selectPopup.setSelectListener(object : MediaSelectBottomPopup.OnMediaTypeSelectListener {
                override fun onImageSelect(poi: Int) {
                    selectPoi = poi
                    // Allows up to 9 images; the result comes back with SELECT_MULTI_IMAGE.
                    MatisseHelper.chooseImage(
                        this@ClassroomAfterFragment,
                        9,
                        SELECT_MULTI_IMAGE
                    )
                }

                override fun onVideoSelect(poi: Int) {
                    selectPoi = poi
                    // Opens a generic content picker; the chosen URI is resolved to a file path in
                    // onActivityResult.
                    val intent: Intent = IntentFileUtils.createGetContentIntent()
                    startActivityForResult(intent, SELECT_MULTI_VIDEO)
                }
            })
            selectPopup.showPopupWindow()
        }

        tvShare?.setOnClickListener {
            // Every response dismisses the loading dialog before the status is checked, so it
            // always closes.
            showLoadingDialog()
            // Uses the first album's id, or an empty string when the tab list has not loaded or
            // came back empty.
            var album_id = if (albumTabListData.isNotEmpty()) {
                albumTabListData[0].album_id
            } else ""
            mPresenter.getAfterClassroomShareInfo(album_id, mClassroomId,
                object : OnResultListener<AfterClassroomShareData> {
                    override fun onResult(entity: BaseEntity<AfterClassroomShareData?>?) {
                        dismissLoadingDialog()
                        // SUCCESS with data builds a ShareUtil and shows its dialog; TOAST shows
                        // the server message; any other status only closes the loading dialog.
                        if (entity != null && "SUCCESS" == entity.status && entity.rt != null) {
                            if (entity.rt?.data != null) {
                                var shareBean = entity.rt!!.data
                                shareUtil = ShareUtil(
                                    activity,
                                    shareBean.url,
                                    shareBean.shareTitle,
                                    shareBean.sharePic,
                                    shareBean.shareDesc,
                                )
                                shareUtil!!.setShowType("5,6")
                                shareUtil!!.showShareDialog(mContentView)
                            }
                        } else if (entity != null && "TOAST" == entity.status) {
                            ToastUtils.show(
                                activity,
                                entity.message,
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                })
        }
        // The safe call skips this if initView has not yet created the adapter; the adapter uses
        // the callback to ask for a head list reload.
        classroomAfterAdapter?.mResultListener = (object :
            ClassroomAfterAdapter.ClassroomAfterResultListListener {
            override fun onRefreshHeadList() {
                getHeadListData()
            }
        })
    }


    override fun initData() {
        getHeadListData()
        // Builds one page per album. Type 0 gets WaterfallAlbumListFragment and any other type
        // gets WaterfallAlbumVideoListFragment, and only the video page also receives classroomId.
        // For example, results [type 0, type 1] give titles for both and pages [album, video].
        mPresenter.getClassroomTabList(
            mClassroomId,
            object : OnResultListener<ClassroomAlbumTabListData> {
                override fun onResult(entity: BaseEntity<ClassroomAlbumTabListData?>?) {
                    if (entity != null && "SUCCESS" == entity.status && entity.rt != null) {

                        if (entity.rt?.result != null) {
                            // Stored before the pages are built, so later popup indexes and upload
                            // lookups line up with the tabs.
                            albumTabListData = entity.rt?.result!!
                            var fragments: ArrayList<Fragment?> = ArrayList()
                            var titles: ArrayList<String?> = ArrayList()
                            for (bean in entity.rt?.result!!) {
                                titles.add(bean.title)
                                if (bean.type == 0) {
                                    val fragment: WaterfallAlbumListFragment =
                                        WaterfallAlbumListFragment()
                                    val bundle = Bundle()
                                    bundle.putString("albumId", bean.album_id)
                                    bundle.putBoolean("isCoach", isCoach)
                                    fragment.arguments = bundle
                                    fragments.add(fragment)
                                } else {
                                    val fragment: WaterfallAlbumVideoListFragment =
                                        WaterfallAlbumVideoListFragment()
                                    val bundle = Bundle()
                                    bundle.putString("albumId", bean.album_id)
                                    bundle.putBoolean("isCoach", isCoach)
                                    bundle.putString("classroomId", mClassroomId)
                                    fragment.arguments = bundle
                                    fragments.add(fragment)
                                }
                            }
                            fragmentAdapter = CommonFragmentPagerAdapter(
                                childFragmentManager,
                                titles.toTypedArray(),
                                fragments
                            )
                            viewPager.setAdapter(fragmentAdapter)
                            // Keeps every page alive. Three tabs give a limit of 2, and one tab
                            // gives 0, which ViewPager raises to its default of 1.
                            viewPager.offscreenPageLimit = fragments.size - 1
                            tabLayout.setupWithViewPager(viewPager)
                        }
                    } else if (entity != null && "TOAST" == entity.status) {
                        ToastUtils.show(
                            activity,
                            entity.message,
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            })
        // Loaded independently of the tab list, so its result may arrive before or after the tabs.
        getVideoListData()
    }

    /**
     * Sends the user id, classroom id, the classId argument, "-1" for a coach or "1" otherwise,
     * the squad id and the coach flag. Success replaces the adapter's records and stops the
     * refresh spinner.
     */
    private fun getHeadListData() {
        mPresenter.afterClassList(
            UserManager.getInstance().getUid(),
            mClassroomId,
            arguments?.getString("classId", "")!!,
            if (isCoach) "-1" else "1",
            mSquadId,
            isCoach,
            object : OnResult3Listener<ClassroomAfterList>() {
                override fun onSuccess(classroomAfterList: ClassroomAfterList?) {
                    // A null response passes null records straight to setNewData.
                    classroomAfterAdapter?.setNewData(classroomAfterList?.records)
                    mRefreshLayout.isRefreshing = false
                }

            })
    }

    private fun getVideoListData() {
        // Nothing runs if the view model or its presenter is null; a missing classroomId falls
        // back to "-1" and a missing business type to an empty string.
        classroomViewMode?.liveClassroomPresenter?.getIntLivePlaybackList(
            classroomViewMode?.classroomId ?: "-1",
            classroomViewMode?.interactiveLiveBusinessType ?: "",
            object : OnResult3Listener<CCVideoInfo>() {
                override fun onSuccess(t: CCVideoInfo?) {
                    // it is the result list or null; a null or empty list returns early, leaving
                    // rv_video as it was, so the list only appears once there is data.
                    t?.result.let {
                        if (it.isNullOrEmpty()) return
                        rv_video.visible(true)
                        // Each successful load creates a new adapter and replaces the previous
                        // one.
                        val videoAdapter = ClassroomOnlineVideoAdapter()
                        rv_video.adapter = videoAdapter
                        // Tapping a row opens VideoPlayByIdNewActivity with that row's video id.
                        videoAdapter.setOnItemClickListener { adapter, view, position ->
                            val ccVideoInfo: CCVideoInfo.CCVideoBean =
                                videoAdapter.data[position]
                            val intent = Intent(activity, VideoPlayByIdNewActivity::class.java)
                            intent.putExtra("param_video_id", ccVideoInfo.videoId)
                            startActivity(intent)
                        }
                        videoAdapter.setNewData(t?.result)
                    }
                }

            })
    }

    /**
     * Must run before initListener and initData, because both use the lateinit views and the ids
     * read here.
     */
    override fun initView() {
        tabLayout = mContentView.findViewById(R.id.tabLayout)
        viewPager = mContentView.findViewById(R.id.viewPager)
        mRefreshLayout = mContentView.findViewById(R.id.srl_school_bag)
        appBarLayout = mContentView.findViewById(R.id.appbarlayout)
        tvShare = mContentView.findViewById(R.id.tv_share)
        rv_video = mContentView.findViewById(R.id.rv_video)
        recycleView = mContentView.findViewById(R.id.rv_teamwork)
        recycleView.layoutManager = LinearLayoutManager(context)
        // 20 dp converted to pixels and used as white top spacing for each head list item.
        val topHight = DensityUtil.dip2px(20f)
        recycleView.addItemDecoration(SpaceTopItemDecoration(Color.WHITE, topHight))
        mClassroomId = arguments?.getString("classRoomId", "-1")!!
        mSquadId = arguments?.getString("squadId", "-1")!!
        // The adapter receives the coach flag, the groupId argument and the classroom id; it is
        // created before initListener attaches its callback.
        classroomAfterAdapter = ClassroomAfterAdapter(
            arguments?.getBoolean("isCoach", false)!!,
            arguments?.getString("groupId", "")!!, mClassroomId
        )
        recycleView.adapter = classroomAfterAdapter
        rv_video.layoutManager = LinearLayoutManager(activity)
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.layout_fragment_classroom_after
    }

    override fun setLazyMode(): Boolean {
        return true
    }


    /**
     * Cancelled pickers and results without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && data != null) {
            when (requestCode) {
                SELECT_MULTI_IMAGE -> {
                    var photos = Matisse.obtainPathResult(data)
                    // An empty selection returns before the progress dialog is shown.
                    if (photos == null || photos.size == 0) return
                    //显示提示的dialog
                    var uploadVideoDialogFragment = UploadingVideoDialogFragment()
                    uploadVideoDialogFragment.show(
                        activity!!.supportFragmentManager,
                        "uploadVideo_dialog"
                    )

                    // Each picked path becomes an upload entry with two empty strings.
                    var upLoadList: ArrayList<UpLoadFileInfo> = ArrayList()
                    for (path in photos) {
                        var fileUp = File(path)
                        upLoadList.add(UpLoadFileInfo(fileUp, "", ""))
                    }
                    // The presenter compresses, then uploads. onSuccess receives the entries with
                    // their ossUrl filled in, and those URLs are serialized and registered with
                    // the album at selectPoi.
                    uploadOssPresenter = CommonUploadOssPresenter(upLoadList,
                        object : OnUploadOssListener {
                            override fun onSuccess(uploadFileList: MutableList<UpLoadFileInfo>) {
                                // The progress dialog closes as soon as the album request is sent,
                                // not when the server answers; an empty result skips the request.
                                if (uploadFileList!!.size > 0) {
                                    var gsonPhoto = Gson().toJson(
                                        getalbumResourceList(
                                            uploadFileList
                                        )
                                    )
                                    var album_id = albumTabListData[selectPoi].album_id
                                    mPresenter.requestUploadPhotoToServer(album_id,
                                        gsonPhoto!!,
                                        object : OnResultListener<SucessBean> {
                                            override fun onResult(entity: BaseEntity<SucessBean?>?) {
                                                if (entity != null && "SUCCESS" == entity.status && entity.rt != null) {
                                                    // Refreshes the tab the photos were added to so they
                                                    // appear without a manual pull.
                                                    var fragment =
                                                        fragmentAdapter!!.getItem(selectPoi) as CommonBaseFragment
                                                    fragment.refreshData()
                                                    ToastUtils.show(context, "发布成功", Toast.LENGTH_SHORT)
                                                } else if (entity != null && "TOAST" == entity.status) {
                                                    ToastUtils.show(
                                                        activity,
                                                        entity.message,
                                                        Toast.LENGTH_SHORT
                                                    )
                                                }
                                            }
                                        })
                                }
                                uploadVideoDialogFragment.dismissAllowingStateLoss()
                            }

                            override fun onError(mes: String?) {
                                uploadVideoDialogFragment.dismissAllowingStateLoss()
                                ToastUtils.show(context, "发布失败，请重试", Toast.LENGTH_SHORT)
                            }

                        })
                    // Starts the compress-and-upload chain that ends in one of the two callbacks
                    // above.
                    uploadOssPresenter!!.compressBeforeUpLoadImageList()
                }
                SELECT_MULTI_VIDEO -> {
                    val uri = data.data
                    var selectFilePath = ""
                    try {
                        // A resolution failure is logged and leaves the path empty, so the next
                        // check returns without any message.
                        selectFilePath = IntentFileUtils.getPath(context, uri)
                    } catch (e: Exception) {
                        Log.e("===", "File select error", e)
                    }

                    if (TextUtils.isEmpty(selectFilePath)) return
                    //显示提示的dialog
                    var uploadVideoDialogFragment = UploadingVideoDialogFragment()
                    uploadVideoDialogFragment.show(
                        activity!!.supportFragmentManager,
                        "uploadVideo_dialog"
                    )

                    // A new task is made per selection and kept in the field so onDestroy can
                    // detach its listener.
                    videoUploadTask = VideoUploadWorkerTask()
                    videoUploadTask!!.setAsyncResultListener(object :
                        OnPostAsyncResultListener {
                        override fun uploadFail(erroMsg: String?) {
                            uploadVideoDialogFragment.dismissAllowingStateLoss()
                            ToastUtils.show(context, erroMsg, Toast.LENGTH_SHORT)

                        }

                        // Like the image path, this refreshes the tab at selectPoi and closes the
                        // dialog.
                        override fun uploadSucess() {
                            var fragment =
                                fragmentAdapter!!.getItem(selectPoi) as CommonBaseFragment
                            fragment.refreshData()
                            ToastUtils.show(context, "发布成功", Toast.LENGTH_SHORT)
                            uploadVideoDialogFragment.dismissAllowingStateLoss()
                        }
                    })
                    // The task receives the file path and the album id of the tab chosen in the
                    // popup.
                    videoUploadTask!!.execute(
                        selectFilePath,
                        albumTabListData[selectPoi].album_id
                    )
                }
            }
        }
    }

    /**
     * Maps each uploaded file, in order, to an item with its OSS URL, type "0" and an empty name.
     * For example, three uploaded files give three items with three URLs. The wrapper is then
     * turned into JSON for the album request.
     */
    fun getalbumResourceList(uploadFileList: MutableList<UpLoadFileInfo>): UploadAlbumBean {
        var uploadPhotoInfo = UploadAlbumBean()
        var listBean: MutableList<UploadAlbumBean.ItemBean> = ArrayList()
        for (i in 0 until uploadFileList.size) {
            var itemBean = UploadAlbumBean.ItemBean()
            itemBean.url = uploadFileList[i].ossUrl
            itemBean.type = "0"
            itemBean.name = ""
            listBean.add(itemBean)
        }
        uploadPhotoInfo.albumResourceOpenDtoList = listBean
        return uploadPhotoInfo
    }

    override fun onResume() {
        super.onResume()
        // Only reloads after an onPause has set the flag, then clears it so the next plain resume
        // does nothing.
        if (isReGetData) {
            getHeadListData()
            isReGetData = false
        }
    }

    override fun onPause() {
        super.onPause()
        isReGetData = true
    }

    override fun onStop() {
        super.onStop()
        // Forwards the stop to the share helper, if a share dialog was ever created.
        shareUtil?.onPause()
    }

    /**
     * Releases the upload presenters and detaches the video task's listener, so a task finishing
     * later does not call back into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadOssPresenter?.destroy()
        uploadVideoPresenter?.destroy()
        videoUploadTask?.setAsyncResultListener(null)
    }
}
