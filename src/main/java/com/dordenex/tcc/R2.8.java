package com.dordenex.tcc;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * Java copies such values into the class files of code that reads them. Changing a number here has
 * no effect on callers that were already compiled until they are rebuilt. Being constants also
 * lets these names serve as annotation element values and as switch case labels. Making a field
 * non-final, or computing it at run time, would break those uses at compile time.
 */
public final class R2 {
    /**
     * Names are in ASCII order and each value is exactly one more than the one before. The run
     * starts at 2860 and ends at 2930, which is 71 entries. Adding a name in sorted position while
     * keeping that step moves every later value up by one.
     */
    public static final class drawable {

        /**
         * No two entries in this class share a value. That keeps them usable together as case
         * labels, where a repeated number would not compile.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2860;

        public static final int abc_action_bar_item_background_material = 2861;

        public static final int abc_btn_borderless_material = 2862;

        public static final int abc_btn_check_material = 2863;

        public static final int abc_btn_check_material_anim = 2864;

        /**
         * The _000 and _015 suffixes are zero-padded to the same width, so character order and
         * numeric order agree. The radio pair at 2871 and 2872 follows the same rule.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2865;

        public static final int abc_btn_check_to_on_mtrl_015 = 2866;

        public static final int abc_btn_colored_material = 2867;

        public static final int abc_btn_default_mtrl_shape = 2868;

        public static final int abc_btn_radio_material = 2869;

        public static final int abc_btn_radio_material_anim = 2870;

        public static final int abc_btn_radio_to_on_mtrl_000 = 2871;

        public static final int abc_btn_radio_to_on_mtrl_015 = 2872;

        public static final int abc_btn_rating_star_off_mtrl_alpha = 2873;

        public static final int abc_btn_rating_star_on_mtrl_alpha = 2874;

        /**
         * The suffixes _00001 and _00012 have equal width, so 2875 comes before 2876 both by name
         * and by number. Without the padding, character order and numeric order could disagree.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2875;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 2876;

        public static final int abc_cab_background_internal_bg = 2877;

        public static final int abc_cab_background_top_material = 2878;

        public static final int abc_cab_background_top_mtrl_alpha = 2879;

        public static final int abc_control_background_material = 2880;

        public static final int abc_dialog_material_background = 2881;

        public static final int abc_dialog_material_background_dark = 2882;

        public static final int abc_dialog_material_background_light = 2883;

        public static final int abc_edit_text_material = 2884;

        public static final int abc_ic_ab_back_material = 2885;

        public static final int abc_ic_ab_back_mtrl_am_alpha = 2886;

        public static final int abc_ic_arrow_drop_right_black_24dp = 2887;

        public static final int abc_ic_clear_material = 2888;

        public static final int abc_ic_clear_mtrl_alpha = 2889;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 2890;

        public static final int abc_ic_go_search_api_material = 2891;

        public static final int abc_ic_go_search_api_mtrl_alpha = 2892;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2893;

        public static final int abc_ic_menu_cut_mtrl_alpha = 2894;

        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2895;

        public static final int abc_ic_menu_overflow_material = 2896;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2897;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 2898;

        public static final int abc_ic_menu_share_mtrl_alpha = 2899;

        public static final int abc_ic_search_api_material = 2900;

        public static final int abc_ic_search_api_mtrl_alpha = 2901;

        public static final int abc_ic_star_black_16dp = 2902;

        public static final int abc_ic_star_black_36dp = 2903;

        public static final int abc_ic_star_black_48dp = 2904;

        public static final int abc_ic_star_half_black_16dp = 2905;

        public static final int abc_ic_star_half_black_36dp = 2906;

        public static final int abc_ic_star_half_black_48dp = 2907;

        public static final int abc_ic_voice_search_api_material = 2908;

        public static final int abc_ic_voice_search_api_mtrl_alpha = 2909;

        public static final int abc_item_background_holo_dark = 2910;

        public static final int abc_item_background_holo_light = 2911;

        public static final int abc_list_divider_material = 2912;

        public static final int abc_list_divider_mtrl_alpha = 2913;

        public static final int abc_list_focused_holo = 2914;

        public static final int abc_list_longpressed_holo = 2915;

        public static final int abc_list_pressed_holo_dark = 2916;

        public static final int abc_list_pressed_holo_light = 2917;

        public static final int abc_list_selector_background_transition_holo_dark = 2918;

        public static final int abc_list_selector_background_transition_holo_light = 2919;

        public static final int abc_list_selector_disabled_holo_dark = 2920;

        public static final int abc_list_selector_disabled_holo_light = 2921;

        public static final int abc_list_selector_holo_dark = 2922;

        public static final int abc_list_selector_holo_light = 2923;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 2924;

        public static final int abc_popup_background_mtrl_mult = 2925;

        public static final int abc_ratingbar_full_material = 2926;

        public static final int abc_ratingbar_indicator_material = 2927;

        public static final int abc_ratingbar_material = 2928;

        public static final int abc_ratingbar_small_material = 2929;

        /**
         * This is the last drawable value. 2930 is below the first id value, 5165, so no number
         * appears in both nested classes.
         */
        public static final int abc_scrubber_control_off_mtrl_alpha = 2930;
    }

