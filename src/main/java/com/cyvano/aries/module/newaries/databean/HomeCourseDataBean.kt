/*
 * Holds the data classes for the home course feed, course notes, club listening, entrepreneur
 * activities and school bag screens, nested inside one container class. A course entry is built
 * from a BaseCourseOpenDto plus a status object, and optionally a BehaviorOpenDto.
 * HomeCourseListData gathers these entries into sections. HomeShowCourseListData turns each entry
 * into a typed row for a multi-item list adapter. Most properties are immutable. The few var
 * fields are counters and flags that can be updated in place after the object is built.
 */
package com.cyvano.aries.module.newaries.databean

import com.aries.common.bean.CurrentPublicIdeaData
import com.aries.common.bean.meetcircle.BaseCompanyBean
import com.aries.common.bean.recommd.BaseResponseListBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.cyvano.aries.module.common.bean.CommonBehaviorData
import java.io.Serializable
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

/**
 * The class has no members of its own and only serves as a namespace, so nested types are
 * referenced as HomeCourseDataBean.X.
 */
class HomeCourseDataBean {

    /**
     * Java serialization of this holder also writes every label in the list, which works because
     * HomeCourseLabel is Serializable as well.
     */
    class HomeCourseLabelData(val labelList: List<HomeCourseLabel>) : Serializable

    class HomeCourseLabel(
        val orderNumber: Int,
        val icon: String,
        val iconAndroid: String,
        val labelId: String,
        val labelName: String,
        val labelUrl: String,
        val createTime: Long,
        val style: Int,
        val flag: Boolean,
        val isHome: Int// 是否首页展示
    ) : Serializable

    /**
     * One row of a multi-item list, whose view type comes from getItemType. A row built with the
     * first constructor has a subType and no course. A row built with the second constructor has a
     * course and an empty subType.
     */
    class HomeShowCourseListData : MultiItemEntity {
        val subType: String
        /**
         * This is a var, so a row's view type can be changed after it is created; getItemType
         * reads the current value on every call.
         */
        var type: Int
        val typeName: String
        /**
         * Stays null for rows made with the first constructor, so any code reading it must handle
         * null.
         */
        var courseBean: HomeCourseBean? = null

        constructor(type: Int, typeName: String, subType: String) {
            this.type = type
            this.typeName = typeName
            this.subType = subType
        }

        /**
         * Delegates to the first constructor with an empty subType, then attaches the course. For
         * example, (2, "x", bean) gives itemType 2, subType "" and courseBean = bean.
         */
        constructor(
            type: Int,
            typeName: String,
            courseBean: HomeCourseBean
        ) : this(type, typeName, "") {
            this.courseBean = courseBean
        }

        override fun getItemType(): Int = type
    }

    /**
     * All three lists hold the same element type, and nothing in this class picks between them, so
     * callers choose which one to read.
     */
    class HomeCourseWrapListData(
        val courseList: List<HomeCourseListData>,
        val list: List<HomeCourseListData>,
        val result: List<HomeCourseListData>
    )

    class HomeCourseLevelListData(val list: BaseResponseListBean<BaseCourseOpenDto>)

    class HomeCourseTagList(
        val result: List<HomeCourseTagBean>
    ) {
        /**
         * Each tag holds two lists of the same type, which lets tags form a tree of any depth.
         */
        class HomeCourseTagBean(
            val id: Int,
            val labelType: Int,
            val name: String,
            val refLabelTagOpenDtoList: List<HomeCourseTagBean>,
            val refChildrenTagList: List<HomeCourseTagBean>
        )
    }

    /**
     * Entries in enterpriseRecommendCourseVOS use WrapHomeCourseBean instead of HomeCourseBean.
     * Those entries carry a CourseNumBean status with want-to-learn data and no BehaviorOpenDto.
     */
    class HomeCourseListData(
        val data: List<HomeCourseBean>,
        val redNum: Int,
        val type: String,
        val subType: String,
        val sort: String,
        val url: String,
        val upImg: String,
        val labelId: String,
        val latestDataId: String,
        val totalNum: Int,
        val enterpriseRecommendCourseVOS: List<WrapHomeCourseBean>
    )

    /**
     * All three parts are declared non-null, yet a reflection-based JSON parser can still leave a
     * missing part null, bypassing Kotlin's checks.
     */
    class HomeCourseBean(
        val baseCourseOpenDto: BaseCourseOpenDto,
        val behaviorOpenDto: BehaviorOpenDto,
        val courseStatus: CourseStatusBean
    )

