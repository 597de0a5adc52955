package com.dordenex.zscloudclass;

/**
 * Every field here is a static final int set from a literal, which makes it a compile-time
 * constant. javac copies the number into each class that reads it rather than reading this class
 * at run time. If a value here changes, every class that uses it must be recompiled, or it keeps
 * the old number. This class has no methods and is never instantiated; it only holds two nested
 * groups of numbers.
 */
public final class R2 {
    /**
     * This group holds 66 entries, numbered 2853 through 2918 with no gaps. The value of an entry
     * is 2853 plus its zero-based position. For example, abc_btn_colored_material is at position
     * 7, so its value is 2853 + 7 = 2860.
     */
    public static final class drawable {
        /**
         * Because these values are constant expressions, they can be used as annotation element
         * values and as switch case labels. If two constants used as labels in the same switch had
         * equal values, the switch would fail to compile with a duplicate case label. Every value
         * in this class is currently distinct.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2853;
        public static final int abc_action_bar_item_background_material = 2854;
        public static final int abc_btn_borderless_material = 2855;
        public static final int abc_btn_check_material = 2856;
        public static final int abc_btn_check_material_anim = 2857;
        /**
         * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sort by their numeric
         * suffixes read as characters, not as numbers. The 000 entry gets 2858 and the 015 entry
         * gets 2859.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2858;
        public static final int abc_btn_check_to_on_mtrl_015 = 2859;
        public static final int abc_btn_colored_material = 2860;
        public static final int abc_btn_default_mtrl_shape = 2861;
        public static final int abc_btn_radio_material = 2862;
        public static final int abc_btn_radio_material_anim = 2863;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2864;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2865;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2866;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2867;
        /**
         * abc_btn_switch_to_on_mtrl_00001 and abc_btn_switch_to_on_mtrl_00012 also sort as
         * character strings. The suffix with more leading zeros comes first only because of the
         * digits compared one by one.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2868;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2869;
        public static final int abc_cab_background_internal_bg = 2870;
        public static final int abc_cab_background_top_material = 2871;
        public static final int abc_cab_background_top_mtrl_alpha = 2872;
        public static final int abc_control_background_material = 2873;
        public static final int abc_dialog_material_background = 2874;
        public static final int abc_dialog_material_background_dark = 2875;
        public static final int abc_dialog_material_background_light = 2876;
        public static final int abc_edit_text_material = 2877;
        public static final int abc_ic_ab_back_material = 2878;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2879;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2880;
        public static final int abc_ic_clear_material = 2881;
        public static final int abc_ic_clear_mtrl_alpha = 2882;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2883;
        public static final int abc_ic_go_search_api_material = 2884;
        public static final int abc_ic_go_search_api_mtrl_alpha = 2885;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2886;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2887;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2888;
        public static final int abc_ic_menu_overflow_material = 2889;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2890;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2891;
        public static final int abc_ic_menu_share_mtrl_alpha = 2892;
        public static final int abc_ic_search_api_material = 2893;
        public static final int abc_ic_search_api_mtrl_alpha = 2894;
        public static final int abc_ic_star_black_16dp = 2895;
        public static final int abc_ic_star_black_36dp = 2896;
        public static final int abc_ic_star_black_48dp = 2897;
        public static final int abc_ic_star_half_black_16dp = 2898;
        public static final int abc_ic_star_half_black_36dp = 2899;
        public static final int abc_ic_star_half_black_48dp = 2900;
        public static final int abc_ic_voice_search_api_material = 2901;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2902;
        public static final int abc_item_background_holo_dark = 2903;
        public static final int abc_item_background_holo_light = 2904;
        public static final int abc_list_divider_material = 2905;
        public static final int abc_list_divider_mtrl_alpha = 2906;
        public static final int abc_list_focused_holo = 2907;
        public static final int abc_list_longpressed_holo = 2908;
        public static final int abc_list_pressed_holo_dark = 2909;
        public static final int abc_list_pressed_holo_light = 2910;
        public static final int abc_list_selector_background_transition_holo_dark = 2911;
        public static final int abc_list_selector_background_transition_holo_light = 2912;
        public static final int abc_list_selector_disabled_holo_dark = 2913;
        public static final int abc_list_selector_disabled_holo_light = 2914;
        public static final int abc_list_selector_holo_dark = 2915;
        public static final int abc_list_selector_holo_light = 2916;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2917;
        /**
         * This is the last drawable entry, 2918. Adding a name that sorts after it would take
         * 2919. There is a wide numeric gap between this group and the id group, so new drawable
         * numbers here would not collide with ids.
         */
        public static final int abc_popup_background_mtrl_mult = 2918;
    }

