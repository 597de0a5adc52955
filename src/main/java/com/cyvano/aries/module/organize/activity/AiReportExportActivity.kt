/*
 * Builds a one-screen report for a company over a time range and lets the user share it as a JPEG
 * image. initView fixes an ordered list of section types, and splitLoadCompanyData puts one
 * placeholder bean per type into companyBeans, then starts one asynchronous query per type. Each
 * callback either swaps its placeholder for the returned bean or deletes it, then asks hadAllData
 * whether any placeholder is still pending. Only when none is pending does the adapter get the
 * list and the loading dialog close. The share button draws the scroll view to a bitmap, writes it
 * to a file off the main thread and opens the share dialog.
 */
package com.cyvano.aries.module.organize.activity

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.base.BaseActivity
import com.aries.common.bean.CompanyLogo
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.aries.common.bean.meetcircle.DailyStaticInfo
import com.aries.common.bean.meetcircle.OrganizeAIReportWrapper
import com.aries.common.bean.meetcircle.OrganizeProduceList
import com.aries.common.bean.meetcircle.OrganizeSort
import com.aries.common.manager.UserManager
import com.aries.common.service.AbstractServiceContract
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.service.ServicePresenter
import com.aries.common.util.DateUtils
import com.aries.common.util.ImageUtils
import com.aries.common.util.IntentUtil
import com.aries.common.util.SdcardUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.TitleView
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.module.fragment.main.company.bean.CoachRankData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeMonthCloudclassListData
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeProduceRankData
import com.cyvano.aries.module.organize.adapter.AIReportExportAdapter
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.BitmapUtils
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.FileIOUtils
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.common.util.utils.ThreadPoolFactory
import com.lantalio.net.netr.bean.BaseEntity
import java.io.File
import java.util.Date

/*
* AI 报告导出页：按数据模块加载数据，全部返回后展示，并可截图分享
* */
class AiReportExportActivity : BaseActivity() {
    /**
     * List that shows the report sections; it gets its data only once every section query has
     * answered.
     */
    var rvEduOrganize: RecyclerView? = null
    val homeOrganizeAdapter by lazy { AIReportExportAdapter() }

    /**
     * Working list shared by all query callbacks: it starts as placeholders in section order and
     * ends as the filled beans. The display order follows the section list, not the order the
     * answers arrive in.
     */
    var companyBeans: ArrayList<BaseCompanyBean>? = null

    /**
     * Company whose data is queried and whose logo is shown; it comes from the intent, or else
     * from the logged-in user.
     */
    var saasCompanyId: String = ""

    /**
     * Start and end of the report range in milliseconds. initData sets them and initView reads
     * them, so initData must run first.
     */
    var startTime = 0L
    var endTime = 0L

    val mEduPresenter by lazy {
        EduHomePresenter(this)
    }

    var scrollview: NestedScrollView? = null
    /**
     * The presenter is bound to this activity's lifecycle before its first use.
     */
    val mCompanyPresenter by lazy {
        CompanyPresenter().let {
            it.bindLifecycle(this)
            return@let it
        }
    }

    var titleView: TitleView? = null
    var tv_time: TextView? = null
    override fun initData() {
        // If the extra is missing, the current user's company id is used as a string.
        saasCompanyId = IntentUtil.getStringExtra(intent, "saascompanyId", UserManager.getInstance().saasCompanyId.toString())

        // A missing start or end time falls back to the current time, so the range can be empty.
        startTime = IntentUtil.getLongExtra(intent, "startTime", System.currentTimeMillis())
        endTime = IntentUtil.getLongExtra(intent, "endTime", System.currentTimeMillis())
    }


