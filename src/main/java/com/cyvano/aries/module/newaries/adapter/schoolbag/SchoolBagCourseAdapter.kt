/*
 * Binds each course in the school-bag list to a card row showing a cover, a status icon, an expiry
 * date, a set of feature buttons and small red-dot badges. Button enabled state and labels come
 * from the course's btnVisibleMap flags, where only the value 1 enables a button. Badges compare a
 * server counter in redinfo with the last value saved in PreferenceHelper under a per-course key.
 * Badge buttons hide their dot on click and save the current counter, so the dot stays hidden
 * until the server value changes. Opening the class group chat goes through mBagPresenter
 * asynchronously and acts on the returned status.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classes.activity.LiveCourseListActivity
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.ShadowLayout
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.live.fragment.ComActivity
import com.cyvano.aries.module.newaries.activity.CommunityTabListActivity
import com.cyvano.aries.module.newaries.activity.HomeworkListActivity
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.CourseRedinfoData
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity
import java.util.Date
import java.util.Objects

/**
 * Adapter for the school-bag course cards, using the item_schoolbag_course layout, whose root view
 * must be a ShadowLayout.
 */
class SchoolBagCourseAdapter : BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseBean, BaseViewHolder>(R.layout.item_schoolbag_course) {
    /**
     * Must be assigned before a classroom button is tapped; otherwise queryIsInGroup throws
     * because the lateinit property is still uninitialized.
     */
    lateinit var mBagPresenter: SchoolBagPresenter