    /**
     * This class uses the same rule: ASCII name order with values rising by one. It runs from 5165
     * to 5599, which is 435 entries. In ASCII, digits sort before uppercase, uppercase before the
     * underscore, and the underscore before lowercase. For example, scrollView 5194 comes before
     * scroll_layout 5195, and scroll_layout comes before scrollable 5197.
     */
    public static final class id {

        public static final int rl_title = 5165;

        public static final int roll_call_view = 5166;

        /**
         * root 5167, rootView 5168, rootViewBg 5169 and root_view 5170 are four separate
         * constants. The compiler accepts any of them, so it cannot catch a caller that picks the
         * wrong spelling.
         */
        public static final int root = 5167;

        public static final int rootView = 5168;

        public static final int rootViewBg = 5169;

        public static final int root_view = 5170;

        public static final int rotate = 5171;

        public static final int round = 5172;

        public static final int round_rect = 5173;

        public static final int rounded = 5174;

        public static final int row_index_key = 5175;

        public static final int rtl = 5176;

        public static final int rtv_char_group = 5177;

        public static final int rtv_msg_tip = 5178;

        public static final int rv_lord = 5179;

        public static final int rv_manager = 5180;

        public static final int rv_signin_detail = 5181;

        public static final int rv_videos = 5182;

        /**
         * The names that start with save_ sort after every rv_ name because 'a' comes before 'v'.
         * The s block therefore begins here at 5183.
         */
        public static final int save_non_transition_alpha = 5183;

        public static final int save_overlay_view = 5184;

        public static final int sawtooth = 5185;

        public static final int sb_switch = 5186;

        public static final int scale = 5187;

        public static final int scheduled_send_layout = 5188;

        public static final int scheduled_send_text = 5189;

        public static final int score_point = 5190;

        public static final int screen = 5191;

        /**
         * scrollIndicatorDown 5192 comes before scrollIndicatorUp 5193 because 'D' comes before
         * 'U'. Both sort ahead of scrollView 5194 because 'I' comes before 'V'.
         */
        public static final int scrollIndicatorDown = 5192;

        public static final int scrollIndicatorUp = 5193;

        /**
         * scrollView 5194, scroll_view 5196 and scrollview 5198 differ only in case and
         * underscore, yet each has its own number. Using one where another is expected still
         * compiles.
         */
        public static final int scrollView = 5194;

        public static final int scroll_layout = 5195;

        public static final int scroll_view = 5196;

        public static final int scrollable = 5197;

        public static final int scrollview = 5198;

        public static final int search_badge = 5199;

        public static final int search_bar = 5200;

        public static final int search_book_contents_failed = 5201;

        public static final int search_book_contents_succeeded = 5202;

        public static final int search_button = 5203;

        public static final int search_close_btn = 5204;

        public static final int search_edit = 5205;

        public static final int search_edit_frame = 5206;

        public static final int search_go_btn = 5207;

        public static final int search_layout = 5208;

        public static final int search_mag_icon = 5209;

        public static final int search_mark = 5210;

        public static final int search_plate = 5211;

        public static final int search_src_text = 5212;

        public static final int search_voice_btn = 5213;

        public static final int see_more_image = 5214;

        /**
         * seekBar 5215 and seekbar 5216 differ only in letter case. seekbar_sign_in 5217 and
         * seekbar_signin 5218 differ only by an underscore. All four are distinct values.
         */
        public static final int seekBar = 5215;

        public static final int seekbar = 5216;

        public static final int seekbar_sign_in = 5217;

        public static final int seekbar_signin = 5218;

        public static final int seekbar_value = 5219;

        public static final int select_bar_layout = 5220;

        public static final int select_dialog_listview = 5221;

        public static final int selected = 5222;