    override fun initView() {
        // This dialog stays open until hadAllData finds no pending section.
        showLoadingDialog()

        rvEduOrganize = findViewById(R.id.recycleView)
        scrollview = findViewById(R.id.scrollview)

        titleView = findViewById(com.dordenex.college.R.id.titleView)
        tv_time = findViewById(com.lantalio.audio.R.id.tv_time)
        titleView?.setTitle("")
        tv_time?.text = DateUtils.getTime6(Date(startTime))+"-"+ DateUtils.getTime6(Date(endTime))

        ViewUtils.intoWithRes(R.drawable.ic_report_export_top,findViewById(R.id.iv_header))
        ViewUtils.intoWithRes(R.drawable.ic_report_export_bottom,findViewById(R.id.iv_bottom))



        titleView?.also {
            // This right button is the share trigger; its click handler is set in initListener.
            it.rigthButton2?.visible(true)
        }

        rvEduOrganize?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvEduOrganize?.adapter = homeOrganizeAdapter

        // The order of this list sets the order of the report blocks. Each sectionType picks one
        // query in splitLoadCompanyData, and any type with no branch there is dropped again.
        val listSection = listOf(
            OrganizeSort.SectionInfo("", "", 0, 0, 0, 10102, 0, OrganizeSort.SectionInfoExt(null, null)),
            OrganizeSort.SectionInfo("", "", 0, 0, 0, 10104, 0, OrganizeSort.SectionInfoExt(null, null)),
            OrganizeSort.SectionInfo("", "", 0, 0, 0, 10105, 0, OrganizeSort.SectionInfoExt(null, null)),
            OrganizeSort.SectionInfo("", "", 0, 0, 0, 10103, 0, OrganizeSort.SectionInfoExt(null, null)),
            OrganizeSort.SectionInfo("", "", 0, 0, 0, 10101, 0, OrganizeSort.SectionInfoExt(null, null)),
            OrganizeSort.SectionInfo("", "", 0, 0, 0, 10108, 0, OrganizeSort.SectionInfoExt(null, null))
        )
        // The section loads and the logo query below run independently; the logo is not part of
        // the all-data check.
        splitLoadCompanyData(listSection)
        ServicePresenter(object : AbstractServiceContract() {
            override fun onCompanyLogo(companyLogo: BaseEntity<CompanyLogo>?, error: String?) {
                // A null entity or null rt gives a null logo URL, which is passed on to the image
                // loader as is.
                val logoUrl = companyLogo?.rt?.logo

                ViewUtils.intoIvCircleCrop(logoUrl,findViewById(R.id.iv_avatar))
            }

        }
        ).queryCompanyLogoByCompanyId(saasCompanyId)

    }


