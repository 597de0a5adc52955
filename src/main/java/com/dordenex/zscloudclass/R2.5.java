package com.dordenex.zscloudclass;

/**
 * R2 holds nothing but int constants sorted into nested groups. It is final and keeps no state, so
 * every value is settled when this file compiles. Each field is static final with a literal
 * initializer, which makes it a compile-time constant. javac copies such a value into every class
 * that reads it, so a renumbered entry reaches those classes only after they are recompiled as
 * well.
 */
public final class R2 {
    /**
     * This group has a single entry. Its value, 6075, sits one above the only menu entry. The two
     * together lie between the layout range 5540–5788 and the string range 6683–6865, so no number
     * in this class is used twice.
     */
    public static final class plurals {
        /**
         * The numbers 6076 through 6682 are used by no group here, a gap of 6682 − 6076 + 1 = 607
         * values. A new entry in this group could take 6076 without touching any other group.
         */
        public static final int mtrl_badge_content_description = 6075;
    }

    /**
     * This group also has a single entry. It is placed one below the plurals entry, and neither
     * number appears again in the string or layout groups.
     */
    public static final class menu {
        /**
         * This is the lowest number above the layout range. The layout group ends at 5788, so 5789
         * through 6073 are unused: 6073 − 5789 + 1 = 285 values.
         */
        public static final int httplib_menu_urlprint = 6074;
    }

