package com.dordenex.tcc;

/**
 * Holds int constants grouped into nested classes by kind, here style and string. Every field is
 * static final with a literal initializer, so each is a compile-time constant. The compiler copies
 * the value into every class that reads it rather than looking it up at run time. Changing a value
 * here therefore has no effect on a class that was compiled against the old value until that class
 * is compiled again. Being constants, these fields can also serve as case labels in a switch and
 * as annotation arguments, which plain static fields could not.
 */
public final class R2 {

    /**
     * Style values run without a gap from 0x1e57 to 0x1ed0, rising by one per field in declaration
     * order. That is 0x1ed0 - 0x1e57 = 0x79 = 121 steps, so 122 fields. Adding a field in the
     * middle while keeping the run gapless would move the value of every field after it. Every
     * class that inlined one of those values would then need recompiling.
     */
    public static final class style {
        /**
         * The first style value, 0x1e57, sits above the last string value, 0x1949. The style and
         * string ranges as shown therefore do not overlap, and no int appears in both nested
         * classes.
         */
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x1e57;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x1e58;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x1e59;
        public static final int Widget_MaterialComponents_CardView = 0x1e5a;
        public static final int Widget_MaterialComponents_CheckedTextView = 0x1e5b;
        public static final int Widget_MaterialComponents_ChipGroup = 0x1e5c;
        public static final int Widget_MaterialComponents_Chip_Action = 0x1e5d;
        public static final int Widget_MaterialComponents_Chip_Choice = 0x1e5e;
        public static final int Widget_MaterialComponents_Chip_Entry = 0x1e5f;
        public static final int Widget_MaterialComponents_Chip_Filter = 0x1e60;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x1e61;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x1e62;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x1e63;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x1e64;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 0x1e65;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x1e66;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x1e67;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x1e68;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x1e69;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x1e6a;
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x1e6b;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x1e6c;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x1e6d;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x1e6e;
        public static final int Widget_MaterialComponents_MaterialCalendar = 0x1e6f;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x1e70;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x1e71;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x1e72;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x1e73;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x1e74;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x1e75;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x1e76;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x1e77;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x1e78;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x1e79;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x1e7a;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x1e7b;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x1e7c;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x1e7d;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x1e7e;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x1e7f;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x1e80;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x1e81;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x1e82;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x1e83;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x1e84;
        public static final int Widget_MaterialComponents_NavigationRailView = 0x1e85;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x1e86;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x1e87;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x1e88;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x1e89;
        public static final int Widget_MaterialComponents_NavigationView = 0x1e8a;
        public static final int Widget_MaterialComponents_PopupMenu = 0x1e8b;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x1e8c;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x1e8d;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x1e8e;
        public static final int Widget_MaterialComponents_ProgressIndicator = 0x1e8f;
        public static final int Widget_MaterialComponents_ShapeableImageView = 0x1e90;
        public static final int Widget_MaterialComponents_Slider = 0x1e91;
        public static final int Widget_MaterialComponents_Snackbar = 0x1e92;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x1e93;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 0x1e94;
        public static final int Widget_MaterialComponents_TabLayout = 0x1e95;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x1e96;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x1e97;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x1e98;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x1e99;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x1e9a;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x1e9b;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x1e9c;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x1e9d;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x1e9e;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x1e9f;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x1ea0;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x1ea1;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x1ea2;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x1ea3;
        public static final int Widget_MaterialComponents_TextView = 0x1ea4;
        public static final int Widget_MaterialComponents_TimePicker = 0x1ea5;
        public static final int Widget_MaterialComponents_TimePicker_Button = 0x1ea6;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 0x1ea7;
        public static final int Widget_MaterialComponents_TimePicker_Display = 0x1ea8;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x1ea9;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x1eaa;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x1eab;
        public static final int Widget_MaterialComponents_Toolbar = 0x1eac;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x1ead;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x1eae;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x1eaf;
        public static final int Widget_MaterialComponents_Tooltip = 0x1eb0;
        public static final int Widget_MaterialProgressBar_ProgressBar = 0x1eb1;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 0x1eb2;
        public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 0x1eb3;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large = 0x1eb4;
        public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 0x1eb5;
        public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 0x1eb6;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small = 0x1eb7;
        public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 0x1eb8;
        /**
         * Fields are ordered by name with upper case before lower case, as in character code
         * order. That is why the Widget_ entries come first and the lower case names such as
         * bottomDialog follow. The values rise in the same order, so the name order and the value
         * order match.
         */
        public static final int Widget_Support_CoordinatorLayout = 0x1eb9;
        /**
         * This lower case entry continues the run directly, 0x1eb9 + 1 = 0x1eba. No value is
         * skipped where the naming style changes.
         */
        public static final int bottomDialog = 0x1eba;
        public static final int class_cardview = 0x1ebb;
        public static final int class_cardview2 = 0x1ebc;
        public static final int class_cardview_new = 0x1ebd;
        public static final int common_ProgressDialog = 0x1ebe;
        public static final int common_anim_popupWindow_menu = 0x1ebf;
        public static final int common_anim_sort_menu = 0x1ec0;
        public static final int common_customDialog = 0x1ec1;
        public static final int common_swipeBackLayout = 0x1ec2;
        public static final int common_title_view_style = 0x1ec3;
        public static final int common_translucent = 0x1ec4;
        public static final int common_transparent_dialog_anim_style = 0x1ec5;
        public static final int common_transparent_fullscreen = 0x1ec6;
        public static final int customBannerStyle = 0x1ec7;
        public static final int dialogFullscreen = 0x1ec8;
        public static final int dialog_scaling = 0x1ec9;
        public static final int my_actionbar_style = 0x1eca;
        public static final int picture_WeChat_style = 0x1ecb;
        public static final int rc_pb_file_download_progress = 0x1ecc;
        public static final int rc_sign_content = 0x1ecd;
        public static final int rc_sign_hint = 0x1ece;
        public static final int umeng_socialize_popup_dialog = 0x1ecf;
        /**
         * The last style value, 0x1ed0, is the upper end of the style range. A field appended
         * after it in the same pattern would take 0x1ed1.
         */
        public static final int white_editText = 0x1ed0;
    }

