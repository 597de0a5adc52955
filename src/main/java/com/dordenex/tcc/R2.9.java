package com.dordenex.tcc;

/**
 * Holds int constants grouped by resource kind in lowercase nested classes. Every field is static
 * final with a literal value, so it is a compile-time constant. The Java compiler copies it into
 * each class that reads it, so a changed value only takes effect in callers that are recompiled.
 * Being constants, these fields can also serve as switch case labels and annotation arguments,
 * where a non-constant could not.
 */
public final class R2 {

	// 图形资源
	public static final class drawable {
		/**
		 * The values in this class run without gaps from 0xeb4 to 0xfc1, one per name in listed
		 * order. That is 4033 - 3764 + 1 = 270 entries. The names are listed in character-code
		 * order, and the values rise with it. A new entry therefore either takes 0xfc2 at the end
		 * or shifts every later value by one. Giving two names the same value makes them
		 * indistinguishable at runtime. Code that uses both as case labels in one switch would
		 * then fail to compile as a duplicate label.
		 */
		public static final int select_white_board_status = 0xeb4;
		public static final int selector_000000_s_ffa421_1 = 0xeb5;
		public static final int selector_bg_cc_virtual_item = 0xeb6;
		public static final int selector_bg_sign_state = 0xeb7;
		public static final int selector_btn_new_full = 0xeb8;
		public static final int selector_cc_student_select = 0xeb9;
		public static final int selector_classroom_press = 0xeba;
		public static final int selector_switch_track = 0xebb;
		public static final int selector_tab_eduhome_main_headline = 0xebc;
		public static final int selector_tab_eduhome_main_listenartical = 0xebd;
		public static final int selector_text_drawable_like_pink = 0xebe;
		/**
		 * Ordering is by character code, not by what the name suggests. This entry comes before
		 * shape_000_2_s_ffa421_1 because '0' (48) sorts before '_' (95) at the fourth character.
		 * Keep that rule in mind when deciding where a new name goes and which value it gets.
		 */
		public static final int shape_000000_4_s_4dfffff_1 = 0xebf;
		public static final int shape_000_2_s_ffa421_1 = 0xec0;
		public static final int shape_00c32e_2 = 0xec1;
		public static final int shape_00cc66_point = 0xec2;
		public static final int shape_0a0c0e_4 = 0xec3;
		public static final int shape_0cdbd4 = 0xec4;
		public static final int shape_0f181d_17_s_29ffffff_1 = 0xec5;
		public static final int shape_131d23_2_s_3affffff_1 = 0xec6;
		public static final int shape_131d23_4 = 0xec7;
		public static final int shape_131d23_4_s_1affffff_1 = 0xec8;
		public static final int shape_303236_5 = 0xec9;
		public static final int shape_303940_2_s_ffa421_1 = 0xeca;
		public static final int shape_303940_4_s_3dffffff_1 = 0xecb;
		public static final int shape_333c44_4 = 0xecc;
		public static final int shape_3b3b3b_4 = 0xecd;
		public static final int shape_4b4f53_2 = 0xece;
		public static final int shape_4dc192_13 = 0xecf;
		public static final int shape_4dc192_circle = 0xed0;
		public static final int shape_75000000_28_s_ffffff_1 = 0xed1;
		public static final int shape_808080_2 = 0xed2;
		public static final int shape_afffffff_2_s_26ffffff_1 = 0xed3;
		public static final int shape_alertdialog = 0xed4;
		public static final int shape_audio_detail = 0xed5;
		public static final int shape_bd131d23_2_s_4dfffff_1 = 0xed6;
		public static final int shape_bg_btn_common = 0xed7;
		public static final int shape_bg_btn_common_blue = 0xed8;
		public static final int shape_bg_btn_common_gray = 0xed9;
		public static final int shape_bg_btn_common_white = 0xeda;
		public static final int shape_bg_corner5_solidwhite = 0xedb;
		public static final int shape_bg_progressdialog = 0xedc;
		public static final int shape_bg_signin_notification = 0xedd;
		public static final int shape_bg_signin_success = 0xede;
		public static final int shape_cc_focus_border = 0xedf;
		public static final int shape_circle_333333 = 0xee0;
		public static final int shape_circle_555555 = 0xee1;
		public static final int shape_circle_rec_5 = 0xee2;
		public static final int shape_controller_bg_white = 0xee3;
		public static final int shape_d4d5d6_16 = 0xee4;
		public static final int shape_dbffffff_8 = 0xee5;
		public static final int shape_f0f0f0_2 = 0xee6;
		public static final int shape_f6e7d2_2 = 0xee7;
		public static final int shape_f6f6f6_4 = 0xee8;
		public static final int shape_f9f6f0_radius_4 = 0xee9;
		public static final int shape_ff4f21_13 = 0xeea;
		public static final int shape_ff4f21_2 = 0xeeb;
		public static final int shape_ff4f21_4 = 0xeec;
		public static final int shape_ff8a00_2 = 0xeed;
		public static final int shape_ffa421_16 = 0xeee;
		public static final int shape_ffa421_2 = 0xeef;
		public static final int shape_ffffff_4_f1f3f5_1 = 0xef0;
		public static final int shape_ffffff_4_s_e6e6e6_0 = 0xef1;
		public static final int shape_find_search_grey = 0xef2;
		public static final int shape_live_vote_manager_bg = 0xef3;
		public static final int shape_live_vote_nor_bg = 0xef4;
		public static final int shape_live_vote_sel_bg = 0xef5;
		public static final int shape_login_dark = 0xef6;
		public static final int shape_login_light = 0xef7;
		public static final int shape_react_blue_bg = 0xef8;
		public static final int shape_react_gray_bg = 0xef9;
		public static final int shape_rec_grenn_stroke = 0xefa;
		public static final int shape_red_point = 0xefb;
		public static final int shape_top_radius_ffffff = 0xefc;
		public static final int shape_transparent_s_ffffff_3 = 0xefd;
		public static final int shape_vote_msg_bg = 0xefe;
		public static final int shape_white_radius_5 = 0xeff;
		/**
		 * The value rolls over here from 0xeff to 0xf00. The sequence continues by plain
		 * increment, with no jump at the digit change.
		 */
		public static final int shape_white_radius_top_4 = 0xf00;
		public static final int sign_history_empty_student = 0xf01;
		public static final int sign_history_empty_teacher = 0xf02;
		public static final int sign_icon_ascend = 0xf03;
		public static final int sign_icon_descend = 0xf04;
		public static final int sign_icon_prompt_delete = 0xf05;
		public static final int sign_icon_thumb = 0xf06;
		public static final int sign_in_close_icon = 0xf07;
		public static final int sign_in_comment_success_shape = 0xf08;
		public static final int sign_in_detail_student = 0xf09;
		public static final int sign_in_see_more_icon = 0xf0a;
		public static final int sign_in_seekbar = 0xf0b;
		public static final int sign_in_seekbar_t = 0xf0c;
		public static final int sign_in_stat_card1 = 0xf0d;
		public static final int sign_in_stat_card2 = 0xf0e;
		public static final int sign_in_stat_card3 = 0xf0f;
		public static final int sign_in_stat_card4 = 0xf10;
		public static final int sign_in_stat_card5 = 0xf11;
		public static final int sign_in_stat_icon = 0xf12;
		public static final int stat_sys_third_app_notify = 0xf13;
		public static final int switch_btn_student_drawable = 0xf14;
		public static final int switch_btn_teacher_drawable = 0xf15;
		public static final int test_custom_background = 0xf16;
		public static final int thumb_switch_normal = 0xf17;
		public static final int tips_limit_dialog_bg = 0xf18;
		public static final int tooltip_frame_dark = 0xf19;
		public static final int tooltip_frame_light = 0xf1a;
		public static final int track_switch_normal = 0xf1b;
		public static final int track_switch_select = 0xf1c;
		/**
		 * This block of u-prefixed names is part of the same unbroken sequence, starting at 0xf1d.
		 * Order is again by text, so u1f004 precedes u1f12 because '0' sorts before '1' in the
		 * fourth character. Inserting one here renumbers every name after it through the end of
		 * the class.
		 */
		public static final int u1f004 = 0xf1d;
		public static final int u1f12 = 0xf1e;
		public static final int u1f30f = 0xf1f;
		public static final int u1f319 = 0xf20;
		public static final int u1f332 = 0xf21;
		public static final int u1f339 = 0xf22;
		public static final int u1f33b = 0xf23;
		public static final int u1f349 = 0xf24;
		public static final int u1f356 = 0xf25;
		public static final int u1f35a = 0xf26;
		public static final int u1f366 = 0xf27;
		public static final int u1f36b = 0xf28;
		public static final int u1f377 = 0xf29;
		public static final int u1f37b = 0xf2a;
		public static final int u1f381 = 0xf2b;
		public static final int u1f382 = 0xf2c;
		public static final int u1f384 = 0xf2d;
		public static final int u1f389 = 0xf2e;
		public static final int u1f393 = 0xf2f;
		public static final int u1f3a4 = 0xf30;
		public static final int u1f3b2 = 0xf31;
		public static final int u1f3b5 = 0xf32;
		public static final int u1f3c0 = 0xf33;
		public static final int u1f3c2 = 0xf34;
		public static final int u1f3e1 = 0xf35;
		public static final int u1f434 = 0xf36;
		public static final int u1f436 = 0xf37;
		public static final int u1f437 = 0xf38;
		public static final int u1f44a = 0xf39;
		public static final int u1f44c = 0xf3a;
		public static final int u1f44d = 0xf3b;
		public static final int u1f44e = 0xf3c;
		public static final int u1f44f = 0xf3d;
		public static final int u1f451 = 0xf3e;
		public static final int u1f46a = 0xf3f;
		public static final int u1f46b = 0xf40;
		public static final int u1f47b = 0xf41;
		public static final int u1f47c = 0xf42;
		public static final int u1f47d = 0xf43;
		public static final int u1f47f = 0xf44;
		public static final int u1f484 = 0xf45;
		public static final int u1f48a = 0xf46;
		public static final int u1f48b = 0xf47;
		public static final int u1f48d = 0xf48;
		public static final int u1f494 = 0xf49;
		public static final int u1f4a1 = 0xf4a;
		public static final int u1f4a2 = 0xf4b;
		public static final int u1f4a3 = 0xf4c;
		public static final int u1f4a4 = 0xf4d;
		public static final int u1f4a9 = 0xf4e;
		public static final int u1f4aa = 0xf4f;
		public static final int u1f4b0 = 0xf50;
		public static final int u1f4da = 0xf51;
		public static final int u1f4de = 0xf52;
		public static final int u1f4e2 = 0xf53;
		public static final int u1f525 = 0xf54;
		public static final int u1f52b = 0xf55;
		public static final int u1f556 = 0xf56;
		public static final int u1f600 = 0xf57;
		public static final int u1f601 = 0xf58;
		public static final int u1f602 = 0xf59;
		public static final int u1f603 = 0xf5a;
		public static final int u1f605 = 0xf5b;
		public static final int u1f606 = 0xf5c;
		public static final int u1f607 = 0xf5d;
		public static final int u1f608 = 0xf5e;
		public static final int u1f609 = 0xf5f;
		public static final int u1f60a = 0xf60;
		public static final int u1f60b = 0xf61;
		public static final int u1f60c = 0xf62;
		public static final int u1f60d = 0xf63;
		public static final int u1f60e = 0xf64;
		public static final int u1f60f = 0xf65;
		public static final int u1f611 = 0xf66;
		public static final int u1f612 = 0xf67;
		public static final int u1f613 = 0xf68;
		public static final int u1f614 = 0xf69;
		public static final int u1f615 = 0xf6a;
		public static final int u1f616 = 0xf6b;
		public static final int u1f618 = 0xf6c;
		public static final int u1f61a = 0xf6d;
		public static final int u1f61c = 0xf6e;
		public static final int u1f61d = 0xf6f;
		public static final int u1f61e = 0xf70;
		public static final int u1f61f = 0xf71;
		public static final int u1f621 = 0xf72;
		public static final int u1f622 = 0xf73;
		public static final int u1f623 = 0xf74;
		public static final int u1f624 = 0xf75;
		public static final int u1f628 = 0xf76;
		public static final int u1f629 = 0xf77;
		public static final int u1f62a = 0xf78;
		public static final int u1f62b = 0xf79;
		public static final int u1f62c = 0xf7a;
		public static final int u1f62d = 0xf7b;
		public static final int u1f62e = 0xf7c;
		public static final int u1f62f = 0xf7d;
		public static final int u1f630 = 0xf7e;
		public static final int u1f631 = 0xf7f;
		public static final int u1f632 = 0xf80;
		public static final int u1f633 = 0xf81;
		public static final int u1f634 = 0xf82;
		public static final int u1f635 = 0xf83;
		public static final int u1f636 = 0xf84;
		public static final int u1f637 = 0xf85;
		public static final int u1f648 = 0xf86;
		public static final int u1f649 = 0xf87;
		public static final int u1f64a = 0xf88;
		public static final int u1f64f = 0xf89;
		public static final int u1f680 = 0xf8a;
		public static final int u1f6ab = 0xf8b;
		public static final int u1f6b2 = 0xf8c;
		public static final int u1f6bf = 0xf8d;
		public static final int u1f91d = 0xf8e;
		public static final int u23f0 = 0xf8f;
		public static final int u23f3 = 0xf90;
		public static final int u2600 = 0xf91;
		public static final int u2601 = 0xf92;
		public static final int u2614 = 0xf93;
		public static final int u2615 = 0xf94;
		public static final int u261d = 0xf95;
		public static final int u263a = 0xf96;
		public static final int u26a1 = 0xf97;
		public static final int u26bd = 0xf98;
		public static final int u26c4 = 0xf99;
		public static final int u26c5 = 0xf9a;
		public static final int u270a = 0xf9b;
		public static final int u270b = 0xf9c;
		public static final int u270c = 0xf9d;
		public static final int u270f = 0xf9e;
		public static final int u2744 = 0xf9f;
		public static final int u2764 = 0xfa0;
		public static final int u2b50 = 0xfa1;
		/**
		 * This is the last of the u-prefixed block, at 0xfa2. The prefixed names that follow
		 * continue at 0xfa3 without a gap.
		 */
		public static final int ufe0f = 0xfa2;
		public static final int umeng_socialize_back_icon = 0xfa3;
		public static final int umeng_socialize_btn_bg = 0xfa4;
		public static final int umeng_socialize_copy = 0xfa5;
		public static final int umeng_socialize_copyurl = 0xfa6;
		public static final int umeng_socialize_delete = 0xfa7;
		public static final int umeng_socialize_edit_bg = 0xfa8;
		public static final int umeng_socialize_fav = 0xfa9;
		public static final int umeng_socialize_menu_default = 0xfaa;
		public static final int umeng_socialize_more = 0xfab;
		public static final int umeng_socialize_share_music = 0xfac;
		public static final int umeng_socialize_share_video = 0xfad;
		public static final int umeng_socialize_share_web = 0xfae;
		public static final int umeng_socialize_wechat = 0xfaf;
		public static final int umeng_socialize_wxcircle = 0xfb0;
		public static final int upsdk_cancel_bg = 0xfb1;
		public static final int upsdk_cancel_normal = 0xfb2;
		public static final int upsdk_cancel_pressed_bg = 0xfb3;
		public static final int upsdk_third_download_bg = 0xfb4;
		public static final int utils_toast_bg = 0xfb5;
		public static final int video_player_progress_seekbar_drawable_gold = 0xfb6;
		public static final int vote_btn_choose_pic_top_selector = 0xfb7;
		public static final int vote_btn_common_dialog_left_selector = 0xfb8;
		public static final int vote_btn_common_dialog_right_selector = 0xfb9;
		public static final int vote_btn_delete_bg = 0xfba;
		public static final int vote_center_toast_bg = 0xfbb;
		public static final int vote_common_dialog_bg = 0xfbc;
		public static final int vote_icon_option_student_selected = 0xfbd;
		public static final int vote_letter_selected_student_bg = 0xfbe;
		public static final int vote_letter_unselected_bg = 0xfbf;
		public static final int water_flow_dialog_bg = 0xfc0;
		/**
		 * This is the highest value in this class. The next unused value after this block is
		 * 0xfc2.
		 */
		public static final int write_homework = 0xfc1;
	}
	// 尺寸
	public static final class dimen{
		/**
		 * The values in this class run without gaps from 0x883 to 0x932. That is 2354 - 2179 + 1 =
		 * 176 entries, in the same character-code name order as the graphics block above. The two
		 * ranges do not overlap: this one ends well below 0xeb4. A value is therefore never reused
		 * between the two nested classes as listed. Extending this block past 0x932 would still
		 * leave room before 0xeb4.
		 */
		public static final int abc_action_bar_content_inset_material = 0x883;
		public static final int abc_action_bar_content_inset_with_nav = 0x884;
		public static final int abc_action_bar_default_height_material = 0x885;
		public static final int abc_action_bar_default_padding_end_material = 0x886;
		public static final int abc_action_bar_default_padding_start_material = 0x887;
		public static final int abc_action_bar_elevation_material = 0x888;
		public static final int abc_action_bar_icon_vertical_padding_material = 0x889;
		public static final int abc_action_bar_overflow_padding_end_material = 0x88a;
		public static final int abc_action_bar_overflow_padding_start_material = 0x88b;
		public static final int abc_action_bar_progress_bar_size = 0x88c;
		public static final int abc_action_bar_stacked_max_height = 0x88d;
		public static final int abc_action_bar_stacked_tab_max_width = 0x88e;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 0x88f;
		public static final int abc_action_bar_subtitle_top_margin_material = 0x890;
		public static final int abc_action_button_min_height_material = 0x891;
		public static final int abc_action_button_min_width_material = 0x892;
		public static final int abc_action_button_min_width_overflow_material = 0x893;
		public static final int abc_alert_dialog_button_bar_height = 0x894;
		public static final int abc_alert_dialog_button_dimen = 0x895;
		public static final int abc_button_inset_horizontal_material = 0x896;
		public static final int abc_button_inset_vertical_material = 0x897;
		public static final int abc_button_padding_horizontal_material = 0x898;
		public static final int abc_button_padding_vertical_material = 0x899;
		public static final int abc_cascading_menus_min_smallest_width = 0x89a;
		/**
		 * The mixed-case name is kept exactly as spelled. Renaming it changes every reference, and
		 * moving it in the sort would shift the values of its neighbours.
		 */
		public static final int abc_config_prefDialogWidth = 0x89b;
		public static final int abc_control_corner_material = 0x89c;
		public static final int abc_control_inset_material = 0x89d;
		public static final int abc_control_padding_material = 0x89e;
		public static final int abc_dialog_corner_radius_material = 0x89f;
		public static final int abc_dialog_fixed_height_major = 0x8a0;
		public static final int abc_dialog_fixed_height_minor = 0x8a1;
		public static final int abc_dialog_fixed_width_major = 0x8a2;
		public static final int abc_dialog_fixed_width_minor = 0x8a3;
		public static final int abc_dialog_list_padding_bottom_no_buttons = 0x8a4;
		public static final int abc_dialog_list_padding_top_no_title = 0x8a5;
		public static final int abc_dialog_list_padding_vertical_material = 0x8a6;
		public static final int abc_dialog_min_width_major = 0x8a7;
		public static final int abc_dialog_min_width_minor = 0x8a8;
		public static final int abc_dialog_padding_material = 0x8a9;
		public static final int abc_dialog_padding_top_material = 0x8aa;
		public static final int abc_dialog_title_divider_material = 0x8ab;
		public static final int abc_disabled_alpha_material_dark = 0x8ac;
		public static final int abc_disabled_alpha_material_light = 0x8ad;
		public static final int abc_dropdownitem_icon_width = 0x8ae;
		public static final int abc_dropdownitem_text_padding_left = 0x8af;
		public static final int abc_dropdownitem_text_padding_right = 0x8b0;
		public static final int abc_edit_text_inset_bottom_material = 0x8b1;
		public static final int abc_edit_text_inset_horizontal_material = 0x8b2;
		public static final int abc_edit_text_inset_top_material = 0x8b3;
		public static final int abc_floating_window_z = 0x8b4;
		public static final int abc_list_item_height_large_material = 0x8b5;
		public static final int abc_list_item_height_material = 0x8b6;
		public static final int abc_list_item_height_small_material = 0x8b7;
		public static final int abc_list_item_padding_horizontal_material = 0x8b8;
		public static final int abc_panel_menu_list_width = 0x8b9;
		public static final int abc_progress_bar_height_material = 0x8ba;
		public static final int abc_search_view_preferred_height = 0x8bb;
		public static final int abc_search_view_preferred_width = 0x8bc;
		public static final int abc_search_view_text_min_width = 0x8bd;
		public static final int abc_seekbar_track_background_height_material = 0x8be;
		public static final int abc_seekbar_track_progress_height_material = 0x8bf;
		public static final int abc_select_dialog_padding_start_material = 0x8c0;
		public static final int abc_star_big = 0x8c1;
		public static final int abc_star_medium = 0x8c2;
		public static final int abc_star_small = 0x8c3;
		public static final int abc_switch_padding = 0x8c4;
		public static final int abc_text_size_body_1_material = 0x8c5;
		public static final int abc_text_size_body_2_material = 0x8c6;
		public static final int abc_text_size_button_material = 0x8c7;
		public static final int abc_text_size_caption_material = 0x8c8;
		public static final int abc_text_size_display_1_material = 0x8c9;
		public static final int abc_text_size_display_2_material = 0x8ca;
		public static final int abc_text_size_display_3_material = 0x8cb;
		public static final int abc_text_size_display_4_material = 0x8cc;
		public static final int abc_text_size_headline_material = 0x8cd;
		public static final int abc_text_size_large_material = 0x8ce;
		public static final int abc_text_size_medium_material = 0x8cf;
		public static final int abc_text_size_menu_header_material = 0x8d0;
		public static final int abc_text_size_menu_material = 0x8d1;
		public static final int abc_text_size_small_material = 0x8d2;
		public static final int abc_text_size_subhead_material = 0x8d3;
		public static final int abc_text_size_subtitle_material_toolbar = 0x8d4;
		public static final int abc_text_size_title_material = 0x8d5;
		public static final int abc_text_size_title_material_toolbar = 0x8d6;
		public static final int action_bar_size = 0x8d7;
		public static final int album_item_height = 0x8d8;
		public static final int appcompat_dialog_background_inset = 0x8d9;
		public static final int cardview_compat_inset_shadow = 0x8da;
		public static final int cardview_default_elevation = 0x8db;
		public static final int cardview_default_radius = 0x8dc;
		public static final int circular_progress_border = 0x8dd;
		public static final int clock_face_margin_start = 0x8de;
		public static final int common_pop_item_height = 0x8df;
		public static final int common_sort_check_size = 0x8e0;
		public static final int common_sort_uncheck_size = 0x8e1;
		public static final int common_statusBar_height = 0x8e2;
		public static final int common_title_height = 0x8e3;
		public static final int common_video_port_height = 0x8e4;
		public static final int compat_button_inset_horizontal_material = 0x8e5;
		public static final int compat_button_inset_vertical_material = 0x8e6;
		public static final int compat_button_padding_horizontal_material = 0x8e7;
		public static final int compat_button_padding_vertical_material = 0x8e8;
		public static final int compat_control_corner_material = 0x8e9;
		public static final int compat_notification_large_icon_max_height = 0x8ea;
		public static final int compat_notification_large_icon_max_width = 0x8eb;
		public static final int default_dimension = 0x8ec;
		public static final int design_appbar_elevation = 0x8ed;
		public static final int design_bottom_navigation_active_item_max_width = 0x8ee;
		public static final int design_bottom_navigation_active_item_min_width = 0x8ef;
		public static final int design_bottom_navigation_active_text_size = 0x8f0;
		public static final int design_bottom_navigation_elevation = 0x8f1;
		public static final int design_bottom_navigation_height = 0x8f2;
		public static final int design_bottom_navigation_icon_size = 0x8f3;
		public static final int design_bottom_navigation_item_max_width = 0x8f4;
		public static final int design_bottom_navigation_item_min_width = 0x8f5;
		public static final int design_bottom_navigation_label_padding = 0x8f6;
		public static final int design_bottom_navigation_margin = 0x8f7;
		public static final int design_bottom_navigation_shadow_height = 0x8f8;
		public static final int design_bottom_navigation_text_size = 0x8f9;
		public static final int design_bottom_sheet_elevation = 0x8fa;
		public static final int design_bottom_sheet_modal_elevation = 0x8fb;
		public static final int design_bottom_sheet_peek_height_min = 0x8fc;
		public static final int design_fab_border_width = 0x8fd;
		public static final int design_fab_elevation = 0x8fe;
		public static final int design_fab_image_size = 0x8ff;
		/**
		 * The value rolls over here from 0x8ff to 0x900, still one more than the previous entry.
		 */
		public static final int design_fab_size_mini = 0x900;
		public static final int design_fab_size_normal = 0x901;
		public static final int design_fab_translation_z_hovered_focused = 0x902;
		public static final int design_fab_translation_z_pressed = 0x903;
		public static final int design_navigation_elevation = 0x904;
		public static final int design_navigation_icon_padding = 0x905;
		public static final int design_navigation_icon_size = 0x906;
		public static final int design_navigation_item_horizontal_padding = 0x907;
		public static final int design_navigation_item_icon_padding = 0x908;
		public static final int design_navigation_max_width = 0x909;
		public static final int design_navigation_padding_bottom = 0x90a;
		public static final int design_navigation_separator_vertical_padding = 0x90b;
		public static final int design_snackbar_action_inline_max_width = 0x90c;
		public static final int design_snackbar_action_text_color_alpha = 0x90d;
		public static final int design_snackbar_background_corner_radius = 0x90e;
		public static final int design_snackbar_elevation = 0x90f;
		public static final int design_snackbar_extra_spacing_horizontal = 0x910;
		public static final int design_snackbar_max_width = 0x911;
		public static final int design_snackbar_min_width = 0x912;
		public static final int design_snackbar_padding_horizontal = 0x913;
		public static final int design_snackbar_padding_vertical = 0x914;
		public static final int design_snackbar_padding_vertical_2lines = 0x915;
		public static final int design_snackbar_text_size = 0x916;
		public static final int design_tab_max_width = 0x917;
		public static final int design_tab_scrollable_min_width = 0x918;
		public static final int design_tab_text_size = 0x919;
		public static final int design_tab_text_size_2line = 0x91a;
		public static final int design_textinput_caption_translate_y = 0x91b;
		public static final int disabled_alpha_material_dark = 0x91c;
		public static final int disabled_alpha_material_light = 0x91d;
		/**
		 * The dp_ names sort as text, not as numbers. This gives dp_0_5 = 0x91e, dp_1 = 0x91f,
		 * dp_10 = 0x920, dp_12 = 0x921, dp_129 = 0x922, and only then dp_2 = 0x923. The number in
		 * a name has no relation to its value here. A value's position does not tell which size
		 * comes first, so do not compare these values to order sizes.
		 */
		public static final int dp_0_5 = 0x91e;
		public static final int dp_1 = 0x91f;
		public static final int dp_10 = 0x920;
		public static final int dp_12 = 0x921;
		public static final int dp_129 = 0x922;
		/**
		 * This entry follows dp_129 because the character '_' at the fourth position of dp_2 sorts
		 * after '1'. Adding, say, dp_16 would place it between dp_12 and dp_2. It would push dp_2
		 * and every later entry up by one.
		 */
		public static final int dp_2 = 0x923;
		public static final int dp_230 = 0x924;
		public static final int dp_24 = 0x925;
		public static final int dp_3 = 0x926;
		public static final int dp_32 = 0x927;
		public static final int dp_36 = 0x928;
		public static final int dp_4 = 0x929;
		public static final int dp_40 = 0x92a;
		public static final int dp_6 = 0x92b;
		public static final int dp_8 = 0x92c;
		public static final int fastscroll_default_thickness = 0x92d;
		public static final int fastscroll_margin = 0x92e;
		public static final int fastscroll_minimum_range = 0x92f;
		public static final int highlight_alpha_material_colored = 0x930;
		public static final int highlight_alpha_material_dark = 0x931;
		/**
		 * This is the highest value in this class. The next value in sequence is 0x933.
		 */
		public static final int highlight_alpha_material_light = 0x932;
	}

}