        public static final int selected_album = 5223;

        public static final int selection_type = 5224;

        public static final int set_correct_answer_switch = 5225;

        /**
         * The share_ names overlap in meaning but not in value. Each one from 5226 to 5234 is its
         * own constant, so replacing one with another changes the number a caller uses.
         */
        public static final int share_pengyouquan = 5226;

        public static final int share_pys = 5227;

        public static final int share_qq = 5228;

        public static final int share_save_local = 5229;

        public static final int share_wbs = 5230;

        public static final int share_wechat = 5231;

        public static final int share_weibo = 5232;

        public static final int share_wes = 5233;

        public static final int share_window = 5234;

        public static final int shortcut = 5235;

        public static final int showCustom = 5236;

        public static final int showHome = 5237;

        public static final int showTitle = 5238;

        public static final int sidebarview = 5239;

        public static final int sides = 5240;

        public static final int sign_empty_image = 5241;

        public static final int sign_empty_text = 5242;

        public static final int sign_in_history_layout = 5243;

        public static final int sign_in_icon = 5244;

        public static final int sign_in_layout = 5245;

        public static final int sign_in_stat_count = 5246;

        public static final int sign_in_stat_stu_layout = 5247;

        public static final int sign_in_stat_title = 5248;

        public static final int sin = 5249;

        public static final int size = 5250;

        public static final int size_layout = 5251;

        public static final int slide = 5252;

        public static final int smooth = 5253;

        public static final int snackbar_action = 5254;

        public static final int snackbar_text = 5255;

        public static final int socialize_image_view = 5256;

        public static final int socialize_text_view = 5257;

        public static final int solid = 5258;

        public static final int solid_line = 5259;

        public static final int spacer = 5260;

        public static final int special_effects_controller_view_tag = 5261;

        public static final int spinner = 5262;

        public static final int spline = 5263;

        public static final int split_action_bar = 5264;

        public static final int spread = 5265;

        public static final int spread_inside = 5266;

        public static final int square = 5267;

        public static final int src_atop = 5268;

        public static final int src_in = 5269;

        public static final int src_over = 5270;

        public static final int srl = 5271;

        public static final int srl_tag = 5272;

        public static final int stack = 5273;

        public static final int standard = 5274;

        public static final int start = 5275;

        public static final int startHorizontal = 5276;

        public static final int startToEnd = 5277;

        public static final int startVertical = 5278;

        public static final int staticLayout = 5279;

        public static final int staticPostLayout = 5280;

        public static final int status_bar_latest_event_content = 5281;

        public static final int stop = 5282;

        public static final int stretch = 5283;

        public static final int submenuarrow = 5284;

        public static final int submit_area = 5285;

        public static final int summary = 5286;

        public static final int sw_danmu = 5287;

        public static final int sweep = 5288;

        /**
         * swipeMenuLayout 5289, swipe_layout 5290 and swipe_menu_layout 5291 are three different
         * values despite the near-identical names.
         */
        public static final int swipeMenuLayout = 5289;

        public static final int swipe_layout = 5290;

        public static final int swipe_menu_layout = 5291;

        public static final int switchWidget = 5292;

        /**
         * tabLayout 5293 and tab_layout 5295 are distinct. tabMode 5294 falls between them because
         * 'M' comes before '_'.
         */
        public static final int tabLayout = 5293;

        public static final int tabMode = 5294;

        public static final int tab_layout = 5295;

        /**
         * The tag_ names form one unbroken run from 5296 to 5308, which is 13 values. Inserting
         * another tag_ name in order would shift every value after it.
         */
        public static final int tag_accessibility_actions = 5296;

        public static final int tag_accessibility_clickable_spans = 5297;

        public static final int tag_accessibility_heading = 5298;

        public static final int tag_accessibility_pane_title = 5299;

        public static final int tag_on_apply_window_listener = 5300;

        public static final int tag_on_receive_content_listener = 5301;

        public static final int tag_on_receive_content_mime_types = 5302;

        public static final int tag_screen_reader_focusable = 5303;

        public static final int tag_state_description = 5304;

        public static final int tag_transition_group = 5305;

        public static final int tag_unhandled_key_event_manager = 5306;

        public static final int tag_unhandled_key_listeners = 5307;

        public static final int tag_window_insets_animation_callback = 5308;

        public static final int test_checkbox_android_button_tint = 5309;

        public static final int test_checkbox_app_button_tint = 5310;

        public static final int test_radiobutton_android_button_tint = 5311;