    /**
     * String values run without a gap from 0x184b to 0x1949, again one apart in declaration order.
     * That is 0x1949 - 0x184b = 0xfe = 254 steps, so 255 fields. The same inlining rule applies:
     * code that reads these fields holds its own copy of each value. Two fields in different
     * nested classes may share a name, because each nested class has its own namespace. Within one
     * class, Java rejects a repeated name at compile time.
     */
    public static final class string {
        /**
         * Names here keep the same character code order as in style, so the abc_ entries come
         * before album_name_all and app_name. Because each value is the previous one plus one, any
         * value can be checked by counting. For example, abc_toolbar_collapse_description is the
         * 41st field, so 0x184b + 40 = 0x1873.
         */
        public static final int abc_action_bar_home_description = 0x184b;
        public static final int abc_action_bar_home_description_format = 0x184c;
        public static final int abc_action_bar_home_subtitle_description_format = 0x184d;
        public static final int abc_action_bar_up_description = 0x184e;
        public static final int abc_action_menu_overflow_description = 0x184f;
        public static final int abc_action_mode_done = 0x1850;
        public static final int abc_activity_chooser_view_see_all = 0x1851;
        public static final int abc_activitychooserview_choose_application = 0x1852;
        public static final int abc_capital_off = 0x1853;
        public static final int abc_capital_on = 0x1854;
        public static final int abc_font_family_body_1_material = 0x1855;
        public static final int abc_font_family_body_2_material = 0x1856;
        public static final int abc_font_family_button_material = 0x1857;
        public static final int abc_font_family_caption_material = 0x1858;
        public static final int abc_font_family_display_1_material = 0x1859;
        public static final int abc_font_family_display_2_material = 0x185a;
        public static final int abc_font_family_display_3_material = 0x185b;
        public static final int abc_font_family_display_4_material = 0x185c;
        public static final int abc_font_family_headline_material = 0x185d;
        public static final int abc_font_family_menu_material = 0x185e;
        public static final int abc_font_family_subhead_material = 0x185f;
        public static final int abc_font_family_title_material = 0x1860;
        public static final int abc_menu_alt_shortcut_label = 0x1861;
        public static final int abc_menu_ctrl_shortcut_label = 0x1862;
        public static final int abc_menu_delete_shortcut_label = 0x1863;
        public static final int abc_menu_enter_shortcut_label = 0x1864;
        public static final int abc_menu_function_shortcut_label = 0x1865;
        public static final int abc_menu_meta_shortcut_label = 0x1866;
        public static final int abc_menu_shift_shortcut_label = 0x1867;
        public static final int abc_menu_space_shortcut_label = 0x1868;
        public static final int abc_menu_sym_shortcut_label = 0x1869;
        public static final int abc_prepend_shortcut_label = 0x186a;
        public static final int abc_search_hint = 0x186b;
        public static final int abc_searchview_description_clear = 0x186c;
        public static final int abc_searchview_description_query = 0x186d;
        public static final int abc_searchview_description_search = 0x186e;
        public static final int abc_searchview_description_submit = 0x186f;
        public static final int abc_searchview_description_voice = 0x1870;
        public static final int abc_shareactionprovider_share_with = 0x1871;
        public static final int abc_shareactionprovider_share_with_application = 0x1872;
        public static final int abc_toolbar_collapse_description = 0x1873;
        /**
         * The run continues unbroken past the abc_ group, 0x1873 + 1 = 0x1874. Entries with
         * different name prefixes share one numbering rather than each starting its own range.
         */
        public static final int album_name_all = 0x1874;
        public static final int app_name = 0x1875;
        public static final int appbar_scrolling_view_behavior = 0x1876;
        public static final int bottom_sheet_behavior = 0x1877;
        public static final int bottomsheet_action_expand_halfway = 0x1878;
        public static final int brvah_load_end = 0x1879;
        public static final int brvah_load_failed = 0x187a;
        public static final int brvah_loading = 0x187b;
        public static final int button_apply = 0x187c;
        public static final int button_apply_default = 0x187d;
        public static final int button_back = 0x187e;
        public static final int button_ok = 0x187f;
        public static final int button_original = 0x1880;
        public static final int button_preview = 0x1881;
        public static final int button_sure = 0x1882;
        public static final int button_sure_default = 0x1883;
        public static final int cancel_hint = 0x1884;
        public static final int cannot_sign_in_hint = 0x1885;
        public static final int character_counter_content_description = 0x1886;
        public static final int character_counter_overflowed_content_description = 0x1887;
        public static final int character_counter_pattern = 0x1888;
        public static final int chat_add_manager = 0x1889;
        public static final int chat_apply_fail = 0x188a;
        public static final int chat_apply_fail_repeat = 0x188b;
        public static final int chat_apply_group = 0x188c;
        public static final int chat_apply_success = 0x188d;
        public static final int chat_apply_title = 0x188e;
        public static final int chat_call = 0x188f;
        public static final int chat_call_group = 0x1890;
        public static final int chat_choose_contact = 0x1891;
        public static final int chat_choose_new_lord = 0x1892;
        public static final int chat_clean = 0x1893;
        public static final int chat_clean_message = 0x1894;
        public static final int chat_clean_title = 0x1895;
        public static final int chat_create_fail = 0x1896;
        public static final int chat_delete_member = 0x1897;
        public static final int chat_destory_group_message = 0x1898;
        public static final int chat_destory_group_title = 0x1899;
        public static final int chat_empty_group = 0x189a;
        public static final int chat_empty_group_list = 0x189b;
        public static final int chat_enter_group = 0x189c;
        public static final int chat_exit_group_cancel = 0x189d;
        public static final int chat_exit_group_message = 0x189e;
        public static final int chat_exit_group_ok = 0x189f;
        public static final int chat_exit_group_title = 0x18a0;
        public static final int chat_group_agree = 0x18a1;
        public static final int chat_group_apply = 0x18a2;
        public static final int chat_group_delete = 0x18a3;
        public static final int chat_group_delete_bd = 0x18a4;
        public static final int chat_group_info_title = 0x18a5;
        public static final int chat_group_joined = 0x18a6;
        public static final int chat_group_list = 0x18a7;
        public static final int chat_group_list_title = 0x18a8;
        public static final int chat_group_member = 0x18a9;
        public static final int chat_group_member_num = 0x18aa;
        public static final int chat_group_name = 0x18ab;
        public static final int chat_group_not_exist = 0x18ac;
        public static final int chat_group_qr = 0x18ad;
        public static final int chat_group_user = 0x18ae;
        public static final int chat_input_group_name = 0x18af;
        public static final int chat_join_result_title = 0x18b0;
        public static final int chat_muted = 0x18b1;
        public static final int chat_my_group_list = 0x18b2;
        public static final int chat_scan_fail = 0x18b3;
        public static final int chat_set_group_name = 0x18b4;
        public static final int chat_sign_notication = 0x18b5;
        public static final int chat_sure_delete_member = 0x18b6;
        public static final int chat_update_fail = 0x18b7;
        public static final int chat_vote = 0x18b8;
        public static final int chat_vote_card = 0x18b9;
        public static final int chat_vote_details_novote = 0x18ba;
        public static final int chat_vote_details_novote2 = 0x18bb;
        public static final int chat_vote_someone_vote = 0x18bc;
        public static final int chip_text = 0x18bd;
        public static final int clear_text_end_icon_content_description = 0x18be;
        public static final int color_picker = 0x18bf;
        public static final int common_ascending = 0x18c0;
        public static final int common_cancel = 0x18c1;
        public static final int common_descending = 0x18c2;
        public static final int common_fail_disable = 0x18c3;
        /**
         * The common_google_play_services_ entries sit inside the common_ block only because of
         * name order. Their values, 0x18c4 to 0x18d2, are consecutive with the common_ entries
         * around them.
         */
        public static final int common_google_play_services_enable_button = 0x18c4;
        public static final int common_google_play_services_enable_text = 0x18c5;
        public static final int common_google_play_services_enable_title = 0x18c6;
        public static final int common_google_play_services_install_button = 0x18c7;
        public static final int common_google_play_services_install_text = 0x18c8;
        public static final int common_google_play_services_install_title = 0x18c9;
        public static final int common_google_play_services_notification_channel_name = 0x18ca;
        public static final int common_google_play_services_notification_ticker = 0x18cb;
        public static final int common_google_play_services_unknown_issue = 0x18cc;
        public static final int common_google_play_services_unsupported_text = 0x18cd;
        public static final int common_google_play_services_update_button = 0x18ce;
        public static final int common_google_play_services_update_text = 0x18cf;
        public static final int common_google_play_services_update_title = 0x18d0;
        public static final int common_google_play_services_updating_text = 0x18d1;
        public static final int common_google_play_services_wear_update_text = 0x18d2;
        public static final int common_install_qq = 0x18d3;
        public static final int common_install_sina = 0x18d4;
        public static final int common_install_weixin = 0x18d5;
        public static final int common_no_network = 0x18d6;
        public static final int common_notify_off_line = 0x18d7;
        public static final int common_ok = 0x18d8;
        public static final int common_open_on_phone = 0x18d9;
        public static final int common_pack_name = 0x18da;
        public static final int common_save = 0x18db;
        public static final int common_scheme = 0x18dc;
        public static final int common_signin_button_text = 0x18dd;
        public static final int common_signin_button_text_long = 0x18de;
        public static final int confirm = 0x18df;
        public static final int define_roundedimageview = 0x18e0;
        public static final int delete_hint = 0x18e1;
        public static final int empty_text = 0x18e2;
        public static final int error_file_type = 0x18e3;
        public static final int error_icon_content_description = 0x18e4;
        public static final int error_no_video_activity = 0x18e5;
        public static final int error_over_count = 0x18e6;
        public static final int error_over_count_default = 0x18e7;
        public static final int error_over_original_count = 0x18e8;
        public static final int error_over_original_size = 0x18e9;
        public static final int error_over_quality = 0x18ea;
        public static final int error_type_conflict = 0x18eb;
        public static final int error_under_quality = 0x18ec;
        public static final int expand_button_title = 0x18ed;
        public static final int exposed_dropdown_menu_content_description = 0x18ee;
        public static final int fab_transformation_scrim_behavior = 0x18ef;
        public static final int fab_transformation_sheet_behavior = 0x18f0;
        public static final int fcm_fallback_notification_channel_label = 0x18f1;
        public static final int gcm_fallback_notification_channel_label = 0x18f2;
        public static final int hello_blank_fragment = 0x18f3;
        public static final int hide_bottom_view_on_scroll_behavior = 0x18f4;
        /**
         * The hms_ entries take 0x18f5 to 0x190c, which is 0x190c - 0x18f5 = 0x17 = 23 steps, so
         * 24 fields. They follow hide_bottom_view_on_scroll_behavior with no gap.
         */
        public static final int hms_abort = 0x18f5;
        public static final int hms_abort_message = 0x18f6;
        public static final int hms_bindfaildlg_message = 0x18f7;
        public static final int hms_bindfaildlg_title = 0x18f8;
        public static final int hms_cancel = 0x18f9;
        public static final int hms_check_failure = 0x18fa;
        public static final int hms_checking = 0x18fb;
        public static final int hms_confirm = 0x18fc;
        public static final int hms_download_failure = 0x18fd;
        public static final int hms_download_no_space = 0x18fe;
        public static final int hms_download_retry = 0x18ff;
        public static final int hms_downloading_loading = 0x1900;
        public static final int hms_install = 0x1901;
        public static final int hms_install_message = 0x1902;
        public static final int hms_push_channel = 0x1903;
        public static final int hms_push_google = 0x1904;
        public static final int hms_push_vmall = 0x1905;
        public static final int hms_retry = 0x1906;
        public static final int hms_update = 0x1907;
        public static final int hms_update_continue = 0x1908;
        public static final int hms_update_message = 0x1909;
        public static final int hms_update_message_new = 0x190a;
        public static final int hms_update_nettype = 0x190b;
        public static final int hms_update_title = 0x190c;
        public static final int html_share_success = 0x190d;
        public static final int icon_content_description = 0x190e;
        public static final int ijkplayer_dummy = 0x190f;
        public static final int input_option_content_hint = 0x1910;
        public static final int internal_storage = 0x1911;
        public static final int item_view_role_description = 0x1912;
        public static final int library_roundedimageview_author = 0x1913;
        public static final int library_roundedimageview_authorWebsite = 0x1914;
        public static final int library_roundedimageview_isOpenSource = 0x1915;
        public static final int library_roundedimageview_libraryDescription = 0x1916;
        public static final int library_roundedimageview_libraryName = 0x1917;
        public static final int library_roundedimageview_libraryVersion = 0x1918;
        public static final int library_roundedimageview_libraryWebsite = 0x1919;
        public static final int library_roundedimageview_licenseId = 0x191a;
        public static final int library_roundedimageview_repositoryLink = 0x191b;
        public static final int material_clock_display_divider = 0x191c;
        public static final int material_clock_toggle_content_description = 0x191d;
        public static final int material_hour_selection = 0x191e;
        public static final int material_hour_suffix = 0x191f;
        public static final int material_minute_selection = 0x1920;
        public static final int material_minute_suffix = 0x1921;
        public static final int material_motion_easing_accelerated = 0x1922;
        public static final int material_motion_easing_decelerated = 0x1923;
        public static final int material_motion_easing_emphasized = 0x1924;
        public static final int material_motion_easing_linear = 0x1925;
        public static final int material_motion_easing_standard = 0x1926;
        public static final int material_slider_range_end = 0x1927;
        public static final int material_slider_range_start = 0x1928;
        public static final int material_timepicker_am = 0x1929;
        public static final int material_timepicker_clock_mode_description = 0x192a;
        public static final int material_timepicker_hour = 0x192b;
        public static final int material_timepicker_minute = 0x192c;
        public static final int material_timepicker_pm = 0x192d;
        public static final int material_timepicker_select_time = 0x192e;
        public static final int material_timepicker_text_input_mode_description = 0x192f;
        public static final int mtrl_badge_numberless_content_description = 0x1930;
        public static final int mtrl_chip_close_icon_content_description = 0x1931;
        public static final int mtrl_exceed_max_badge_number_content_description = 0x1932;
        public static final int mtrl_exceed_max_badge_number_suffix = 0x1933;
        public static final int mtrl_picker_a11y_next_month = 0x1934;
        public static final int mtrl_picker_a11y_prev_month = 0x1935;
        public static final int mtrl_picker_announce_current_selection = 0x1936;
        public static final int mtrl_picker_cancel = 0x1937;
        public static final int mtrl_picker_confirm = 0x1938;
        public static final int mtrl_picker_date_header_selected = 0x1939;
        public static final int mtrl_picker_date_header_title = 0x193a;
        public static final int mtrl_picker_date_header_unselected = 0x193b;
        public static final int mtrl_picker_day_of_week_column_header = 0x193c;
        public static final int mtrl_picker_invalid_format = 0x193d;
        public static final int mtrl_picker_invalid_format_example = 0x193e;
        public static final int mtrl_picker_invalid_format_use = 0x193f;
        public static final int mtrl_picker_invalid_range = 0x1940;
        public static final int mtrl_picker_navigate_to_year_description = 0x1941;
        public static final int mtrl_picker_out_of_range = 0x1942;
        public static final int mtrl_picker_range_header_only_end_selected = 0x1943;
        public static final int mtrl_picker_range_header_only_start_selected = 0x1944;
        public static final int mtrl_picker_range_header_selected = 0x1945;
        public static final int mtrl_picker_range_header_title = 0x1946;
        public static final int mtrl_picker_range_header_unselected = 0x1947;
        public static final int mtrl_picker_save = 0x1948;
        /**
         * The last string value, 0x1949, is the upper end of the string range. It stays below
         * 0x1e57, where style begins, leaving the values between the two ranges unused by either
         * class.
         */
        public static final int mtrl_picker_text_input_date_hint = 0x1949;
    }
}
