/*
 * Holds per-screen classroom chat state and turns incoming group chat messages into updates for
 * the classroom process list. onReceiveMes lazily creates a LiveData of raw messages and registers
 * it with an application-wide AppIMViewMode. onCleared unregisters that LiveData and destroys
 * three presenters. ClassroomObserver, attached to such a LiveData, keeps one group's tool
 * messages, fetches details per message type, wraps them in ClassroomToolBean records and emits a
 * ClassroomMessage whose type tells the consumer to add, replace-add, delete or refresh. Plugin
 * menu lists are delegated to an OrderPluginsHelper.
 */
package com.cyvano.aries.module.classroomcenter

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.aries.chat.manager.ChatManager
import com.aries.chat.message.ClassToolCustomMessage
import com.aries.chat.message.ClassToolSignDeleteMessage
import com.aries.chat.message.ClassroomRefreshMessage
import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.message.ClassroomTeamworkDoneMessage
import com.aries.chat.message.ClassroomWorkMessage
import com.aries.chat.message.CloudClassGroupMessage
import com.aries.chat.message.RollCallGroupMessage
import com.aries.chat.message.RollCallMessage
import com.aries.chat.message.SignMessage
import com.aries.chat.message.SignTipsMessage
import com.aries.chat.message.VoteDelMessage
import com.aries.chat.message.VoteMessage
import com.aries.chat.message.provider.VoteStateMessage
import com.aries.chat.model.ClassroomTools.ClassroomToolBean
import com.aries.chat.model.PluginMenuBean
import com.aries.chat.model.QuestionnareBeanWrapper
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.TeamworkDetailsBean
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.service.ChatPresenter
import com.aries.chat.service.bean.ClassroomMediaInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.google.gson.Gson
import com.cyvano.aries.AriesApplication
import com.cyvano.aries.module.classes.mvp.ClassPresenter
import com.cyvano.aries.service.AppIMViewMode
import com.dordenex.zscloudclass.api.LiveClassroomPresenter
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.net.netr.bean.BaseEntity
import com.ralsano.common.signin.bean.SignListInfo
import com.ralsano.common.signin.retrofit.SignPresenter

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import java.util.TreeMap

/**
 * Change types carried by ClassroomMessage.type. ClassroomObserver writes the same strings as
 * literals rather than through these constants, so each pair must stay equal.
 */
const val ADD = "add"//增加新的一条数据

/**
 * The observer sends refresh, with no tool bean, only for the UserJoinOrLeave and RoomStateChange
 * modules of CloudClassGroupMessage.
 */
const val REFRESH = "refresh"//删除所有数据

/**
 * delete is sent without a bean, so the consumer has only the source Message to find the entry to
 * drop.
 */
const val DELETE = "delete"//删除指定一条数据

/**
 * replace-add is also sent for score board messages, with a null bean.
 */
const val REPLACE_ADD = "replace-add"//需要替换id相同的并将新增的数据放置到最后

class ClassroomViewMode : ViewModel() {

    /**
     * A private val initialized to null, so ChatPresenter and LiveClassroomPresenter are always
     * constructed with null.
     */
    private val mTempParams: FragmentActivity? = null
    /**
     * Created and registered by onReceiveMes; it stays null until then.
     */
    var messageLiveData: MutableLiveData<Message>? = null
    var onLineClassMode = false

    /**
     * ClassroomObserver takes its ids as constructor arguments, so changing these fields later
     * does not affect an observer that already exists.
     */
    var squadId: String? = "-1"
    var groupId=""
    var classId = ""
    var courseId = ""
    var classroomId = ""
    var interactiveLiveBusinessType = ""

    /**
     * The three presenters are built lazily. onCleared touches all of them, so any presenter not
     * yet used is created there only to be destroyed.
     */
    val chatPresenter: ChatPresenter by lazy {
        ChatPresenter(mTempParams)
    }

    val classPresenter: ClassPresenter by lazy {
        ClassPresenter(null)
    }

    val liveClassroomPresenter: LiveClassroomPresenter by lazy {
        LiveClassroomPresenter(mTempParams)
    }