    /**
     * Every placeholder added here must later be filled or removed by a callback, or the adapter
     * never gets data. Each branch therefore calls fill or remove on every outcome it handles.
     */
    private fun splitLoadCompanyData(pageHorizontalList: List<OrganizeSort.SectionInfo>) {
        // A fresh list is made on each call, so an earlier run's placeholders do not carry over.
        companyBeans = ArrayList(pageHorizontalList.size)

        // Both arrays are single instances shared with every result that takes them, so a change
        // to one is seen by all of them.
        val timeFrameArray = longArrayOf(startTime, endTime) //start end时间戳 ms
        // Example: a range from 5 March to 12 March formats as "3/5" and "3/12".
        val timeStrArray = arrayOf(
            DateUtils.date2String(timeFrameArray[0], "M/d"),
            DateUtils.date2String(timeFrameArray[1], "M/d")
        ) //显示用 M/d 日期

        for (section in pageHorizontalList) {
            if (section.isShow == 2) {//企业已经配置了需要屏蔽数据块
                continue
            }
            val baseCompanyBean = BaseCompanyBean()
            // The placeholder starts as not loaded; hadAllData waits while any bean in the list
            // still has this flag false.
            baseCompanyBean.hasRecommdData = false
            // The section type is the key that fill and remove use to find this placeholder later.
            baseCompanyBean.type = section.sectionType
            baseCompanyBean.typeName = section.journalName
            baseCompanyBean.typeDes = section.journalDesc
            baseCompanyBean.typeForMapKey = section.sectionId
            baseCompanyBean.ext = section.ext
            companyBeans?.add(baseCompanyBean!!)
            when (section.sectionType) {
                10102 -> {
                    // 学员AI综合报告
                    mCompanyPresenter.queryStudyAIReport(
                        timeFrameArray[0],
                        timeFrameArray[1],
                        saasCompanyId, object : OnResult3Listener<OrganizeAIReportWrapper>() {
                            override fun onSuccess(t: OrganizeAIReportWrapper?) {
                                val aIReportInfo = t?.ret
                                if (aIReportInfo == null) {
                                    removeDataBySectionType(10102)
                                } else {
                                    // The range arrays are attached only on a non-null result,
                                    // before it replaces the placeholder.
                                    aIReportInfo.timeFrameArray = timeFrameArray
                                    aIReportInfo.timeStrArray = timeStrArray
                                    fillDataBySectionType(aIReportInfo, 10102)
                                }
                            }

                            override fun onError() {
                                removeDataBySectionType(10102)
                            }
                        })
                }
                10101 -> {
                    // 习题库练习数据统计
                    mCompanyPresenter.queryProduceHomeList(
                        saasCompanyId,
                        timeFrameArray[0],
                        timeFrameArray[1],
                        1, object : OnResult3Listener<OrganizeProduceList>() {

                            override fun onSuccess(others: OrganizeProduceList?) {
                                val rs = others?.records
                                // A null list and an empty records list both count as no data, so
                                // the section is dropped.
                                if (others == null || rs.isNullOrEmpty()) {
                                    removeDataBySectionType(10101)
                                } else {
                                    fillDataBySectionType(others, 10101)
                                }
                            }

                            override fun onError() {
                                removeDataBySectionType(10101)
                            }
                        })
                }
                10103 -> {
                    // 云端课堂人数
                    mCompanyPresenter.getMonthCloudClassLearning(
                        -1,
                        timeFrameArray[0],
                        timeFrameArray[1],
                        saasCompanyId, object : OnResult3Listener<OrgnizeMonthCloudclassListData>() {

                            override fun onSuccess(rs: OrgnizeMonthCloudclassListData) {
                                // The current time is stamped on the result before the empty
                                // check, even if the section is then removed.
                                rs.currentMonthDate = System.currentTimeMillis()
                                val classRooms = rs.classRooms
                                if (classRooms.isNullOrEmpty()) {
                                    removeDataBySectionType(10103)
                                } else {
                                    fillDataBySectionType(rs, 10103)
                                }
                            }

                            override fun onError() {
                                removeDataBySectionType(10103)
                            }
                        })
                }
                10104 -> {
                    // 练习排行
                    mCompanyPresenter.getProduceRankData(
                        UserManager.getInstance().uid,
                        saasCompanyId,
                        timeFrameArray[0],
                        timeFrameArray[1],
                        1,
                        2,
                        object : OnResultListener<OrgnizeProduceRankData> {
                            override fun onResult(entity: BaseEntity<OrgnizeProduceRankData>?) {
                                // A reply counts only when rt is present and the status is exactly
                                // "SUCCESS"; anything else removes the section.
                                if (entity?.rt == null || "SUCCESS" != entity.status) {
                                    removeDataBySectionType(10104)
                                } else {
                                    entity.rt.timeFrameArray = timeFrameArray
                                    entity.rt.timeStrArray = timeStrArray
                                    // Even a successful reply with no records removes the section,
                                    // so no empty ranking block is shown.
                                    if (entity.rt.ret.records.isNotEmpty()) {
                                        fillDataBySectionType(entity.rt, 10104)
                                    } else {
                                        removeDataBySectionType(10104)
                                    }
                                }
                            }
                        })
                }
                10105 -> {
                    // 教练列表-TAB
                    mCompanyPresenter.getCoachRankTab(saasCompanyId,
                        object : OnResultListener<CoachRankData> {
                            override fun onResult(entity: BaseEntity<CoachRankData>?) {
                                // The same success test as for the practice ranking applies. A
                                // successful reply is filled whatever its contents.
                                if (entity?.rt == null || "SUCCESS" != entity.status) {
                                    removeDataBySectionType(10105)
                                } else {
                                    entity?.rt?.timeFrameArray = timeFrameArray
                                    entity?.rt?.timeStrArray = timeStrArray
                                    fillDataBySectionType(entity.rt, 10105)
                                }
                            }
                        })
                }
                10108 -> {
                    // 动态数据统计
                    mCompanyPresenter.dailyShowData(
                        false,
                        UserManager.getInstance().uid,
                        timeFrameArray[0],
                        timeFrameArray[1],
                        "",
                        saasCompanyId,
                        "0", object : OnResult3Listener<DailyStaticInfo>() {
                            override fun onSuccess(dailyStaticInfo: DailyStaticInfo?) {
                                // A null result and an empty rs both remove the section.
                                if (dailyStaticInfo?.rs.isNullOrEmpty()) {
                                    removeDataBySectionType(10108)
                                } else {
                                    dailyStaticInfo?.titbitSort = 0
                                    // The result is cast to BaseCompanyBean so that it can take
                                    // the placeholder's slot in the list.
                                    fillDataBySectionType(dailyStaticInfo as BaseCompanyBean, 10108)
                                }
                            }

                            override fun onError() {
                                removeDataBySectionType(10108)
                            }
                        })
                }
                else -> {
                    // For a type with no query branch, the placeholder is removed at once, so the
                    // check never waits on it.
                    companyBeans?.remove(baseCompanyBean!!)
                }
            }
        }
    }