        public static final int test_radiobutton_app_button_tint = 5312;

        /**
         * text 5313 comes first because a shorter prefix sorts ahead of its extensions. Digits
         * sort before uppercase, so text1 5314 and text2 5315 come before textSpacerNoButtons
         * 5316.
         */
        public static final int text = 5313;

        public static final int text1 = 5314;

        public static final int text2 = 5315;

        public static final int textSpacerNoButtons = 5316;

        public static final int textSpacerNoTitle = 5317;

        public static final int textView2 = 5318;

        public static final int textView6 = 5319;

        public static final int textWatcher = 5320;

        public static final int text_input_end_icon = 5321;

        public static final int text_input_error_icon = 5322;

        public static final int text_input_start_icon = 5323;

        public static final int textinput_counter = 5324;

        public static final int textinput_error = 5325;

        public static final int textinput_helper_text = 5326;

        public static final int textinput_placeholder = 5327;

        public static final int textinput_prefix_text = 5328;

        public static final int textinput_suffix_text = 5329;

        public static final int third_app_dl_progress_text = 5330;

        public static final int third_app_dl_progressbar = 5331;

        public static final int third_app_warn_text = 5332;

        public static final int time = 5333;

        public static final int time_text = 5334;

        public static final int timer_view = 5335;

        public static final int times_count = 5336;

        public static final int times_hint = 5337;

        public static final int tip = 5338;

        public static final int tip_tv = 5339;

        public static final int tip_type = 5340;

        public static final int tips = 5341;

        public static final int title = 5342;

        public static final int titleDividerNoCustom = 5343;

        public static final int title_container = 5344;

        public static final int title_divi = 5345;

        public static final int title_layout = 5346;

        public static final int title_lyt = 5347;

        public static final int title_template = 5348;

        public static final int title_text = 5349;

        public static final int toast_text = 5350;

        public static final int tool_add = 5351;

        public static final int tool_bar_left = 5352;

        public static final int tool_bar_middle = 5353;

        public static final int tool_bar_middle_typing = 5354;

        public static final int tool_bar_right = 5355;

        public static final int tool_color = 5356;

        public static final int tool_eraser = 5357;

        public static final int tool_pencil = 5358;

        public static final int tool_selector = 5359;

        public static final int tool_text = 5360;

        public static final int toolbar = 5361;

        public static final int top = 5362;

        public static final int topPanel = 5363;

        public static final int top_layout = 5364;

        public static final int top_line = 5365;

        public static final int top_toolbar = 5366;

        public static final int totalTime = 5367;

        public static final int touch_outside = 5368;

        public static final int transition_current_scene = 5369;

        public static final int transition_layout_save = 5370;

        public static final int transition_position = 5371;

        public static final int transition_scene_layoutid_cache = 5372;

        public static final int transition_transform = 5373;

        public static final int triangle = 5374;

        /**
         * This spot shows the whole ordering rule. tv1 and tv2 (5375, 5376) come before every tv
         * followed by an uppercase letter, such as tvAnswer 5377 through tvTitleAll 5388. Those in
         * turn come before every tv_ name, which start at 5389.
         */
        public static final int tv1 = 5375;

        public static final int tv2 = 5376;

        public static final int tvAnswer = 5377;

        public static final int tvAtOnceSend = 5378;

        public static final int tvCamera = 5379;

        public static final int tvCheck = 5380;

        public static final int tvCustomVote = 5381;

        public static final int tvEmpty = 5382;

        public static final int tvFastVote = 5383;

        public static final int tvLaterOnSend = 5384;

        public static final int tvPopupAll = 5385;

        public static final int tvPopupICreate = 5386;

        public static final int tvTitle = 5387;

        public static final int tvTitleAll = 5388;

        public static final int tv_addaddr = 5389;

        public static final int tv_album = 5390;

        public static final int tv_ascending = 5391;

        public static final int tv_camera_type = 5392;

        public static final int tv_cancel = 5393;

        public static final int tv_clear = 5394;

        public static final int tv_close = 5395;

        public static final int tv_confirm = 5396;

        public static final int tv_confirm_dialog = 5397;

        public static final int tv_content = 5398;

        public static final int tv_content_dialog_addaddr = 5399;

        public static final int tv_control = 5400;

        public static final int tv_count = 5401;

        public static final int tv_course_name = 5402;

        public static final int tv_course_time = 5403;

        public static final int tv_cut = 5404;

        public static final int tv_date = 5405;

        public static final int tv_delay = 5406;

        public static final int tv_delete = 5407;