    /*仅用于聊天插件*/
    private val orderPluginsHelper = OrderPluginsHelper()
    //应用级viewmode
    private var applicationViewMode : AppIMViewMode

    /**
     * Each read asks the helper again, so the LiveData instances belong to OrderPluginsHelper, not
     * to this class.
     */
    val expandPlugins: MutableLiveData<List<PluginMenuBean>>
        get() =  orderPluginsHelper.getExpandPlugins()

    val collapsePlugins: MutableLiveData<List<PluginMenuBean>>
        get() =  orderPluginsHelper.getCollapsePlugins()


    /**
     * Plugin reordering and local filtering pass straight to the helper, which owns the expand and
     * collapse lists.
     */
    fun replacePluginsByOrder(str : String)=orderPluginsHelper.replacePluginsByOrder(str)


    fun filterLocalPlugin(list: MutableList<PluginMenuBean>) {
        orderPluginsHelper.filterLocalPlugin(list)
    }

    /**
     * Obtains AppIMViewMode from a ViewModelProvider keyed on the application, so every
     * ClassroomViewMode shares one instance. The cast throws ClassCastException unless the
     * application is a ViewModelStoreOwner.
     */
    init {
        applicationViewMode = ViewModelProvider(AriesApplication.getInstance() as ViewModelStoreOwner, ViewModelProvider.AndroidViewModelFactory(AriesApplication.getInstance().application)).get(AppIMViewMode::class.java)
    }

    //用于注册聊天mode
    fun onReceiveMes(): MutableLiveData<Message> {
        // The LiveData is created and registered only once; later calls return the same instance
        // without registering it again.
        if (messageLiveData == null) {
            messageLiveData = MutableLiveData()
            applicationViewMode.registerLiveData(messageLiveData)
        }
        return this.messageLiveData!!
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the LiveData that onReceiveMes registered, passing null if it was never
        // created, then destroys the presenters.
        applicationViewMode.unRegisterLiveData(messageLiveData)
        classPresenter.destroy()
        chatPresenter.destroy()
        liveClassroomPresenter.destroy()
    }