    /**
     * Drops the placeholder for one section type, then runs the same completion check as
     * fillDataBySectionType.
     */
    private fun removeDataBySectionType(type: Int) {
        val sta = companyBeans!!.size
        for (i in 0 until sta) {
            val baseCompanyBean = companyBeans!![i]
            if (type == baseCompanyBean.type) {
                // The loop must stop after removeAt: the size was read before the loop, so going
                // on would shift the later items and could read past the end.
                companyBeans?.removeAt(i)
                break
            }
        }
        // 查询是否所有数据都已返回
        if (hadAllData()) {
            // Passes the whole list at once. Example with six sections where two come back empty:
            // after all six callbacks, four filled beans remain and are shown.
            homeOrganizeAdapter.setNewData(companyBeans)
            findViewById<ImageView>(R.id.iv_bottom).visible(true)
        }
    }

    /**
     * Replaces the placeholder of the given type with the result bean and then checks whether the
     * report is complete.
     */
    private fun fillDataBySectionType(rs: BaseCompanyBean, type: Int) {
        val sta = companyBeans!!.size
        for (i in 0 until sta) {
            val baseCompanyBean = companyBeans!![i]
            if (type == baseCompanyBean.type) {
                // The flag is set on the placeholder before copyBaseOf runs on the result.
                // hadAllData then reads the flag from whichever bean holds the slot.
                baseCompanyBean.hasRecommdData = true
                rs.copyBaseOf(baseCompanyBean)
                // The loop does not break, so every placeholder with this type is replaced;
                // without removals the indices stay valid.
                companyBeans!![i] = rs
            }
        }
        // 查询是否所有数据都已返回
        if (hadAllData()) {
            homeOrganizeAdapter.setNewData(companyBeans)
            findViewById<ImageView>(R.id.iv_bottom).visible(true)

        }
    }

    /**
     * Returns false at the first bean not yet loaded and logs its typeName. An empty list counts
     * as complete. A true result also closes the loading dialog as a side effect.
     */
    private fun hadAllData(): Boolean {
        for (baseCompanyBean in companyBeans!!) {
            if (!baseCompanyBean.hasRecommdData) {
                LogCatUtil.DLog("RecommendFragment", baseCompanyBean.typeName)
                return false
            }
        }
        dismissLoadingDialog()
        return true
    }

    override fun initListener() {
        // Returning true takes every touch event, so the list does not react to gestures of its
        // own.
        rvEduOrganize?.setOnTouchListener { v, event -> true }
        titleView?.rigthButton2?.setOnClickListener {

            // This dialog stays open until startShare has shown the share dialog.
            showLoadingDialog()

            // The scroll view is drawn on the main thread; writing the JPEG runs off it. Only the
            // share dialog goes back to the UI thread, and it needs the finished file.
            val bitmap = ImageUtils.getCacheBitmapFromView(scrollview)
            ThreadPoolFactory.getDefaultThreadPool().execute {

                // A new temp file is made on each tap, so earlier exports stay in place.
                val createTempFile = SdcardUtils.createTempFileDCIM()
                LogCatUtil.DLog("AiReportExportActivity","file---------$createTempFile")
                // The bitmap is compressed to JPEG bytes, and those bytes are written to the temp
                // file.
                FileIOUtils.writeFileFromBytesByChannel(createTempFile, BitmapUtils.Bitmap2BytesWithCompressFormat(bitmap, Bitmap.CompressFormat.JPEG),false)

                runOnUiThread(Runnable {
                    startShare(createTempFile)
                }   )
            }
        }
    }

    /**
     * Opens the share dialog for the written image, then closes the loading dialog opened by the
     * click handler.
     */
    private fun  startShare(createTempFile: File) {

        ShareUtil(this, createTempFile,2).showShareDialog(scrollview)
        dismissLoadingDialog()
    }

    /**
     * Layout that holds the scroll view, the header and footer images, the title and the report
     * list.
     */
    override fun doGetLayoutResId(): Int {
        return R.layout.layout_ai_report_export
    }
}