        public static final int tv_delete_tip = 5408;

        public static final int tv_desc = 5409;

        public static final int tv_descending = 5410;

        public static final int tv_dialog_content = 5411;

        public static final int tv_dialog_dismiss = 5412;

        public static final int tv_dialog_time = 5413;

        public static final int tv_divider_message = 5414;

        public static final int tv_do_vote = 5415;

        public static final int tv_done_task = 5416;

        public static final int tv_duration = 5417;

        public static final int tv_edit = 5418;

        public static final int tv_edit_message = 5419;

        /**
         * tvEmpty 5382 and tv_empty 5420 are separate constants that differ by 38. Case and
         * underscore alone decide which value a caller gets.
         */
        public static final int tv_empty = 5420;

        public static final int tv_empty_remind = 5421;

        public static final int tv_enter = 5422;

        public static final int tv_enter_group = 5423;

        public static final int tv_error_desc = 5424;

        public static final int tv_except_period = 5425;

        public static final int tv_exit = 5426;

        public static final int tv_finish = 5427;

        public static final int tv_folder_name = 5428;

        public static final int tv_front_camera = 5429;

        public static final int tv_gold_count = 5430;

        public static final int tv_group = 5431;

        public static final int tv_group_count = 5432;

        public static final int tv_group_info = 5433;

        public static final int tv_group_leader_count = 5434;

        public static final int tv_group_name = 5435;

        public static final int tv_group_name_update = 5436;

        public static final int tv_group_num = 5437;

        public static final int tv_group_user_count_text = 5438;

        public static final int tv_head = 5439;

        public static final int tv_hint = 5440;

        public static final int tv_invite = 5441;

        public static final int tv_isGif = 5442;

        public static final int tv_latest = 5443;

        public static final int tv_lengh_tip = 5444;

        public static final int tv_lengh_tip2 = 5445;

        public static final int tv_like = 5446;

        public static final int tv_logout = 5447;

        public static final int tv_long_chart = 5448;

        public static final int tv_manager_count = 5449;

        public static final int tv_message = 5450;

        public static final int tv_micro = 5451;

        public static final int tv_more_result = 5452;

        public static final int tv_my_group_count = 5453;

        public static final int tv_name = 5454;

        public static final int tv_name6 = 5455;

        public static final int tv_negative = 5456;

        public static final int tv_net_warning = 5457;

        public static final int tv_novote_people = 5458;

        public static final int tv_ok = 5459;

        public static final int tv_page = 5460;

        public static final int tv_people_num = 5461;

        public static final int tv_percent = 5462;

        public static final int tv_placeholder = 5463;

        public static final int tv_positive = 5464;

        public static final int tv_progress = 5465;

        public static final int tv_prompt = 5466;

        public static final int tv_rate = 5467;

        public static final int tv_rear_camera = 5468;

        public static final int tv_receiver_fire = 5469;

        public static final int tv_reload = 5470;

        public static final int tv_response = 5471;

        public static final int tv_result_back = 5472;

        public static final int tv_right = 5473;

        public static final int tv_role_name = 5474;

        public static final int tv_scroll = 5475;

        public static final int tv_seq = 5476;

        public static final int tv_sight = 5477;

        public static final int tv_sign = 5478;

        public static final int tv_sign_count = 5479;

        public static final int tv_sign_group = 5480;

        public static final int tv_sign_state = 5481;

        public static final int tv_signin_detail_time = 5482;

        public static final int tv_signin_detail_title = 5483;

        public static final int tv_signin_notice = 5484;

        public static final int tv_signin_outtime = 5485;

        public static final int tv_signin_rate = 5486;

        public static final int tv_signin_signed = 5487;

        public static final int tv_signin_time = 5488;

        public static final int tv_signin_unsign = 5489;

        public static final int tv_silver_count = 5490;

        public static final int tv_state = 5491;

        public static final int tv_students_name = 5492;

        public static final int tv_tab_title = 5493;

        public static final int tv_text = 5494;

        public static final int tv_theme = 5495;

        public static final int tv_time = 5496;

        public static final int tv_tip = 5497;

        /**
         * tvTitle 5387, tv_title 5498 and tv_title6 5499 are distinct. title 5342 and title_text
         * 5349 are further separate values, so a title lookup has to name the exact field.
         */
        public static final int tv_title = 5498;

        public static final int tv_title6 = 5499;

        public static final int tv_toast = 5500;

        public static final int tv_toggle = 5501;

        public static final int tv_unread = 5502;

