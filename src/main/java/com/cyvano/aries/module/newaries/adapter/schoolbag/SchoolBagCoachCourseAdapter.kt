/*
 * Binds each schoolbag course row in a list: it loads the cover and status images, enables and
 * labels eight action buttons from the item's btnVisibleMap, and wires every tap to a destination
 * screen. Most taps start an activity directly through AManager or a static startAction helper.
 * The cover, the status icon, the video button and the community button first ask
 * SchoolBagPresenter for server data, then navigate from inside its callback. Because of that, the
 * presenter field must be assigned before any such view is tapped. Each bind replaces every
 * listener, so a recycled row always acts on the item it currently shows.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.ShadowLayout
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.live.fragment.ComActivity
import com.cyvano.aries.module.newaries.activity.CommunityTabListActivity
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.databean.SchoolbagCourseListData
import com.cyvano.aries.module.newaries.databean.TeacherCourseClassListData
import com.lantalio.net.netr.bean.BaseEntity

/**
 * Adapter over item_schoolbag_coach_course; the layout's root view must be a ShadowLayout, because
 * convert casts itemView to it on every bind.
 */
class SchoolBagCoachCourseAdapter : BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseBean, BaseViewHolder>(
    R.layout.item_schoolbag_coach_course) {

    /**
     * Used only from click callbacks. It must be set before the first tap on the cover, the status
     * icon, the video button or the community button, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBagPresenter: SchoolBagPresenter

    /**
     * Runs for every bind, including when a recycled row is reused, so every view state below is
     * written on each call rather than left from a previous item.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseBean) {

        (helper?.itemView as ShadowLayout).setInvalidateShadowOnSizeChanged(false)
        (helper?.itemView as ShadowLayout).invalidateShadow()
        // Switches off automatic shadow recalculation on size change and instead redraws the
        // shadow once per bind.
        ViewUtils.intoListIvHorizontal(item.schoolbagImg, helper?.getView<ImageView>(R.id.iv_cover))
        // schoolbag_teaching_mark is passed as the default image for the course status icon.
        ViewUtils.intoImageDefault(item.courseStatusIcon,
            helper?.getView<ImageView>(R.id.iv_course_status),
            R.mipmap.schoolbag_teaching_mark)
        // When btnVisibleMap is null, every button is disabled and shows its layout label, so a
        // recycled row does not keep what the previously bound item set.
        if (item.btnVisibleMap != null) {
            // A button is enabled only when its flag equals 1; 0, any other number or a null flag
            // disables it. On Android a disabled view does not deliver clicks, so these flags gate
            // the handlers set further down.
            helper?.getView<TextView>(R.id.rtv_video)?.isEnabled = item.btnVisibleMap?.videoVisibility == 1

            helper?.getView<TextView>(R.id.rtv_notebook)?.isEnabled =
                item.btnVisibleMap?.noteBookVisibility == 1

            helper?.getView<TextView>(R.id.rtv_personnal_work)?.isEnabled =
                item.btnVisibleMap?.personnalWorkVisibility == 1

            helper?.getView<TextView>(R.id.rtv_classroom_study)?.isEnabled =
                item.btnVisibleMap?.classRoomStudyVisibility == 1

            helper?.getView<TextView>(R.id.rtv_classroom)?.isEnabled =
                item.btnVisibleMap?.classroomVisibility == 1

            helper?.getView<TextView>(R.id.rtv_team_study)?.isEnabled =
                item.btnVisibleMap?.teamStudyVisibility == 1

            helper?.getView<TextView>(R.id.rtv_community)?.isEnabled =
                item.btnVisibleMap?.studentsCommunityVisibility == 1

            helper?.getView<TextView>(R.id.rtv_study_process)?.isEnabled =
                item.btnVisibleMap?.studyProcessVisibility == 1

            // Labels come straight from the map and may be null, which leaves the button with
            // empty text.
            helper?.getView<TextView>(R.id.rtv_video)?.text = item.btnVisibleMap?.videoText

            helper?.getView<TextView>(R.id.rtv_notebook)?.text = item.btnVisibleMap?.noteBookText

            helper?.getView<TextView>(R.id.rtv_personnal_work)?.text =
                item.btnVisibleMap?.personnalText

            helper?.getView<TextView>(R.id.rtv_classroom_study)?.text =
                item.btnVisibleMap?.classRoomStudyText

            helper?.getView<TextView>(R.id.rtv_classroom)?.text = item.btnVisibleMap?.classroomText

            helper?.getView<TextView>(R.id.rtv_team_study)?.text =
                item.btnVisibleMap?.teamStudyText

            helper?.getView<TextView>(R.id.rtv_community)?.text =
                item.btnVisibleMap?.studentsCommunityText

            helper?.getView<TextView>(R.id.rtv_study_process)?.text =
                item.btnVisibleMap?.studyProcessText
        } else {
            // Pairs each button id with a fixed label so the loop can reset enabled state and text
            // together.
            for ((id, text) in listOf(R.id.rtv_video to "视频", R.id.rtv_notebook to "笔记",
                R.id.rtv_personnal_work to "个人作业", R.id.rtv_classroom_study to "课堂",
                R.id.rtv_classroom to "班级群", R.id.rtv_team_study to "团队学习",
                R.id.rtv_community to "社区", R.id.rtv_study_process to "学习进度")) {
                helper?.getView<TextView>(id)?.isEnabled = false
                helper?.getView<TextView>(id)?.text = text
            }
        }

        // This fixed label replaces whatever text either branch above set on the study-process
        // button, so studyProcessText never stays visible.
        helper?.setText(R.id.rtv_study_process, "学习进度")
        helper?.getView<TextView>(R.id.rtv_study_process)?.setOnClickListener {
            // An empty or null URL makes the tap do nothing; there is no toast or fallback.
            if (!TextUtils.isEmpty(item.studyProcessURL)) {
                AManager.getInstance()
                    .startHtmlActivity(mContext,
                        item.studyProcessURL,
                        "学习进度",
                        "2",
                        UserManager.getInstance().uid,
                        false)
            }
        }

        // The cover, the status icon and the video button all share one route: a server check
        // followed by a type-specific screen.
        helper?.getView<ImageView>(R.id.iv_cover)?.setOnClickListener {
            jumpVideoCourseDetail(item)
        }

        helper?.getView<ImageView>(R.id.iv_course_status)?.setOnClickListener {
            jumpVideoCourseDetail(item)
        }

        helper?.getView<TextView>(R.id.rtv_video)?.setOnClickListener {
            jumpVideoCourseDetail(item)
        }

        helper?.getView<TextView>(R.id.rtv_notebook)?.setOnClickListener {
            // Course type 6 opens ComActivity, with the course id passed as mSectionId and type
            // set to 2. Every other type opens the note fragment inside the generic host activity,
            // which receives the whole item.
            if (item.courseType == 6) {

                val intent = Intent()
                intent.setClass(mContext, ComActivity::class.java)
                intent.putExtra("mSectionId", item.courseId)
                intent.putExtra("type", 2)
                mContext.startActivity(intent)
            } else {
                AssembleCommunityFragmentActivity.startAction(mContext!!,
                    "笔记本",
                    ClassroomCourseNoteFragment::class.java,
                    item,
                    true)
            }
        }

        helper?.getView<TextView>(R.id.rtv_personnal_work)?.setOnClickListener {
            if (!TextUtils.isEmpty(item.personnalWorkURL)) {
                AManager.getInstance()
                    .startHtmlActivity(mContext,
                        item.personnalWorkURL,
                        "个人作业",
                        "2",
                        UserManager.getInstance().uid,
                        false)
            }
        }

        // No server call is made here. The course type is sent as its decimal string, for example
        // 6 becomes "6", and the four blank arguments are passed as empty strings.
        helper?.getView<TextView>(R.id.rtv_classroom)?.setOnClickListener {
            AManager.getInstance()
                .startCourseGroupListActivity(mContext,
                    "班级教室",
                    "",
                    "",
                    "",
                    "",
                    item.courseId,
                    item.courseType.toString(),
                    "0")
        }

        helper?.getView<TextView>(R.id.rtv_team_study)?.setOnClickListener {
            if (!TextUtils.isEmpty(item.teamStudyURL)) {
                AManager.getInstance()
                    .startHtmlActivity(mContext,
                        item.teamStudyURL,
                        "团队作业",
                        "2",
                        UserManager.getInstance().uid,
                        false)
            }
        }

        helper?.getView<TextView>(R.id.rtv_community)?.setOnClickListener {
            // Jump type 1 means that, once the class ids have loaded, the community tab list
            // opens.
            jumpWithClassId(1, item)
        }

        helper?.getView<TextView>(R.id.rtv_classroom_study)?.setOnClickListener {
            // Unlike the other web buttons, this one does not check the URL before opening the
            // page.
            AManager.getInstance()
                .startHtmlActivity(mContext, item.classRoomStudyURL, "课堂教学", false)
        }
    }

    /**
     * Loads the teacher's class ids for the course into [item] as a comma-separated list,
     * then opens the community list (jumpType 1) or the coach page (jumpType 2).
     */
    private fun jumpWithClassId(jumpType: Int, item: HomeSchoolbagCourseList.SchoolbagCourseBean) {
        mBagPresenter.queryTeacherCourseClassList(item.courseId,
            item.courseType.toString(),
            object : OnResultListener<TeacherCourseClassListData> {
                override fun onResult(entity: BaseEntity<TeacherCourseClassListData>?) {
                    // Starts empty, so a failed or null response ends with item.classIds set to
                    // "", and navigation still happens.
                    var builder = StringBuilder()
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        // For class ids [12, 34], each id is followed by a comma, giving "12,34,".
                        for (i in 0 until entity.rt!!.classIds.size) {
                            builder.append(entity.rt!!.classIds[i]).append(",")
                        }
                        // Removes the trailing comma, so "12,34," becomes "12,34". A single id
                        // "5," has length 2 and becomes "5".
                        if (builder.length > 1) {
                            builder.deleteCharAt(builder.length - 1)
                        }
                    }
                    // Writes into the bound item itself, so the ids travel with it into the next
                    // screen and replace any earlier value.
                    item.classIds = builder.toString()
                    if (jumpType == 1) {
                        mContext.startActivity(CommunityTabListActivity.createIntent(mContext,
                            item,
                            0, true))

                    } else if (jumpType == 2) {
                        AssembleCommunityFragmentActivity.startAction(mContext!!,
                            "知识教练说",
                            ClassroomAriescoachFragment::class.java,
                            item,
                            true)
                    }
                }
            })
    }

    /**
     * Fetches the user's course info for this course and either shows the server's message as a
     * toast or opens the player screen that matches item.courseType. Types other than 0, 1 and 6
     * do nothing after a successful check.
     */
    private fun jumpVideoCourseDetail(
        item: HomeSchoolbagCourseList.SchoolbagCourseBean) {
        mBagPresenter.courseInfoByUserIdAndCourseId(true,
            item.courseId,
            item.courseType,
            object : OnResultListener<HomeCourseDataBean.HomeCourseInfo> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseInfo>?) {
                    if (entity != null && "SUCCESS" == entity.status && entity.rt != null) {
                        // isHaveClass must be 1 to go on; any other value shows the top-level
                        // courseSeeVideoMessage instead.
                        if (entity.rt!!.isHaveClass == 1) {
                            // courseSeeVideo 0 blocks playback and shows the message nested inside
                            // courseInfo, which is a different field from the one used when the
                            // user has no class.
                            if (entity.rt!!.courseInfo.courseSeeVideo == 0) {
                                ToastUtils.show(mContext,
                                    entity.rt!!.courseInfo.courseSeeVideoMessage, Toast.LENGTH_SHORT)
                            } else {
                                if (item.courseType == 0) {
                                    jumpToCourseVideoDetail(entity.rt!!.courseInfo)
                                } else if (item.courseType == 6) {
                                    // Live courses open a list that needs the class id from the
                                    // response and the current user's SaaS company id as a string.
                                    LiveCourseListActivity.startAction(mContext,
                                        entity.rt!!.courseInfo.courseId,
                                        entity.rt!!.courseInfo.classId,
                                        UserManager.getInstance().saasCompanyId.toString(),
                                        true)
                                } else if (item.courseType == 1) {
                                    AManager.getInstance()
                                        .startCourseStudyActivity(mContext,
                                            entity.rt?.courseInfo?.courseId)
                                }
                            }
                        } else {
                            ToastUtils.show(mContext, entity.rt!!.courseSeeVideoMessage, Toast.LENGTH_SHORT)
                        }
                    } else if (entity != null && "TOAST" == entity.status) {
                        ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    private fun jumpToCourseVideoDetail(courseBean: SchoolbagCourseListData.CourseBean?) {

        // The course id may be null here because courseBean is nullable, and "1" is passed as a
        // fixed third argument.
        StudyDetailsActivity.startAction(mContext, courseBean?.courseId, "1")

    }
}