    class BehaviorOpenDto(
        val id: String,
        val businessType: Int,// 所属业务
        val businessId: String,// 所属业务id
        val inBusinessIds: String,
        val likeNum: Int,
        val viewNum: Int,
        val shareNum: Int,
        val createPerson: String,
        val createTime: Long,
        val updateTime: Long,
        val isDelete: Int
    )

    /**
     * The property names act as field keys when mapped by name. Note that applyURl here differs in
     * case from applyUrl in BaseCourseOpenDto, so renaming either one changes which key it reads.
     */
    class CourseStatusBean(
        val backColor: String,// 背景色
        val applyURl: String,// 链接
        val studyNum: Int, //人在学
        val buyCourseStatus: String, // 购买状态
        val horizontalImg: String,// 横版图片
        val itemId: Int,
        val teacherName: String,// 老师名
        val isFree: Int,
        val ishowPeopleNum: Int,// 课程人数
        val h5Url: String,// 课程h5路由
        val contentSwitch: Boolean
    )

    /**
     * Several yes/no values, such as isSkipVideoHead, isSkipChapter and showWatermark, are stored
     * as Int rather than Boolean. Compare them with numbers, not with true or false.
     */
    class BaseCourseOpenDto(
        val courseIntroduction: List<String>,
        val courseType: Int, // 课程类型
        //课程小封面
        val acrossCourseImage: String,
        //课程大封面
        val backgroundImg: String,
        val isSkipVideoHead: Int,//是否跳过片头
        val courseId: String, //课程id
        val horizontalImg: String, // 横版图片
        val suggestWord: String, //教研讲解
        val referenceBook: String, //参考书籍
        val h5Url: String, // h5地址
        val courseName: String, // 课程名
        val goodsId: String,// 商品id
        val verticalCourseImage: String, //竖版图片
        val schoolbagImg: String, //书包图片图片
        val hasGoods: Boolean, //是否有商品
        val learnCard: String,//学习卡
        val classContentType: Int,//课程内容类型
        val createPerson: String,// 创建人id
        val squareImage: String,//方图
        //水印状态
        val showWatermark: Int,
        //企业购买状态
        val enterprisePurchaseStatus: Int,
        val courseSlogan: Int,// 课程标语
        val applyUrl: String,
        val isSkipChapter: Int,
        val videoHeadTime: Long, //片头时长
        val fitGroup: String,//适合人群
        val videoNum: Int// 视频数
    )

    class WrapHomeCourseBean(
        val baseCourseOpenDto: BaseCourseOpenDto,
        val courseStatus: CourseNumBean
    ) {
        // isWantstudy is the only mutable field, so it can be toggled in place while wantNum stays
        // as it was received.
        class CourseNumBean(
            val backColor: String,// 背景色
            var isWantstudy: Boolean,
            val buyCourseStatus: String, // 购买状态
            val fitGroup: String,// '适合人群'
            val wantNum: Int,// 想学人数
            val itemId: Int
        )
    }

    class CourseInfo(val data: HomeCourseBean)

    /**
     * Both data and listMap hold the same note type; this class does not say which one is filled.
     */
    class CoursePreviewNoteListData(
        val data: List<CoursePreviewNoteBean>,
        val listMap: List<CoursePreviewNoteBean>,
        val nextId: Int
    )

    /**
     * Unlike CoursePreviewNoteListData, nextId is a var here, so it can be overwritten after the
     * object is built.
     */
    class OrnizeNoteIslandListData(
        val data: List<CoursePreviewNoteBean>,
        var nextId: Int
    ) : BaseCompanyBean()

    /**
     * The view, raise and comment counts and the raise/collection flags are vars so they can
     * change in place; browseTheNumber and the other fields stay fixed.
     */
    class CoursePreviewNoteBean(
        val noteType: Int,// 笔记类型
        val type: Int,
        val avatar: String,// 用户头像
        val companyName: String,// 用户公司名称
        val createPersonDepartStr: String,// 创建人部门说明
        val userName: String,// 用户名
        val createPerson: String,// 创建人id
        val createPersonUid: String,// 创建人id
        val ideaId: String,// 笔记id
        val ideaContent: String,// 笔记内容
        val titleName: String,//  标题
        val courseName: String, //   课程名称
        val lessonName: String, //   课节名称
        var viewNum: Int,// 所有人观看次数
        var raiseCount: Int,// 所有人点赞次数
        var commentCount: Int,// 所有人评论次数
        var isRaise: Boolean,// 当前用户是否点赞
        var isCollection: Boolean,// 当前用户是否收藏
        val dotTime: Long,// 时间点
        val createTime: Long,// 创建时间
        val browseTheNumber: Int,// 所有人浏览次数
        val ideaAttachments: List<CurrentPublicIdeaData.CurrentPublicIdea.IdeaAttachmentBean> //笔记图片
    )