        public static final int tv_unsign_count = 5503;

        public static final int tv_unsign_statistics = 5504;

        public static final int tv_user_name = 5505;

        public static final int tv_value = 5506;

        public static final int tv_video_username = 5507;

        public static final int tv_vote_action = 5508;

        public static final int tv_vote_option_num = 5509;

        public static final int tv_vote_person_sum = 5510;

        public static final int tv_vote_type = 5511;

        public static final int tv_wc_num = 5512;

        public static final int tv_work = 5513;

        public static final int umeng_back = 5514;

        public static final int umeng_del = 5515;

        public static final int umeng_image_edge = 5516;

        public static final int umeng_share_btn = 5517;

        public static final int umeng_share_icon = 5518;

        public static final int umeng_socialize_follow = 5519;

        public static final int umeng_socialize_follow_check = 5520;

        public static final int umeng_socialize_share_bottom_area = 5521;

        public static final int umeng_socialize_share_edittext = 5522;

        public static final int umeng_socialize_share_titlebar = 5523;

        public static final int umeng_socialize_share_word_num = 5524;

        public static final int umeng_socialize_titlebar = 5525;

        public static final int umeng_title = 5526;

        public static final int umeng_web_title = 5527;

        public static final int un_recycler_view = 5528;

        public static final int uncheck_layout = 5529;

        public static final int unchecked = 5530;

        public static final int unfollow = 5531;

        public static final int uniform = 5532;

        public static final int unlabeled = 5533;

        public static final int up = 5534;

        public static final int up_layout = 5535;

        public static final int useLogo = 5536;

        public static final int user_name = 5537;

        public static final int user_recycler = 5538;

        public static final int utvBottomIconView = 5539;

        public static final int utvLeftIconView = 5540;

        public static final int utvRightIconView = 5541;

        public static final int utvTopIconView = 5542;

        public static final int v_divider = 5543;

        public static final int version_layout = 5544;

        public static final int version_textview = 5545;

        public static final int vertical = 5546;

        public static final int video_container = 5547;

        public static final int video_duration = 5548;

        public static final int video_play_button = 5549;

        public static final int video_progress = 5550;

        public static final int video_surface = 5551;

        public static final int video_view = 5552;

        public static final int view = 5553;

        /**
         * viewPager 5554, view_pager 5561 and viewpager 5568 are three separate values spread
         * through the run by ASCII order.
         */
        public static final int viewPager = 5554;

        public static final int view_bg = 5555;

        public static final int view_body = 5556;

        public static final int view_bottom_line = 5557;

        public static final int view_divide = 5558;

        public static final int view_horizontal = 5559;

        public static final int view_offset_helper = 5560;

        public static final int view_pager = 5561;

        public static final int view_state = 5562;

        public static final int view_top = 5563;

        public static final int view_tree_lifecycle_owner = 5564;

        public static final int view_tree_saved_state_registry_owner = 5565;

        public static final int view_tree_view_model_store_owner = 5566;

        public static final int viewfinder_view = 5567;

        public static final int viewpager = 5568;

        public static final int visible = 5569;

        public static final int visible_removing_fragment_view_tag = 5570;

        public static final int voice_down_all = 5571;

        public static final int volume_animation = 5572;

        public static final int vote_arrow = 5573;

        public static final int vote_content = 5574;

        public static final int vote_icon_add_option = 5575;

        public static final int vote_img_container = 5576;

        public static final int vote_outline_layout = 5577;

        public static final int vote_pb = 5578;

        public static final int vote_point = 5579;

        public static final int vote_question = 5580;

        public static final int vote_state = 5581;

        public static final int vote_title_layout = 5582;

        public static final int vote_title_text = 5583;

        public static final int voter_item_layout = 5584;

        public static final int webView = 5585;

        public static final int white_board_view = 5586;

        public static final int wide = 5587;

        public static final int withText = 5588;

        public static final int withinBounds = 5589;

        public static final int worm = 5590;

        public static final int wrap = 5591;

        public static final int wrap_content = 5592;

        public static final int xiuxi = 5593;

        public static final int xlistview_footer_hint_textview = 5594;

        public static final int zero_corner_chip = 5595;

        public static final int zoom = 5596;

        public static final int zoomCenter = 5597;

        public static final int zoomFade = 5598;

        /**
         * This is the last id value. 5599 - 5165 + 1 = 435, which matches the entry count with no
         * gaps or repeats.
         */
        public static final int zoomStack = 5599;
    }
}