    /**
     * Runs on every bind, including recycled rows, so each visibility, enabled state, text and
     * listener is set again for the current item. Every listener captures this item and this
     * helper.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseBean) {
        (helper?.itemView as ShadowLayout).setInvalidateShadowOnSizeChanged(false)
        (helper?.itemView as ShadowLayout).invalidateShadow()
        //课程图片
        ViewUtils.intoListIvHorizontal(item.schoolbagImg, helper?.getView<ImageView>(R.id.iv_cover))
        // Falls back to the studying mark when courseStatusIcon gives no image.
        ViewUtils.intoImageDefault(item.courseStatusIcon, helper?.getView<ImageView>(R.id.iv_course_status), R.mipmap.schoolbag_studying_mark)
        // studyEndTime is treated as epoch milliseconds and passed to Date. Zero or a negative
        // value hides the expiry line.
        if (item.studyEndTime > 0) {
            // In BaseViewHolder, setGone(id, true) makes the view visible and setGone(id, false)
            // sets it to GONE.
            helper?.setGone(R.id.tv_end_day, true)
            helper?.getView<TextView>(R.id.tv_end_day)?.text = "到期日：${DateUtils.getTime6(Date(item.studyEndTime))}"
        } else {
            helper?.setGone(R.id.tv_end_day, false)
        }

        // The badges need both the server counters and the button flags. If either is null, all
        // four badges are hidden in the else branch.
        if (item.redinfo != null && item.btnVisibleMap != null) {
            val courseRedinfoData = item.redinfo as CourseRedinfoData.CourseRedinfo
            val courseRedinfoDataMap = item.btnVisibleMap as HomeSchoolbagCourseList.SchoolbagBtnStatusBean

            // A dot shows when the server counter differs from the saved one and the button is
            // enabled. Example: server 5 and saved 3 shows the dot; after a click saves 5, it
            // stays hidden until the server sends another value. A server value of 0 with nothing
            // saved also hides it, because the default is 0.
            if (courseRedinfoData.indWorkRedDot != PreferenceHelper.getInt("sp_key_schoolbag_personal_work_red" + item.courseId.toString(), 0) && courseRedinfoDataMap!= null &&courseRedinfoDataMap.personnalWorkVisibility== 1) {
                helper?.getView<ImageView>(R.id.iv_person_work_red)?.visibility = View.VISIBLE
            } else {
                helper?.getView<ImageView>(R.id.iv_person_work_red)?.visibility = View.GONE
            }

            // Same rule as the personal-work dot, keyed by the team-work prefix and gated by
            // teamStudyVisibility.
            if (courseRedinfoData.teamWorkRedDot != PreferenceHelper.getInt("sp_key_schoolbag_team_work_red" + item.courseId.toString(), 0)&& courseRedinfoDataMap!= null && courseRedinfoDataMap.teamStudyVisibility== 1) {
                helper?.getView<ImageView>(R.id.iv_team_work_red)?.visibility = View.VISIBLE
            } else {
                helper?.getView<ImageView>(R.id.iv_team_work_red)?.visibility = View.GONE
            }

            // Same rule for the classmate community dot, gated by studentsCommunityVisibility.
            if (courseRedinfoData.studentsCommunityRedDot != PreferenceHelper.getInt("sp_key_schoolbag_course_classmate_red" + item.courseId.toString(), 0)&& courseRedinfoDataMap!= null && courseRedinfoDataMap.studentsCommunityVisibility== 1) {
                helper?.getView<ImageView>(R.id.iv_community_red)?.visibility = View.VISIBLE
            } else {
                helper?.getView<ImageView>(R.id.iv_community_red)?.visibility = View.GONE
            }
            // iv_good doubles as the progress badge, but only when courseStatus is not 1. For
            // status 1, the same counter drives iv_study_record_red further down instead.
            if (courseRedinfoDataMap!= null &&courseRedinfoDataMap.studyProcessVisibility== 1) {
                if (item.courseStatus != 1 && item.studyPlanStatusRedPoint != PreferenceHelper.getInt("sp_key_schoolbag_course_process_red" + item.courseId.toString(), 0))
                    helper?.setGone(R.id.iv_good, true) else
                    helper?.setGone(R.id.iv_good, false)
            } else
                helper?.setGone(R.id.iv_good, false)

        } else {
            // Hides all four badges on recycled rows when either map is missing.
            helper?.getView<ImageView>(R.id.iv_person_work_red)?.visibility = View.GONE
            helper?.getView<ImageView>(R.id.iv_team_work_red)?.visibility = View.GONE
            helper?.getView<ImageView>(R.id.iv_community_red)?.visibility = View.GONE
            helper?.getView<ImageView>(R.id.iv_good)?.visibility = View.GONE
        }

        // Button states and texts are set only when btnVisibleMap is present.
        if (item.btnVisibleMap!= null) {
            val btnMap = item.btnVisibleMap as HomeSchoolbagCourseList.SchoolbagBtnStatusBean

            helper?.getView<TextView>(R.id.rtv_video)?.setEnabled(btnMap!= null && btnMap.videoVisibility == 1)
            helper?.getView<TextView>(R.id.rtv_notebook)?.isEnabled = btnMap!= null && btnMap?.noteBookVisibility == 1
            helper?.getView<TextView>(R.id.rtv_personnal_work)?.isEnabled = btnMap!= null && btnMap?.personnalWorkVisibility == 1
            helper?.getView<TextView>(R.id.rtv_classroom_study)?.isEnabled = btnMap!= null && btnMap?.classRoomStudyVisibility == 1
            helper?.getView<TextView>(R.id.rtv_classroom)?.isEnabled = btnMap!= null && btnMap?.classroomVisibility == 1
            helper?.getView<TextView>(R.id.rtv_team_study)?.isEnabled = btnMap!= null && btnMap?.teamStudyVisibility == 1
            helper?.getView<TextView>(R.id.rtv_community)?.isEnabled = btnMap!= null && btnMap?.studentsCommunityVisibility == 1

            // The progress and record buttons share studyProcessVisibility and studyProcessText.
            // Only one of them becomes visible, depending on courseStatus below.
            helper?.getView<TextView>(R.id.rtv_study_process)?.isEnabled = btnMap!= null && btnMap?.studyProcessVisibility == 1
            helper?.getView<TextView>(R.id.rtv_study_record)?.isEnabled = btnMap!= null && btnMap?.studyProcessVisibility == 1

            // Picks the iv_good image: studyPlanStatus 2 gets the delayed icon and any other value
            // the good-progress icon. Whether the view is shown was decided in the badge block
            // above.
            if (btnMap!= null && btnMap.studyProcessVisibility == 1) {
                if (item.studyPlanStatus == 2) {
                    helper?.getView<ImageView>(R.id.iv_good)?.setImageResource(R.mipmap.icon_process_delayed)
                } else {
                    helper?.getView<ImageView>(R.id.iv_good)?.setImageResource(R.mipmap.icon_good_process)
                }
            }
            helper?.getView<TextView>(R.id.rtv_video)?.text = btnMap?.videoText
            helper?.getView<TextView>(R.id.rtv_notebook)?.text = btnMap?.noteBookText
            helper?.getView<TextView>(R.id.rtv_personnal_work)?.text = btnMap?.personnalText
            helper?.getView<TextView>(R.id.rtv_classroom_study)?.text = btnMap?.classRoomStudyText
            helper?.getView<TextView>(R.id.rtv_classroom)?.text = btnMap?.classroomText
            helper?.getView<TextView>(R.id.rtv_team_study)?.text = btnMap?.teamStudyText
            helper?.getView<TextView>(R.id.rtv_community)?.text = btnMap?.studentsCommunityText
            helper?.getView<TextView>(R.id.rtv_study_process)?.text = btnMap?.studyProcessText
            helper?.getView<TextView>(R.id.rtv_study_record)?.text = btnMap?.studyProcessText

            // For courseStatus 1, the process counter drives the dot on the study-record button,
            // using the same preference key as iv_good.
            if (btnMap!= null && btnMap?.studyProcessVisibility == 1 && item.courseStatus == 1) {
                if (item.studyPlanStatusRedPoint != PreferenceHelper.getInt("sp_key_schoolbag_course_process_red" + item.courseId.toString(), 0)) {
                    helper?.setGone(R.id.iv_study_record_red, true)
                } else {
                    helper?.setGone(R.id.iv_study_record_red, false)
                }
            } else {
                helper?.setGone(R.id.iv_study_record_red, false)
            }
        }

        // courseStatus 1 shows the study-record button, opening LearningFileURL. Any other status
        // shows the study-progress button, opening studyPlanURL. Only the visible button gets a
        // listener on this bind.
        if (item.courseStatus==1) {
            helper?.setGone(R.id.rtv_study_process, false)
            helper?.setGone(R.id.rtv_study_record, true)
            helper?.getView<TextView>(R.id.rtv_study_record)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AManager.getInstance().startHtmlActivity(mContext, item.LearningFileURL, "学习档案", "2", UserManager.getInstance().uid, false)
                    // Hides the dot on this row directly, without a data refresh, then saves the
                    // counter so later binds keep it hidden.
                    helper.setGone(R.id.iv_study_record_red ,false)
                    PreferenceHelper.setInt("sp_key_schoolbag_course_process_red" + item.courseId.toString(), item.studyPlanStatusRedPoint)
                }
            })

        } else {
            helper?.setGone(R.id.rtv_study_process, true)
            helper?.setGone(R.id.rtv_study_record, false)
            helper?.getView<TextView>(R.id.rtv_study_process)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AManager.getInstance().startHtmlActivity(mContext, item.studyPlanURL, "学习进度", "2", UserManager.getInstance().uid, false)
                    // Clears iv_good, which acts as the progress badge here, and saves the same
                    // per-course key used by the record button.
                    helper.setGone(R.id.iv_good ,false)
                    PreferenceHelper.setInt("sp_key_schoolbag_course_process_red" + item.courseId.toString(), item.studyPlanStatusRedPoint)
                }
            })

        }



        //跳转课程详情
        helper?.getView<ImageView>(R.id.iv_cover)?.setOnClickListener(object : View.OnClickListener {
            // The cover, the status icon and the video button all share one entry point,
            // jumpVideoCourseDetail.
            override fun onClick(v: View?) {
                jumpVideoCourseDetail(item)
            }
        })
        helper?.getView<ImageView>(R.id.iv_course_status)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jumpVideoCourseDetail(item)
            }
        })
        helper?.getView<TextView>(R.id.rtv_video)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jumpVideoCourseDetail(item)
            }
        })

        //跳转笔记本
        helper?.getView<TextView>(R.id.rtv_notebook)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // courseType 6 opens ComActivity in mode 2, passing courseId as the section id.
                // Every other type opens the note fragment inside
                // AssembleCommunityFragmentActivity with the whole item.
                if (item != null && item.courseType == 6) {
                    //直播课笔记
                    val bundle = Intent()
                    bundle.setClass(mContext, ComActivity::class.java)
                    bundle.putExtra("mSectionId", item.courseId)
                    bundle.putExtra("mClassId", item.classId)
                    bundle.putExtra("type", 2)
                    mContext.startActivity(bundle)
                } else {
                    AssembleCommunityFragmentActivity.startAction(
                        Objects.requireNonNull<Context>(mContext),
                        "笔记本",
                        ClassroomCourseNoteFragment::class.java,
                        item,
                        false
                    )
                }
            }
        })

        helper?.getView<TextView>(R.id.rtv_personnal_work)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the homework list with index 0, then hides the dot and saves
                // indWorkRedDot. With no redinfo, nothing is saved, so the next bind decides from
                // the flags alone.
                mContext.startActivity(HomeworkListActivity.createIntent(mContext, item, 0))
                helper.setGone(R.id.iv_person_work_red ,false)
                if (item.redinfo != null) {
                    PreferenceHelper.setInt("sp_key_schoolbag_personal_work_red" + item.courseId.toString(), item.redinfo!!.indWorkRedDot)
                }
            }
        })

        helper?.getView<TextView>(R.id.rtv_classroom_study)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens classRoomStudyURL in the HTML screen titled for classroom teaching. No
                // badge is involved.
                AManager.getInstance().startHtmlActivity(mContext, item.classRoomStudyURL, "课堂教学", false)
            }
        })
        helper?.getView<TextView>(R.id.rtv_classroom)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The class id goes straight to studentJoinGroup, which is expected to return the
                // group to open.
                queryIsInGroup(item.classId)
            }
        })
        helper?.getView<TextView>(R.id.rtv_team_study)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The screen title is the button's own label text.
                AssembleCommunityFragmentActivity.startForJava(mContext, item.btnVisibleMap?.teamStudyText.toString(), TeamHomeworkListFragment::class.java, item)
                helper.setGone(R.id.iv_team_work_red ,false)
                if (item.redinfo != null) {
                    // Saves teamWorkRedDot so the team dot stays hidden until the counter changes.
                    PreferenceHelper.setInt("sp_key_schoolbag_team_work_red" + item.courseId.toString(), item.redinfo!!.teamWorkRedDot)
                }
            }
        })
        helper?.getView<TextView>(R.id.rtv_community)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the community tab list at index 0 and then clears the classmate dot the
                // same way.
                mContext.startActivity(CommunityTabListActivity.createIntent(mContext, item, 0, false))
                helper.setGone(R.id.iv_community_red ,false)
                if (item.redinfo != null) {
                    PreferenceHelper.setInt("sp_key_schoolbag_course_classmate_red" + item.courseId.toString(), item.redinfo!!.studentsCommunityRedDot)
                }
            }
        })
    }

    /**
     * item must not be null, because the first check dereferences it with !!. courseSeeVideo 0
     * blocks entry and shows the server's message as a centered toast. Otherwise courseType 0
     * opens the video detail, 6 the live course list, and 1 the course study screen. Any other
     * type does nothing.
     */
    private fun jumpVideoCourseDetail(item: HomeSchoolbagCourseList.SchoolbagCourseBean?) {


        if (item!!.courseSeeVideo == 0) {
            ToastUtils.showCenterToast(mContext, item.courseSeeVideoMessage)
        } else {
            if (item.courseType == 0) {
                jumpToCourseVideoDetail(item)
            } else if (item != null && item.courseType == 6) {
                // Passes the company id as a string, taken from the current user.
                LiveCourseListActivity.startAction(mContext, item.courseId, item.classId, UserManager.getInstance().saasCompanyId.toString(), false)
            } else if (item != null && item.courseType == 1) {
                AManager.getInstance().startCourseStudyActivity(mContext, item.courseId)
            }

        }
    }

    /**
     * Only the courseId is forwarded to the detail screen.
     */
    private fun jumpToCourseVideoDetail(courseBean: HomeSchoolbagCourseList.SchoolbagCourseBean?) {
        //跳转到课程详情
        StudyDetailsActivity.startAction(mContext, courseBean?.courseId)
    }

    private fun jumpGroup(classId: String?) {
        mBagPresenter.getClassGroupInfo(classId, object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val rt = entity.rt
                    val groupId = rt.get("groupId")
                    if (!TextUtils.isEmpty(groupId)) {
                        queryIsInGroup(groupId)
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * Asks the presenter to join the student to the group and handles the result in the callback.
     * A SUCCESS result with a groupId key opens a "group" conversation for that id. A TOAST result
     * shows entity.message. Any other status, a null entity or a null rt is ignored silently.
     */
    private fun queryIsInGroup(classId: String?) {
        mBagPresenter.studentJoinGroup(classId, object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // Checks containsKey rather than emptiness, so an empty groupId value would
                    // still be passed on.
                    if (entity.rt.containsKey("groupId")) {
                        AManager.getInstance().startConversationActivity(mContext, "group", entity.rt.get("groupId"), "", "", "0")
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(mContext, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }
}