    /**
     * This group holds 183 entries, numbered 6683 through 6865 with no gap, since 6865 − 6683 + 1
     * = 183. Names appear in alphabetical order and each value is one more than the one before. An
     * entry added out of step would repeat a number or leave a hole.
     */
    public static final class string {
        /**
         * Every field here is a constant expression, so it can serve as a switch case label or an
         * annotation element value. A switch that mixes names from several groups compiles only
         * while all its labels are distinct. The non-overlapping ranges of the groups currently
         * guarantee that.
         */
        public static final int rc_location_warning = 6683;
        public static final int rc_location_you_are_sharing = 6684;
        public static final int rc_media_message_default_save_path = 6685;
        public static final int rc_media_upload_error = 6686;
        public static final int rc_mention_messages = 6687;
        public static final int rc_mention_title_choose_members = 6688;
        public static final int rc_message_content_burn = 6689;
        public static final int rc_message_content_card = 6690;
        public static final int rc_message_content_combine = 6691;
        public static final int rc_message_content_draft = 6692;
        public static final int rc_message_content_file = 6693;
        public static final int rc_message_content_image = 6694;
        public static final int rc_message_content_location = 6695;
        public static final int rc_message_content_mentioned = 6696;
        public static final int rc_message_content_rich_text = 6697;
        public static final int rc_message_content_rp = 6698;
        public static final int rc_message_content_sight = 6699;
        public static final int rc_message_content_sticker = 6700;
        public static final int rc_message_content_voice = 6701;
        public static final int rc_message_content_vst = 6702;
        public static final int rc_message_unknown = 6703;
        public static final int rc_morning_format = 6704;
        public static final int rc_network_exception = 6705;
        public static final int rc_new_message_divider_content = 6706;
        public static final int rc_new_messages = 6707;
        public static final int rc_night_format = 6708;
        public static final int rc_noon_format = 6709;
        public static final int rc_not_prompt = 6710;
        public static final int rc_notice_network_unavailable = 6711;
        public static final int rc_notification_channel_name = 6712;
        public static final int rc_notification_error_ssl_cert_invalid = 6713;
        public static final int rc_notification_new_msg = 6714;
        /**
         * This entry belongs to the string group even though its name contains plural. Moving it
         * into plurals would change both how it is referenced and its number, and every reader
         * would then need recompiling.
         */
        public static final int rc_notification_new_plural_msg = 6715;
        public static final int rc_notification_ticker_text = 6716;
        public static final int rc_permission_background_location_grant_tip = 6717;
        public static final int rc_permission_camera = 6718;
        public static final int rc_permission_grant_needed = 6719;
        public static final int rc_permission_microphone = 6720;
        public static final int rc_permission_microphone_and_camera = 6721;
        public static final int rc_permission_request_failed = 6722;
        /**
         * The next two names share the rc_picsel_ prefix, while the entries after them use
         * rc_picture_. Alphabetical order still holds, because "picsel" sorts before "picture" at
         * the fourth letter.
         */
        public static final int rc_picsel_selected_max_time_span_with_param = 6723;
        public static final int rc_picsel_video_corrupted = 6724;
        public static final int rc_picture_audio = 6725;
        public static final int rc_picture_audio_error = 6726;
        public static final int rc_picture_camera = 6727;
        public static final int rc_picture_camera_roll = 6728;
        public static final int rc_picture_camera_roll_num = 6729;
        public static final int rc_picture_cancel = 6730;
        public static final int rc_picture_completed = 6731;
        public static final int rc_picture_confirm = 6732;
        public static final int rc_picture_data_exception = 6733;
        public static final int rc_picture_done = 6734;
        public static final int rc_picture_done_front_num = 6735;
        public static final int rc_picture_empty = 6736;
        public static final int rc_picture_empty_title = 6737;
        public static final int rc_picture_error = 6738;
        public static final int rc_picture_gif_tag = 6739;
        public static final int rc_picture_jurisdiction = 6740;
        public static final int rc_picture_long_chart = 6741;
        /**
         * The _fir and _sec entries are kept adjacent by alphabetical order. Their values 6742 and
         * 6743 differ by one, like every other neighbouring pair in this group.
         */
        public static final int rc_picture_message_max_num_fir = 6742;
        public static final int rc_picture_message_max_num_sec = 6743;
        public static final int rc_picture_min_img_num = 6744;
        public static final int rc_picture_min_video_num = 6745;
        public static final int rc_picture_not_crop_data = 6746;
        public static final int rc_picture_original_image = 6747;
        public static final int rc_picture_original_image_size = 6748;
        public static final int rc_picture_pause_audio = 6749;
        public static final int rc_picture_photograph = 6750;
        public static final int rc_picture_play_audio = 6751;
        public static final int rc_picture_please = 6752;
        public static final int rc_picture_please_select = 6753;
        public static final int rc_picture_preview = 6754;
        public static final int rc_picture_preview_image_num = 6755;
        public static final int rc_picture_prompt = 6756;
        public static final int rc_picture_prompt_content = 6757;
        public static final int rc_picture_quit_audio = 6758;
        public static final int rc_picture_record_video = 6759;
        public static final int rc_picture_rule = 6760;
        public static final int rc_picture_save_error = 6761;
        public static final int rc_picture_save_success = 6762;
        public static final int rc_picture_select = 6763;
        public static final int rc_picture_send = 6764;
        public static final int rc_picture_send_num = 6765;
        public static final int rc_picture_stop_audio = 6766;
        public static final int rc_picture_take_picture = 6767;
        public static final int rc_picture_video_error = 6768;
        public static final int rc_picture_video_toast = 6769;
        public static final int rc_picture_warning = 6770;
        public static final int rc_plugin_location_message = 6771;
        public static final int rc_plugin_location_sharing = 6772;
        public static final int rc_pub_service_info_account = 6773;
        public static final int rc_pub_service_info_description = 6774;
        public static final int rc_pub_service_info_enter = 6775;
        public static final int rc_pub_service_info_follow = 6776;
        public static final int rc_pub_service_info_unfollow = 6777;
        public static final int rc_pub_service_notification = 6778;
        public static final int rc_quit_custom_service = 6779;
        public static final int rc_read_all = 6780;
        public static final int rc_read_receipt = 6781;
        public static final int rc_read_receipt_status = 6782;
        public static final int rc_real_time_join_notification = 6783;
        public static final int rc_real_time_location_sharing = 6784;
        public static final int rc_real_time_location_start = 6785;
        public static final int rc_recall_failed = 6786;
        public static final int rc_recall_failed_for_network_unavailable = 6787;
        public static final int rc_recall_overtime = 6788;
        public static final int rc_recall_success = 6789;
        public static final int rc_recalled_a_message = 6790;
        public static final int rc_recalled_message = 6791;
        public static final int rc_receive_location_share_msg = 6792;
        public static final int rc_receive_new_message = 6793;
        public static final int rc_reference = 6794;
        public static final int rc_reference_file = 6795;
        public static final int rc_reference_link = 6796;
        public static final int rc_rejected_by_blacklist_prompt = 6797;
        public static final int rc_save_picture = 6798;
        public static final int rc_save_picture_at = 6799;
        public static final int rc_search = 6800;
        public static final int rc_search_file_prefix = 6801;
        public static final int rc_search_no_result = 6802;
        public static final int rc_send = 6803;
        public static final int rc_src_file_not_found = 6804;
        /**
         * The name is used exactly as spelled. Readers refer to it by this name, so any change of
         * spelling has to be made in every reader too.
         */
        public static final int rc_unknow = 6805;
        public static final int rc_unread_message = 6806;
        public static final int rc_user_recalled_message = 6807;
        public static final int rc_video_default_saved_path = 6808;
        public static final int rc_voice_cancel = 6809;
        public static final int rc_voice_failure = 6810;
        public static final int rc_voice_press_to_input = 6811;
        public static final int rc_voice_rec = 6812;
        public static final int rc_voice_release_to_send = 6813;
        public static final int rc_voice_short = 6814;
        public static final int rc_voice_too_long = 6815;
        public static final int rc_voip_occupying = 6816;
        public static final int rc_yesterday_format = 6817;
        public static final int rc_you_recalled_a_message = 6818;
        public static final int rc_you_recalled_edit = 6819;
        /**
         * The rc_ prefix ends here. Entries with other prefixes continue the same numbering
         * without a break, so the prefix has no effect on the values.
         */
        public static final int search_hint = 6820;
        public static final int search_menu_title = 6821;
        public static final int sign = 6822;
        public static final int sign_in_has_deleted_hint = 6823;
        public static final int sign_in_stat_hint = 6824;
        public static final int srl_component_falsify = 6825;
        public static final int srl_content_empty = 6826;
        public static final int status_bar_notification_info_overflow = 6827;
        public static final int student_total_checkin_hint = 6828;
        public static final int summary_collapsed_preference_list = 6829;
        public static final int system_default_channel = 6830;
        /**
         * The six umeng_socialize_ entries take 6831 through 6836 in alphabetical order of their
         * suffixes.
         */
        public static final int umeng_socialize_sharetodouban = 6831;
        public static final int umeng_socialize_sharetolinkin = 6832;
        public static final int umeng_socialize_sharetorenren = 6833;
        public static final int umeng_socialize_sharetosina = 6834;
        public static final int umeng_socialize_sharetotencent = 6835;
        public static final int umeng_socialize_sharetotwitter = 6836;
        /**
         * The upsdk_ entries take 6837 through 6860, which is 24 consecutive values.
         */
        public static final int upsdk_app_download_info_new = 6837;
        public static final int upsdk_app_download_installing = 6838;
        public static final int upsdk_app_size = 6839;
        public static final int upsdk_app_version = 6840;
        public static final int upsdk_appstore_install = 6841;
        public static final int upsdk_apptouch_store_url = 6842;
        public static final int upsdk_cancel = 6843;
        public static final int upsdk_checking_update_prompt = 6844;
        public static final int upsdk_choice_update = 6845;
        public static final int upsdk_detail = 6846;
        public static final int upsdk_getting_message_fail_prompt_toast = 6847;
        public static final int upsdk_mobile_dld_warn = 6848;
        public static final int upsdk_no_available_network_prompt_toast = 6849;
        public static final int upsdk_ota_app_name = 6850;
        public static final int upsdk_ota_cancel = 6851;
        public static final int upsdk_ota_force_cancel_new = 6852;
        public static final int upsdk_ota_notify_updatebtn = 6853;
        public static final int upsdk_ota_title = 6854;
        public static final int upsdk_storage_utils = 6855;
        public static final int upsdk_store_url = 6856;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 6857;
        public static final int upsdk_third_app_dl_install_failed = 6858;
        public static final int upsdk_third_app_dl_sure_cancel_download = 6859;
        public static final int upsdk_update_check_no_new_version = 6860;
        public static final int v7_preference_off = 6861;
        public static final int v7_preference_on = 6862;
        public static final int vote_has_deleted_hint = 6863;
        public static final int vote_pushcontent = 6864;
        /**
         * This is the highest value in the class. No group uses any number above 6865, so a new
         * string appended after this name would be 6866.
         */
        public static final int white_sdk_name = 6865;
    }

