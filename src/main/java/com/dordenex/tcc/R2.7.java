package com.dordenex.tcc;

// Nested resource-ID holder classes; each field maps a resource name to its numeric ID.
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * The compiler copies the number into each class that reads it, and a changed value reaches a
     * reader only once that reader is recompiled. Because they are constants, the fields can also
     * serve as switch case labels. Two fields with equal values used in one switch would not
     * compile, so values must stay distinct.
     */
    public static final class layout {
        /**
         * Layout IDs form one unbroken run from 5654 to 5958, each field one above the field
         * before it, giving 5958 − 5654 + 1 = 305 entries. Names are in ascending code-point
         * order, with the underscore sorting before lowercase letters, and the IDs rise with them.
         * Any ID is therefore 5654 plus the entry's distance down the list. For example,
         * dialog_cc_common is 146 entries below this one, so it holds 5654 + 146 = 5800.
         */
        public static final int abc_action_bar_title_item = 5654;
        public static final int abc_action_bar_up_container = 5655;
        public static final int abc_action_bar_view_list_nav_layout = 5656;
        public static final int abc_action_menu_item_layout = 5657;
        public static final int abc_action_menu_layout = 5658;
        public static final int abc_action_mode_bar = 5659;
        public static final int abc_action_mode_close_item_material = 5660;
        public static final int abc_activity_chooser_view = 5661;
        public static final int abc_activity_chooser_view_list_item = 5662;
        public static final int abc_alert_dialog_button_bar_material = 5663;
        public static final int abc_alert_dialog_material = 5664;
        public static final int abc_alert_dialog_title_material = 5665;
        public static final int abc_cascading_menu_item_layout = 5666;
        public static final int abc_dialog_title_material = 5667;
        public static final int abc_expanded_menu_layout = 5668;
        public static final int abc_list_menu_item_checkbox = 5669;
        public static final int abc_list_menu_item_icon = 5670;
        public static final int abc_list_menu_item_layout = 5671;
        public static final int abc_list_menu_item_radio = 5672;
        public static final int abc_popup_menu_header_item_layout = 5673;
        public static final int abc_popup_menu_item_layout = 5674;
        public static final int abc_screen_content_include = 5675;
        public static final int abc_screen_simple = 5676;
        public static final int abc_screen_simple_overlay_action_mode = 5677;
        public static final int abc_screen_toolbar = 5678;
        public static final int abc_search_dropdown_item_icons_2line = 5679;
        public static final int abc_search_view = 5680;
        public static final int abc_select_dialog_material = 5681;
        public static final int abc_tooltip = 5682;
        public static final int activity_audio_replay_for_view = 5683;
        public static final int activity_cardbag = 5684;
        public static final int activity_cardbag_pager = 5685;
        public static final int activity_cc_teacher_publish = 5686;
        public static final int activity_class_group = 5687;
        public static final int activity_create_signin = 5688;
        public static final int activity_endisable_service = 5689;
        public static final int activity_image_page = 5690;
        public static final int activity_list_signin = 5691;
        public static final int activity_matisse = 5692;
        public static final int activity_media_preview = 5693;
        public static final int activity_quick_voting = 5694;
        public static final int activity_sign_detail = 5695;
        public static final int activity_sign_detail_item = 5696;
        public static final int activity_sign_test = 5697;
        public static final int activity_signin_gesture = 5698;
        public static final int activity_title_fragment = 5699;
        public static final int adapter_card_item = 5700;
        public static final int adapter_gongsheng_excellent_video_item = 5701;
        public static final int adapter_sign_in = 5702;
        public static final int adapter_sign_out = 5703;
        public static final int album_list_item = 5704;
        public static final int bga_banner_item_image = 5705;
        public static final int brvah_quick_view_load_more = 5706;
        public static final int camera = 5707;
        public static final int card_cc_vote_detail = 5708;
        public static final int cc_player_view = 5709;
        public static final int cc_vote_create_page = 5710;
        public static final int chat_activity_apply_for_group = 5711;
        public static final int chat_activity_group_join = 5712;
        public static final int chat_activity_group_manager = 5713;
        public static final int chat_activity_group_manager_edit = 5714;
        public static final int chat_activity_group_member_list = 5715;
        public static final int chat_activity_group_qrcode = 5716;
        public static final int chat_activity_vote_result_list = 5717;
        public static final int chat_adapter_manage_member_item = 5718;
        public static final int chat_adapter_vote_img = 5719;
        public static final int chat_cc_call_group_view = 5720;
        public static final int chat_cc_layout_call_view = 5721;
        public static final int chat_class_group_list_activity = 5722;
        public static final int chat_conversation_activity = 5723;
        public static final int chat_conversation_list_activity = 5724;
        public static final int chat_create_group_activity = 5725;
        public static final int chat_dialog_quickvoting_view = 5726;
        public static final int chat_dialog_roll_call = 5727;
        public static final int chat_dialog_roll_group_call = 5728;
        public static final int chat_dialog_roll_group_success = 5729;
        public static final int chat_dialog_roll_success = 5730;
        public static final int chat_group_class_list_item = 5731;
        public static final int chat_group_info_activity = 5732;
        public static final int chat_group_leader_item = 5733;
        public static final int chat_group_list_activity = 5734;
        public static final int chat_group_list_item = 5735;
        public static final int chat_group_module_activity = 5736;
        public static final int chat_group_module_item = 5737;
        public static final int chat_group_module_line_item = 5738;
        public static final int chat_group_user_item = 5739;
        public static final int chat_item_circleimageview = 5740;
        public static final int chat_item_group_join = 5741;
        public static final int chat_item_group_leader_list = 5742;
        public static final int chat_layout_call_group_view = 5743;
        public static final int chat_layout_call_view = 5744;
        public static final int chat_member_edit_item = 5745;
        public static final int chat_member_item = 5746;
        public static final int chat_rc_item_sign_notification_message = 5747;
        public static final int chat_rc_vote_state_message_item = 5748;
        public static final int chat_roll_group_item = 5749;
        public static final int chat_roll_user_item = 5750;
        public static final int chat_update_group_activity = 5751;
        public static final int chat_vote_detail_unvoters_layout = 5752;
        public static final int class_chat_group_list_item = 5753;
        public static final int cloudclass_item_chat = 5754;
        public static final int cloudclass_item_float_chat = 5755;
        public static final int common_banner_item = 5756;
        public static final int common_dialog = 5757;
        public static final int common_dialog_click_out_layout = 5758;
        public static final int common_dialog_loading = 5759;
        public static final int common_dialog_uploading_video = 5760;
        public static final int common_image_dialog = 5761;
        public static final int common_item_title_list = 5762;
        public static final int common_layout_base_list = 5763;
        public static final int common_layout_error_view = 5764;
        public static final int common_layout_fragment_list = 5765;
        public static final int common_layout_mult_text_view = 5766;
        public static final int common_layout_net_error_view = 5767;
        public static final int common_layout_title = 5768;
        public static final int common_layout_title_fit = 5769;
        public static final int common_layout_title_img = 5770;
        public static final int common_layout_title_text = 5771;
        public static final int common_layout_xtab_text = 5772;
        public static final int common_list_activity = 5773;
        public static final int common_pop_learning_sort_menu = 5774;
        public static final int common_toast_vip = 5775;
        public static final int common_view_empty = 5776;
        public static final int common_view_empty_course_current = 5777;
        public static final int common_view_empty_top = 5778;
        public static final int common_view_follow_empty = 5779;
        public static final int common_viewstub_banner = 5780;
        public static final int custom_dialog = 5781;
        public static final int delete_sign_tip_layout = 5782;
        public static final int design_bottom_navigation_item = 5783;
        public static final int design_bottom_sheet_dialog = 5784;
        public static final int design_layout_snackbar = 5785;
        public static final int design_layout_snackbar_include = 5786;
        public static final int design_layout_tab_icon = 5787;
        public static final int design_layout_tab_text = 5788;
        public static final int design_menu_item_action_area = 5789;
        public static final int design_navigation_item = 5790;
        public static final int design_navigation_item_header = 5791;
        public static final int design_navigation_item_separator = 5792;
        public static final int design_navigation_item_subheader = 5793;
        public static final int design_navigation_menu = 5794;
        public static final int design_navigation_menu_item = 5795;
        public static final int design_text_input_end_icon = 5796;
        public static final int design_text_input_start_icon = 5797;
        public static final int dialog_bind_email = 5798;
        public static final int dialog_cc_choose_video = 5799;
        public static final int dialog_cc_common = 5800;
        public static final int dialog_cc_ensure_audio = 5801;
        public static final int dialog_cc_ensure_video = 5802;
        public static final int dialog_cc_enter = 5803;
        public static final int dialog_cc_jump = 5804;
        public static final int dialog_cc_jump_online = 5805;
        public static final int dialog_cc_roll_group_start = 5806;
        public static final int dialog_cc_roll_group_success = 5807;
        public static final int dialog_cc_roll_start = 5808;
        public static final int dialog_cc_roll_success = 5809;
        public static final int dialog_cc_statistics = 5810;
        public static final int dialog_cc_timer = 5811;
        public static final int dialog_cc_tools_more = 5812;
        public static final int dialog_cc_vote_result_detail = 5813;
        public static final int dialog_cc_work = 5814;
        public static final int dialog_cc_xx = 5815;
        public static final int dialog_cc_zx = 5816;
        public static final int dialog_class_over_show = 5817;
        public static final int dialog_classroom_address_show = 5818;
        public static final int dialog_cloudclass_kickout_show = 5819;
        public static final int dialog_common_share_dynamic = 5820;
        public static final int dialog_create_vote = 5821;
        public static final int dialog_fr_bottom = 5822;
        public static final int dialog_public_edit_tips_layout = 5823;
        public static final int dialog_share_dynamic = 5824;
        public static final int dialog_signin_normal_notice = 5825;
        public static final int dialog_signin_progress = 5826;
        public static final int dialog_signin_success = 5827;
        public static final int dialog_water_flow_no_wifi = 5828;
        public static final int expand_button = 5829;
        public static final int footer_cc_virtual_add = 5830;
        public static final int fragment_capture = 5831;
        public static final int fragment_card_module = 5832;
        public static final int fragment_cc_discuss = 5833;
        public static final int fragment_cc_question = 5834;
        public static final int fragment_cc_recycler = 5835;
        public static final int fragment_cc_score = 5836;
        public static final int fragment_cc_teacher_vote = 5837;
        public static final int fragment_cc_tools_container = 5838;
        public static final int fragment_create_signin_gest = 5839;
        public static final int fragment_media_selection = 5840;
        public static final int fragment_preview_item = 5841;
        public static final int fragment_vote_list = 5842;
        public static final int header_cc_virtual_remove = 5843;
        public static final int hms_download_progress = 5844;
        public static final int httplib_dialog_printurl = 5845;
        public static final int ijk_item_line = 5846;
        public static final int ijk_layout_anytime_study_controller_cover = 5847;
        public static final int ijk_layout_controller_cover = 5848;
        public static final int ijk_layout_cut_screen_cover = 5849;
        public static final int ijk_layout_gesture_cover = 5850;
        public static final int ijk_layout_loading_cover = 5851;
        public static final int ijk_layout_mobile_net_middle_cover = 5852;
        public static final int ijk_layout_net_error_cover = 5853;
        public static final int ijk_layout_replay_cover = 5854;
        public static final int ijk_layout_subtitle_cover = 5855;
        public static final int ijk_layout_tip_cover = 5856;
        public static final int ijk_layout_unknow_error_cover = 5857;
        public static final int ijk_popup_select_lanscape = 5858;
        public static final int ijk_popup_share_lanscape = 5859;
        public static final int item_cc_chat_roll_group_item = 5860;
        public static final int item_cc_chat_roll_user = 5861;
        public static final int item_cc_discussion_list = 5862;
        public static final int item_cc_discussion_work = 5863;
        public static final int item_cc_document = 5864;
        public static final int item_cc_group_score = 5865;
        public static final int item_cc_group_score_student = 5866;
        public static final int item_cc_personal_score = 5867;
        public static final int item_cc_quession = 5868;
        public static final int item_cc_roll_call_group_fragment = 5869;
        public static final int item_cc_statistics = 5870;
        public static final int item_cc_statistics_item = 5871;
        public static final int item_cc_teacher_vote = 5872;
        public static final int item_cc_video = 5873;
        public static final int item_cc_virtual_image = 5874;
        public static final int item_cc_vote = 5875;
        public static final int item_cc_vote_options = 5876;
        public static final int item_cloudclass_pro_teacher_videos_head = 5877;
        public static final int item_cloudclass_remote_teacher_videos = 5878;
        public static final int item_cloudclass_remote_videos = 5879;
        public static final int item_cloudclass_student = 5880;
        public static final int item_cloudclass_teacher_student = 5881;
        public static final int item_cloudclass_teacher_top_videos = 5882;
        public static final int item_cloudclass_teacher_videos = 5883;
        public static final int item_cloudclass_teacher_videos_head = 5884;
        public static final int item_cloudclass_videos = 5885;
        public static final int item_http_urlprint = 5886;
        public static final int item_recyclerview_space = 5887;
        public static final int item_sign_group_section = 5888;
        public static final int item_sign_group_user = 5889;
        public static final int item_view_type_not_found = 5890;
        public static final int layout_audio_record = 5891;
        public static final int layout_cc_document = 5892;
        public static final int layout_cc_float_cover = 5893;
        public static final int layout_cc_screen_share = 5894;
        public static final int layout_chat_panel = 5895;
        public static final int layout_chat_top = 5896;
        public static final int layout_cloudclass_cover = 5897;
        public static final int layout_color_picker = 5898;
        public static final int layout_homework_list_activity = 5899;
        public static final int layout_media_setting_popup = 5900;
        public static final int layout_page_control = 5901;
        public static final int layout_tab = 5902;
        public static final int layout_tab_bottom = 5903;
        public static final int layout_tab_left = 5904;
        public static final int layout_tab_right = 5905;
        public static final int layout_tab_segment = 5906;
        public static final int layout_tab_top = 5907;
        public static final int layout_virtual_panel = 5908;
        public static final int layout_white_bg_panel = 5909;
        public static final int material_chip_input_combo = 5910;
        public static final int material_clock_display = 5911;
        public static final int material_clock_display_divider = 5912;
        public static final int material_clock_period_toggle = 5913;
        public static final int material_clock_period_toggle_land = 5914;
        public static final int material_clockface_textview = 5915;
        public static final int material_clockface_view = 5916;
        public static final int material_radial_view_group = 5917;
        public static final int material_textinput_timepicker = 5918;
        public static final int material_time_chip = 5919;
        public static final int material_time_input = 5920;
        public static final int material_timepicker = 5921;
        public static final int material_timepicker_dialog = 5922;
        public static final int material_timepicker_textinput_display = 5923;
        public static final int md_dialog_basic = 5924;
        public static final int md_dialog_basic_check = 5925;
        public static final int md_dialog_custom = 5926;
        public static final int md_dialog_input = 5927;
        public static final int md_dialog_input_check = 5928;
        public static final int md_dialog_list = 5929;
        public static final int md_dialog_list_check = 5930;
        public static final int md_dialog_progress = 5931;
        public static final int md_dialog_progress_indeterminate = 5932;
        public static final int md_dialog_progress_indeterminate_horizontal = 5933;
        public static final int md_listitem = 5934;
        public static final int md_listitem_multichoice = 5935;
        public static final int md_listitem_singlechoice = 5936;
        public static final int md_stub_actionbuttons = 5937;
        public static final int md_stub_progress = 5938;
        public static final int md_stub_progress_indeterminate = 5939;
        public static final int md_stub_progress_indeterminate_horizontal = 5940;
        public static final int md_stub_titleframe = 5941;
        public static final int md_stub_titleframe_lesspadding = 5942;
        public static final int media_grid_content = 5943;
        public static final int media_grid_item = 5944;
        public static final int mtrl_alert_dialog = 5945;
        public static final int mtrl_alert_dialog_actions = 5946;
        public static final int mtrl_alert_dialog_title = 5947;
        public static final int mtrl_alert_select_dialog_item = 5948;
        public static final int mtrl_alert_select_dialog_multichoice = 5949;
        public static final int mtrl_alert_select_dialog_singlechoice = 5950;
        public static final int mtrl_calendar_day = 5951;
        public static final int mtrl_calendar_day_of_week = 5952;
        public static final int mtrl_calendar_days_of_week = 5953;
        public static final int mtrl_calendar_horizontal = 5954;
        public static final int mtrl_calendar_month = 5955;
        public static final int mtrl_calendar_month_labeled = 5956;
        public static final int mtrl_calendar_month_navigation = 5957;
        /**
         * This is the highest layout ID. No field in this file uses 5959 through 6216, which is
         * 6217 − 5958 − 1 = 258 values, so a layout added after this line can take 5959 without
         * clashing with any field here. Consecutive entries differ by exactly one, so there is no
         * free number between two neighbours. Inserting a name mid-list to keep the alphabetical
         * order means either renumbering every later entry or breaking the rising order. After a
         * renumbering, any reader compiled against the old numbers keeps the stale values.
         */
        public static final int mtrl_calendar_months = 5958;
    }

    /**
     * Each nested class scopes its own names, so a field name must be unique only within its
     * class, and the same name could appear under two classes. Numbers, however, are kept distinct
     * across all four classes.
     */
    public static final class menu {
        public static final int httplib_menu_urlprint = 6217;
    }

    public static final class plurals {
        /**
         * This single plurals ID, 6218, directly follows the menu ID 6217, so menu and plurals
         * together continue one two-value run. The next number used in this file is 6883, the
         * first string ID.
         */
        public static final int mtrl_badge_content_description = 6218;
    }

    /**
     * String IDs run without a gap from 6883 to 7011, one per field, which is 7011 − 6883 + 1 =
     * 129 entries. They follow the same code-point name order as the layouts. No field here uses
     * 6219 through 6882, a span of 664 values between the plurals entry and the first string.
     */
    public static final class string {
        /**
         * This is the first string entry. Each later field is 6883 plus its distance down the
         * list; rc_voice_cancel sits 73 entries below, so it holds 6883 + 73 = 6956.
         */
        public static final int rc_picture_empty = 6883;
        public static final int rc_picture_empty_title = 6884;
        public static final int rc_picture_error = 6885;
        public static final int rc_picture_gif_tag = 6886;
        public static final int rc_picture_jurisdiction = 6887;
        public static final int rc_picture_long_chart = 6888;
        public static final int rc_picture_message_max_num_fir = 6889;
        public static final int rc_picture_message_max_num_sec = 6890;
        public static final int rc_picture_min_img_num = 6891;
        public static final int rc_picture_min_video_num = 6892;
        public static final int rc_picture_not_crop_data = 6893;
        public static final int rc_picture_original_image = 6894;
        public static final int rc_picture_original_image_size = 6895;
        public static final int rc_picture_pause_audio = 6896;
        public static final int rc_picture_photograph = 6897;
        public static final int rc_picture_play_audio = 6898;
        public static final int rc_picture_please = 6899;
        public static final int rc_picture_please_select = 6900;
        public static final int rc_picture_preview = 6901;
        public static final int rc_picture_preview_image_num = 6902;
        public static final int rc_picture_prompt = 6903;
        public static final int rc_picture_prompt_content = 6904;
        public static final int rc_picture_quit_audio = 6905;
        public static final int rc_picture_record_video = 6906;
        public static final int rc_picture_rule = 6907;
        public static final int rc_picture_save_error = 6908;
        public static final int rc_picture_save_success = 6909;
        public static final int rc_picture_select = 6910;
        public static final int rc_picture_send = 6911;
        public static final int rc_picture_send_num = 6912;
        public static final int rc_picture_stop_audio = 6913;
        public static final int rc_picture_take_picture = 6914;
        public static final int rc_picture_video_error = 6915;
        public static final int rc_picture_video_toast = 6916;
        public static final int rc_picture_warning = 6917;
        public static final int rc_plugin_location_message = 6918;
        public static final int rc_plugin_location_sharing = 6919;
        public static final int rc_pub_service_info_account = 6920;
        public static final int rc_pub_service_info_description = 6921;
        public static final int rc_pub_service_info_enter = 6922;
        public static final int rc_pub_service_info_follow = 6923;
        public static final int rc_pub_service_info_unfollow = 6924;
        public static final int rc_pub_service_notification = 6925;
        public static final int rc_quit_custom_service = 6926;
        public static final int rc_read_all = 6927;
        public static final int rc_read_receipt = 6928;
        public static final int rc_read_receipt_status = 6929;
        public static final int rc_real_time_join_notification = 6930;
        public static final int rc_real_time_location_sharing = 6931;
        public static final int rc_real_time_location_start = 6932;
        public static final int rc_recall_failed = 6933;
        public static final int rc_recall_failed_for_network_unavailable = 6934;
        public static final int rc_recall_overtime = 6935;
        public static final int rc_recall_success = 6936;
        public static final int rc_recalled_a_message = 6937;
        public static final int rc_recalled_message = 6938;
        public static final int rc_receive_location_share_msg = 6939;
        public static final int rc_receive_new_message = 6940;
        public static final int rc_reference = 6941;
        public static final int rc_reference_file = 6942;
        public static final int rc_reference_link = 6943;
        public static final int rc_rejected_by_blacklist_prompt = 6944;
        public static final int rc_save_picture = 6945;
        public static final int rc_save_picture_at = 6946;
        public static final int rc_search = 6947;
        public static final int rc_search_file_prefix = 6948;
        public static final int rc_search_no_result = 6949;
        public static final int rc_send = 6950;
        public static final int rc_src_file_not_found = 6951;
        public static final int rc_unknow = 6952;
        public static final int rc_unread_message = 6953;
        public static final int rc_user_recalled_message = 6954;
        public static final int rc_video_default_saved_path = 6955;
        public static final int rc_voice_cancel = 6956;
        public static final int rc_voice_failure = 6957;
        public static final int rc_voice_press_to_input = 6958;
        public static final int rc_voice_rec = 6959;
        public static final int rc_voice_release_to_send = 6960;
        public static final int rc_voice_short = 6961;
        public static final int rc_voice_too_long = 6962;
        public static final int rc_voip_occupying = 6963;
        public static final int rc_yesterday_format = 6964;
        public static final int rc_you_recalled_a_message = 6965;
        public static final int rc_you_recalled_edit = 6966;
        /**
         * The numbering does not restart when the name prefix changes. rc_you_recalled_edit at
         * 6966 is followed directly by search_hint at 6967, so all prefixes share one run and one
         * ordering.
         */
        public static final int search_hint = 6967;
        public static final int search_menu_title = 6968;
        public static final int sign = 6969;
        public static final int sign_in_has_deleted_hint = 6970;
        public static final int sign_in_stat_hint = 6971;
        public static final int srl_component_falsify = 6972;
        public static final int srl_content_empty = 6973;
        public static final int status_bar_notification_info_overflow = 6974;
        public static final int student_total_checkin_hint = 6975;
        public static final int summary_collapsed_preference_list = 6976;
        public static final int system_default_channel = 6977;
        public static final int umeng_socialize_sharetodouban = 6978;
        public static final int umeng_socialize_sharetolinkin = 6979;
        public static final int umeng_socialize_sharetorenren = 6980;
        public static final int umeng_socialize_sharetosina = 6981;
        public static final int umeng_socialize_sharetotencent = 6982;
        public static final int umeng_socialize_sharetotwitter = 6983;
        public static final int upsdk_app_download_info_new = 6984;
        public static final int upsdk_app_download_installing = 6985;
        public static final int upsdk_app_size = 6986;
        public static final int upsdk_app_version = 6987;
        public static final int upsdk_appstore_install = 6988;
        public static final int upsdk_apptouch_store_url = 6989;
        public static final int upsdk_cancel = 6990;
        public static final int upsdk_checking_update_prompt = 6991;
        public static final int upsdk_choice_update = 6992;
        public static final int upsdk_detail = 6993;
        public static final int upsdk_getting_message_fail_prompt_toast = 6994;
        public static final int upsdk_mobile_dld_warn = 6995;
        public static final int upsdk_no_available_network_prompt_toast = 6996;
        public static final int upsdk_ota_app_name = 6997;
        public static final int upsdk_ota_cancel = 6998;
        public static final int upsdk_ota_force_cancel_new = 6999;
        public static final int upsdk_ota_notify_updatebtn = 7000;
        public static final int upsdk_ota_title = 7001;
        public static final int upsdk_storage_utils = 7002;
        public static final int upsdk_store_url = 7003;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 7004;
        public static final int upsdk_third_app_dl_install_failed = 7005;
        public static final int upsdk_third_app_dl_sure_cancel_download = 7006;
        public static final int upsdk_update_check_no_new_version = 7007;
        public static final int v7_preference_off = 7008;
        public static final int v7_preference_on = 7009;
        public static final int vote_has_deleted_hint = 7010;
        /**
         * This is the highest string ID and the largest value in this file. The ranges of the four
         * nested classes do not overlap: layout 5654 to 5958, menu 6217, plurals 6218, string 6883
         * to 7011. Every number here therefore belongs to exactly one field, and a value read back
         * maps to a single name.
         */
        public static final int vote_pushcontent = 7011;
    }
}