    /**
     * This group holds 434 entries, numbered 5052 through 5485 with no gaps. The value of an entry
     * is 5052 plus its zero-based position. For example, tv_title is at position 334, so its value
     * is 5052 + 334 = 5386. This range does not overlap the drawable range. So within this class,
     * an id number never equals a drawable number.
     */
    public static final class id {
        /**
         * Names are sorted by character code, and numbers rise by one in that order. Digits sort
         * before capitals, capitals before underscore, and underscore before lowercase. That is
         * why tv1 and tv2 come before tvAnswer, and tvAnswer comes before tv_addaddr. To keep this
         * pattern, a name added in the middle would force every later entry to be renumbered, and
         * every class using those numbers to be recompiled.
         */
        public static final int rl_group_msg = 5052;
        public static final int rl_group_name = 5053;
        public static final int rl_group_qrcode = 5054;
        public static final int rl_leader = 5055;
        public static final int rl_my_group = 5056;
        public static final int rl_my_group_list = 5057;
        public static final int rl_pop_window = 5058;
        public static final int rl_popup_dialog_prompt_message = 5059;
        public static final int rl_popup_dialog_title = 5060;
        public static final int rl_progress = 5061;
        public static final int rl_result = 5062;
        public static final int rl_right_view = 5063;
        public static final int rl_root = 5064;
        public static final int rl_title = 5065;
        public static final int roll_call_view = 5066;
        /**
         * root, rootView, rootViewBg and root_view are four separate constants with four separate
         * values. Code that matches one of them will not match the others.
         */
        public static final int root = 5067;
        public static final int rootView = 5068;
        public static final int rootViewBg = 5069;
        public static final int root_view = 5070;
        public static final int rotate = 5071;
        public static final int round = 5072;
        public static final int round_rect = 5073;
        public static final int rounded = 5074;
        public static final int row_index_key = 5075;
        public static final int rtl = 5076;
        public static final int rtv_char_group = 5077;
        public static final int rtv_msg_tip = 5078;
        public static final int rv_lord = 5079;
        public static final int rv_manager = 5080;
        public static final int rv_signin_detail = 5081;
        public static final int rv_videos = 5082;
        public static final int save_non_transition_alpha = 5083;
        public static final int save_overlay_view = 5084;
        public static final int sawtooth = 5085;
        public static final int sb_switch = 5086;
        public static final int scale = 5087;
        public static final int scheduled_send_layout = 5088;
        public static final int scheduled_send_text = 5089;
        public static final int screen = 5090;
        public static final int scrollIndicatorDown = 5091;
        public static final int scrollIndicatorUp = 5092;
        /**
         * scrollView, scroll_view and scrollview are distinct constants with consecutive values,
         * not aliases. Using the wrong spelling gives a different number with no compile error.
         */
        public static final int scrollView = 5093;
        public static final int scroll_layout = 5094;
        public static final int scroll_view = 5095;
        public static final int scrollable = 5096;
        public static final int scrollview = 5097;
        public static final int search_badge = 5098;
        public static final int search_bar = 5099;
        public static final int search_book_contents_failed = 5100;
        public static final int search_book_contents_succeeded = 5101;
        public static final int search_button = 5102;
        public static final int search_close_btn = 5103;
        public static final int search_edit = 5104;
        public static final int search_edit_frame = 5105;
        public static final int search_go_btn = 5106;
        public static final int search_layout = 5107;
        public static final int search_mag_icon = 5108;
        public static final int search_mark = 5109;
        public static final int search_plate = 5110;
        public static final int search_src_text = 5111;
        public static final int search_voice_btn = 5112;
        public static final int see_more_image = 5113;
        /**
         * seekBar and seekbar differ only in letter case, yet their values differ: 5114 and 5115.
         * Java names are case-sensitive, so each one refers only to its own number.
         */
        public static final int seekBar = 5114;
        public static final int seekbar = 5115;
        /**
         * seekbar_sign_in and seekbar_signin are separate entries with their own values, 5116 and
         * 5117, so they cannot be swapped for each other.
         */
        public static final int seekbar_sign_in = 5116;
        public static final int seekbar_signin = 5117;
        public static final int seekbar_value = 5118;
        public static final int select_bar_layout = 5119;
        public static final int select_dialog_listview = 5120;
        public static final int selected = 5121;
        public static final int selected_album = 5122;
        public static final int selection_type = 5123;
        public static final int set_correct_answer_switch = 5124;
        public static final int shortcut = 5125;
        public static final int showCustom = 5126;
        public static final int showHome = 5127;
        public static final int showTitle = 5128;
        public static final int sidebarview = 5129;
        public static final int sides = 5130;
        public static final int sign_empty_image = 5131;
        public static final int sign_empty_text = 5132;
        public static final int sign_in_history_layout = 5133;
        public static final int sign_in_icon = 5134;
        public static final int sign_in_layout = 5135;
        public static final int sign_in_stat_count = 5136;
        public static final int sign_in_stat_stu_layout = 5137;
        public static final int sign_in_stat_title = 5138;
        public static final int sin = 5139;
        public static final int size = 5140;
        public static final int size_layout = 5141;
        public static final int slide = 5142;
        public static final int smooth = 5143;
        public static final int snackbar_action = 5144;
        public static final int snackbar_text = 5145;
        public static final int socialize_image_view = 5146;
        public static final int socialize_text_view = 5147;
        public static final int solid = 5148;
        public static final int solid_line = 5149;
        public static final int spacer = 5150;
        public static final int special_effects_controller_view_tag = 5151;
        public static final int spinner = 5152;
        public static final int spline = 5153;
        public static final int split_action_bar = 5154;
        public static final int spread = 5155;
        public static final int spread_inside = 5156;
        public static final int square = 5157;
        public static final int src_atop = 5158;
        public static final int src_in = 5159;
        public static final int src_over = 5160;
        public static final int srl = 5161;
        public static final int srl_tag = 5162;
        public static final int stack = 5163;
        public static final int standard = 5164;
        public static final int start = 5165;
        public static final int startHorizontal = 5166;
        public static final int startToEnd = 5167;
        public static final int startVertical = 5168;
        public static final int staticLayout = 5169;
        public static final int staticPostLayout = 5170;
        public static final int status_bar_latest_event_content = 5171;
        public static final int stop = 5172;
        public static final int stretch = 5173;
        public static final int submenuarrow = 5174;
        public static final int submit_area = 5175;
        public static final int summary = 5176;
        public static final int sw_danmu = 5177;
        public static final int sweep = 5178;
        public static final int swipeMenuLayout = 5179;
        public static final int swipe_layout = 5180;
        public static final int swipe_menu_layout = 5181;
        public static final int switchWidget = 5182;
        /**
         * tabLayout and tab_layout are distinct constants, 5183 and 5185. tabMode sits between
         * them because of character-code order.
         */
        public static final int tabLayout = 5183;
        public static final int tabMode = 5184;
        public static final int tab_layout = 5185;
        public static final int tag_accessibility_actions = 5186;
        public static final int tag_accessibility_clickable_spans = 5187;
        public static final int tag_accessibility_heading = 5188;
        public static final int tag_accessibility_pane_title = 5189;
        public static final int tag_on_apply_window_listener = 5190;
        public static final int tag_on_receive_content_listener = 5191;
        public static final int tag_on_receive_content_mime_types = 5192;
        public static final int tag_screen_reader_focusable = 5193;
        public static final int tag_state_description = 5194;
        public static final int tag_transition_group = 5195;
        public static final int tag_unhandled_key_event_manager = 5196;
        public static final int tag_unhandled_key_listeners = 5197;
        public static final int tag_window_insets_animation_callback = 5198;
        public static final int test_checkbox_android_button_tint = 5199;
        public static final int test_checkbox_app_button_tint = 5200;
        public static final int test_radiobutton_android_button_tint = 5201;
        public static final int test_radiobutton_app_button_tint = 5202;
        /**
         * text, text1 and text2 are three distinct numbers, 5203, 5204 and 5205, with text1 and
         * text2 right after text in sort order.
         */
        public static final int text = 5203;
        public static final int text1 = 5204;
        public static final int text2 = 5205;
        public static final int textSpacerNoButtons = 5206;
        public static final int textSpacerNoTitle = 5207;
        public static final int textView2 = 5208;
        public static final int textView6 = 5209;
        public static final int textWatcher = 5210;
        public static final int text_input_end_icon = 5211;
        public static final int text_input_error_icon = 5212;
        public static final int text_input_start_icon = 5213;
        public static final int textinput_counter = 5214;
        public static final int textinput_error = 5215;
        public static final int textinput_helper_text = 5216;
        public static final int textinput_placeholder = 5217;
        public static final int textinput_prefix_text = 5218;
        public static final int textinput_suffix_text = 5219;
        public static final int third_app_dl_progress_text = 5220;
        public static final int third_app_dl_progressbar = 5221;
        public static final int third_app_warn_text = 5222;
        public static final int time = 5223;
        public static final int time_text = 5224;
        public static final int timer_view = 5225;
        public static final int times_count = 5226;
        public static final int times_hint = 5227;
        public static final int tip = 5228;
        public static final int tip_tv = 5229;
        public static final int tip_type = 5230;
        public static final int tips = 5231;
        public static final int title = 5232;
        public static final int titleDividerNoCustom = 5233;
        public static final int title_container = 5234;
        public static final int title_divi = 5235;
        public static final int title_layout = 5236;
        public static final int title_lyt = 5237;
        public static final int title_template = 5238;
        public static final int title_text = 5239;
        public static final int toast_text = 5240;
        public static final int tool_add = 5241;
        public static final int tool_bar_left = 5242;
        public static final int tool_bar_middle = 5243;
        public static final int tool_bar_middle_typing = 5244;
        public static final int tool_bar_right = 5245;
        public static final int tool_color = 5246;
        public static final int tool_eraser = 5247;
        public static final int tool_pencil = 5248;
        public static final int tool_selector = 5249;
        public static final int tool_text = 5250;
        public static final int toolbar = 5251;
        public static final int top = 5252;
        public static final int topPanel = 5253;
        public static final int top_layout = 5254;
        public static final int top_line = 5255;
        public static final int top_toolbar = 5256;
        public static final int totalTime = 5257;
        public static final int touch_outside = 5258;
        public static final int transition_current_scene = 5259;
        public static final int transition_layout_save = 5260;
        public static final int transition_position = 5261;
        public static final int transition_scene_layoutid_cache = 5262;
        public static final int transition_transform = 5263;
        public static final int triangle = 5264;
        /**
         * tv1 and tv2 come before every tvX entry with a capital letter because digits sort before
         * capitals. So adding another digit-suffixed name here would shift all the tvX and tv_
         * values after it.
         */
        public static final int tv1 = 5265;
        public static final int tv2 = 5266;
        public static final int tvAnswer = 5267;
        public static final int tvAtOnceSend = 5268;
        public static final int tvCamera = 5269;
        public static final int tvCheck = 5270;
        public static final int tvCustomVote = 5271;
        public static final int tvEmpty = 5272;
        public static final int tvFastVote = 5273;
        public static final int tvLaterOnSend = 5274;
        public static final int tvPopupAll = 5275;
        public static final int tvPopupICreate = 5276;
        public static final int tvTitle = 5277;
        public static final int tvTitleAll = 5278;
        public static final int tv_addaddr = 5279;
        public static final int tv_album = 5280;
        public static final int tv_ascending = 5281;
        public static final int tv_camera_type = 5282;
        public static final int tv_cancel = 5283;
        public static final int tv_clear = 5284;
        public static final int tv_close = 5285;
        public static final int tv_confirm = 5286;
        public static final int tv_confirm_dialog = 5287;
        public static final int tv_content = 5288;
        public static final int tv_content_dialog_addaddr = 5289;
        public static final int tv_control = 5290;
        public static final int tv_count = 5291;
        public static final int tv_course_name = 5292;
        public static final int tv_course_time = 5293;
        public static final int tv_cut = 5294;
        public static final int tv_date = 5295;
        public static final int tv_delay = 5296;
        public static final int tv_delete = 5297;
        public static final int tv_delete_tip = 5298;
        public static final int tv_desc = 5299;
        public static final int tv_descending = 5300;
        public static final int tv_dialog_content = 5301;
        public static final int tv_dialog_dismiss = 5302;
        public static final int tv_dialog_time = 5303;
        public static final int tv_divider_message = 5304;
        public static final int tv_do_vote = 5305;
        public static final int tv_done_task = 5306;
        public static final int tv_duration = 5307;
        public static final int tv_edit_message = 5308;
        public static final int tv_empty = 5309;
        public static final int tv_empty_remind = 5310;
        public static final int tv_enter = 5311;
        public static final int tv_enter_group = 5312;
        public static final int tv_error_desc = 5313;
        public static final int tv_except_period = 5314;
        public static final int tv_exit = 5315;
        public static final int tv_finish = 5316;
        public static final int tv_folder_name = 5317;
        public static final int tv_front_camera = 5318;
        public static final int tv_gold_count = 5319;
        public static final int tv_group = 5320;
        public static final int tv_group_count = 5321;
        public static final int tv_group_info = 5322;
        public static final int tv_group_leader_count = 5323;
        public static final int tv_group_name = 5324;
        public static final int tv_group_name_update = 5325;
        public static final int tv_group_num = 5326;
        public static final int tv_group_user_count_text = 5327;
        public static final int tv_head = 5328;
        public static final int tv_hint = 5329;
        public static final int tv_invite = 5330;
        public static final int tv_isGif = 5331;
        public static final int tv_latest = 5332;
        public static final int tv_lengh_tip = 5333;
        public static final int tv_lengh_tip2 = 5334;
        public static final int tv_like = 5335;
        public static final int tv_logout = 5336;
        public static final int tv_long_chart = 5337;
        public static final int tv_manager_count = 5338;
        public static final int tv_message = 5339;
        public static final int tv_micro = 5340;
        public static final int tv_more_result = 5341;
        public static final int tv_my_group_count = 5342;
        public static final int tv_name = 5343;
        public static final int tv_name6 = 5344;
        public static final int tv_negative = 5345;
        public static final int tv_novote_people = 5346;
        public static final int tv_ok = 5347;
        public static final int tv_page = 5348;
        public static final int tv_people_num = 5349;
        public static final int tv_percent = 5350;
        public static final int tv_placeholder = 5351;
        public static final int tv_positive = 5352;
        public static final int tv_progress = 5353;
        public static final int tv_prompt = 5354;
        public static final int tv_rate = 5355;
        public static final int tv_rear_camera = 5356;
        public static final int tv_receiver_fire = 5357;
        public static final int tv_reload = 5358;
        public static final int tv_response = 5359;
        public static final int tv_result_back = 5360;
        public static final int tv_right = 5361;
        public static final int tv_role_name = 5362;
        public static final int tv_scroll = 5363;
        public static final int tv_seq = 5364;
        public static final int tv_sight = 5365;
        public static final int tv_sign = 5366;
        public static final int tv_sign_count = 5367;
        public static final int tv_sign_group = 5368;
        public static final int tv_sign_state = 5369;
        public static final int tv_signin_detail_time = 5370;
        public static final int tv_signin_detail_title = 5371;
        public static final int tv_signin_notice = 5372;
        public static final int tv_signin_outtime = 5373;
        public static final int tv_signin_rate = 5374;
        public static final int tv_signin_signed = 5375;
        public static final int tv_signin_time = 5376;
        public static final int tv_signin_unsign = 5377;
        public static final int tv_silver_count = 5378;
        public static final int tv_state = 5379;
        public static final int tv_students_name = 5380;
        public static final int tv_tab_title = 5381;
        public static final int tv_text = 5382;
        public static final int tv_theme = 5383;
        public static final int tv_time = 5384;
        public static final int tv_tip = 5385;
        public static final int tv_title = 5386;
        public static final int tv_title6 = 5387;
        public static final int tv_toast = 5388;
        public static final int tv_toggle = 5389;
        public static final int tv_unread = 5390;
        public static final int tv_unsign_count = 5391;
        public static final int tv_unsign_statistics = 5392;
        public static final int tv_user_name = 5393;
        public static final int tv_value = 5394;
        public static final int tv_video_username = 5395;
        public static final int tv_vote_action = 5396;
        public static final int tv_vote_option_num = 5397;
        public static final int tv_vote_person_sum = 5398;
        public static final int tv_vote_type = 5399;
        public static final int tv_wc_num = 5400;
        public static final int tv_work = 5401;
        /**
         * This run of umeng_ entries is numbered 5402 through 5415. It falls between tv_work and
         * un_recycler_view only because of sort order; its position in the list carries no other
         * meaning.
         */
        public static final int umeng_back = 5402;
        public static final int umeng_del = 5403;
        public static final int umeng_image_edge = 5404;
        public static final int umeng_share_btn = 5405;
        public static final int umeng_share_icon = 5406;
        public static final int umeng_socialize_follow = 5407;
        public static final int umeng_socialize_follow_check = 5408;
        public static final int umeng_socialize_share_bottom_area = 5409;
        public static final int umeng_socialize_share_edittext = 5410;
        public static final int umeng_socialize_share_titlebar = 5411;
        public static final int umeng_socialize_share_word_num = 5412;
        public static final int umeng_socialize_titlebar = 5413;
        public static final int umeng_title = 5414;
        public static final int umeng_web_title = 5415;
        public static final int un_recycler_view = 5416;
        public static final int uncheck_layout = 5417;
        public static final int unchecked = 5418;
        public static final int unfollow = 5419;
        public static final int uniform = 5420;
        public static final int unlabeled = 5421;
        public static final int up = 5422;
        public static final int up_layout = 5423;
        public static final int useLogo = 5424;
        public static final int user_name = 5425;
        public static final int user_recycler = 5426;
        public static final int utvBottomIconView = 5427;
        public static final int utvLeftIconView = 5428;
        public static final int utvRightIconView = 5429;
        public static final int utvTopIconView = 5430;
        public static final int v_divider = 5431;
        public static final int version_layout = 5432;
        public static final int version_textview = 5433;
        public static final int vertical = 5434;
        public static final int video_container = 5435;
        public static final int video_duration = 5436;
        public static final int video_play_button = 5437;
        public static final int video_progress = 5438;
        public static final int video_surface = 5439;
        public static final int video_view = 5440;
        public static final int view = 5441;
        /**
         * viewPager, view_pager and viewpager are three separate constants: 5442, 5449 and 5456.
         * They are spread apart because the names in between sort between them.
         */
        public static final int viewPager = 5442;
        public static final int view_bg = 5443;
        public static final int view_body = 5444;
        public static final int view_bottom_line = 5445;
        public static final int view_divide = 5446;
        public static final int view_horizontal = 5447;
        public static final int view_offset_helper = 5448;
        public static final int view_pager = 5449;
        public static final int view_state = 5450;
        public static final int view_top = 5451;
        public static final int view_tree_lifecycle_owner = 5452;
        public static final int view_tree_saved_state_registry_owner = 5453;
        public static final int view_tree_view_model_store_owner = 5454;
        public static final int viewfinder_view = 5455;
        public static final int viewpager = 5456;
        public static final int visible = 5457;
        public static final int visible_removing_fragment_view_tag = 5458;
        public static final int volume_animation = 5459;
        public static final int vote_arrow = 5460;
        public static final int vote_content = 5461;
        public static final int vote_icon_add_option = 5462;
        public static final int vote_img_container = 5463;
        public static final int vote_outline_layout = 5464;
        public static final int vote_pb = 5465;
        public static final int vote_point = 5466;
        public static final int vote_question = 5467;
        public static final int vote_state = 5468;
        public static final int vote_title_layout = 5469;
        public static final int vote_title_text = 5470;
        public static final int voter_item_layout = 5471;
        public static final int webView = 5472;
        public static final int white_board_view = 5473;
        public static final int wide = 5474;
        public static final int withText = 5475;
        public static final int withinBounds = 5476;
        public static final int worm = 5477;
        public static final int wrap = 5478;
        public static final int wrap_content = 5479;
        public static final int xlistview_footer_hint_textview = 5480;
        /**
         * zoom through zoomStack close the group at 5485. Adding a name that sorts after zoomStack
         * would take 5486 without changing any existing value. Any name that sorts earlier would
         * shift the entries after it.
         */
        public static final int zero_corner_chip = 5481;
        public static final int zoom = 5482;
        public static final int zoomCenter = 5483;
        public static final int zoomFade = 5484;
        public static final int zoomStack = 5485;
    }

}
