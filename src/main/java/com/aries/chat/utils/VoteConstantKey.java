/*
 * Collects string constants shared across the app for image viewing, group voting, vote creation
 * and vote list state, plus action strings that the existing comments tie to refresh
 * notifications. It holds no logic; each constant's value is what gets matched, so changing a
 * value affects every place that uses it as a key or action.
 */
package com.aries.chat.utils;

public class VoteConstantKey {
    //图片前缀
    public static final String TRANSITION_NAME_PREFIX = "image";
    public static final String IMAGE_URLS = "imageUrls";
    public static final String IMAGE_INDEX = "image_index";
    public static final String DELETE_INDEX = "deleteIndex";
    public static final String TRANSITION_START_POSITION = "startingPosition";
    public static final String TRANSITION_CURRENT_POSITION = "currentPosition";
    public static final String CAN_IMAGE_DELETE = "can_image_delete";

    //小组投票
    public static final String UUID = "uuid";
    public static final String GROUP_MANAGER_UUID = "group_manager_uuid";
    public static final String USER_NAME = "user_name";
    public static final String START_ACTIVITY_GROUPLIST = "start_activity_grouplist";
    //投票
    public static final String VOTE_ID = "voteid";
    /**
     * Value style varies by constant: VOTE_ID is "voteid", VOTE_PLAN_ID is "planId", IMAGE_INDEX
     * is "image_index", so copy values exactly rather than deriving them from the names.
     */
    public static final String VOTE_PLAN_ID = "planId";
    public static final String DETAIL_RESULT_TYPE = "detailResultType";
    public static final String VOTE_HAS_SCRATCH = "vote_has_scratch";
    public static final String VOTE_CAN_DELETE = "vote_can_delete";

    //接收通知 刷新投票列表
    public static final String ACTION_REFRESH_VOTE_LIST = "action_refresh_vote_list";
    //接收通知 刷新准备投票列表
    public static final String ACTION_REFRESH_PREPARE_VOTE_LIST = "action_refresh_prepare_vote_list";
    /**
     * Like the two refresh actions, these actions are bare lower-case strings with no package
     * prefix.
     */
    public static final String ACTION_FINISH_PREPARE_VOTE = "action_finish_prepare_vote";
    public static final String ACTION_REMOVE_PREPARE_VOTE = "action_remove_prepare_vote";
    //选择群组
    public static final String GROUP_IDS = "groupIds";

    //投票创建类型（快速或普通）
    public static final String VOTE_CREATE_TYPE = "vote_create_type";
    public static final String VOTE_CREATE_NO_SAVE_TYPE = "vote_create_no_save_type";
    public static final String VOTE_PREPARE_PUBLISH = "vote_prepare_publish";
    //记录接收变量
    public static final String VOTE_LIST_TAB_SHOW_PRE_VOTE = "vote_list_tab_show_pre_vote";
    public static final String VOTE_LIST_TAB_SHOW_VOTE_LIST = "vote_list_tab_show_vote_list";
    public static final String VOTE_LIST_TAB_FINISH = "vote_list_tab_finish";
    public static final String VOTE_EMPTY_TEXT = "vote_empty_text";
    public static final String VOTE_FROM_TYPE = "vote_from_type";
    public static final String VOTE_RECORD_LIST_BEAN = "vote_record_list_bean";
}