    class ClubEntrepreneurLabelData(
        val guestList: List<ClubEntrepreneurLabel>
    )

    class ClubEntrepreneurLabel(
        val id: String,
        val entrepreneurActivityId: String,
        val name: String
    )

    /**
     * Reads the courseInfo key, and falls back to the data key when that is the one present. For
     * example, a payload with only data fills courseInfo. classInfo has no alternate name.
     */
    class HomeCourseInfo(
        var isHaveClass: Int,
        var courseSeeVideoMessage: String,
        @SerializedName(value = "courseInfo", alternate = ["data"]) val courseInfo: SchoolbagCourseListData.CourseBean,
        val classInfo: SchoolbagCourseListData.CourseBean
    )

    /**
     * Reuses BaseResponseListBean with ClubListenInfo as its element type, so the list handling
     * comes from that base class.
     */
    class ClubListenList :
        BaseResponseListBean<ClubListenList.ClubListenInfo>() {
        // The default values, such as canShare = true and the empty share texts, apply only when
        // the object is built through the Kotlin constructor.
        class ClubListenInfo(
            val id: Int,
            val type: Int,
            val audioId: Int,//音频id
            val articleId: Int,// 文章id
            val img: String,
            val title: String,
            val audioUrl: String,
            val speaker: String,
            val content: String = "",
            val shareTitle: String = "",
            val shareDesc: String = "",
            var introduction: String,
            val shareImg: String = "",
            val url: String,
            val h5url: String,
            val creatTime: Long,
            val updateTime: Long,
            val publishTime: Long,
            val isDelete: Int,
            var isLike: Boolean,
            var viewNum: Int,
            var shareNum: Int,
            var commentNum: Int,
            var likeNum: Int,
            var haveLike: Boolean,
            var canShare: Boolean=true,  //是否可以分享 true：可以分享  false：不可以分享
            //通用数据
            val publicBusinessComponentBehaviorOpenDto: CommonBehaviorData.BehaviorBean,
            val icons: List<ClubIconsBean>
        )
    }

    class ClubListenBean(val book: ClubListenList.ClubListenInfo)

    /**
     * Every class in this module chain declares Serializable, so a module list can be serialized
     * whole as long as its icon beans can be too.
     */
    class RecommendCommonModulesDataList(
        val moduleList: List<RecommendCommonModulesList>
    ) : Serializable

    class RecommendCommonModulesList(
        val data: List<RecommendCommonModule>,
        val dataType: Int,
        val titleName: String,
        val icons: List<ClubIconsBean>
    ) : Serializable

    class RecommendCommonModule(
        val id: Int,
        val contentType: String,
        val contentName: String,
        val contentId: String,
        val contentTitle: String,
        val contentImg: String,
        val contentTitleColor: String,
        val contentUrl: String,
        val courseType: String,
        val applyUrl: String
        
    ) : Serializable

    class EntrepreneurActivityListData(val nextId: Int, val data: List<EntrepreneurActivityBean>) :
        Serializable

    /**
     * timesComment and timesRead are Strings while timesLike is an Int, so they cannot be used in
     * arithmetic without parsing them first.
     */
    class EntrepreneurActivityBean(
        val guestDesc: String,// 嘉宾介绍
        val guestName: String,// 嘉宾名称
        val id: String,
        val timesComment: String,// 评论数
        val name: String,// 课程名称
        val guestTitle: String,// 嘉宾title
        val img: String,// 缩略图
        val timesRead: String,// 阅读数
        val timesLike: Int,// 点赞次数
        val guestImg: String,// 嘉宾头像
        val imgHome: String,// 首页推荐缩略图
        val openTime: Long,// 开课时间
        val icons: List<ClubIconsBean>// 创业讲座 底部说明
        
    ) : Serializable

    class SchoolBagHeadBtnListData(val result: List<SchoolBagHeadBtnBean>)

    class SchoolBagHeadBtnBean(
        val h5Url: String,
        val code: Int,
        val icon: String,
        val moduleName: String
    )

    class TodayKnowledgementListData(val nextId: Int, val title: String, val records: List<WonderVideoBean>)

    /**
     * result is the only nullable list among these holders, so callers must handle null as well as
     * an empty list.
     */
    class SchoolBagConfigListData(val result: List<SchoolBagConfigBean>?)

    /**
     * childList holds the same type, giving a nested config tree; each child has its own h5Url,
     * code and empty-page image.
     */
    class SchoolBagConfigBean(
        val h5Url: String,
        val code: Int,
        val icon: String,
        val emptyDataListImg: String,//缺省页
        val tipsIcon:String,
        val moduleName: String,
        val childList: List<SchoolBagConfigBean>,
    )
}
