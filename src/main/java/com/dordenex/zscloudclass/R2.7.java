package com.dordenex.zscloudclass;

/**
 * Holds resource ids as nested classes of int constants, one nested class per resource kind. Every
 * field is static final with a literal initializer, so each is a compile-time constant. That lets
 * it appear in annotation attributes and switch case labels, and javac copies the number into
 * every class that reads it. A changed value reaches already-compiled readers only when they are
 * compiled again.
 */
public final class R2 {
	/**
	 * Drawable ids run without a gap from 3737 to 3972: 236 fields, 236 numbers, no repeats. Here
	 * the values also rise in declaration order. They ascend in the order the field names sort as
	 * strings, e.g. ufe0f (3941) comes after u2b50 (3940) and before umeng_socialize_back_icon
	 * (3942). Because there are no gaps, a new name that sorts between two existing ones has no
	 * free number between them, so the later values would have to move.
	 */
	public static final class drawable {
        /**
         * The type is plain int, so the compiler does not stop a drawable id from going where a
         * dimen id is expected, or the reverse. The nested class name is the only marker of kind,
         * and the drawable range here does not overlap the dimen range (2172 to 2372). Keep new
         * values clear of both ranges, since two constants with the same number compile without
         * complaint.
         */
        public static final int shape_afffffff_2_s_26ffffff_1=3737;
        public static final int shape_alertdialog=3738;
        public static final int shape_audio_detail=3739;
        public static final int shape_bd131d23_2_s_4dfffff_1=3740;
        public static final int shape_bg_btn_common=3741;
        public static final int shape_bg_btn_common_blue=3742;
        public static final int shape_bg_btn_common_gray=3743;
        public static final int shape_bg_btn_common_white=3744;
        public static final int shape_bg_corner5_solidwhite=3745;
        public static final int shape_bg_progressdialog=3746;
        public static final int shape_bg_signin_notification=3747;
        public static final int shape_bg_signin_success=3748;
        public static final int shape_cc_focus_border=3749;
        public static final int shape_circle_333333=3750;
        public static final int shape_circle_555555=3751;
        public static final int shape_circle_rec_5=3752;
        public static final int shape_controller_bg_white=3753;
        public static final int shape_d4d5d6_16=3754;
        public static final int shape_dbffffff_8=3755;
        public static final int shape_e3eee9_4=3756;
        public static final int shape_f0f0f0_2=3757;
        public static final int shape_f6e7d2_2=3758;
        public static final int shape_f6f6f6_4=3759;
        public static final int shape_f9f6f0_radius_4=3760;
        public static final int shape_ff4f21_13=3761;
        public static final int shape_ff4f21_2=3762;
        public static final int shape_ff4f21_4=3763;
        public static final int shape_ff8a00_2=3764;
        public static final int shape_ffa421_16=3765;
        public static final int shape_ffa421_2=3766;
        public static final int shape_ffffff_4_f1f3f5_1=3767;
        public static final int shape_ffffff_4_s_e6e6e6_0=3768;
        public static final int shape_find_search_grey=3769;
        public static final int shape_live_vote_manager_bg=3770;
        public static final int shape_live_vote_nor_bg=3771;
        public static final int shape_live_vote_sel_bg=3772;
        public static final int shape_login_dark=3773;
        public static final int shape_login_light=3774;
        public static final int shape_react_blue_bg=3775;
        public static final int shape_react_gray_bg=3776;
        public static final int shape_rec_grenn_stroke=3777;
        public static final int shape_red_point=3778;
        public static final int shape_transparent_s_ffffff_3=3779;
        public static final int shape_vote_msg_bg=3780;
        public static final int shape_white_radius_5=3781;
        public static final int shape_white_radius_top_4=3782;
        /**
         * Values here continue straight on from the shape_ block (3782 to 3783), since "sign"
         * sorts directly after "shape". No id sits between the two groups.
         */
        public static final int sign_history_empty_student=3783;
        public static final int sign_history_empty_teacher=3784;
        public static final int sign_icon_ascend=3785;
        public static final int sign_icon_descend=3786;
        public static final int sign_icon_prompt_delete=3787;
        public static final int sign_icon_thumb=3788;
        public static final int sign_in_close_icon=3789;
        public static final int sign_in_comment_success_shape=3790;
        public static final int sign_in_detail_student=3791;
        public static final int sign_in_see_more_icon=3792;
        public static final int sign_in_seekbar=3793;
        public static final int sign_in_seekbar_t=3794;
        public static final int sign_in_stat_card1=3795;
        public static final int sign_in_stat_card2=3796;
        public static final int sign_in_stat_card3=3797;
        public static final int sign_in_stat_card4=3798;
        public static final int sign_in_stat_card5=3799;
        public static final int sign_in_stat_icon=3800;
        public static final int stat_sys_third_app_notify=3801;
        public static final int switch_btn_student_drawable=3802;
        public static final int switch_btn_teacher_drawable=3803;
        public static final int test_custom_background=3804;
        public static final int tips_limit_dialog_bg=3805;
        public static final int tooltip_frame_dark=3806;
        public static final int tooltip_frame_light=3807;
        /**
         * From here to ufe0f, ids are assigned by string order of the names, not by any numeric
         * reading of them. For example u1f12 (3809) sits between u1f004 (3808) and u1f30f (3810).
         * Take these names exactly as written when referring to them.
         */
        public static final int u1f004=3808;
        public static final int u1f12=3809;
        public static final int u1f30f=3810;
        public static final int u1f319=3811;
        public static final int u1f332=3812;
        public static final int u1f339=3813;
        public static final int u1f33b=3814;
        public static final int u1f349=3815;
        public static final int u1f356=3816;
        public static final int u1f35a=3817;
        public static final int u1f366=3818;
        public static final int u1f36b=3819;
        public static final int u1f377=3820;
        public static final int u1f37b=3821;
        public static final int u1f381=3822;
        public static final int u1f382=3823;
        public static final int u1f384=3824;
        public static final int u1f389=3825;
        public static final int u1f393=3826;
        public static final int u1f3a4=3827;
        public static final int u1f3b2=3828;
        public static final int u1f3b5=3829;
        public static final int u1f3c0=3830;
        public static final int u1f3c2=3831;
        public static final int u1f3e1=3832;
        public static final int u1f434=3833;
        public static final int u1f436=3834;
        public static final int u1f437=3835;
        public static final int u1f44a=3836;
        public static final int u1f44c=3837;
        public static final int u1f44d=3838;
        public static final int u1f44e=3839;
        public static final int u1f44f=3840;
        public static final int u1f451=3841;
        public static final int u1f46a=3842;
        public static final int u1f46b=3843;
        public static final int u1f47b=3844;
        public static final int u1f47c=3845;
        public static final int u1f47d=3846;
        public static final int u1f47f=3847;
        public static final int u1f484=3848;
        public static final int u1f48a=3849;
        public static final int u1f48b=3850;
        public static final int u1f48d=3851;
        public static final int u1f494=3852;
        public static final int u1f4a1=3853;
        public static final int u1f4a2=3854;
        public static final int u1f4a3=3855;
        public static final int u1f4a4=3856;
        public static final int u1f4a9=3857;
        public static final int u1f4aa=3858;
        public static final int u1f4b0=3859;
        public static final int u1f4da=3860;
        public static final int u1f4de=3861;
        public static final int u1f4e2=3862;
        public static final int u1f525=3863;
        public static final int u1f52b=3864;
        public static final int u1f556=3865;
        public static final int u1f600=3866;
        public static final int u1f601=3867;
        public static final int u1f602=3868;
        public static final int u1f603=3869;
        public static final int u1f605=3870;
        public static final int u1f606=3871;
        public static final int u1f607=3872;
        public static final int u1f608=3873;
        public static final int u1f609=3874;
        public static final int u1f60a=3875;
        public static final int u1f60b=3876;
        public static final int u1f60c=3877;
        public static final int u1f60d=3878;
        public static final int u1f60e=3879;
        public static final int u1f60f=3880;
        public static final int u1f611=3881;
        public static final int u1f612=3882;
        public static final int u1f613=3883;
        public static final int u1f614=3884;
        public static final int u1f615=3885;
        public static final int u1f616=3886;
        public static final int u1f618=3887;
        public static final int u1f61a=3888;
        public static final int u1f61c=3889;
        public static final int u1f61d=3890;
        public static final int u1f61e=3891;
        public static final int u1f61f=3892;
        public static final int u1f621=3893;
        public static final int u1f622=3894;
        public static final int u1f623=3895;
        public static final int u1f624=3896;
        public static final int u1f628=3897;
        public static final int u1f629=3898;
        public static final int u1f62a=3899;
        public static final int u1f62b=3900;
        public static final int u1f62c=3901;
        public static final int u1f62d=3902;
        public static final int u1f62e=3903;
        public static final int u1f62f=3904;
        public static final int u1f630=3905;
        public static final int u1f631=3906;
        public static final int u1f632=3907;
        public static final int u1f633=3908;
        public static final int u1f634=3909;
        public static final int u1f635=3910;
        public static final int u1f636=3911;
        public static final int u1f637=3912;
        public static final int u1f648=3913;
        public static final int u1f649=3914;
        public static final int u1f64a=3915;
        public static final int u1f64f=3916;
        public static final int u1f680=3917;
        public static final int u1f6ab=3918;
        public static final int u1f6b2=3919;
        public static final int u1f6bf=3920;
        public static final int u1f91d=3921;
        public static final int u23f0=3922;
        public static final int u23f3=3923;
        public static final int u2600=3924;
        public static final int u2601=3925;
        public static final int u2614=3926;
        public static final int u2615=3927;
        public static final int u261d=3928;
        public static final int u263a=3929;
        public static final int u26a1=3930;
        public static final int u26bd=3931;
        public static final int u26c4=3932;
        public static final int u26c5=3933;
        public static final int u270a=3934;
        public static final int u270b=3935;
        public static final int u270c=3936;
        public static final int u270f=3937;
        public static final int u2744=3938;
        public static final int u2764=3939;
        public static final int u2b50=3940;
        public static final int ufe0f=3941;
        /**
         * This group begins at 3942, right after ufe0f at 3941, because "um" sorts after "uf". Its
         * entries continue in string order up to umeng_socialize_wxcircle at 3955, and upsdk_
         * follows at 3956.
         */
        public static final int umeng_socialize_back_icon=3942;
        public static final int umeng_socialize_btn_bg=3943;
        public static final int umeng_socialize_copy=3944;
        public static final int umeng_socialize_copyurl=3945;
        public static final int umeng_socialize_delete=3946;
        public static final int umeng_socialize_edit_bg=3947;
        public static final int umeng_socialize_fav=3948;
        public static final int umeng_socialize_menu_default=3949;
        public static final int umeng_socialize_more=3950;
        public static final int umeng_socialize_share_music=3951;
        public static final int umeng_socialize_share_video=3952;
        public static final int umeng_socialize_share_web=3953;
        public static final int umeng_socialize_wechat=3954;
        public static final int umeng_socialize_wxcircle=3955;
        public static final int upsdk_cancel_bg=3956;
        public static final int upsdk_cancel_normal=3957;
        public static final int upsdk_cancel_pressed_bg=3958;
        public static final int upsdk_third_download_bg=3959;
        public static final int utils_toast_bg=3960;
        public static final int video_player_progress_seekbar_drawable_gold=3961;
        public static final int vote_btn_choose_pic_top_selector=3962;
        public static final int vote_btn_common_dialog_left_selector=3963;
        public static final int vote_btn_common_dialog_right_selector=3964;
        public static final int vote_btn_delete_bg=3965;
        public static final int vote_center_toast_bg=3966;
        public static final int vote_common_dialog_bg=3967;
        public static final int vote_icon_option_student_selected=3968;
        public static final int vote_letter_selected_student_bg=3969;
        public static final int vote_letter_unselected_bg=3970;
        public static final int water_flow_dialog_bg=3971;
        /**
         * This is the highest drawable id, 3972. A name sorting after write_homework would take
         * 3973, the first number above the current range. Check that number against every other
         * nested class before using it.
         */
        public static final int write_homework=3972;
    }
    /**
     * Dimen ids cover 2172 to 2372 with no gap and no repeat: 201 fields, 201 numbers. Unlike the
     * drawable block, declaration order here does not follow value order. The values still ascend
     * in string order of the field names, so code that needs ids in numeric order must sort the
     * values, not rely on where a field is written.
     */
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material=2172;
        public static final int abc_action_bar_content_inset_with_nav=2173;
        public static final int abc_action_bar_default_height_material=2174;
        /**
         * Declared out of sequence. Its value, 2256, fits between
         * abc_text_size_title_material_toolbar (2255) and album_item_height (2257), because
         * "action" sorts after "abc" and before "album". It is not next to the values on either
         * side of it here (2174 and 2175).
         */
        public static final int action_bar_size=2256;
        public static final int abc_action_bar_default_padding_end_material=2175;
        public static final int abc_action_bar_default_padding_start_material=2176;
        public static final int abc_action_bar_elevation_material=2177;
        public static final int abc_action_bar_icon_vertical_padding_material=2178;
        public static final int abc_action_bar_overflow_padding_end_material=2179;
        public static final int abc_action_bar_overflow_padding_start_material=2180;
        public static final int abc_action_bar_progress_bar_size=2181;
        public static final int abc_action_bar_stacked_max_height=2182;
        public static final int abc_action_bar_stacked_tab_max_width=2183;
        public static final int abc_action_bar_subtitle_bottom_margin_material=2184;
        public static final int abc_action_bar_subtitle_top_margin_material=2185;
        public static final int abc_action_button_min_height_material=2186;
        public static final int abc_action_button_min_width_material=2187;
        public static final int abc_action_button_min_width_overflow_material=2188;
        public static final int abc_alert_dialog_button_bar_height=2189;
        public static final int abc_alert_dialog_button_dimen=2190;
        public static final int abc_button_inset_horizontal_material=2191;
        public static final int abc_button_inset_vertical_material=2192;
        public static final int abc_button_padding_horizontal_material=2193;
        public static final int abc_button_padding_vertical_material=2194;
        public static final int abc_cascading_menus_min_smallest_width=2195;
        public static final int abc_config_prefDialogWidth=2196;
        public static final int abc_control_corner_material=2197;
        public static final int abc_control_inset_material=2198;
        public static final int abc_control_padding_material=2199;
        public static final int abc_dialog_corner_radius_material=2200;
        /**
         * Also declared out of sequence: 2206 appears ahead of 2201 through 2205. By string order
         * it belongs after abc_dialog_list_padding_bottom_no_buttons (2205) and before
         * abc_dialog_list_padding_vertical_material (2207).
         */
        public static final int abc_dialog_list_padding_top_no_title=2206;
        public static final int abc_dialog_fixed_height_major=2201;
        public static final int abc_dialog_fixed_height_minor=2202;
        public static final int abc_dialog_fixed_width_major=2203;
        public static final int abc_dialog_fixed_width_minor=2204;
        public static final int abc_dialog_list_padding_bottom_no_buttons=2205;
        public static final int abc_dialog_list_padding_vertical_material=2207;
        public static final int abc_dialog_min_width_major=2208;
        public static final int abc_dialog_min_width_minor=2209;
        public static final int abc_dialog_padding_material=2210;
        public static final int abc_dialog_padding_top_material=2211;
        public static final int abc_dialog_title_divider_material=2212;
        public static final int abc_disabled_alpha_material_dark=2213;
        public static final int abc_disabled_alpha_material_light=2214;
        public static final int abc_dropdownitem_icon_width=2215;
        public static final int abc_dropdownitem_text_padding_left=2216;
        public static final int abc_dropdownitem_text_padding_right=2217;
        public static final int abc_edit_text_inset_bottom_material=2218;
        public static final int abc_edit_text_inset_horizontal_material=2219;
        public static final int abc_edit_text_inset_top_material=2220;
        public static final int abc_floating_window_z=2221;
        public static final int abc_list_item_height_large_material=2222;
        public static final int abc_list_item_height_material=2223;
        public static final int abc_list_item_height_small_material=2224;
        public static final int abc_list_item_padding_horizontal_material=2225;
        public static final int abc_panel_menu_list_width=2226;
        public static final int abc_progress_bar_height_material=2227;
        public static final int abc_search_view_preferred_height=2228;
        public static final int abc_search_view_preferred_width=2229;
        public static final int abc_search_view_text_min_width=2230;
        public static final int abc_seekbar_track_background_height_material=2231;
        public static final int abc_seekbar_track_progress_height_material=2232;
        public static final int abc_select_dialog_padding_start_material=2233;
        public static final int abc_star_big=2234;
        public static final int abc_star_medium=2235;
        public static final int abc_star_small=2236;
        public static final int abc_switch_padding=2237;
        public static final int abc_text_size_body_1_material=2238;
        public static final int abc_text_size_body_2_material=2239;
        public static final int abc_text_size_button_material=2240;
        public static final int abc_text_size_caption_material=2241;
        public static final int abc_text_size_display_1_material=2242;
        public static final int abc_text_size_display_2_material=2243;
        public static final int abc_text_size_display_3_material=2244;
        public static final int abc_text_size_display_4_material=2245;
        public static final int abc_text_size_headline_material=2246;
        public static final int abc_text_size_large_material=2247;
        public static final int abc_text_size_medium_material=2248;
        public static final int abc_text_size_menu_header_material=2249;
        public static final int abc_text_size_menu_material=2250;
        public static final int abc_text_size_small_material=2251;
        public static final int abc_text_size_subhead_material=2252;
        public static final int abc_text_size_subtitle_material_toolbar=2253;
        public static final int abc_text_size_title_material=2254;
        public static final int abc_text_size_title_material_toolbar=2255;
        public static final int album_item_height=2257;
        public static final int appcompat_dialog_background_inset=2258;
        public static final int cardview_compat_inset_shadow=2259;
        public static final int cardview_default_elevation=2260;
        public static final int cardview_default_radius=2261;
        public static final int circular_progress_border=2262;
        public static final int clock_face_margin_start=2263;
        public static final int common_pop_item_height=2264;
        public static final int common_sort_check_size=2265;
        public static final int common_sort_uncheck_size=2266;
        public static final int common_statusBar_height=2267;
        public static final int common_title_height=2268;
        public static final int common_video_port_height=2269;
        public static final int compat_button_inset_horizontal_material=2270;
        public static final int compat_button_inset_vertical_material=2271;
        public static final int compat_button_padding_horizontal_material=2272;
        public static final int compat_button_padding_vertical_material=2273;
        public static final int compat_control_corner_material=2274;
        public static final int compat_notification_large_icon_max_height=2275;
        public static final int compat_notification_large_icon_max_width=2276;
        public static final int default_dimension=2277;
        public static final int design_appbar_elevation=2278;
        public static final int design_bottom_navigation_active_item_max_width=2279;
        public static final int design_bottom_navigation_active_item_min_width=2280;
        public static final int design_bottom_navigation_active_text_size=2281;
        public static final int design_bottom_navigation_elevation=2282;
        public static final int design_bottom_navigation_height=2283;
        public static final int design_bottom_navigation_icon_size=2284;
        public static final int design_bottom_navigation_item_max_width=2285;
        public static final int design_bottom_navigation_item_min_width=2286;
        public static final int design_bottom_navigation_label_padding=2287;
        public static final int design_bottom_navigation_margin=2288;
        public static final int design_bottom_navigation_shadow_height=2289;
        public static final int design_bottom_navigation_text_size=2290;
        public static final int design_bottom_sheet_elevation=2291;
        public static final int design_bottom_sheet_modal_elevation=2292;
        public static final int design_bottom_sheet_peek_height_min=2293;
        public static final int design_fab_border_width=2294;
        public static final int design_fab_elevation=2295;
        public static final int design_fab_image_size=2296;
        public static final int design_fab_size_mini=2297;
        public static final int design_fab_size_normal=2298;
        public static final int design_fab_translation_z_hovered_focused=2299;
        public static final int design_fab_translation_z_pressed=2300;
        public static final int design_navigation_elevation=2301;
        public static final int design_navigation_icon_padding=2302;
        public static final int design_navigation_icon_size=2303;
        public static final int design_navigation_item_horizontal_padding=2304;
        public static final int design_navigation_item_icon_padding=2305;
        public static final int design_navigation_max_width=2306;
        public static final int design_navigation_padding_bottom=2307;
        public static final int design_navigation_separator_vertical_padding=2308;
        public static final int design_snackbar_action_inline_max_width=2309;
        public static final int design_snackbar_action_text_color_alpha=2310;
        public static final int design_snackbar_background_corner_radius=2311;
        public static final int design_snackbar_elevation=2312;
        public static final int design_snackbar_extra_spacing_horizontal=2313;
        public static final int design_snackbar_max_width=2314;
        public static final int design_snackbar_min_width=2315;
        public static final int design_snackbar_padding_horizontal=2316;
        public static final int design_snackbar_padding_vertical=2317;
        public static final int design_snackbar_padding_vertical_2lines=2318;
        public static final int design_snackbar_text_size=2319;
        public static final int design_tab_max_width=2320;
        public static final int design_tab_scrollable_min_width=2321;
        public static final int design_tab_text_size=2322;
        public static final int design_tab_text_size_2line=2323;
        public static final int design_textinput_caption_translate_y=2324;
        public static final int disabled_alpha_material_dark=2325;
        public static final int disabled_alpha_material_light=2326;
        /**
         * Values jump here from 2326 to 2342. The ids 2327 through 2341 are held by the dp_ fields
         * declared at the end of this class, so they are not free for new entries even though no
         * field nearby uses them.
         */
        public static final int fastscroll_default_thickness=2342;
        public static final int fastscroll_margin=2343;
        public static final int fastscroll_minimum_range=2344;
        public static final int highlight_alpha_material_colored=2345;
        public static final int highlight_alpha_material_dark=2346;
        public static final int highlight_alpha_material_light=2347;
        public static final int hint_alpha_material_dark=2348;
        public static final int hint_alpha_material_light=2349;
        public static final int hint_pressed_alpha_material_dark=2350;
        public static final int hint_pressed_alpha_material_light=2351;
        public static final int item_touch_helper_max_drag_scroll_per_frame=2352;
        public static final int item_touch_helper_swipe_escape_max_velocity=2353;
        public static final int item_touch_helper_swipe_escape_velocity=2354;
        /**
         * The land_ijk_ run continues the value sequence from the fields above without a break
         * (2355 onward) and ends at 2372, the highest dimen id here. A new name sorting after
         * land_ijk_cover_btn_padding_right would take 2373, the first number above the current
         * range.
         */
        public static final int land_ijk_back_padding=2355;
        public static final int land_ijk_controller_bottom_height=2356;
        public static final int land_ijk_controller_bottom_right_edg_margin=2357;
        public static final int land_ijk_controller_bottom_right_margin=2358;
        public static final int land_ijk_controller_bottom_right_txt_size=2359;
        public static final int land_ijk_controller_next_margin=2360;
        public static final int land_ijk_controller_play_margin=2361;
        public static final int land_ijk_controller_seekbar_padding=2362;
        public static final int land_ijk_controller_time_margin=2363;
        public static final int land_ijk_controller_time_txt_size=2364;
        public static final int land_ijk_controller_title_margin=2365;
        public static final int land_ijk_controller_title_txt_size=2366;
        public static final int land_ijk_controller_top_height=2367;
        public static final int land_ijk_controller_top_left_edg_margin=2368;
        public static final int land_ijk_controller_top_right_edg_margin=2369;
        public static final int land_ijk_cover_btn_padding_bottom=2370;
        public static final int land_ijk_cover_btn_padding_left=2371;
        public static final int land_ijk_cover_btn_padding_right=2372;
        /**
         * These 15 fields fill 2327 to 2341, the numbers that "dp_" earns by sorting after
         * "disabled" and before "fastscroll". Within the group the values follow string order of
         * the names, not the size of the digits in them. For example dp_10 is 2329 and dp_129 is
         * 2331, both below dp_2 at 2332, and dp_230 (2333) comes before dp_24 (2334). Do not
         * derive one of these ids from the digits in its name or from another id's position in
         * this list.
         */
        public static final int dp_0_5=2327;
        public static final int dp_1=2328;
        public static final int dp_10=2329;
        public static final int dp_12=2330;
        public static final int dp_129=2331;
        public static final int dp_2=2332;
        public static final int dp_230=2333;
        public static final int dp_24=2334;
        public static final int dp_3=2335;
        public static final int dp_32=2336;
        public static final int dp_36=2337;
        public static final int dp_4=2338;
        public static final int dp_40=2339;
        public static final int dp_6=2340;
        public static final int dp_8=2341;

    }
}