    /**
     * Observer of raw messages that turns one group's classroom tool messages into
     * ClassroomMessage events for the wrapped observer. Its ids and role are fixed at
     * construction. Results arrive through request callbacks. Every fetching branch except sign-in
     * emits nothing when chatPresenter is null, and no branch emits anything when observer is
     * null.
     */
    open class ClassroomObserver(
        val chatPresenter: ChatPresenter?,
        val observer: Observer<ClassroomMessage>?,
        val groupId: String,
        val classId: String,
        val classroomId: String,
        val squadId: String,
        val isTeacher: Boolean
    ) : Observer<Message?> {


        /**
         * Ignores null messages, non-group conversations and messages from any group other than
         * groupId; the first content type that matches wins.
         */
        override fun onChanged(message: Message?) {

            if (message != null && message.conversationType == Conversation.ConversationType.GROUP) {

                if (message.targetId != groupId) {
                    return
                }

                val messageContent = message.content

                // Roll call: fetches the details and emits add with businessType 3. targetId and
                // randomRollCallId go through toInt, which throws NumberFormatException if either
                // is not a decimal integer.
                if (messageContent is RollCallMessage) {//点名

                    val rollCallMessage = messageContent

                    chatPresenter?.queryRollCallDetail1(
                        rollCallMessage.randomRollCallId,
                        object : OnResultListener<RollCallBean?> {

                            override fun onResult(entity: BaseEntity<RollCallBean?>?) {

                                // SUCCESS with a body emits an event; TOAST with a body shows the
                                // server message through the application context; anything else is
                                // dropped silently. Every fetch callback in this method follows
                                // this rule.
                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                    val rts = entity.rt

                                    val classroomToolBean = ClassroomToolBean()
                                    classroomToolBean.groupId = message.targetId.toInt()
                                    classroomToolBean.businessId =
                                        rollCallMessage.randomRollCallId.toInt()
                                    classroomToolBean.createTime = message.sentTime
                                    classroomToolBean.businessType = 3 //互动工具：点名
                                    // The fetched detail is stored as a Gson JSON tree, which the
                                    // adapter parses back into its own bean when binding.
                                    classroomToolBean.dataObject = Gson().toJsonTree(rts)

                                    observer?.onChanged(
                                        ClassroomMessage(
                                            type = "add",
                                            classroomToolBean,
                                            message
                                        )
                                    )

                                } else if (entity?.rt != null && "TOAST" == entity.status) {

                                    ToastUtils.show(
                                        GlobalContext.getAppContext(),
                                        entity.message,
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                    )

                } else if (messageContent is RollCallGroupMessage) {

                    // Group roll call follows the same path, using the group detail request and
                    // businessType 4.
                    val rollCallMessage = messageContent

                    chatPresenter?.queryRollCallGroupDetail1(
                        rollCallMessage.randomRollCallId,
                        object : OnResultListener<RollCallBean?> {

                            override fun onResult(entity: BaseEntity<RollCallBean?>?) {

                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                    val rts = entity.rt

                                    val classroomToolBean = ClassroomToolBean()
                                    classroomToolBean.groupId = message.targetId.toInt()
                                    classroomToolBean.businessId =
                                        rollCallMessage.randomRollCallId.toInt()
                                    classroomToolBean.createTime = message.sentTime
                                    classroomToolBean.businessType = 4 //互动工具：点名
                                    classroomToolBean.dataObject = Gson().toJsonTree(rts)

                                    observer?.onChanged(
                                        ClassroomMessage(
                                            type = "add",
                                            classroomToolBean,
                                            message
                                        )
                                    )

                                } else if (entity?.rt != null && "TOAST" == entity.status) {

                                    ToastUtils.show(
                                        GlobalContext.getAppContext(),
                                        entity.message,
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                    )


                } else if (messageContent is VoteMessage || messageContent is VoteStateMessage) {//投票

                    // voteId starts empty and is filled from whichever of the two vote message
                    // types arrived.
                    var voteId = ""

                    if (messageContent is VoteMessage) {
                        voteId = messageContent.voteId
                    }

                    if (messageContent is VoteStateMessage) {
                        voteId = messageContent.voteId
                    }

                    // The parameters go into a TreeMap, so they are held in key order: groupId,
                    // uid, voteId.
                    val voteParams: TreeMap<String, String> = TreeMap()
                    voteParams["uid"] = UserManager.getInstance().uid
                    voteParams["groupId"] = message.targetId
                    voteParams["voteId"] = voteId

                    chatPresenter?.requestVoteDetails(
                        voteParams,
                        object : OnResultListener<VotesDetailsBean> {

                            override fun onResult(entity: BaseEntity<VotesDetailsBean>?) {

                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                    val rts = entity.rt

                                    val classroomToolBean = ClassroomToolBean()
                                    classroomToolBean.groupId = message.targetId.toInt()
                                    // voteId is parsed with toInt and becomes the businessId; the
                                    // whole detail body is stored and emitted as replace-add with
                                    // businessType 2.
                                    classroomToolBean.businessId = voteId.toInt()
                                    classroomToolBean.createTime = message.sentTime
                                    classroomToolBean.businessType = 2 //互动工具：投票
                                    classroomToolBean.dataObject = Gson().toJsonTree(rts)

                                    observer?.onChanged(
                                        ClassroomMessage(
                                            type = "replace-add",
                                            classroomToolBean,
                                            message
                                        )
                                    )

                                } else if (entity?.rt != null && "TOAST" == entity.status) {

                                    ToastUtils.show(
                                        GlobalContext.getAppContext(),
                                        entity.message,
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                    )


                } else if (messageContent is SignMessage || messageContent is SignTipsMessage) {//签到

                    // signId and sendUid come from whichever sign message type arrived. This is
                    // the only branch that stores the sender's uid on the bean.
                    var signId = ""
                    var sendUid = ""

                    if (messageContent is SignMessage) {
                        signId = messageContent.signId
                        sendUid = messageContent.user.id
                    }

                    if (messageContent is SignTipsMessage) {
                        signId = messageContent.signId
                        sendUid = messageContent.user.id
                    }

                    // A new SignPresenter is created for each message, so this branch fetches even
                    // when chatPresenter is null.
                    SignPresenter().getSignDetail(
                        message.targetId,
                        UserManager.getInstance().uid,
                        signId,
                        object : OnResultListener<SignListInfo> {

                            override fun onResult(entity: BaseEntity<SignListInfo>?) {

                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                    val classroomToolBean = ClassroomToolBean()
                                    classroomToolBean.groupId = message.targetId.toInt()
                                    classroomToolBean.businessId = signId.toInt()
                                    classroomToolBean.createTime = message.sentTime
                                    classroomToolBean.businessType = 1 // 互动工具：签到
                                    classroomToolBean.sendUid = sendUid
                                    // Only the data part of the sign-in detail body is serialized.
                                    classroomToolBean.dataObject =
                                        Gson().toJsonTree(entity.rt.data)

                                    observer?.onChanged(
                                        ClassroomMessage(
                                            type = "replace-add",
                                            classroomToolBean,
                                            message
                                        )
                                    )

                                } else if (entity?.rt != null && "TOAST" == entity.status) {

                                    ToastUtils.show(
                                        GlobalContext.getAppContext(),
                                        entity.message,
                                        Toast.LENGTH_SHORT
                                    )
                                }
                            }
                        }
                    )

                } else if (messageContent is VoteDelMessage) {

                    // Vote deletion needs no fetch; the consumer finds the entry from the message
                    // alone.
                    observer?.onChanged(ClassroomMessage(type = "delete", message = message))

                } else if (messageContent is ClassroomWorkMessage || messageContent is ClassroomTeamworkDoneMessage) {

                    var workId = ""

                    if (messageContent is ClassroomWorkMessage) {
                        workId = messageContent.workId
                    }

                    if (messageContent is ClassroomTeamworkDoneMessage) {
                        workId = messageContent.workId
                    }

                    // Work details are queried with this observer's classId, squadId, classroomId
                    // and isTeacher, then emitted as replace-add with businessType 5 and workId
                    // parsed as the businessId.
                    chatPresenter?.queryTeamworkDetail(
                        classId,
                        squadId,
                        classroomId,
                        workId,
                        isTeacher,
                        object : OnResultListener<TeamworkDetailsBean?> {

                            override fun onResult(entity: BaseEntity<TeamworkDetailsBean?>?) {

                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                    val rts = entity.rt

                                    val classroomToolBean = ClassroomToolBean()
                                    classroomToolBean.groupId = message.targetId.toInt()
                                    classroomToolBean.businessId = workId.toInt()
                                    classroomToolBean.createTime = message.sentTime
                                    classroomToolBean.businessType = 5 // 互动工具：小组作业
                                    classroomToolBean.dataObject = Gson().toJsonTree(rts)

                                    observer?.onChanged(
                                        ClassroomMessage(
                                            type = "replace-add",
                                            classroomToolBean,
                                            message
                                        )
                                    )

                                } else if (entity?.rt != null && "TOAST" == entity.status) {

                                    ToastUtils.show(
                                        GlobalContext.getAppContext(),
                                        entity.message,
                                        Toast.LENGTH_SHORT
                                    )

                                }

                            }
                        }
                    )

                } else if (messageContent is ClassroomScoreBoardMessage) {//积分拍消息
                    // Score board messages emit replace-add with no tool bean, so consumers must
                    // handle a null classroomToolBean for this type.
                    observer?.onChanged(ClassroomMessage("replace-add", null, message = message))
                } else if (messageContent is ClassToolCustomMessage) {//自定义工具消息

                    // Custom tool messages need no fetch. The message content itself becomes
                    // dataObject and msgId becomes businessId, emitted as add with businessType 9,
                    // the type that the adapter's withdraw menu sends to removeGroupModule.
                    val classroomToolBean = ClassroomToolBean()
                    classroomToolBean.groupId = message.targetId.toInt()
                    classroomToolBean.businessId = messageContent.msgId.toInt()
                    classroomToolBean.createTime = message.sentTime
                    classroomToolBean.businessType = 9
                    classroomToolBean.dataObject = Gson().toJsonTree(messageContent)

                    observer?.onChanged(
                        ClassroomMessage(
                            type = "add",
                            classroomToolBean,
                            message = message
                        )
                    )
                } else if (messageContent is ClassroomRefreshMessage) {//刷新消息
                    // refreshType 1 and 3 refetch one record chosen by businessType, 2 emits
                    // delete, and any other refreshType emits nothing.
                    when (messageContent.refreshType) {
                        1, 3 -> {//1更新刷新，3:增加刷新
                            // A businessType other than 105, 106, 1 or 101 matches no branch and
                            // emits nothing.
                            when {
                                // Questionnaire refresh (105). The card request carries the
                                // literal 21, and businessId is taken from the returned result's
                                // id rather than from the message.
                                messageContent.businessType == 105 -> {
                                    //问卷刷新
                                    chatPresenter?.queryQuestionnareCardDetail(
                                        message.targetId, classId,
                                        messageContent.businessId.toString(), classroomId, "21",
                                        object : OnResultListener<QuestionnareBeanWrapper> {
                                            override fun onResult(entity: BaseEntity<QuestionnareBeanWrapper>?) {

                                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                                    val rts = entity.rt

                                                    val classroomToolBean = ClassroomToolBean()
                                                    classroomToolBean.groupId =
                                                        message.targetId.toInt()
                                                    classroomToolBean.businessId =
                                                        rts.result.id.toInt()
                                                    classroomToolBean.createTime = message.sentTime
                                                    classroomToolBean.businessType =
                                                        11 //互动工具：问卷
                                                    // Only the result part of the wrapper is serialized,
                                                    // and it is emitted as replace-add with businessType
                                                    // 11.
                                                    classroomToolBean.dataObject =
                                                        Gson().toJsonTree(rts.result)

                                                    observer?.onChanged(
                                                        ClassroomMessage(
                                                            type = "replace-add",
                                                            classroomToolBean,
                                                            message
                                                        )
                                                    )
                                                } else if (entity?.rt != null && "TOAST" == entity.status) {
                                                    ToastUtils.show(
                                                        GlobalContext.getAppContext(),
                                                        entity.message,
                                                        Toast.LENGTH_SHORT
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                                // Material refresh (106) emits businessType 12, copies msgId into
                                // id and sets dataType from materialsType, or -1 when the body has
                                // none.
                                messageContent.businessType == 106 -> {
                                    //课堂资料刷新
                                    chatPresenter?.getClassRoomMaterials(
                                        classroomId,
                                        messageContent.businessId.toString(),
                                        object : OnResultListener<ClassroomMediaInfo?> {
                                            override fun onResult(entity: BaseEntity<ClassroomMediaInfo?>?) {

                                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                                    val rts = entity.rt
                                                    val classroomToolBean = ClassroomToolBean()
                                                    classroomToolBean.groupId =
                                                        message.targetId.toInt()
                                                    classroomToolBean.businessId =
                                                        messageContent.businessId
                                                    classroomToolBean.id = messageContent.msgId
                                                    classroomToolBean.createTime = message.sentTime
                                                    classroomToolBean.businessType =
                                                        12 //互动工具：课堂资料
                                                    classroomToolBean.dataType =
                                                        rts?.materialsType ?: -1
                                                    // The whole materials body is stored, and the
                                                    // adapter parses it back as ClassroomMediaInfo.
                                                    classroomToolBean.dataObject =
                                                        Gson().toJsonTree(rts)
                                                    observer?.onChanged(
                                                        ClassroomMessage(
                                                            type = "replace-add",
                                                            classroomToolBean,
                                                            message
                                                        )
                                                    )
                                                } else if (entity?.rt != null && "TOAST" == entity.status) {
                                                    ToastUtils.show(
                                                        GlobalContext.getAppContext(),
                                                        entity.message,
                                                        Toast.LENGTH_SHORT
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                                // businessType 1 refetches teamwork details and emits them as
                                // businessType 5, keeping the message's businessId.
                                messageContent.businessType == 1 -> {
                                    chatPresenter?.queryTeamworkDetail(
                                        classId,
                                        squadId,
                                        classroomId,
                                        messageContent.businessId.toString(),
                                        isTeacher,
                                        object : OnResultListener<TeamworkDetailsBean?> {

                                            override fun onResult(entity: BaseEntity<TeamworkDetailsBean?>?) {

                                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                                    val rts = entity.rt

                                                    val classroomToolBean = ClassroomToolBean()
                                                    classroomToolBean.groupId =
                                                        message.targetId.toInt()
                                                    classroomToolBean.businessId =
                                                        messageContent.businessId
                                                    classroomToolBean.createTime = message.sentTime
                                                    classroomToolBean.businessType =
                                                        5 // 互动工具：小组作业
                                                    classroomToolBean.dataObject =
                                                        Gson().toJsonTree(rts)

                                                    observer?.onChanged(
                                                        ClassroomMessage(
                                                            type = "replace-add",
                                                            classroomToolBean,
                                                            message
                                                        )
                                                    )

                                                } else if (entity?.rt != null && "TOAST" == entity.status) {

                                                    ToastUtils.show(
                                                        GlobalContext.getAppContext(),
                                                        entity.message,
                                                        Toast.LENGTH_SHORT
                                                    )

                                                }
                                            }
                                        }
                                    )
                                }
                                // Vote refresh (101) uses the same request as vote messages but
                                // takes the vote id from businessId.
                                messageContent.businessType == 101 -> {//投票刷新
                                    val voteParams: TreeMap<String, String> = TreeMap()
                                    voteParams["uid"] = UserManager.getInstance().uid
                                    voteParams["groupId"] = message.targetId
                                    voteParams["voteId"] =
                                        messageContent.businessId.toString()

                                    chatPresenter?.requestVoteDetails(
                                        voteParams,
                                        object : OnResultListener<VotesDetailsBean> {

                                            override fun onResult(entity: BaseEntity<VotesDetailsBean>?) {

                                                if (entity?.rt != null && "SUCCESS" == entity.status) {

                                                    val rts = entity.rt
                                                    val classroomToolBean = ClassroomToolBean()
                                                    classroomToolBean.groupId =
                                                        message.targetId.toInt()
                                                    classroomToolBean.businessId =
                                                        messageContent.businessId
                                                    classroomToolBean.createTime = message.sentTime
                                                    classroomToolBean.businessType =
                                                        2 //互动工具：投票
                                                    classroomToolBean.dataObject =
                                                        Gson().toJsonTree(rts)

                                                    observer?.onChanged(
                                                        ClassroomMessage(
                                                            type = "replace-add",
                                                            classroomToolBean,
                                                            message
                                                        )
                                                    )
                                                } else if (entity?.rt != null && "TOAST" == entity.status) {
                                                    ToastUtils.show(
                                                        GlobalContext.getAppContext(),
                                                        entity.message,
                                                        Toast.LENGTH_SHORT
                                                    )
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                        2 -> {//2:删除
                            observer?.onChanged(ClassroomMessage(type = "delete", message = message))
                        }
                    }
                } else if (messageContent is ClassToolSignDeleteMessage) {//隐身签到删除
                    // Hidden sign-in deletion, like refresh type 2, emits delete without a bean.
                    observer?.onChanged(ClassroomMessage(type = "delete", message = message))
                } else if (messageContent is CloudClassGroupMessage) {
                    // Only these two modules trigger a full refresh; all other
                    // CloudClassGroupMessage modules are ignored.
                    if (messageContent.module == "UserJoinOrLeave" || messageContent.module == "RoomStateChange") {
                        observer?.onChanged(ClassroomMessage(type = "refresh", message = message))
                    }
                }

            }
        }
    }


    /**
     * 清除聊天消息未读状态
     */
    fun clearMessagesUnreadStatus(groupId: Int) {
        // Delegates to ChatManager for the given numeric group id.
        ChatManager.getInstance().clearMessagesUnreadStatus(groupId)
    }

    /**
     * Event passed to the wrapped observer. type is one of the four change strings;
     * classroomToolBean is null for delete, refresh and score board events; message is always the
     * chat message that triggered the event.
     */
    class ClassroomMessage(
        val type: String,

        val classroomToolBean: ClassroomToolBean? = null,
        val message: Message?
    ) {}
}