    /**
     * This group holds 249 entries, numbered 5540 through 5788, since 5788 − 5540 + 1 = 249. The
     * whole range lies below every other group, so a layout number never equals a string, menu or
     * plurals number. Names are alphabetical and each value rises by one along that order.
     */
    public static final class layout {
        /**
         * The abc_ entries run from 5540 to 5568, which is 29 values. The activity_ entries follow
         * at 5569.
         */
        public static final int abc_action_bar_title_item = 5540;
        public static final int abc_action_bar_up_container = 5541;
        public static final int abc_action_bar_view_list_nav_layout = 5542;
        public static final int abc_action_menu_item_layout = 5543;
        public static final int abc_action_menu_layout = 5544;
        public static final int abc_action_mode_bar = 5545;
        public static final int abc_action_mode_close_item_material = 5546;
        public static final int abc_activity_chooser_view = 5547;
        public static final int abc_activity_chooser_view_list_item = 5548;
        public static final int abc_alert_dialog_button_bar_material = 5549;
        public static final int abc_alert_dialog_material = 5550;
        public static final int abc_alert_dialog_title_material = 5551;
        public static final int abc_cascading_menu_item_layout = 5552;
        public static final int abc_dialog_title_material = 5553;
        public static final int abc_expanded_menu_layout = 5554;
        public static final int abc_list_menu_item_checkbox = 5555;
        public static final int abc_list_menu_item_icon = 5556;
        public static final int abc_list_menu_item_layout = 5557;
        public static final int abc_list_menu_item_radio = 5558;
        public static final int abc_popup_menu_header_item_layout = 5559;
        public static final int abc_popup_menu_item_layout = 5560;
        public static final int abc_screen_content_include = 5561;
        public static final int abc_screen_simple = 5562;
        public static final int abc_screen_simple_overlay_action_mode = 5563;
        public static final int abc_screen_toolbar = 5564;
        public static final int abc_search_dropdown_item_icons_2line = 5565;
        public static final int abc_search_view = 5566;
        public static final int abc_select_dialog_material = 5567;
        public static final int abc_tooltip = 5568;
        public static final int activity_audio_replay_for_view = 5569;
        public static final int activity_cardbag = 5570;
        public static final int activity_cardbag_pager = 5571;
        public static final int activity_cc_teacher_publish = 5572;
        public static final int activity_class_group = 5573;
        public static final int activity_cloud_classroom = 5574;
        public static final int activity_create_signin = 5575;
        public static final int activity_endisable_service = 5576;
        public static final int activity_image_page = 5577;
        public static final int activity_list_signin = 5578;
        public static final int activity_matisse = 5579;
        public static final int activity_media_preview = 5580;
        public static final int activity_quick_voting = 5581;
        public static final int activity_sign_detail = 5582;
        public static final int activity_sign_detail_item = 5583;
        public static final int activity_sign_test = 5584;
        public static final int activity_signin_gesture = 5585;
        public static final int activity_title_fragment = 5586;
        public static final int adapter_card_item = 5587;
        public static final int adapter_gongsheng_excellent_video_item = 5588;
        public static final int adapter_sign_in = 5589;
        public static final int adapter_sign_out = 5590;
        public static final int album_list_item = 5591;
        public static final int bga_banner_item_image = 5592;
        /**
         * A name without an underscore-separated prefix, like camera at 5594 below, still takes
         * its alphabetical slot. Numbering depends only on where a name sorts, not on its prefix.
         */
        public static final int brvah_quick_view_load_more = 5593;
        public static final int camera = 5594;
        public static final int card_cc_vote_detail = 5595;
        public static final int cc_player_view = 5596;
        public static final int cc_vote_create_page = 5597;
        /**
         * The chat_ entries run from 5598 to 5639, which is 42 values. The class_ entry follows at
         * 5640, since "class" sorts after "chat".
         */
        public static final int chat_activity_apply_for_group = 5598;
        public static final int chat_activity_group_join = 5599;
        public static final int chat_activity_group_manager = 5600;
        public static final int chat_activity_group_manager_edit = 5601;
        public static final int chat_activity_group_member_list = 5602;
        public static final int chat_activity_group_qrcode = 5603;
        public static final int chat_activity_vote_result_list = 5604;
        public static final int chat_adapter_manage_member_item = 5605;
        public static final int chat_adapter_vote_img = 5606;
        public static final int chat_cc_call_group_view = 5607;
        public static final int chat_cc_layout_call_view = 5608;
        public static final int chat_class_group_list_activity = 5609;
        public static final int chat_conversation_activity = 5610;
        public static final int chat_conversation_list_activity = 5611;
        public static final int chat_create_group_activity = 5612;
        public static final int chat_dialog_quickvoting_view = 5613;
        public static final int chat_dialog_roll_call = 5614;
        public static final int chat_dialog_roll_group_call = 5615;
        public static final int chat_dialog_roll_group_success = 5616;
        public static final int chat_dialog_roll_success = 5617;
        public static final int chat_group_class_list_item = 5618;
        public static final int chat_group_info_activity = 5619;
        public static final int chat_group_leader_item = 5620;
        public static final int chat_group_list_activity = 5621;
        public static final int chat_group_list_item = 5622;
        public static final int chat_group_module_activity = 5623;
        public static final int chat_group_module_item = 5624;
        public static final int chat_group_module_line_item = 5625;
        public static final int chat_group_user_item = 5626;
        public static final int chat_item_circleimageview = 5627;
        public static final int chat_item_group_join = 5628;
        public static final int chat_item_group_leader_list = 5629;
        public static final int chat_layout_call_group_view = 5630;
        public static final int chat_layout_call_view = 5631;
        public static final int chat_member_edit_item = 5632;
        public static final int chat_member_item = 5633;
        public static final int chat_rc_item_sign_notification_message = 5634;
        public static final int chat_rc_vote_state_message_item = 5635;
        public static final int chat_roll_group_item = 5636;
        public static final int chat_roll_user_item = 5637;
        public static final int chat_update_group_activity = 5638;
        public static final int chat_vote_detail_unvoters_layout = 5639;
        public static final int class_chat_group_list_item = 5640;
        public static final int cloudclass_item_chat = 5641;
        public static final int cloudclass_item_float_chat = 5642;
        public static final int common_banner_item = 5643;
        public static final int common_dialog = 5644;
        public static final int common_dialog_click_out_layout = 5645;
        public static final int common_dialog_loading = 5646;
        public static final int common_dialog_uploading_video = 5647;
        public static final int common_image_dialog = 5648;
        public static final int common_item_title_list = 5649;
        public static final int common_layout_base_list = 5650;
        public static final int common_layout_error_view = 5651;
        public static final int common_layout_fragment_list = 5652;
        public static final int common_layout_mult_text_view = 5653;
        public static final int common_layout_net_error_view = 5654;
        public static final int common_layout_title = 5655;
        public static final int common_layout_title_fit = 5656;
        public static final int common_layout_title_img = 5657;
        public static final int common_layout_title_text = 5658;
        public static final int common_layout_xtab_text = 5659;
        public static final int common_list_activity = 5660;
        public static final int common_pop_learning_sort_menu = 5661;
        public static final int common_toast_vip = 5662;
        public static final int common_view_empty = 5663;
        public static final int common_view_empty_course_current = 5664;
        public static final int common_view_empty_top = 5665;
        public static final int common_view_follow_empty = 5666;
        public static final int common_viewstub_banner = 5667;
        public static final int custom_dialog = 5668;
        public static final int delete_sign_tip_layout = 5669;
        /**
         * The design_ entries take 5670 through 5684. They sit between delete_sign_tip_layout at
         * 5669 and the dialog_ entries starting at 5685.
         */
        public static final int design_bottom_navigation_item = 5670;
        public static final int design_bottom_sheet_dialog = 5671;
        public static final int design_layout_snackbar = 5672;
        public static final int design_layout_snackbar_include = 5673;
        public static final int design_layout_tab_icon = 5674;
        public static final int design_layout_tab_text = 5675;
        public static final int design_menu_item_action_area = 5676;
        public static final int design_navigation_item = 5677;
        public static final int design_navigation_item_header = 5678;
        public static final int design_navigation_item_separator = 5679;
        public static final int design_navigation_item_subheader = 5680;
        public static final int design_navigation_menu = 5681;
        public static final int design_navigation_menu_item = 5682;
        public static final int design_text_input_end_icon = 5683;
        public static final int design_text_input_start_icon = 5684;
        public static final int dialog_bind_email = 5685;
        public static final int dialog_cc_ensure_audio = 5686;
        public static final int dialog_cc_ensure_video = 5687;
        public static final int dialog_cc_enter = 5688;
        public static final int dialog_cc_jump = 5689;
        public static final int dialog_cc_jump_online = 5690;
        public static final int dialog_cc_roll_group_success = 5691;
        public static final int dialog_cc_roll_success = 5692;
        public static final int dialog_cc_vote_result_detail = 5693;
        public static final int dialog_cc_work = 5694;
        public static final int dialog_class_over_show = 5695;
        public static final int dialog_classroom_address_show = 5696;
        public static final int dialog_cloudclass_kickout_show = 5697;
        public static final int dialog_create_vote = 5698;
        public static final int dialog_fr_bottom = 5699;
        public static final int dialog_public_edit_tips_layout = 5700;
        public static final int dialog_signin_normal_notice = 5701;
        public static final int dialog_signin_progress = 5702;
        public static final int dialog_signin_success = 5703;
        public static final int dialog_water_flow_no_wifi = 5704;
        public static final int expand_button = 5705;
        public static final int footer_cc_virtual_add = 5706;
        public static final int fragment_capture = 5707;
        public static final int fragment_card_module = 5708;
        public static final int fragment_cc_discuss = 5709;
        public static final int fragment_cc_question = 5710;
        public static final int fragment_cc_recycler = 5711;
        public static final int fragment_cc_score = 5712;
        public static final int fragment_cc_tools_container = 5713;
        public static final int fragment_create_signin_gest = 5714;
        public static final int fragment_media_selection = 5715;
        public static final int fragment_preview_item = 5716;
        public static final int fragment_vote_list = 5717;
        public static final int fragment_white_board = 5718;
        public static final int header_cc_virtual_remove = 5719;
        public static final int hms_download_progress = 5720;
        public static final int httplib_dialog_printurl = 5721;
        /**
         * The ijk_ entries run from 5722 to 5735, which is 14 values. The item_ entries start at
         * 5736.
         */
        public static final int ijk_item_line = 5722;
        public static final int ijk_layout_anytime_study_controller_cover = 5723;
        public static final int ijk_layout_controller_cover = 5724;
        public static final int ijk_layout_cut_screen_cover = 5725;
        public static final int ijk_layout_gesture_cover = 5726;
        public static final int ijk_layout_loading_cover = 5727;
        public static final int ijk_layout_mobile_net_middle_cover = 5728;
        public static final int ijk_layout_net_error_cover = 5729;
        public static final int ijk_layout_replay_cover = 5730;
        public static final int ijk_layout_subtitle_cover = 5731;
        public static final int ijk_layout_tip_cover = 5732;
        public static final int ijk_layout_unknow_error_cover = 5733;
        public static final int ijk_popup_select_lanscape = 5734;
        public static final int ijk_popup_share_lanscape = 5735;
        public static final int item_cc_chat_roll_group_item = 5736;
        public static final int item_cc_chat_roll_user = 5737;
        public static final int item_cc_discussion_list = 5738;
        public static final int item_cc_discussion_work = 5739;
        public static final int item_cc_group_score = 5740;
        public static final int item_cc_group_score_student = 5741;
        public static final int item_cc_personal_score = 5742;
        public static final int item_cc_quession = 5743;
        public static final int item_cc_roll_call_group_fragment = 5744;
        public static final int item_cc_user_group_video = 5745;
        public static final int item_cc_virtual_image = 5746;
        public static final int item_cc_vote = 5747;
        public static final int item_cc_vote_options = 5748;
        public static final int item_cloudclass_remote_videos = 5749;
        public static final int item_cloudclass_student = 5750;
        public static final int item_cloudclass_teacher_videos_head = 5751;
        public static final int item_cloudclass_videos = 5752;
        public static final int item_http_urlprint = 5753;
        public static final int item_recyclerview_space = 5754;
        public static final int item_sign_group_section = 5755;
        public static final int item_sign_group_user = 5756;
        public static final int item_view_type_not_found = 5757;
        public static final int layout_audio_record = 5758;
        public static final int layout_cc_screen_share = 5759;
        public static final int layout_chat_panel = 5760;
        public static final int layout_chat_top = 5761;
        public static final int layout_cloudclass_cover = 5762;
        public static final int layout_color_picker = 5763;
        public static final int layout_float_cloudclass = 5764;
        public static final int layout_homework_list_activity = 5765;
        public static final int layout_media_setting_popup = 5766;
        public static final int layout_page_control = 5767;
        public static final int layout_tab = 5768;
        public static final int layout_tab_bottom = 5769;
        public static final int layout_tab_left = 5770;
        public static final int layout_tab_right = 5771;
        public static final int layout_tab_segment = 5772;
        public static final int layout_tab_top = 5773;
        public static final int layout_virtual_panel = 5774;
        public static final int layout_white_board_view = 5775;
        /**
         * The material_ entries close the group, covering 5776 through 5788. That is 13 values.
         */
        public static final int material_chip_input_combo = 5776;
        public static final int material_clock_display = 5777;
        public static final int material_clock_display_divider = 5778;
        public static final int material_clock_period_toggle = 5779;
        public static final int material_clock_period_toggle_land = 5780;
        public static final int material_clockface_textview = 5781;
        public static final int material_clockface_view = 5782;
        public static final int material_radial_view_group = 5783;
        public static final int material_textinput_timepicker = 5784;
        public static final int material_time_chip = 5785;
        public static final int material_time_input = 5786;
        public static final int material_timepicker = 5787;
        /**
         * This is the highest layout value. The next number used anywhere in the class is menu's
         * 6074, so a new layout appended here could take 5789 without colliding with anything.
         */
        public static final int material_timepicker_dialog = 5788;
    }
}
